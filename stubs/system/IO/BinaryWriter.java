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
    private final system.Text.Encoding encoding;
    private final byte[] buffer = new byte[8];

    public BinaryWriter(Stream output)
    {
        this(output, system.Text.Encoding.get_UTF8(), 0L);
    }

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
        this.stream = output;
        this.encoding = encoding;
    }

    public Stream get_BaseStream()
    {
        return stream;
    }

    public void Write(boolean value)
    {
        buffer[0] = (byte)(value ? 1 : 0);
        Out(1);
    }

    /**
     * The signed byte (SByte) overload.
     */
    public void Write(byte value)
    {
        buffer[0] = value;
        Out(1);
    }

    /**
     * The unsigned byte (Byte) overload.
     */
    public void Write_U0(byte value)
    {
        buffer[0] = value;
        Out(1);
    }

    public void Write(byte[] value)
    {
        if (value == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: buffer");
        CheckOpen();
        stream.Write(value, 0, value.length);
    }

    public void Write(byte[] value, int index, int count)
    {
        CheckOpen();
        stream.Write(value, index, count);
    }

    /**
     * The character in the writer's encoding: one byte for ASCII under UTF-8 or a single-byte code
     * page.
     */
    public void Write(char ch)
    {
        if (Character.isSurrogate(ch))
            throw new system.ArgumentException("Surrogate characters are not allowed as a single char.");
        Write(new char[] { ch });
    }

    public void Write(char[] chars)
    {
        if (chars == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: chars");
        String s = new String(chars);
        byte[] bytes = encoding.GetBytes(s);
        Write(bytes);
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

    public void Flush()
    {
        CheckOpen();
        stream.Flush();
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
