// Stand-in for System.Math of the .NET-style class library the code was written against: the
// functions the code calls (Round rounds half to even like .NET), plus the checked narrowing
// conversions (checkInt32 etc.) that stand for C#'s checked casts: a double is truncated toward
// zero and must then fit the type, otherwise system.OverflowException is thrown.
package system;

public class math extends Objectpeer
{
    private static final String OverflowMessage = "Arithmetic operation resulted in an overflow.";

    public static double Ceiling(double a)
    {
        return Math.ceil(a);
    }

    public static double Floor(double d)
    {
        return Math.floor(d);
    }

    public static int Min(int val1, int val2)
    {
        return Math.min(val1, val2);
    }

    public static double Pow(double x, double y)
    {
        return Math.pow(x, y);
    }

    /** To the nearest whole number, a midpoint to the even neighbour (2.5 gives 2, 3.5 gives 4). */
    public static double Round(double a)
    {
        return Math.rint(a);
    }

    /** Checked conversion to Byte (0..255); returns the unsigned bits. */
    public static byte checkByte(double value)
    {
        if (!(value > -1.0 && value < 256.0))
            throw new OverflowException(OverflowMessage);
        return (byte) (int) value;
    }

    public static short checkInt16(double value)
    {
        if (!(value > -32769.0 && value < 32768.0))
            throw new OverflowException(OverflowMessage);
        return (short) value;
    }

    public static short checkInt16(int value)
    {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException(OverflowMessage);
        return (short) value;
    }

    public static int checkInt32(double value)
    {
        if (!(value > -2147483649.0 && value < 2147483648.0))
            throw new OverflowException(OverflowMessage);
        return (int) value;
    }

    public static int checkInt32(long value)
    {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
            throw new OverflowException(OverflowMessage);
        return (int) value;
    }

    public static long checkInt64(double value)
    {
        if (!(value >= -9.223372036854775808E18 && value < 9.223372036854775808E18))
            throw new OverflowException(OverflowMessage);
        return (long) value;
    }
}
