// Stand-in for System.ArgumentOutOfRangeException of the .NET-style class library the code was written against:
// thrown when an argument lies outside the accepted range.
package system;

public class ArgumentOutOfRangeException extends ArgumentException
{
    public ArgumentOutOfRangeException()
    {
        super();
    }

    public ArgumentOutOfRangeException(String message)
    {
        super(message);
    }

    public ArgumentOutOfRangeException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Specified argument was out of the range of valid values.";
    }
}
