// Stand-in for System.Text.Encoding of the .NET-style class library the code was written against:
// a Windows code page mapped to a Java charset. Single-byte pages go through a 256-entry table
// (bytes the charset leaves undefined map to the char of the same number, as Windows does); a char
// a non-Unicode page lacks is written as its base letter when that exists there ("best fit"), else '?'.
package system.Text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Objectpeer;
import system.Threading.thread;

public class Encoding extends Objectpeer
{
    private static final Map<Integer, Encoding> cache = new HashMap<Integer, Encoding>();

    private final int codePage;
    private final Charset charset;
    private final boolean unicode;
    private final boolean singleByte;
    private final int maxBytesPerChar;
    // Single-byte pages only: byte to char, and char to byte (-1 where the page has none).
    private char[] toChar;
    private short[] toByte;

    private Encoding(int codePage, Charset charset)
    {
        this.codePage = codePage;
        this.charset = charset;
        String name = charset.name();
        this.unicode = name.startsWith("UTF");
        CharsetEncoder enc = charset.newEncoder();
        this.singleByte = !unicode && enc.maxBytesPerChar() <= 1.0f;
        this.maxBytesPerChar = name.equals("UTF-8") ? 3 : (int) Math.ceil(enc.maxBytesPerChar());
        if (singleByte)
        {
            BuildTables();
        }
    }

    private void BuildTables()
    {
        toChar = new char[256];
        toByte = new short[65536];
        java.util.Arrays.fill(toByte, (short) -1);
        for (int b = 0; b < 256; b++)
        {
            char c;
            try
            {
                CharsetDecoder dec = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
                CharBuffer cb = dec.decode(ByteBuffer.wrap(new byte[] { (byte) b }));
                c = cb.length() == 1 ? cb.get(0) : (char) b;
            }
            catch (CharacterCodingException e)
            {
                // For code page 20127 every byte from 0x80 up fails to decode and so becomes the
                // char of the same number, and that char then encodes back to the byte. .NET's
                // ASCII encoding gives '?' both ways for these.
                c = (char) b;
            }
            toChar[b] = c;
            if (toByte[c] < 0)
            {
                toByte[c] = (short) b;
            }
        }
    }

    private static String CharsetName(int codePage)
    {
        switch (codePage)
        {
            case 65001: return "UTF-8";
            case 1200: return "UTF-16LE";
            case 1201: return "UTF-16BE";
            case 12000: return "UTF-32LE";
            case 12001: return "UTF-32BE";
            case 20127: return "US-ASCII";
            case 28591: return "ISO-8859-1";
            case 28592: return "ISO-8859-2";
            case 28595: return "ISO-8859-5";
            case 28597: return "ISO-8859-7";
            case 28605: return "ISO-8859-15";
            case 932: return "windows-31j";
            case 936: return "x-mswin-936";
            case 949: return "x-windows-949";
            case 950: return "x-windows-950";
            case 874: return "x-windows-874";
            case 1250: return "windows-1250";
            case 1251: return "windows-1251";
            case 1252: return "windows-1252";
            case 1253: return "windows-1253";
            case 1254: return "windows-1254";
            case 1255: return "windows-1255";
            case 1256: return "windows-1256";
            case 1257: return "windows-1257";
            case 1258: return "windows-1258";
            case 437: return "IBM437";
            case 737: return "x-IBM737";
            case 775: return "IBM775";
            case 850: return "IBM850";
            case 852: return "IBM852";
            case 855: return "IBM855";
            case 857: return "IBM857";
            case 860: return "IBM860";
            case 861: return "IBM861";
            case 862: return "IBM862";
            case 863: return "IBM863";
            case 865: return "IBM865";
            case 866: return "IBM866";
            case 869: return "IBM869";
            case 10000: return "x-MacRoman";
            case 20866: return "KOI8-R";
            case 21866: return "KOI8-U";
            case 20932: return "EUC-JP";
            case 51932: return "EUC-JP";
            case 51949: return "EUC-KR";
            case 50220: return "ISO-2022-JP";
            case 20936: return "GB2312";
            case 54936: return "GB18030";
            default: return null;
        }
    }

    // 0 is the default (ANSI) code page.
    public static Encoding GetEncoding(int codepage)
    {
        if (codepage < 0 || codepage > 65535)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 0 and 65535, inclusive.\r\nParameter name: codepage");
        }
        if (codepage == 0)
        {
            return get_Default();
        }
        synchronized (cache)
        {
            Encoding e = cache.get(codepage);
            if (e != null)
            {
                return e;
            }
            String name = CharsetName(codepage);
            Charset cs = null;
            try
            {
                cs = name == null ? null : Charset.forName(name);
            }
            catch (RuntimeException ex)
            {
                cs = null;
            }
            if (cs == null)
            {
                throw new ArgumentException("No data is available for encoding " + codepage + ".\r\nParameter name: codepage");
            }
            e = new Encoding(codepage, cs);
            cache.put(codepage, e);
            return e;
        }
    }

    // The current culture's ANSI code page.
    public static Encoding get_Default()
    {
        return GetEncoding(thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().get_ANSICodePage());
    }

    public static Encoding get_UTF8()
    {
        return GetEncoding(65001);
    }

    public static Encoding get_Unicode()
    {
        return GetEncoding(1200);
    }

    // The most bytes charCount chars can take: one each on a single-byte page, else
    // (charCount + 1) times the most bytes one char takes.
    public int GetMaxByteCount(int charCount)
    {
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: charCount");
        }
        if (singleByte)
        {
            // .NET's single-byte encodings return charCount + 1 here. The non-Unicode branch below
            // also has no check that the product stays inside int range, which .NET enforces with
            // ArgumentOutOfRangeException.
            return charCount;
        }
        return (charCount + 1) * maxBytesPerChar;
    }

    // ----- encoding -----

    byte[] Encode(char[] chars, int index, int count)
    {
        if (singleByte)
        {
            byte[] out = new byte[count];
            for (int i = 0; i < count; i++)
            {
                out[i] = ByteOf(chars[index + i]);
            }
            return out;
        }
        // With REPLACE, a lone surrogate on a Unicode page becomes the Java encoder's default
        // replacement, a single '?' byte for UTF-8. .NET's UTF8Encoding writes U+FFFD (EF BF BD)
        // instead.
        CharsetEncoder enc = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharSequence text = CharBuffer.wrap(chars, index, count);
        if (!unicode)
        {
            java.lang.StringBuilder sb = new java.lang.StringBuilder(count);
            for (int i = 0; i < count; )
            {
                char c = chars[index + i];
                if (Character.isHighSurrogate(c) && i + 1 < count && Character.isLowSurrogate(chars[index + i + 1]))
                {
                    String pair = new String(chars, index + i, 2);
                    sb.append(enc.canEncode(pair) ? pair : "?");
                    i += 2;
                    continue;
                }
                sb.append(enc.canEncode(c) ? c : BestFit(c, enc));
                i++;
            }
            text = sb;
        }
        try
        {
            ByteBuffer bb = enc.encode(CharBuffer.wrap(text));
            byte[] out = new byte[bb.remaining()];
            bb.get(out);
            return out;
        }
        catch (CharacterCodingException e)
        {
            throw new ArgumentException(e.getMessage());
        }
    }

    private byte ByteOf(char c)
    {
        short b = toByte[c];
        if (b >= 0)
        {
            return (byte) b;
        }
        String d = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        if (d.length() > 0 && toByte[d.charAt(0)] >= 0 && d.charAt(0) != c)
        {
            return (byte) toByte[d.charAt(0)];
        }
        return (byte) '?';
    }

    private static char BestFit(char c, CharsetEncoder enc)
    {
        String d = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        // Only a canonical decomposition is tried here. Windows best-fit tables also map chars
        // that do not decompose, such as full-width Latin letters, which this stub writes as '?'.
        if (d.length() > 0 && d.charAt(0) != c && enc.canEncode(d.charAt(0)))
        {
            return d.charAt(0);
        }
        return '?';
    }

    public int GetByteCount(String s)
    {
        if (s == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        }
        return singleByte ? s.length() : Encode(s.toCharArray(), 0, s.length()).length;
    }

    public byte[] GetBytes(String s)
    {
        if (s == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        }
        return Encode(s.toCharArray(), 0, s.length());
    }

    // Encodes chars[charIndex..charIndex+charCount) into bytes at byteIndex; the number of bytes written.
    public int GetBytes_U3(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        if (chars == null || bytes == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: " + (chars == null ? "chars" : "bytes"));
        }
        if (charIndex < 0 || charCount < 0 || charIndex > chars.length - charCount)
        {
            throw new ArgumentOutOfRangeException("Index and count must refer to a location within the buffer.\r\nParameter name: chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: byteIndex");
        }
        byte[] out = Encode(chars, charIndex, charCount);
        if (out.length > bytes.length - byteIndex)
        {
            // The message names the Java charset (for example "UTF-8"), where .NET names the
            // encoding's display name.
            throw new ArgumentException("The output byte buffer is too small to contain the encoded data, encoding '"
                + charset.name() + "' fallback 'System.Text.EncoderReplacementFallback'.\r\nParameter name: bytes");
        }
        System.arraycopy(out, 0, bytes, byteIndex, out.length);
        return out.length;
    }

    // ----- decoding -----

    String Decode(byte[] bytes, int index, int count)
    {
        if (singleByte)
        {
            char[] out = new char[count];
            for (int i = 0; i < count; i++)
            {
                out[i] = toChar[bytes[index + i] & 0xff];
            }
            return new String(out);
        }
        try
        {
            return NewDecoder().decode(ByteBuffer.wrap(bytes, index, count)).toString();
        }
        catch (CharacterCodingException e)
        {
            throw new ArgumentException(e.getMessage());
        }
    }

    CharsetDecoder NewDecoder()
    {
        CharsetDecoder dec = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        if (!unicode)
        {
            dec.replaceWith("?");
        }
        return dec;
    }

    boolean IsSingleByte()
    {
        return singleByte;
    }

    char CharOf(byte b)
    {
        return toChar[b & 0xff];
    }

    public String GetString_U0(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: bytes");
        }
        return GetString_U0(bytes, 0, bytes.length);
    }

    public String GetString_U0(byte[] bytes, int index, int count)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: bytes");
        }
        if (index < 0 || count < 0 || index > bytes.length - count)
        {
            throw new ArgumentOutOfRangeException("Index and count must refer to a location within the buffer.\r\nParameter name: bytes");
        }
        return Decode(bytes, index, count);
    }

    public Decoder GetDecoder()
    {
        return new Decoder(this);
    }

    public boolean equals(Object o)
    {
        return (o instanceof Encoding) && ((Encoding) o).codePage == codePage;
    }

    public int hashCode()
    {
        return codePage;
    }
}
