// Stand-in for System.MissingFieldException of the .NET-style class library the code was written against:
// thrown when a field looked up by name does not exist.
package system;

/**
 * Only the message constructor exists, unlike .NET.
 */
public class MissingFieldException extends MissingMemberException
{
    public MissingFieldException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to access a non-existing field.";
    }
}
