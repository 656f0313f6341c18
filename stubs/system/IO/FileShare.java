// Stand-in for System.IO.FileShare of the .NET-style class library the code was written against:
// the access a FileStream allows other opens of the same file, with the .NET values (bit 1 read, bit 2 write).
package system.IO;

/**
 * No named values here, unlike .NET's None, Read, Write, ReadWrite, Delete and Inheritable.
 */
public class FileShare extends system.Enum
{
    public FileShare()
    {
    }

    public FileShare(long value)
    {
        super(value);
    }
}
