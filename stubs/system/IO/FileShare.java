// Stand-in for System.IO.FileShare of the .NET-style class library the code was written against:
// the access a FileStream allows other opens of the same file, with the .NET values (bit 1 read, bit 2 write).
package system.IO;

public class FileShare extends system.Enum
{
    public static FileShare None;
    public static FileShare Read;
    public static FileShare Write;
    public static FileShare ReadWrite;
    public static FileShare Delete;
    public static FileShare Inheritable;

    static
    {
        None = new FileShare(0L);
        Read = new FileShare(1L);
        Write = new FileShare(2L);
        ReadWrite = new FileShare(3L);
        Delete = new FileShare(4L);
        Inheritable = new FileShare(16L);
    }

    public FileShare()
    {
    }

    public FileShare(long value)
    {
        super(value);
    }
}
