// Helper of the system.IO stand-ins (StreamReader, BinaryReader of the .NET-style class library the
// code was written against): decodes one character at a time from a stream with an Encoding's Decoder.
package system.IO;

/**
 * Takes from the stream exactly the bytes of the character it returns, so a reader never sits
 * ahead of the position a BinaryReader or BinaryWriter on the same stream goes on from; a peek
 * puts the position back. When the bytes of one character decode to more than one char (a
 * surrogate pair, or a bad byte's replacement followed by a good char), the rest wait for the next
 * read, as long as nobody moves the stream in between.
 */
final class CharDecoding
{
    private static final int MaxBytesPerChar = 8;

    private system.Text.Decoder decoder;
    private final byte[] one = new byte[1];
    private final char[] chars = new char[MaxBytesPerChar + 2];
    private final char[] pending = new char[MaxBytesPerChar + 2];
    private int pendingIndex;
    private int pendingCount;
    private long pendingAt;

    CharDecoding(system.Text.Encoding encoding)
    {
        SetEncoding(encoding);
    }

    void SetEncoding(system.Text.Encoding encoding)
    {
        decoder = encoding.GetDecoder();
        pendingCount = 0;
    }

    void Discard()
    {
        pendingCount = 0;
        decoder.Reset();
    }

    /**
     * The next character, or -1 at the end of the stream. With peek the stream stays where it was.
     */
    int Next(Stream s, boolean peek)
    {
        long start = s.get_Position();
        if (pendingCount > 0)
        {
            if (start == pendingAt)
            {
                char c = pending[pendingIndex];
                if (!peek && ++pendingIndex == pendingCount)
                    pendingCount = 0;
                return c;
            }
            pendingCount = 0;
        }
        decoder.Reset();
        int n = 0;
        int made = 0;
        while (made == 0)
        {
            int b = s.ReadByte();
            if (b < 0)
            {
                if (n == 0)
                    return -1;
                // An unfinished sequence at the end decodes as one replacement char.
                chars[0] = '\uFFFD';
                made = 1;
                break;
            }
            one[0] = (byte)b;
            n++;
            made = decoder.GetChars_U0(one, 0, 1, chars, 0);
            if (made == 0 && n == MaxBytesPerChar)
            {
                chars[0] = '\uFFFD';
                made = 1;
            }
        }
        decoder.Reset();
        if (peek)
        {
            s.set_Position(start);
        }
        else if (made > 1)
        {
            System.arraycopy(chars, 1, pending, 0, made - 1);
            pendingIndex = 0;
            pendingCount = made - 1;
            pendingAt = s.get_Position();
        }
        return chars[0];
    }
}
