// Stand-in for System.IndexOutOfRangeException of the .NET-style class library the code was written against:
// thrown when an array index lies outside its bounds.
package system;

/**
 * Lacks .NET's (message, inner exception) constructor.
 */
public class IndexOutOfRangeException extends exception
{
    public IndexOutOfRangeException()
    {
        super();
    }

    public IndexOutOfRangeException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Index was outside the bounds of the array.";
    }
}
