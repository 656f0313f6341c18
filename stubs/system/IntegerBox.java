// Helper of the stand-ins for the boxed integers of the .NET-style class library the code was
// written against (no .NET counterpart): the IConvertible conversions that Byte, SByte, Int16,
// UInt16, Int32, UInt32, Int64 and UInt64 share, from the number each holds, checked against the
// target's range (OverflowException outside it).
package system;

public abstract class IntegerBox extends NumberBox
{
    IntegerBox()
    {
    }

    // The number held: the value of a signed type, the unsigned reading of an unsigned one (for
    // UInt64 the bits, which checked reads as unsigned).
    abstract long number();

    long checked(long min, long max, String typeName)
    {
        return Convert.checkRange(number(), min, max, typeName);
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return number() != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) checked(0L, 255L, "an unsigned byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) checked(0L, 65535L, "a Char");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(number());
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return (double) number();
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) checked(-32768L, 32767L, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) checked(-2147483648L, 2147483647L, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return checked(Long.MIN_VALUE, Long.MAX_VALUE, "an Int64");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) checked(-128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) number();
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) checked(0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return checked(0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return checked(0L, Long.MAX_VALUE, "a UInt64");
    }
}
