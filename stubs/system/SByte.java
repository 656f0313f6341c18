// Stand-in for System.SByte of the .NET-style class library the code was written against: an 8-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class SByte extends IntegerBox
{
    public byte value;

    public SByte(byte value)
    {
        this.value = value;
    }

    long number()
    {
        return value;
    }

    public static String ToString(byte value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 8, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof SByte && ((SByte) o).value == value;
    }

    public int hashCode()
    {
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.SByte;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("SByte", "DateTime");
    }
}
