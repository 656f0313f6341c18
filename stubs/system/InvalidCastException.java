// Stand-in for System.InvalidCastException of the .NET-style class library the code was written against:
// thrown when a conversion or cast is not valid.
package system;

/**
 * Lacks .NET's (message, error code) constructor.
 */
public class InvalidCastException extends exception
{
    public InvalidCastException()
    {
        super();
    }

    public InvalidCastException(String message)
    {
        super(message);
    }

    public InvalidCastException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Specified cast is not valid.";
    }
}
