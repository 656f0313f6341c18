// Stand-in for System.IO.DirectoryNotFoundException of the .NET-style class library the code was written against:
// thrown when a folder in a path is missing.
package system.IO;

public class DirectoryNotFoundException extends iOException
{
    public DirectoryNotFoundException()
    {
        super("Attempted to access a path that is not on the disk.");
    }

    public DirectoryNotFoundException(String message)
    {
        super(message);
    }

    public DirectoryNotFoundException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
