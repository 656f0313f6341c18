// Stand-in for System.IO.FileSystemInfo of the .NET-style class library the code was written against:
// the base of FileInfo, a file or folder named by its full path.
package system.IO;

import java.io.File;

public abstract class FileSystemInfo extends system.Objectpeer
{
    protected String FullPath;

    protected FileSystemInfo()
    {
    }

    /**
     * Makes the full path the way .NET does: relative to the current directory, with "." and ".."
     * taken out, links not followed.
     */
    static String GetFullPath(String path)
    {
        if (path == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: path");
        if (path.trim().length() == 0)
            throw new system.ArgumentException("The path is not of a legal form.");
        if (path.indexOf('\0') >= 0)
            throw new system.ArgumentException("Illegal characters in path.");
        try
        {
            return new File(path).getAbsoluteFile().toPath().normalize().toString();
        }
        catch (java.nio.file.InvalidPathException ex)
        {
            throw new system.ArgumentException("Illegal characters in path.", ex);
        }
    }

    public String get_FullName()
    {
        return FullPath;
    }
}
