// Stand-in for System.Int64 of the .NET-style class library the code was written against: a 64-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class Int64 extends ValueType implements IConvertible, IFormattable
{
    public long value;

    public Int64()
    {
    }

    public Int64(long value)
    {
        this.value = value;
    }

    public static String ToString(long value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 64, format, provider);
    }

    public static String ToString(long value, String format)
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
        return o instanceof Int64 && ((Int64) o).value == value;
    }

    public int hashCode()
    {
        return (int) (value ^ (value >>> 32));
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Int64;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange(value, 0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) Convert.checkRange(value, 0L, 65535L, "a Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Int64", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(value);
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return (double) value;
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.checkRange(value, -32768L, 32767L, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange(value, -2147483648L, 2147483647L, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange(value, -128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) value;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString(value, null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange(value, 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange(value, 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange(value, 0L, Long.MAX_VALUE, "a UInt64");
    }
}
