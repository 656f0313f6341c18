// Stand-in for System.IO.FileAccess of the .NET-style class library the code was written against:
// the access a FileStream asks for, with the .NET values (bit 1 read, bit 2 write).
package system.IO;

/**
 * No named values here, unlike .NET's Read, Write and ReadWrite, so each value is made from its
 * number.
 */
public class FileAccess extends system.Enum
{
    public FileAccess()
    {
    }

    public FileAccess(long value)
    {
        super(value);
    }
}
