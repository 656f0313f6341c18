// Stand-in for System.IO.BinaryWriter of the .NET-style class library the code was written against:
// writes numbers and characters to a stream in little-endian binary form.
package system.IO;

/**
 * Each value goes to the stream at once, at the stream's position. Characters are encoded with
 * the encoding given, UTF-8 if none.
 */
public class BinaryWriter extends system.Objectpeer
{
    private Stream stream;
    private final byte[] buffer = new byte[8];

    public BinaryWriter(Stream output, system.Text.Encoding encoding)
    {
        this(output, encoding, 0L);
    }

    private BinaryWriter(Stream output, system.Text.Encoding encoding, long unused)
    {
        if (output == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: output");
        if (encoding == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: encoding");
        if (!output.get_CanWrite())
            throw new system.ArgumentException("Stream was not writable.");
        // The encoding passes the null check and is then dropped, unlike .NET, whose BinaryWriter
        // keeps it to encode the chars and strings it writes; nothing in this stub encodes
        // characters.
        this.stream = output;
    }

    /**
     * The unsigned byte (Byte) overload.
     */
    public void Write_U0(byte value)
    {
        buffer[0] = value;
        Out(1);
    }

    public void Write(short value)
    {
        buffer[0] = (byte)value;
        buffer[1] = (byte)(value >> 8);
        Out(2);
    }

    public void Write(int value)
    {
        for (int i = 0; i < 4; i++)
            buffer[i] = (byte)(value >> (8 * i));
        Out(4);
    }

    public void Write(long value)
    {
        for (int i = 0; i < 8; i++)
            buffer[i] = (byte)(value >> (8 * i));
        Out(8);
    }

    public void Write(float value)
    {
        Write(Float.floatToRawIntBits(value));
    }

    public void Write(double value)
    {
        Write(Double.doubleToRawLongBits(value));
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

    private void Out(int count)
    {
        CheckOpen();
        stream.Write(buffer, 0, count);
    }

    private void CheckOpen()
    {
        if (stream == null)
            throw new system.ObjectDisposedException("Cannot access a closed file.");
    }
}
