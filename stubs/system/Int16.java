// Stand-in for System.Int16 of the .NET-style class library the code was written against: a 16-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class Int16 extends ValueType implements IConvertible, IFormattable
{
    public short value;

    public Int16()
    {
    }

    public Int16(short value)
    {
        this.value = value;
    }

    public static String ToString(short value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 16, format, provider);
    }

    public static String ToString(short value, String format)
    {
        return ToString(value, format, null);
    }

    public String ToString()
    {
        return ToString(value, null, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public String toString()
    {
        return ToString(value, null, null);
    }

    public boolean equals(Object o)
    {
        return o instanceof Int16 && ((Int16) o).value == value;
    }

    public int hashCode()
    {
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Int16;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange((long) value, 0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) Convert.checkRange((long) value, 0L, 65535L, "a Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Int16", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal((long) value);
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return (double) (long) value;
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((long) value, -2147483648L, 2147483647L, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return (long) value;
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange((long) value, -128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) (long) value;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString(value, null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((long) value, 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange((long) value, 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange((long) value, 0L, Long.MAX_VALUE, "a UInt64");
    }
}
