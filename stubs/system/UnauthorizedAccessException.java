// Stand-in for System.UnauthorizedAccessException of the .NET-style class library the code was written against:
// thrown when the system denies access, e.g. to a read-only file or a directory.
package system;

public class UnauthorizedAccessException extends exception
{
    public UnauthorizedAccessException(String message)
    {
        super(message);
    }

    public UnauthorizedAccessException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to perform an unauthorized operation.";
    }
}
