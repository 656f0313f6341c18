// Stand-in for System.Double of the .NET-style class library the code was written against: a
// boxed 64-bit floating-point number with .NET parsing (NumberStyles, culture separators,
// OverflowException beyond the range), formatting (15 significant digits for G, R round-trips,
// custom formats) and IConvertible conversions (to integers rounded half to even, checked).
package system;

import system.Globalization.NumberStyles;

import utils.ByrefPtr;

public class DOuble extends FloatBox
{
    public double value;

    public DOuble(double value)
    {
        this.value = value;
    }

    double number()
    {
        return value;
    }

    public static boolean IsInfinity(double d)
    {
        return Double.isInfinite(d);
    }

    public static boolean IsNaN(double d)
    {
        return Double.isNaN(d);
    }

    /** Float | AllowThousands in the current culture. */
    public static double Parse(String s)
    {
        return NumberParser.parseDouble(s, NumberParser.Float | NumberParser.AllowThousands, null);
    }

    public static double Parse(String s, NumberStyles style, IFormatProvider provider)
    {
        return NumberParser.parseDouble(s, NumberParser.styles(style), provider);
    }

    /** Stores the number (0 on failure) in result_ptr.value and tells whether the text parsed. */
    public static boolean TryParse(String s, NumberStyles style, IFormatProvider provider, double result, ByrefPtr result_ptr)
    {
        double d = 0.0;
        boolean ok;
        try
        {
            d = s == null ? 0.0 : NumberParser.parseDouble(s, NumberParser.styles(style), provider);
            ok = s != null;
        }
        catch (FormatException e)
        {
            ok = false;
        }
        catch (OverflowException e)
        {
            ok = false;
        }
        if (!ok)
            d = 0.0;
        if (result_ptr != null)
            result_ptr.value = d;
        return ok;
    }

    public static String ToString(double value, String format, IFormatProvider provider)
    {
        return NumberFormatter.formatDouble(value, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return NumberFormatter.formatDouble(value, format, provider);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DOuble))
            return false;
        double other = ((DOuble) o).value;
        return other == value || (Double.isNaN(other) && Double.isNaN(value));
    }

    public int hashCode()
    {
        return Double.hashCode(value == 0.0 ? 0.0 : value);
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Double;
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Double", "Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Double", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(value);
    }
}
