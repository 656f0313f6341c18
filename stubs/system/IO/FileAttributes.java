// Stand-in for System.IO.FileAttributes of the .NET-style class library the code was written against:
// the attribute flags of a file or folder, with the .NET values.
package system.IO;

public class FileAttributes extends system.Enum
{
    public static FileAttributes ReadOnly;
    public static FileAttributes Hidden;
    public static FileAttributes System;
    public static FileAttributes Directory;
    public static FileAttributes Archive;
    public static FileAttributes Device;
    public static FileAttributes Normal;
    public static FileAttributes Temporary;
    public static FileAttributes SparseFile;
    public static FileAttributes ReparsePoint;
    public static FileAttributes Compressed;
    public static FileAttributes Offline;
    public static FileAttributes NotContentIndexed;
    public static FileAttributes Encrypted;

    static
    {
        ReadOnly = new FileAttributes(1L);
        Hidden = new FileAttributes(2L);
        System = new FileAttributes(4L);
        Directory = new FileAttributes(16L);
        Archive = new FileAttributes(32L);
        Device = new FileAttributes(64L);
        Normal = new FileAttributes(128L);
        Temporary = new FileAttributes(256L);
        SparseFile = new FileAttributes(512L);
        ReparsePoint = new FileAttributes(1024L);
        Compressed = new FileAttributes(2048L);
        Offline = new FileAttributes(4096L);
        NotContentIndexed = new FileAttributes(8192L);
        Encrypted = new FileAttributes(16384L);
    }

    public FileAttributes()
    {
    }

    public FileAttributes(long value)
    {
        super(value);
    }
}
