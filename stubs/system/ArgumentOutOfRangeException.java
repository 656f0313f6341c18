// Stand-in for System.ArgumentOutOfRangeException of the .NET-style class library the code was written against:
// thrown when an argument lies outside the accepted range.
package system;

public class ArgumentOutOfRangeException extends ArgumentException
{
    /**
     * The one string is the whole message here, unlike .NET, where
     * ArgumentOutOfRangeException(string) takes the parameter name.
     */
    public ArgumentOutOfRangeException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Specified argument was out of the range of valid values.";
    }
}
