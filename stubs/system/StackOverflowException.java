// Stand-in for System.StackOverflowException of the .NET-style class library the code was written against:
// thrown when the execution stack overflows.
package system;

public class StackOverflowException extends exception
{
    /**
     * This stub has no parameterless constructor, unlike .NET.
     */
    public StackOverflowException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Operation caused a stack overflow.";
    }
}
