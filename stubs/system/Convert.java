// Stand-in for System.Convert of the .NET-style class library the code was written against: the
// conversions between base types the code calls (decimal to integers with banker's rounding and
// OverflowException, base-8/16 text to Int64, int to char, type codes), plus the shared range
// checks used by the boxed number types.
package system;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class Convert extends Objectpeer
{
    private static final BigInteger UInt64Limit = BigInteger.ONE.shiftLeft(64);

    /** Empty for null, the value's own code for IConvertible values, Object otherwise. */
    public static TypeCode GetTypeCode(Object value)
    {
        if (value == null)
            return TypeCode.Empty;
        if (value instanceof IConvertible)
            return ((IConvertible) value).GetTypeCode_IConvertible();
        if (value instanceof BigDecimal)
            return TypeCode.Decimal;
        // Java strings and wrappers: the code Type keeps for their class.
        return Type.GetTypeCode(Type.GetType(value.getClass()));
    }

    // ----------------------------------------------------------------------------------------
    // Conversions the code calls
    // ----------------------------------------------------------------------------------------

    /** A UTF-16 code unit; values outside 0..65535 overflow. */
    public static char ToChar(int value)
    {
        if (value < 0 || value > 0xFFFF)
            throw overflow("a Char");
        return (char) value;
    }

    public static boolean ToBoolean(Decimal value)
    {
        return value.value.signum() != 0;
    }

    public static double ToDouble(Decimal value)
    {
        return value.value.doubleValue();
    }

    public static float ToSingle(Decimal value)
    {
        return value.value.floatValue();
    }

    /** Rounded half to even; a value outside 0..255 overflows. Returns the unsigned bits. */
    public static byte ToByte(Decimal value)
    {
        return (byte) roundToRange(value.value, 0L, 255L, "an unsigned byte");
    }

    public static short ToInt16(Decimal value)
    {
        return (short) roundToRange(value.value, Short.MIN_VALUE, Short.MAX_VALUE, "an Int16");
    }

    public static int ToInt32(Decimal value)
    {
        return (int) roundToRange(value.value, Integer.MIN_VALUE, Integer.MAX_VALUE, "an Int32");
    }

    public static long ToInt64(Decimal value)
    {
        return roundToRange(value.value, Long.MIN_VALUE, Long.MAX_VALUE, "an Int64");
    }

    public static long ToInt64(char value)
    {
        return value;
    }

    /**
     * Text in base 2, 8, 10 or 16 to Int64. In base 2, 8 and 16 the digits are the 64-bit
     * pattern ("FFFFFFFFFFFFFFFF" is -1) and a minus sign is refused; base 16 may start with 0x.
     */
    public static long ToInt64(String value, int fromBase)
    {
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16)
            throw new ArgumentException("Invalid Base.");
        if (value == null)
            return 0L;
        int len = value.length();
        if (len == 0)
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: startIndex");
        int i = 0;
        while (i < len && Character.isWhitespace(value.charAt(i)))
            i++;
        boolean negative = false;
        if (i < len && value.charAt(i) == '-')
        {
            if (fromBase != 10)
                throw new ArgumentException("String cannot contain a minus sign if the base is not 10.");
            negative = true;
            i++;
        }
        else if (i < len && value.charAt(i) == '+')
        {
            i++;
        }
        if (fromBase == 16 && i + 1 < len && value.charAt(i) == '0' && (value.charAt(i + 1) == 'x' || value.charAt(i + 1) == 'X'))
            i += 2;
        int start = i;
        BigInteger result = BigInteger.ZERO;
        BigInteger radix = BigInteger.valueOf(fromBase);
        while (i < len)
        {
            char ch = value.charAt(i);
            int d = ch < 128 ? Character.digit(ch, fromBase) : -1;
            if (d < 0)
                break;
            result = result.multiply(radix).add(BigInteger.valueOf(d));
            if (result.bitLength() > 64)
                throw overflow("a UInt64");
            i++;
        }
        if (i == start)
            throw new FormatException("Could not find any recognizable digits.");
        if (i < len)
            throw new FormatException("Additional non-parsable characters are at the end of the string.");
        if (fromBase == 10)
        {
            if (negative)
                result = result.negate();
            if (result.bitLength() > 63)
                throw overflow("an Int64");
            return result.longValue();
        }
        return result.longValue();
    }

    // ----------------------------------------------------------------------------------------
    // Shared helpers of the boxed types
    // ----------------------------------------------------------------------------------------

    static InvalidCastException invalidCast(String from, String to)
    {
        return new InvalidCastException("Invalid cast from '" + from + "' to '" + to + "'.");
    }

    /** typeName with its article, e.g. "an Int32". */
    static OverflowException overflow(String typeName)
    {
        return new OverflowException("Value was either too large or too small for " + typeName + ".");
    }

    static long checkRange(long value, long min, long max, String typeName)
    {
        if (value < min || value > max)
            throw overflow(typeName);
        return value;
    }

    /** An unsigned 64-bit value (bits) into [min, max]. */
    static long checkUnsignedRange(long bits, long min, long max, String typeName)
    {
        if (bits < 0 || bits < min || bits > max)
            throw overflow(typeName);
        return bits;
    }

    /** A double rounded half to even, then range-checked (NaN overflows). */
    static long roundToRange(double value, long min, long max, String typeName)
    {
        double r = Math.rint(value);
        if (Double.isNaN(r))
            throw overflow(typeName);
        if (max == Long.MAX_VALUE)
        {
            if (r < -9.223372036854775808E18 || r >= 9.223372036854775808E18)
                throw overflow(typeName);
        }
        else if (r < (double) min || r > (double) max)
        {
            throw overflow(typeName);
        }
        return (long) r;
    }

    /** A double rounded half to even to the unsigned 64-bit range; returns the bits. */
    static long roundToUInt64(double value)
    {
        double r = Math.rint(value);
        if (Double.isNaN(r) || r < 0.0 || r >= 1.8446744073709552E19)
            throw overflow("a UInt64");
        return new BigDecimal(r).toBigInteger().longValue();
    }

    /** A decimal rounded half to even, then range-checked. */
    static long roundToRange(BigDecimal value, long min, long max, String typeName)
    {
        BigInteger r = value.setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        if (r.compareTo(BigInteger.valueOf(min)) < 0 || r.compareTo(BigInteger.valueOf(max)) > 0)
            throw overflow(typeName);
        return r.longValue();
    }

    static long roundToUInt64(BigDecimal value)
    {
        BigInteger r = value.setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        if (r.signum() < 0 || r.compareTo(UInt64Limit) >= 0)
            throw overflow("a UInt64");
        return r.longValue();
    }

    /** An unsigned 64-bit pattern as a double. */
    static double unsignedToDouble(long bits)
    {
        return bits >= 0 ? (double) bits : unsignedToBigDecimal(bits).doubleValue();
    }

    static BigDecimal unsignedToBigDecimal(long bits)
    {
        return new BigDecimal(new BigInteger(Long.toUnsignedString(bits)));
    }

    /** Boolean.Parse: "True" or "False" in any case, white space around allowed. */
    static boolean parseBoolean(String value)
    {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        // String.trim strips every char up to U+0020 but no space above it, whereas .NET's
        // Boolean.Parse trims what Char.IsWhiteSpace accepts plus null chars, so a no-break space
        // before "True" fails here but parses in .NET.
        String t = value.trim();
        if (t.equalsIgnoreCase("True"))
            return true;
        if (t.equalsIgnoreCase("False"))
            return false;
        throw new FormatException("String was not recognized as a valid Boolean.");
    }
}
