// Stand-in for System.UInt32 of the .NET-style class library the code was written against: a 32-bit
// unsigned integer kept in a Java long, boxed, with its IConvertible conversions (OverflowException
// out of range) and .NET number formatting (standard and custom formats, culture from the
// IFormatProvider).
package system;

public class UInt32 extends ValueType implements IConvertible, IFormattable
{
    public long value;

    public UInt32()
    {
    }

    public UInt32(long value)
    {
        this.value = value;
    }

    public static String ToString(long value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger((value & 0xFFFFFFFFL), true, 32, format, provider);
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
        return o instanceof UInt32 && ((UInt32) o).value == value;
    }

    public int hashCode()
    {
        return (int) (value ^ (value >>> 32));
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.UInt32;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange((value & 0xFFFFFFFFL), 0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) Convert.checkRange((value & 0xFFFFFFFFL), 0L, 65535L, "a Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("UInt32", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal((value & 0xFFFFFFFFL));
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return (double) (value & 0xFFFFFFFFL);
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.checkRange((value & 0xFFFFFFFFL), -32768L, 32767L, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((value & 0xFFFFFFFFL), -2147483648L, 2147483647L, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return (value & 0xFFFFFFFFL);
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange((value & 0xFFFFFFFFL), -128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) (value & 0xFFFFFFFFL);
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString(value, null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((value & 0xFFFFFFFFL), 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange((value & 0xFFFFFFFFL), 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return (value & 0xFFFFFFFFL);
    }
}
