// Stand-in for System.MissingMemberException of the .NET-style class library the code was written against:
// thrown when a member looked up by name does not exist.
package system;

/**
 * Lacks .NET's parameterless and (class, member name) constructors.
 */
public class MissingMemberException extends exception
{
    public MissingMemberException(String message)
    {
        super(message);
    }

    public MissingMemberException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to access a missing member.";
    }
}
