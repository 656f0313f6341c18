// Stand-in for System.ArgumentException of the .NET-style class library the code was written against:
// thrown when an argument is not valid.
package system;

public class ArgumentException extends exception
{
    public ArgumentException(String message)
    {
        super(message);
    }

    public ArgumentException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Value does not fall within the expected range.";
    }
}
