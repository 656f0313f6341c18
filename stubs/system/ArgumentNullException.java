// Stand-in for System.ArgumentNullException of the .NET-style class library the code was written against:
// thrown when a null argument is not accepted.
package system;

public class ArgumentNullException extends ArgumentException
{
    /**
     * The one string is the whole message here, unlike .NET, where ArgumentNullException(string)
     * takes the parameter name.
     */
    public ArgumentNullException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Value cannot be null.";
    }
}
