// Stand-in for System.ArgumentNullException of the .NET-style class library the code was written against:
// thrown when a null argument is not accepted.
package system;

public class ArgumentNullException extends ArgumentException
{
    public ArgumentNullException()
    {
        super();
    }

    public ArgumentNullException(String message)
    {
        super(message);
    }

    public ArgumentNullException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Value cannot be null.";
    }
}
