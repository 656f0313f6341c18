// Stand-in for System.MissingFieldException of the .NET-style class library the code was written against:
// thrown when a field looked up by name does not exist.
package system;

public class MissingFieldException extends MissingMemberException
{
    public MissingFieldException()
    {
        super();
    }

    public MissingFieldException(String message)
    {
        super(message);
    }

    public MissingFieldException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to access a non-existing field.";
    }
}
