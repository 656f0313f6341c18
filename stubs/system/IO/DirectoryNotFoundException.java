// Stand-in for System.IO.DirectoryNotFoundException of the .NET-style class library the code was written against:
// thrown when a folder in a path is missing.
package system.IO;

public class DirectoryNotFoundException extends iOException
{
    public DirectoryNotFoundException(String message)
    {
        super(message);
    }
}
