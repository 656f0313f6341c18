// Stand-in for System.IO.FileInfo of the .NET-style class library the code was written against:
// a file named by its full path.
package system.IO;

public class FileInfo extends FileSystemInfo
{
    /**
     * The full path is made once, here, from the current directory of the moment.
     */
    public FileInfo(String fileName)
    {
        FullPath = GetFullPath(fileName);
    }
}
