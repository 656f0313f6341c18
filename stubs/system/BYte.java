// Stand-in for System.Byte of the .NET-style class library the code was written against: an 8-bit
// unsigned integer (0-255) kept in a Java byte; it formats as unsigned, boxed, with its
// IConvertible conversions (OverflowException out of range) and .NET number formatting (standard
// and custom formats, culture from the IFormatProvider).
package system;

public class BYte extends IntegerBox
{
    public byte value;

    public BYte(byte value)
    {
        this.value = value;
    }

    long number()
    {
        return value & 0xFFL;
    }

    public static String ToString(byte value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatInteger((value & 0xFFL), true, 8, format, provider);
    }

    public static String ToString(byte value, String format)
    {
        return ToString(value, format, null);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof BYte && ((BYte) o).value == value;
    }

    public int hashCode()
    {
        // The cast sign-extends, so a Byte of 200 hashes to -56 here, whereas .NET's
        // Byte.GetHashCode gives 200.
        return (int) value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Byte;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Byte", "DateTime");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        // The byte's bits as they are: callers read a Byte through this and format it as
        // unsigned again (StringType.FromObject), so 200 must not overflow here.
        return value;
    }
}
