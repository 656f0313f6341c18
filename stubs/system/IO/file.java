// Stand-in for System.IO.File of the .NET-style class library the code was written against:
// static questions about files by path.
package system.IO;

import java.io.File;

/**
 * Only Exists is here; .NET File also reads, writes, copies and deletes.
 */
public class file extends system.Objectpeer
{
    /**
     * True for an existing file; false for a folder, a missing file, or a null, empty or invalid
     * path.
     */
    public static boolean Exists(String path)
    {
        if (path == null || path.length() == 0 || path.indexOf('\0') >= 0)
            return false;
        try
        {
            File f = new File(FileSystemInfo.GetFullPath(path));
            return f.exists() && !f.isDirectory();
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }
}
