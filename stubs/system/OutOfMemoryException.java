// Stand-in for System.OutOfMemoryException of the .NET-style class library the code was written against:
// thrown when there is not enough memory.
package system;

public class OutOfMemoryException extends exception
{
    public OutOfMemoryException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Insufficient memory to continue the execution of the program.";
    }
}
