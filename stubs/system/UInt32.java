// Stand-in for System.UInt32 of the .NET-style class library the code was written against: a 32-bit
// unsigned integer kept in a Java long, boxed, with its IConvertible conversions (OverflowException
// out of range) and .NET number formatting (standard and custom formats, culture from the
// IFormatProvider).
package system;

public class UInt32 extends IntegerBox
{
    public long value;

    public UInt32(long value)
    {
        this.value = value;
    }

    long number()
    {
        return value & 0xFFFFFFFFL;
    }

    public static String ToString(long value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger((value & 0xFFFFFFFFL), true, 32, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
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

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("UInt32", "DateTime");
    }
}
