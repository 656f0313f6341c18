// Stand-in for System.NullReferenceException of the .NET-style class library the code was written against:
// thrown when a null reference is used.
package system;

/**
 * Lacks .NET's (message, inner exception) constructor.
 */
public class NullReferenceException extends exception
{
    public NullReferenceException()
    {
        super();
    }

    public NullReferenceException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Object reference not set to an instance of an object.";
    }
}
