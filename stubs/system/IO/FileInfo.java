// Stand-in for System.IO.FileInfo of the .NET-style class library the code was written against:
// a file named by its full path.
package system.IO;

import java.io.File;

public class FileInfo extends FileSystemInfo
{
    /**
     * The full path is made once, here, from the current directory of the moment.
     */
    public FileInfo(String fileName)
    {
        OriginalPath = fileName;
        FullPath = GetFullPath(fileName);
    }

    /**
     * True for an existing file, false for a folder or nothing.
     */
    public boolean get_Exists()
    {
        File f = new File(FullPath);
        return f.exists() && !f.isDirectory();
    }
}
