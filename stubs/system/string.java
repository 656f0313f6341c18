// Stand-in for System.String of the .NET-style class library the code was written against: a
// boxed Java String (so text can report TypeCode.String through IConvertible, converting by
// parsing in the provider's culture) and the static String members the code calls, composite
// formatting ("{0,-5:N2}") included.
package system;

import java.math.BigDecimal;

import system.Globalization.CultureInfo;
import system.Globalization.DateTimeStyles;

public class string extends Objectpeer implements IConvertible
{
    public String value;

    public string(String value)
    {
        this.value = value;
    }

    // ----------------------------------------------------------------------------------------
    // Static members
    // ----------------------------------------------------------------------------------------

    /** Compares by UTF-16 code units; null sorts first. Only the sign is meaningful. */
    public static int CompareOrdinal(String strA, String strB)
    {
        if (strA == null)
            return strB == null ? 0 : -1;
        if (strB == null)
            return 1;
        return strA.compareTo(strB);
    }

    public static String Concat(String str0, String str1)
    {
        return nz(str0) + nz(str1);
    }

    public static String Concat(String str0, String str1, String str2, String str3)
    {
        return nz(str0) + nz(str1) + nz(str2) + nz(str3);
    }

    public static boolean Equals(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static int IndexOf(String s, String value)
    {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        // Java's indexOf matches UTF-16 code units ordinally. In .NET, String.IndexOf(String)
        // compares using the current culture, so text whose match depends on culture rules, such
        // as ignorable or combining characters, can give a different index here than in .NET.
        return s.indexOf(value);
    }

    /** Null elements count as empty strings. */
    public static String Join(String separator, String[] value)
    {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length; i++)
        {
            if (i > 0)
                sb.append(nz(separator));
            sb.append(nz(value[i]));
        }
        return sb.toString();
    }

    public static String PadLeft(String s, int totalWidth)
    {
        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: totalWidth");
        StringBuilder sb = new StringBuilder(Math.max(totalWidth, s.length()));
        for (int i = s.length(); i < totalWidth; i++)
            sb.append(' ');
        return sb.append(s).toString();
    }

    public static String PadRight(String s, int totalWidth)
    {
        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: totalWidth");
        StringBuilder sb = new StringBuilder(Math.max(totalWidth, s.length())).append(s);
        for (int i = s.length(); i < totalWidth; i++)
            sb.append(' ');
        return sb.toString();
    }

    public static String Remove(String s, int startIndex, int count)
    {
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("StartIndex cannot be less than zero.\r\nParameter name: startIndex");
        if (count < 0)
            throw new ArgumentOutOfRangeException("Count cannot be less than zero.\r\nParameter name: count");
        if (count > s.length() - startIndex)
            throw new ArgumentOutOfRangeException("Index and count must refer to a location within the string.\r\nParameter name: count");
        return s.substring(0, startIndex) + s.substring(startIndex + count);
    }

    /** Ordinal replacement of every occurrence; a null newValue removes them. */
    public static String Replace(String s, String oldValue, String newValue)
    {
        if (oldValue == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: oldValue");
        if (oldValue.length() == 0)
            throw new ArgumentException("String cannot be of zero length.\r\nParameter name: oldValue");
        return s.replace(oldValue, nz(newValue));
    }

    public static String Replace(String s, char oldChar, char newChar)
    {
        return s.replace(oldChar, newChar);
    }

    /** Trims the given characters from both ends; null or empty trims white space. */
    public static String Trim(String s, char[] trimChars)
    {
        return TrimEnd(TrimStart(s, trimChars), trimChars);
    }

    public static String TrimStart(String s, char[] trimChars)
    {
        int i = 0;
        while (i < s.length() && isTrimmed(s.charAt(i), trimChars))
            i++;
        return s.substring(i);
    }

    public static String TrimEnd(String s, char[] trimChars)
    {
        int i = s.length();
        while (i > 0 && isTrimmed(s.charAt(i - 1), trimChars))
            i--;
        return s.substring(0, i);
    }

    private static boolean isTrimmed(char c, char[] trimChars)
    {
        // Java's isWhitespace and isSpaceChar both return false for U+0085 (next line), but .NET's
        // char.IsWhiteSpace counts it as white space. So with no trim characters given, .NET trims
        // it and this stub does not.
        if (trimChars == null || trimChars.length == 0)
            return Character.isWhitespace(c) || Character.isSpaceChar(c);
        for (char t : trimChars)
            if (t == c)
                return true;
        return false;
    }

    public static char get_Chars(String s, int index)
    {
        if (index < 0 || index >= s.length())
            throw new IndexOutOfRangeException("Index was outside the bounds of the array.");
        return s.charAt(index);
    }

    public static int get_Length(String s)
    {
        return s.length();
    }

    /**
     * Composite formatting: each {index[,alignment][:format]} is replaced by the argument,
     * formatted through IFormattable with the provider; {{ and }} stand for braces.
     */
    public static String Format(IFormatProvider provider, String format, Object[] args)
    {
        if (format == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: format");
        if (args == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: args");
        StringBuilder sb = new StringBuilder();
        int len = format.length();
        int i = 0;
        while (i < len)
        {
            char ch = format.charAt(i++);
            if (ch == '}')
            {
                if (i < len && format.charAt(i) == '}')
                {
                    sb.append('}');
                    i++;
                    continue;
                }
                throw badComposite();
            }
            if (ch != '{')
            {
                sb.append(ch);
                continue;
            }
            if (i < len && format.charAt(i) == '{')
            {
                sb.append('{');
                i++;
                continue;
            }
            // Argument index.
            int index = 0;
            int start = i;
            while (i < len && format.charAt(i) >= '0' && format.charAt(i) <= '9' && index < 1000000)
                index = index * 10 + (format.charAt(i++) - '0');
            if (i == start)
                throw badComposite();
            while (i < len && format.charAt(i) == ' ')
                i++;
            // Alignment.
            int width = 0;
            boolean leftAlign = false;
            if (i < len && format.charAt(i) == ',')
            {
                i++;
                while (i < len && format.charAt(i) == ' ')
                    i++;
                if (i < len && format.charAt(i) == '-')
                {
                    leftAlign = true;
                    i++;
                }
                start = i;
                while (i < len && format.charAt(i) >= '0' && format.charAt(i) <= '9' && width < 1000000)
                    width = width * 10 + (format.charAt(i++) - '0');
                if (i == start)
                    throw badComposite();
                while (i < len && format.charAt(i) == ' ')
                    i++;
            }
            // Format string.
            String itemFormat = null;
            if (i < len && format.charAt(i) == ':')
            {
                i++;
                StringBuilder f = new StringBuilder();
                while (true)
                {
                    if (i >= len)
                        throw badComposite();
                    char c = format.charAt(i++);
                    if (c == '{')
                    {
                        if (i < len && format.charAt(i) == '{')
                        {
                            f.append('{');
                            i++;
                            continue;
                        }
                        throw badComposite();
                    }
                    if (c == '}')
                    {
                        if (i < len && format.charAt(i) == '}')
                        {
                            f.append('}');
                            i++;
                            continue;
                        }
                        i--;
                        break;
                    }
                    f.append(c);
                }
                itemFormat = f.toString();
            }
            if (i >= len || format.charAt(i) != '}')
                throw badComposite();
            i++;
            if (index >= args.length)
                throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
            String text = formatArgument(args[index], itemFormat, provider);
            int pad = width - text.length();
            if (pad > 0 && leftAlign)
                sb.append(text);
            for (int k = 0; k < pad; k++)
                sb.append(' ');
            if (!(pad > 0 && leftAlign))
                sb.append(text);
        }
        return sb.toString();
    }

    private static FormatException badComposite()
    {
        return new FormatException("Input string was not in a correct format.");
    }

    private static String formatArgument(Object arg, String format, IFormatProvider provider)
    {
        if (arg == null)
            return "";
        if (arg instanceof IFormattable)
            return ((IFormattable) arg).ToString_IFormattable(format, provider);
        if (arg instanceof Integer)
            return Int32.ToString(((Integer) arg).intValue(), format, provider);
        if (arg instanceof Long)
            return Int64.ToString(((Long) arg).longValue(), format, provider);
        if (arg instanceof Short)
            return Int16.ToString(((Short) arg).shortValue(), format, provider);
        if (arg instanceof Byte)
            return BYte.ToString(((Byte) arg).byteValue(), format, provider);
        if (arg instanceof Double)
            return DOuble.ToString(((Double) arg).doubleValue(), format, provider);
        if (arg instanceof Float)
            return Single.ToString(((Float) arg).floatValue(), format, provider);
        if (arg instanceof BigDecimal)
            return NumberFormatter.formatDecimal((BigDecimal) arg, format, provider);
        if (arg instanceof Boolean)
            return ((Boolean) arg).booleanValue() ? "True" : "False";
        return arg.toString();
    }

    private static String nz(String s)
    {
        return s == null ? "" : s;
    }

    // ----------------------------------------------------------------------------------------
    // Instance members
    // ----------------------------------------------------------------------------------------

    public String ToString()
    {
        return value;
    }

    public String toString()
    {
        return value;
    }

    public boolean equals(Object o)
    {
        return o instanceof string && Equals(((string) o).value, value);
    }

    public int hashCode()
    {
        return value == null ? 0 : value.hashCode();
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.String;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return Convert.parseBoolean(value);
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) NumberParser.parseInteger(value, NumberParser.Integer, provider, 0L, 255L, true, "an unsigned byte");
    }

    /** A string of exactly one character. */
    public char ToChar_IConvertible(IFormatProvider provider)
    {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        if (value.length() != 1)
            throw new FormatException("String must be exactly one character long.");
        return value.charAt(0);
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        // Any provider other than a CultureInfo falls back to the current culture in this stub. In
        // .NET, a DateTimeFormatInfo passed as the provider, or one returned by the provider's
        // GetFormat, decides the date format.
        CultureInfo culture = provider instanceof CultureInfo ? (CultureInfo) provider : CultureInfo.get_CurrentCulture();
        return DateTime.Parse(value, culture, new DateTimeStyles(0L));
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(NumberParser.parseDecimal(value, NumberParser.Number, provider));
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return NumberParser.parseDouble(value, NumberParser.Float | NumberParser.AllowThousands, provider);
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) NumberParser.parseInteger(value, NumberParser.Integer, provider, Short.MIN_VALUE, Short.MAX_VALUE, false, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) NumberParser.parseInteger(value, NumberParser.Integer, provider, Integer.MIN_VALUE, Integer.MAX_VALUE, false, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return NumberParser.parseInteger(value, NumberParser.Integer, provider, Long.MIN_VALUE, Long.MAX_VALUE, false, "an Int64");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) NumberParser.parseInteger(value, NumberParser.Integer, provider, -128L, 127L, false, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        double d = NumberParser.parseDouble(value, NumberParser.Float | NumberParser.AllowThousands, provider);
        float f = (float) d;
        if (Float.isInfinite(f) && !Double.isInfinite(d))
            throw Convert.overflow("a Single");
        return f;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) NumberParser.parseInteger(value, NumberParser.Integer, provider, 0L, 65535L, true, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return NumberParser.parseInteger(value, NumberParser.Integer, provider, 0L, 4294967295L, true, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return NumberParser.parseInteger(value, NumberParser.Integer, provider, 0L, -1L, true, "a UInt64");
    }
}
