// Stand-in for System.IO.FileNotFoundException of the .NET-style class library the code was written against:
// thrown when a file that must exist is missing.
package system.IO;

public class FileNotFoundException extends iOException
{
    public FileNotFoundException()
    {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message)
    {
        super(message);
    }
}
