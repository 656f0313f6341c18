// Helper of the stand-ins for the boxed numbers of the .NET-style class library the code was written
// against (no .NET counterpart): the base of Byte, SByte, Int16, UInt16, Int32, UInt32, Int64,
// UInt64, Single, Double and Decimal, whose text (ToString, and ToString through IConvertible) is
// their IFormattable form without a format. Public, so that late-bound calls find the members it
// declares.
package system;

public abstract class NumberBox extends ValueType implements IConvertible, IFormattable
{
    NumberBox()
    {
    }

    public String ToString()
    {
        return ToString_IFormattable(null, null);
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString_IFormattable(null, provider);
    }
}
