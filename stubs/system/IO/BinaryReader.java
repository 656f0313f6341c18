// Stand-in for System.IO.BinaryReader of the .NET-style class library the code was written against:
// reads numbers and characters from a stream in little-endian binary form.
package system.IO;

/**
 * Takes from the stream exactly the bytes of each value, at the stream's position, so it goes on
 * from wherever a writer or a Seek on the same stream left it. Characters are decoded with the
 * encoding given, UTF-8 if none.
 */
public class BinaryReader extends system.Objectpeer
{
    private Stream stream;
    private final CharDecoding decoding;
    private final byte[] buffer = new byte[8];

    public BinaryReader(Stream input, system.Text.Encoding encoding)
    {
        this(input, new CharDecoding(NotNull(encoding)));
    }

    private BinaryReader(Stream input, CharDecoding decoding)
    {
        if (input == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: input");
        if (!input.get_CanRead())
            throw new system.ArgumentException("Stream was not readable.");
        this.stream = input;
        this.decoding = decoding;
    }

    private static system.Text.Encoding NotNull(system.Text.Encoding encoding)
    {
        if (encoding == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: encoding");
        return encoding;
    }

    /**
     * The next character, or -1 at the end of the stream.
     */
    public int Read()
    {
        CheckOpen();
        return decoding.Next(stream, false);
    }

    /**
     * The next character without taking it; -1 at the end of the stream or on a stream that cannot
     * seek.
     */
    public int PeekChar()
    {
        CheckOpen();
        if (!stream.get_CanSeek())
            return -1;
        return decoding.Next(stream, true);
    }

    /**
     * An unsigned byte, 0 to 255 as a Java byte's bits.
     */
    public byte ReadByte()
    {
        CheckOpen();
        int b = stream.ReadByte();
        if (b < 0)
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        return (byte)b;
    }

    /**
     * Up to count bytes; fewer at the end of the stream.
     */
    public byte[] ReadBytes(int count)
    {
        if (count < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        CheckOpen();
        byte[] result = new byte[count];
        int n = 0;
        while (n < count)
        {
            int r = stream.Read(result, n, count - n);
            if (r == 0)
                break;
            n += r;
        }
        if (n < count)
            result = java.util.Arrays.copyOf(result, n);
        return result;
    }

    public short ReadInt16()
    {
        Fill(2);
        return (short)((buffer[0] & 0xff) | (buffer[1] << 8));
    }

    public int ReadInt32()
    {
        Fill(4);
        return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) | (buffer[3] << 24);
    }

    public long ReadInt64()
    {
        Fill(8);
        long v = 0;
        for (int i = 7; i >= 0; i--)
            v = (v << 8) | (buffer[i] & 0xff);
        return v;
    }

    public float ReadSingle()
    {
        return Float.intBitsToFloat(ReadInt32());
    }

    public double ReadDouble()
    {
        return Double.longBitsToDouble(ReadInt64());
    }

    /**
     * Closes the stream too.
     */
    public void Close()
    {
        if (stream != null)
        {
            Stream s = stream;
            stream = null;
            s.Close();
        }
    }

    private void Fill(int count)
    {
        CheckOpen();
        int n = 0;
        while (n < count)
        {
            int r = stream.Read(buffer, n, count - n);
            if (r == 0)
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            n += r;
        }
    }

    private void CheckOpen()
    {
        if (stream == null)
            throw new system.ObjectDisposedException("Cannot access a closed file.");
    }
}
