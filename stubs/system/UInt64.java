// Stand-in for System.UInt64 of the .NET-style class library the code was written against: a 64-bit
// unsigned integer whose bits are kept in a Java long, boxed, with its IConvertible conversions
// (OverflowException out of range) and .NET number formatting (standard and custom formats, culture
// from the IFormatProvider).
package system;

public class UInt64 extends IntegerBox
{
    public long value;

    public UInt64(long value)
    {
        this.value = value;
    }

    long number()
    {
        return value;
    }

    // The bits read as unsigned.
    long checked(long min, long max, String typeName)
    {
        return Convert.checkUnsignedRange(value, min, max, typeName);
    }

    public static String ToString(long value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger(value, true, 64, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof UInt64 && ((UInt64) o).value == value;
    }

    public int hashCode()
    {
        return (int) (value ^ (value >>> 32));
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.UInt64;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("UInt64", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(Convert.unsignedToBigDecimal(value));
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return Convert.unsignedToDouble(value);
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return Convert.unsignedToBigDecimal(value).floatValue();
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return value;
    }
}
