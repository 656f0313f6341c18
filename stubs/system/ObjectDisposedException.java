// Stand-in for System.ObjectDisposedException of the .NET-style class library the code was written against:
// thrown when an object is used after it was closed or disposed.
package system;

public class ObjectDisposedException extends InvalidOperationException
{
    /**
     * Takes the message here, whereas .NET's one-string constructor takes the object name and
     * appends it to the default message.
     */
    public ObjectDisposedException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Cannot access a disposed object.";
    }
}
