// Stand-in for System.IO.Stream of the .NET-style class library the code was written against:
// the base of byte streams, with a position that every reader and writer on the stream shares.
package system.IO;

public abstract class Stream extends system.Objectpeer
{
    public Stream()
    {
    }

    public abstract boolean get_CanRead();

    public abstract boolean get_CanWrite();

    public abstract boolean get_CanSeek();

    public abstract long get_Position();

    public abstract void set_Position(long value);

    /**
     * Reads up to count bytes into buffer at offset and returns how many were read, 0 at the end
     * of the stream. Fewer than count may come back before the end.
     */
    public abstract int Read(byte[] buffer, int offset, int count);

    public abstract void Write(byte[] buffer, int offset, int count);

    public abstract void Flush();

    public void Close()
    {
    }

    /**
     * The next byte as 0 to 255, or -1 at the end of the stream.
     */
    public int ReadByte()
    {
        byte[] one = new byte[1];
        return Read(one, 0, 1) == 0 ? -1 : one[0] & 0xff;
    }

    static void CheckBuffer(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
            throw new system.ArgumentNullException("Buffer cannot be null.");
        if (offset < 0 || count < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        if (buffer.length - offset < count)
            throw new system.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
    }
}
