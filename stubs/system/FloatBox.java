// Helper of the stand-ins for the boxed floating-point numbers of the .NET-style class library the
// code was written against (no .NET counterpart): the IConvertible conversions that Single and
// Double share, to integers rounded half to even and checked against the target's range
// (OverflowException outside it).
package system;

public abstract class FloatBox extends NumberBox
{
    FloatBox()
    {
    }

    abstract double number();

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return number() != 0.0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.roundToRange(number(), 0L, 255L, "an unsigned byte");
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return number();
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) Convert.roundToRange(number(), Short.MIN_VALUE, Short.MAX_VALUE, "an Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.roundToRange(number(), Integer.MIN_VALUE, Integer.MAX_VALUE, "an Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToRange(number(), Long.MIN_VALUE, Long.MAX_VALUE, "an Int64");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.roundToRange(number(), -128L, 127L, "a signed byte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return (float) number();
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.roundToRange(number(), 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToRange(number(), 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToUInt64(number());
    }
}
