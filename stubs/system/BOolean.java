// Stand-in for System.Boolean of the .NET-style class library the code was written against: a
// boxed boolean; as .NET, True converts to the number 1 (Visual Basic code applies its own -1)
// and prints as "True"/"False". Like .NET's Boolean it is not IFormattable.
package system;

/**
 * Every member reads the public value field, so the text, hash and numeric forms follow whatever
 * that field holds when called.
 */
public class BOolean extends ValueType implements IConvertible
{
    public static final String TrueString = "True";
    public static final String FalseString = "False";

    public boolean value;

    public BOolean(boolean value)
    {
        this.value = value;
    }

    public String ToString()
    {
        return value ? TrueString : FalseString;
    }

    public String toString()
    {
        return value ? TrueString : FalseString;
    }

    public boolean equals(Object o)
    {
        return o instanceof BOolean && ((BOolean) o).value == value;
    }

    public int hashCode()
    {
        return value ? 1 : 0;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Boolean;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) (value ? 1 : 0);
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Boolean", "Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Boolean", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return value ? Decimal.One : Decimal.Zero;
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return value ? 1.0 : 0.0;
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) (value ? 1 : 0);
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return value ? 1 : 0;
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return value ? 1L : 0L;
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) (value ? 1 : 0);
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return value ? 1.0f : 0.0f;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return value ? TrueString : FalseString;
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return value ? 1 : 0;
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return value ? 1L : 0L;
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return value ? 1L : 0L;
    }
}
