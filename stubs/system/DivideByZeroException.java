// Stand-in for System.DivideByZeroException of the .NET-style class library the code was written against:
// thrown on an integral or decimal division by zero.
package system;

public class DivideByZeroException extends exception
{
    public DivideByZeroException()
    {
        super();
    }

    public DivideByZeroException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to divide by zero.";
    }
}
