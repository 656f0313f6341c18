// Stand-in for System.Char of the .NET-style class library the code was written against: a boxed
// UTF-16 code unit with the IConvertible conversions .NET allows (to integers; to bool, floating
// types and dates it throws InvalidCastException) and the static character tests the code calls.
package system;

import system.Globalization.UnicodeCategory;

public class Char extends ValueType implements IConvertible
{
    public char value;

    public Char(char value)
    {
        this.value = value;
    }

    /** True for decimal digits of any script (category DecimalDigitNumber). */
    public static boolean IsDigit(char c)
    {
        return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
    }

    public static char ToLower(char c)
    {
        // Lower-cases without regard to culture, unlike .NET's Char.ToLower(char), which follows
        // the current culture (under Turkish, 'I' becomes a dotless i).
        return Character.toLowerCase(c);
    }

    public static UnicodeCategory GetUnicodeCategory(char c)
    {
        return UnicodeCategory.FromJavaType(Character.getType(c));
    }

    public String ToString()
    {
        return String.valueOf(value);
    }

    public String toString()
    {
        return String.valueOf(value);
    }

    public boolean equals(Object o)
    {
        return o instanceof Char && ((Char) o).value == value;
    }

    public int hashCode()
    {
        // The bare code unit is the hash here, unlike .NET's Char.GetHashCode, which also repeats
        // the value in the upper 16 bits.
        return value;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Char;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Char", "Boolean");
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange(value, 0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Char", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Char", "Decimal");
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Char", "Double");
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.checkRange(value, 0L, 32767L, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.checkRange(value, 0L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Char", "Single");
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return String.valueOf(value);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return value;
    }
}
