// Stand-in for System.FormatException of the .NET-style class library the code was written against:
// thrown when a text does not have the expected format.
package system;

public class FormatException extends exception
{
    public FormatException()
    {
        super();
    }

    public FormatException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "One of the identified items was in an invalid format.";
    }
}
