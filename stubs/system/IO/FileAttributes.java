// Stand-in for System.IO.FileAttributes of the .NET-style class library the code was written against:
// the attribute flags of a file or folder, with the .NET values.
package system.IO;

/**
 * No named flags here, unlike .NET, which names ReadOnly, Hidden, Directory and others.
 */
public class FileAttributes extends system.Enum
{
    public FileAttributes()
    {
    }

    public FileAttributes(long value)
    {
        super(value);
    }
}
