// Stand-in for System.StackOverflowException of the .NET-style class library the code was written against:
// thrown when the execution stack overflows.
package system;

public class StackOverflowException extends exception
{
    public StackOverflowException()
    {
        super();
    }

    public StackOverflowException(String message)
    {
        super(message);
    }

    public StackOverflowException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Operation caused a stack overflow.";
    }
}
