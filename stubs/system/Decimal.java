// Stand-in for System.Decimal of the .NET-style class library the code was written against: a
// boxed decimal number kept as a BigDecimal with its scale (1.10 stays 1.10), with the .NET
// range (96-bit integer, scale 0..28), banker's rounding of results and OverflowException beyond
// ±79228162514264337593543950335.
package system;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import system.Globalization.NumberStyles;

/**
 * Every constructor but the one from five bit fields passes its value through fit, and so does
 * every arithmetic result; the five-field constructor stays in range through its own scale check
 * and three 32-bit words. Equality compares numerically, and the hash strips trailing zeros first,
 * so 1.10 and 1.1 are equal and hash alike.
 */
public class Decimal extends NumberBox
{
    public static final Decimal Zero = new Decimal(0);
    public static final Decimal One = new Decimal(1);
    public static final Decimal MinusOne = new Decimal(-1);

    private static final String OverflowMessage = "Value was either too large or too small for a Decimal.";

    public BigDecimal value;

    public Decimal(int value)
    {
        this.value = BigDecimal.valueOf(value);
    }

    public Decimal(long value)
    {
        this.value = BigDecimal.valueOf(value);
    }

    /** Rounds to 15 significant digits, as .NET does; NaN, infinities and |value| >= 7.9e28 overflow. */
    public Decimal(double value)
    {
        this.value = fromBinary(value, 15);
    }

    /** Rounds to 7 significant digits. */
    public Decimal(float value)
    {
        this.value = fromBinary(value, 7);
    }

    /** The value as given, brought into the decimal range (scale at most 28). */
    public Decimal(BigDecimal value)
    {
        this.value = fit(value, RoundingMode.HALF_EVEN);
    }

    /** From the three 32-bit words of the 96-bit integer, the sign and the scale (0..28). */
    public Decimal(int lo, int mid, int hi, boolean isNegative, byte scale)
    {
        if (scale < 0 || scale > 28)
            throw new ArgumentOutOfRangeException("Decimal's scale value must be between 0 and 28, inclusive.\r\nParameter name: scale");
        BigInteger unscaled = BigInteger.valueOf(hi & 0xFFFFFFFFL).shiftLeft(64)
            .or(BigInteger.valueOf(mid & 0xFFFFFFFFL).shiftLeft(32))
            .or(BigInteger.valueOf(lo & 0xFFFFFFFFL));
        // A zero magnitude loses its sign here, since BigDecimal has no negative zero, and GetBits
        // then reports a clear sign bit; .NET keeps the sign bit of new decimal(0, 0, 0, true, 0)
        // and returns it from GetBits.
        if (isNegative)
            unscaled = unscaled.negate();
        this.value = new BigDecimal(unscaled, scale);
    }

    private static BigDecimal fromBinary(double d, int digits)
    {
        if (Double.isNaN(d) || Double.isInfinite(d) || Math.abs(d) >= 1e29)
            throw new OverflowException(OverflowMessage);
        if (d == 0.0)
            return BigDecimal.ZERO;
        BigDecimal bd = new BigDecimal(d).round(new MathContext(digits, RoundingMode.HALF_EVEN)).stripTrailingZeros();
        if (bd.scale() < 0)
            bd = bd.setScale(0);
        if (bd.scale() > 28)
        {
            bd = bd.setScale(28, RoundingMode.HALF_EVEN);
            if (bd.signum() == 0)
                return BigDecimal.ZERO;
            bd = bd.stripTrailingZeros();
            if (bd.scale() < 0)
                bd = bd.setScale(0);
        }
        return fit(bd, RoundingMode.HALF_EVEN);
    }

    /**
     * Brings a value into the decimal range: scale 0..28 and an unscaled value of at most 96 bits,
     * dropping decimals with the given rounding; OverflowException when the integer part is too big.
     */
    static BigDecimal fit(BigDecimal bd, RoundingMode mode)
    {
        if (bd.scale() < 0)
            bd = bd.setScale(0);
        if (bd.scale() > 28)
            bd = bd.setScale(28, mode);
        while (bd.unscaledValue().bitLength() > 96)
        {
            if (bd.scale() == 0)
                throw new OverflowException(OverflowMessage);
            bd = bd.setScale(bd.scale() - 1, mode);
        }
        return bd;
    }

    // ----------------------------------------------------------------------------------------
    // Arithmetic
    // ----------------------------------------------------------------------------------------

    public static Decimal Add(Decimal d1, Decimal d2)
    {
        return new Decimal(fit(d1.value.add(d2.value), RoundingMode.HALF_EVEN));
    }

    public static Decimal Subtract(Decimal d1, Decimal d2)
    {
        return new Decimal(fit(d1.value.subtract(d2.value), RoundingMode.HALF_EVEN));
    }

    public static Decimal Multiply(Decimal d1, Decimal d2)
    {
        return new Decimal(fit(d1.value.multiply(d2.value), RoundingMode.HALF_EVEN));
    }

    /** Exact quotients keep the natural scale (1.00 / 2 = 0.50); others get 28-29 digits. */
    public static Decimal Divide(Decimal d1, Decimal d2)
    {
        if (d2.value.signum() == 0)
            throw new DivideByZeroException("Attempted to divide by zero.");
        BigDecimal q = null;
        try
        {
            q = d1.value.divide(d2.value);
            if (q.scale() > 28)
                q = null;
        }
        catch (ArithmeticException e)
        {
            q = null;
        }
        if (q == null)
            q = d1.value.divide(d2.value, new MathContext(40, RoundingMode.HALF_EVEN));
        return new Decimal(fit(q, RoundingMode.HALF_EVEN));
    }

    /** The remainder takes the sign of the dividend. */
    public static Decimal Remainder(Decimal d1, Decimal d2)
    {
        if (d2.value.signum() == 0)
            throw new DivideByZeroException("Attempted to divide by zero.");
        BigDecimal r = d1.value.remainder(d2.value);
        int scale = Math.max(d1.value.scale(), d2.value.scale());
        if (r.scale() < scale)
            r = r.setScale(scale);
        return new Decimal(fit(r, RoundingMode.HALF_EVEN));
    }

    public static Decimal Negate(Decimal d)
    {
        return new Decimal(d.value.negate());
    }

    public static Decimal Floor(Decimal d)
    {
        return new Decimal(d.value.setScale(0, RoundingMode.FLOOR));
    }

    public static int Compare(Decimal d1, Decimal d2)
    {
        return d1.value.compareTo(d2.value);
    }

    public static boolean op_LessThan_Boolean(Decimal d1, Decimal d2)
    {
        return d1.value.compareTo(d2.value) < 0;
    }

    // ----------------------------------------------------------------------------------------
    // Parsing, OLE currency, bits
    // ----------------------------------------------------------------------------------------

    public static Decimal Parse(String s, NumberStyles style, IFormatProvider provider)
    {
        return new Decimal(NumberParser.parseDecimal(s, NumberParser.styles(style), provider));
    }

    /** The value times 10000 as a whole number (OLE Automation currency). */
    public static long ToOACurrency(Decimal d)
    {
        BigDecimal scaled = d.value.movePointRight(4).setScale(0, RoundingMode.HALF_EVEN);
        if (scaled.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0 || scaled.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0)
            throw new OverflowException("Value was either too large or too small for a Currency.");
        return scaled.longValue();
    }

    /** An OLE currency (the value times 10000) back to a decimal, without trailing zeros. */
    public static Decimal FromOACurrency(long cy)
    {
        BigDecimal bd = BigDecimal.valueOf(cy, 4).stripTrailingZeros();
        if (bd.scale() < 0)
            bd = bd.setScale(0);
        return new Decimal(bd);
    }

    /** lo, mid, hi words of the 96-bit integer and the flags (scale in bits 16-23, sign in bit 31). */
    public static int[] GetBits(Decimal d)
    {
        BigInteger unscaled = d.value.unscaledValue();
        BigInteger abs = unscaled.abs();
        long low64 = abs.longValue();
        int hi = abs.shiftRight(64).intValue();
        int flags = (d.value.scale() & 0xFF) << 16;
        if (unscaled.signum() < 0)
            flags |= 0x80000000;
        return new int[] { (int) low64, (int) (low64 >>> 32), hi, flags };
    }

    // ----------------------------------------------------------------------------------------
    // Formatting
    // ----------------------------------------------------------------------------------------

    public String ToString(String format, IFormatProvider provider)
    {
        return NumberFormatter.formatDecimal(value, format, provider);
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return NumberFormatter.formatDecimal(value, format, provider);
    }

    public boolean equals(Object o)
    {
        return o instanceof Decimal && ((Decimal) o).value.compareTo(value) == 0;
    }

    public int hashCode()
    {
        return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
    }

    // ----------------------------------------------------------------------------------------
    // IConvertible
    // ----------------------------------------------------------------------------------------

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.Decimal;
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value.signum() != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return Convert.ToByte(this);
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Decimal", "Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw Convert.invalidCast("Decimal", "DateTime");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return this;
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return value.doubleValue();
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return Convert.ToInt16(this);
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.ToInt32(this);
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.ToInt64(this);
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) Convert.roundToRange(value, -128L, 127L, "an SByte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return value.floatValue();
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) Convert.roundToRange(value, 0L, 65535L, "a UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToRange(value, 0L, 4294967295L, "a UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return Convert.roundToUInt64(value);
    }
}
