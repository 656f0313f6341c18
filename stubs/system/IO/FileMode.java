// Stand-in for System.IO.FileMode of the .NET-style class library the code was written against:
// how a FileStream opens a file (create, open, truncate, append...), with the .NET values.
package system.IO;

public class FileMode extends system.Enum
{
    /**
     * Only Create and Open are named here. .NET also names CreateNew, OpenOrCreate, Truncate and
     * Append, which FileStream still accepts by value.
     */
    public static FileMode Create;
    public static FileMode Open;

    static
    {
        Create = new FileMode(2L);
        Open = new FileMode(3L);
    }

    public FileMode()
    {
    }

    public FileMode(long value)
    {
        super(value);
    }
}
