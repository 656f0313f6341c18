// Stand-in for System.Single of the .NET-style class library the code was written against: a
// boxed 32-bit floating-point number with .NET formatting (7 significant digits for G, R
// round-trips, custom formats) and IConvertible conversions (to integers rounded half to even,
// checked).
package system;

public class Single extends ValueType implements IConvertible, IFormattable
{
    public float value;

    public Single()
    {
    }

    public Single(float value)
    {
        this.value = value;
    }

    public static boolean IsInfinity(float f)
    {
        return Float.isInfinite(f);
    }

    public static boolean IsNaN(float f)
    {
        return Float.isNaN(f);
    }

    public static String ToString(float value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatSingle(value, format, provider);
    }

    public String ToString()
    {
        return NumberFormatter.formatSingle(value, null, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return NumberFormatter.formatSingle(value, format, provider);
    }

    public String toString()
    {
        return NumberFormatter.formatSingle(value, null, null);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Single))
            return false;
        float other = ((Single) o).value;
        return other == value || (Float.isNaN(other) && Float.isNaN(value));
    }

    public int hashCode()
    {
        return Float.hashCode(value == 0.0f ? 0.0f : value);
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Single;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0.0f;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.roundToRange(value, 0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Single", "Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Single", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(value);
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.roundToRange(value, Short.MIN_VALUE, Short.MAX_VALUE, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.roundToRange(value, Integer.MIN_VALUE, Integer.MAX_VALUE, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToRange(value, Long.MIN_VALUE, Long.MAX_VALUE, "an Int64");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.roundToRange(value, -128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return NumberFormatter.formatSingle(value, null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.roundToRange(value, 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToRange(value, 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToUInt64(value);
    }
}
