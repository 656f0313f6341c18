// Stand-in for System.NotSupportedException of the .NET-style class library the code was written against:
// thrown when an operation is not supported, e.g. reading a stream opened for writing only.
package system;

/**
 * Lacks .NET's parameterless and (message, inner) constructors.
 */
public class NotSupportedException extends exception
{
    public NotSupportedException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Specified method is not supported.";
    }
}
