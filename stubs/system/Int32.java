// Stand-in for System.Int32 of the .NET-style class library the code was written against: a 32-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class Int32 extends IntegerBox
{
    public int value;

    public Int32(int value)
    {
        this.value = value;
    }

    long number()
    {
        return value;
    }

    public static String ToString(int value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 32, format, provider);
    }

    public static String ToString(int value, String format)
    {
        return ToString(value, format, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof Int32 && ((Int32) o).value == value;
    }

    public int hashCode()
    {
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Int32;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Int32", "DateTime");
    }
}
