// Stand-in for System.IO.FileSystemInfo of the .NET-style class library the code was written against:
// the base of FileInfo, a file or folder named by its full path.
package system.IO;

import java.io.File;

public abstract class FileSystemInfo extends system.Objectpeer
{
    protected String FullPath;
    protected String OriginalPath;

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

    /**
     * The last part of the path.
     */
    public String get_Name()
    {
        String name = new File(FullPath).getName();
        return name.length() == 0 ? FullPath : name;
    }

    public abstract boolean get_Exists();

    /**
     * Directory for a folder, ReadOnly when it cannot be written, Hidden for a name starting with
     * a dot; Normal for a file with none of these.
     */
    public FileAttributes get_Attributes()
    {
        File f = new File(FullPath);
        if (!f.exists())
            throw new FileNotFoundException("Could not find file '" + FullPath + "'.");
        long a = 0;
        if (f.isDirectory())
            a |= FileAttributes.Directory.value__;
        if (!f.canWrite())
            a |= FileAttributes.ReadOnly.value__;
        if (f.getName().startsWith("."))
            a |= FileAttributes.Hidden.value__;
        if (a == 0)
            a = FileAttributes.Normal.value__;
        return new FileAttributes(a);
    }
}
