// Stand-in for System.IO.StreamWriter of the .NET-style class library the code was written against:
// writes text to a stream, encoding it with an Encoding.
package system.IO;

/**
 * Each Write is encoded into the stream at once (as .NET does with AutoFlush on), so text and the
 * values a BinaryWriter writes to the same stream land in the order they are written. Only the
 * first half of a surrogate pair split across two writes waits for the second.
 */
public class StreamWriter extends system.Objectpeer
{
    private Stream stream;
    private final system.Text.Encoding encoding;
    private char highSurrogate;
    private boolean hasHighSurrogate;

    public StreamWriter(Stream stream, system.Text.Encoding encoding)
    {
        this(stream, encoding, 0L);
    }

    private StreamWriter(Stream stream, system.Text.Encoding encoding, long unused)
    {
        if (stream == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: stream");
        if (encoding == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: encoding");
        if (!stream.get_CanWrite())
            throw new system.ArgumentException("Stream was not writable.");
        // Unlike .NET, no byte order mark is ever written. .NET writes the encoding's preamble, as
        // with Encoding.UTF8, before the first text when the stream is at position 0. Here only
        // the encoded text goes out.
        this.stream = stream;
        this.encoding = encoding;
    }

    public void set_AutoFlush(boolean value)
    {
        if (value)
            Flush();
    }

    public void Write(String value)
    {
        CheckOpen();
        if (value == null || value.length() == 0)
            return;
        if (hasHighSurrogate)
        {
            value = highSurrogate + value;
            hasHighSurrogate = false;
        }
        char last = value.charAt(value.length() - 1);
        if (Character.isHighSurrogate(last))
        {
            highSurrogate = last;
            hasHighSurrogate = true;
            value = value.substring(0, value.length() - 1);
        }
        Emit(value);
    }

    public void Write(char[] buffer, int index, int count)
    {
        if (buffer == null)
            throw new system.ArgumentNullException("Buffer cannot be null.");
        if (index < 0 || count < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        if (buffer.length - index < count)
            throw new system.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        Write(new String(buffer, index, count));
    }

    /**
     * Writes out a lone first half of a surrogate pair (as the encoding's replacement) and flushes
     * the stream.
     */
    public void Flush()
    {
        CheckOpen();
        if (hasHighSurrogate)
        {
            hasHighSurrogate = false;
            Emit(String.valueOf(highSurrogate));
        }
        stream.Flush();
    }

    /**
     * Flushes, then closes the stream too.
     */
    public void Close()
    {
        if (stream == null)
            return;
        try
        {
            Flush();
        }
        finally
        {
            Stream s = stream;
            stream = null;
            s.Close();
        }
    }

    private void Emit(String text)
    {
        if (text.length() == 0)
            return;
        byte[] bytes = encoding.GetBytes(text);
        stream.Write(bytes, 0, bytes.length);
    }

    private void CheckOpen()
    {
        if (stream == null)
            throw new system.ObjectDisposedException("Cannot write to a closed TextWriter.");
    }
}
