// Stand-in for System.Text.Decoder of the .NET-style class library the code was written against:
// turns bytes of an Encoding into chars across several calls, keeping an unfinished multi-byte
// sequence (e.g. a lone lead byte) for the next call.
package system.Text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Objectpeer;

public class Decoder extends Objectpeer
{
    private final Encoding encoding;
    private final CharsetDecoder decoder;
    private byte[] pending = new byte[0];

    Decoder(Encoding encoding)
    {
        this.encoding = encoding;
        this.decoder = encoding.IsSingleByte() ? null : encoding.NewDecoder();
    }

    // Decodes bytes[byteIndex..byteIndex+byteCount) into chars at charIndex; the number of chars written.
    public int GetChars_U0(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: " + (bytes == null ? "bytes" : "chars"));
        }
        if (byteIndex < 0 || byteCount < 0 || byteIndex > bytes.length - byteCount)
        {
            throw new ArgumentOutOfRangeException("Index and count must refer to a location within the buffer.\r\nParameter name: bytes");
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: charIndex");
        }
        if (decoder == null)
        {
            if (byteCount > chars.length - charIndex)
            {
                throw new ArgumentException("The output char buffer is too small to contain the decoded characters.\r\nParameter name: chars");
            }
            for (int i = 0; i < byteCount; i++)
            {
                chars[charIndex + i] = encoding.CharOf(bytes[byteIndex + i]);
            }
            return byteCount;
        }
        byte[] input = new byte[pending.length + byteCount];
        System.arraycopy(pending, 0, input, 0, pending.length);
        System.arraycopy(bytes, byteIndex, input, pending.length, byteCount);
        ByteBuffer in = ByteBuffer.wrap(input);
        CharBuffer out = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
        CoderResult r = decoder.decode(in, out, false);
        if (r.isOverflow())
        {
            throw new ArgumentException("The output char buffer is too small to contain the decoded characters.\r\nParameter name: chars");
        }
        pending = new byte[in.remaining()];
        in.get(pending);
        return out.position() - charIndex;
    }

    public void Reset()
    {
        pending = new byte[0];
        if (decoder != null)
        {
            decoder.reset();
        }
    }
}
