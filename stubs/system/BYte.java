// Stand-in for System.Byte of the .NET-style class library the code was written against: an 8-bit
// unsigned integer (0-255) kept in a Java byte; it formats as unsigned, boxed, with its
// IConvertible conversions (OverflowException out of range) and .NET number formatting (standard
// and custom formats, culture from the IFormatProvider).
package system;

public class BYte extends ValueType implements IConvertible, IFormattable
{
    public byte value;

    public BYte()
    {
    }

    public BYte(byte value)
    {
        this.value = value;
    }

    public static String ToString(byte value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger((value & 0xFFL), true, 8, format, provider);
    }

    public static String ToString(byte value, String format)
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
        return o instanceof BYte && ((BYte) o).value == value;
    }

    public int hashCode()
    {
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Byte;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) Convert.checkRange((value & 0xFFL), 0L, 65535L, "a Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Byte", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal((value & 0xFFL));
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return (double) (value & 0xFFL);
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.checkRange((value & 0xFFL), -32768L, 32767L, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((value & 0xFFL), -2147483648L, 2147483647L, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return (value & 0xFFL);
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        // The byte's bits as they are: callers read a Byte through this and format it as
        // unsigned again (StringType.FromObject), so 200 must not overflow here.
        return value;
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) (value & 0xFFL);
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString(value, null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.checkRange((value & 0xFFL), 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.checkRange((value & 0xFFL), 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return (value & 0xFFL);
    }
}
