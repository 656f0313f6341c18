// Stand-in for System.IO.StreamReader of the .NET-style class library the code was written against:
// reads characters and lines from a stream, decoding them with an Encoding.
package system.IO;

/**
 * Reads each character straight from the stream (see CharDecoding): the stream position is always
 * just past the last character read, so a BinaryReader or a Seek on the same stream goes on from
 * there, and a Peek after a Seek sees the character at the new position.
 */
public class StreamReader extends system.Objectpeer
{
    private Stream stream;
    private final CharDecoding decoding;
    private boolean detectEncoding;

    /**
     * With detectEncodingFromByteOrderMarks, a byte order mark at the start of the stream (UTF-8,
     * UTF-16 or UTF-32) is skipped and its encoding used instead of the one given.
     */
    public StreamReader(Stream stream, system.Text.Encoding encoding, boolean detectEncodingFromByteOrderMarks)
    {
        this(encoding, stream, detectEncodingFromByteOrderMarks, 0);
    }

    private StreamReader(system.Text.Encoding encoding, Stream stream, boolean detect, int unused)
    {
        if (stream == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: stream");
        // Unlike .NET, readability is checked before the encoding's null check. .NET checks both
        // arguments for null first, so an unreadable stream with a null encoding gives
        // ArgumentNullException there but ArgumentException here.
        if (!stream.get_CanRead())
            throw new system.ArgumentException("Stream was not readable.");
        if (encoding == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: encoding");
        this.stream = stream;
        this.decoding = new CharDecoding(encoding);
        this.detectEncoding = detect;
    }

    /**
     * The next character without taking it, or -1 at the end of the stream.
     */
    public int Peek()
    {
        CheckOpen();
        DetectEncoding();
        return decoding.Next(stream, true);
    }

    /**
     * The next character, or -1 at the end of the stream.
     */
    public int Read()
    {
        CheckOpen();
        DetectEncoding();
        return decoding.Next(stream, false);
    }

    /**
     * The characters up to a CR, LF or CR LF, which is taken but not returned; null at the end of
     * the stream.
     */
    public String ReadLine()
    {
        int c = Read();
        if (c == -1)
            return null;
        StringBuilder sb = new StringBuilder();
        while (c != -1)
        {
            if (c == '\r')
            {
                if (Peek() == '\n')
                    Read();
                break;
            }
            if (c == '\n')
                break;
            sb.append((char)c);
            c = Read();
        }
        return sb.toString();
    }

    /**
     * Forgets any decoding state, for use after the stream has been moved.
     */
    public void DiscardBufferedData()
    {
        decoding.Discard();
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

    private void CheckOpen()
    {
        if (stream == null)
            throw new system.ObjectDisposedException("Cannot read from a closed TextReader.");
    }

    private void DetectEncoding()
    {
        // Unlike .NET, nothing is skipped when detection is off. .NET still drops a leading
        // preamble that matches the given encoding, such as the UTF-8 byte order mark of
        // Encoding.UTF8. Here those bytes are decoded as text.
        if (!detectEncoding)
            return;
        detectEncoding = false;
        if (!stream.get_CanSeek() || stream.get_Position() != 0)
            return;
        byte[] b = new byte[4];
        int n = 0;
        while (n < 4)
        {
            int r = stream.Read(b, n, 4 - n);
            if (r == 0)
                break;
            n += r;
        }
        int skip = 0;
        system.Text.Encoding found = null;
        if (n >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF)
        {
            skip = 3;
            found = system.Text.Encoding.get_UTF8();
        }
        else if (n >= 4 && b[0] == 0 && b[1] == 0 && (b[2] & 0xff) == 0xFE && (b[3] & 0xff) == 0xFF)
        {
            skip = 4;
            found = system.Text.Encoding.GetEncoding(12001);
        }
        else if (n >= 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE && b[2] == 0 && b[3] == 0)
        {
            skip = 4;
            found = system.Text.Encoding.GetEncoding(12000);
        }
        else if (n >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF)
        {
            skip = 2;
            found = system.Text.Encoding.GetEncoding(1201);
        }
        else if (n >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE)
        {
            skip = 2;
            found = system.Text.Encoding.get_Unicode();
        }
        stream.set_Position(skip);
        if (found != null)
            decoding.SetEncoding(found);
    }
}
