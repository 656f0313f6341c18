// Stand-in for System.IO.EndOfStreamException of the .NET-style class library the code was written against:
// thrown when a read goes past the end of a stream.
package system.IO;

public class EndOfStreamException extends iOException
{
    public EndOfStreamException(String message)
    {
        super(message);
    }
}
