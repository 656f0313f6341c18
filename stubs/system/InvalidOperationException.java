// Stand-in for System.InvalidOperationException of the .NET-style class library the code was written against:
// thrown when a call is not valid in the object's current state.
package system;

/**
 * Lacks .NET's parameterless constructor.
 */
public class InvalidOperationException extends exception
{
    public InvalidOperationException(String message)
    {
        super(message);
    }

    public InvalidOperationException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Operation is not valid due to the current state of the object.";
    }
}
