// Stand-in for System.IO.FileMode of the .NET-style class library the code was written against:
// how a FileStream opens a file (create, open, truncate, append...), with the .NET values.
package system.IO;

public class FileMode extends system.Enum
{
    public static FileMode CreateNew;
    public static FileMode Create;
    public static FileMode Open;
    public static FileMode OpenOrCreate;
    public static FileMode Truncate;
    public static FileMode Append;

    static
    {
        CreateNew = new FileMode(1L);
        Create = new FileMode(2L);
        Open = new FileMode(3L);
        OpenOrCreate = new FileMode(4L);
        Truncate = new FileMode(5L);
        Append = new FileMode(6L);
    }

    public FileMode()
    {
    }

    public FileMode(long value)
    {
        super(value);
    }
}
