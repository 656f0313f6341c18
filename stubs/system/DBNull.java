// Stand-in for System.DBNull of the .NET-style class library the code was written against: the
// single "no data" value (Value); it prints as "" and refuses every conversion but to String.
package system;

/**
 * One shared instance sits behind a private constructor; every converter but ToString_IConvertible
 * throws a fresh InvalidCastException built by refused().
 */
public final class DBNull extends Objectpeer implements IConvertible
{
    public static final DBNull Value = new DBNull();

    private DBNull()
    {
    }

    private static InvalidCastException refused()
    {
        return new InvalidCastException("Object cannot be cast from DBNull to other types.");
    }

    public String ToString()
    {
        return "";
    }

    public String toString()
    {
        return "";
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.DBNull;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return "";
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        throw refused();
    }
}
