// Stand-in for System.OutOfMemoryException of the .NET-style class library the code was written against:
// thrown when there is not enough memory.
package system;

public class OutOfMemoryException extends exception
{
    public OutOfMemoryException()
    {
        super();
    }

    public OutOfMemoryException(String message)
    {
        super(message);
    }

    public OutOfMemoryException(String message, Throwable inner)
    {
        super(message, inner);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Insufficient memory to continue the execution of the program.";
    }
}
