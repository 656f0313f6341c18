// Stand-in for System.Int64 of the .NET-style class library the code was written against: a 64-bit
// signed integer, boxed, with its IConvertible conversions (OverflowException out of range) and
// .NET number formatting (standard and custom formats, culture from the IFormatProvider).
package system;

public class Int64 extends IntegerBox
{
    public long value;

    public Int64(long value)
    {
        this.value = value;
    }

    long number()
    {
        return value;
    }

    public static String ToString(long value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, false, 64, format, provider);
    }

    public static String ToString(long value, String format)
    {
        return ToString(value, format, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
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

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Int64", "DateTime");
    }
}
