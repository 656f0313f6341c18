// Stand-in for System.Single of the .NET-style class library the code was written against: a
// boxed 32-bit floating-point number with .NET formatting (7 significant digits for G, R
// round-trips, custom formats) and IConvertible conversions (to integers rounded half to even,
// checked).
package system;

public class Single extends FloatBox
{
    public float value;

    public Single(float value)
    {
        this.value = value;
    }

    double number()
    {
        return value;
    }

    public static boolean IsInfinity(float f)
    {
        return Float.isInfinite(f);
    }

    public static String ToString(float value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatSingle(value, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return NumberFormatter.formatSingle(value, format, provider);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Single))
            return false;
        float other = ((Single) o).value;
        return other == value || (Float.isNaN(other) && Float.isNaN(value));
    }

    public int hashCode()
    {
        return Float.hashCode(value == 0.0f ? 0.0f : value);
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Single;
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Single", "Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Single", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(value);
    }
}
