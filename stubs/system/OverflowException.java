// Stand-in for System.OverflowException of the .NET-style class library the code was written against:
// thrown when an arithmetic operation or conversion overflows.
package system;

/**
 * Derives from exception here, whereas .NET derives OverflowException from ArithmeticException.
 */
public class OverflowException extends exception
{
    public OverflowException()
    {
        super();
    }

    public OverflowException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Arithmetic operation resulted in an overflow.";
    }
}
