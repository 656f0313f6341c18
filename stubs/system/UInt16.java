// Stand-in for System.UInt16 of the .NET-style class library the code was written against: a 16-bit
// unsigned integer kept in a Java int, boxed, with its IConvertible conversions (OverflowException
// out of range) and .NET number formatting (standard and custom formats, culture from the
// IFormatProvider).
package system;

public class UInt16 extends IntegerBox
{
    /**
     * This writable int can hold values outside 0 to 65535, unlike a .NET UInt16; number() keeps
     * only the low 16 bits.
     */
    public int value;

    public UInt16(int value)
    {
        this.value = value;
    }

    long number()
    {
        return value & 0xFFFFL;
    }

    public static String ToString(int value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger((value & 0xFFFFL), true, 16, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof UInt16 && ((UInt16) o).value == value;
    }

    public int hashCode()
    {
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.UInt16;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value != 0;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("UInt16", "DateTime");
    }
}
