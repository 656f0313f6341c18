// Stand-in for System.Int16 of the .NET-style class library the code was written against: a 16-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class Int16 extends IntegerBox
{
    public short value;

    public Int16(short value)
    {
        this.value = value;
    }

    long number()
    {
        return value;
    }

    public static String ToString(short value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 16, format, provider);
    }

    public static String ToString(short value, String format)
    {
        return ToString(value, format, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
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

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Int16", "DateTime");
    }
}
