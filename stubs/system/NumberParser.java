// Helper of the stand-ins for the .NET-style number types (DOuble, Decimal, Int32...): reads a
// number from text under a NumberStyles mask and a NumberFormatInfo (signs, parentheses, currency
// symbol, group and decimal separators, exponent, white space), as .NET's Parse methods do.
package system;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;

final class NumberParser
{
    static final int AllowLeadingWhite = 1;
    static final int AllowTrailingWhite = 2;
    static final int AllowLeadingSign = 4;
    static final int AllowTrailingSign = 8;
    static final int AllowParentheses = 16;
    static final int AllowDecimalPoint = 32;
    static final int AllowThousands = 64;
    static final int AllowExponent = 128;
    static final int AllowCurrencySymbol = 256;
    static final int AllowHexSpecifier = 512;

    static final int Integer = 7;
    static final int Number = 111;
    static final int Float = 167;

    private NumberParser()
    {
    }

    /** Digits as read: value = 0.digits * 10^scale; hex is set for AllowHexSpecifier text. */
    static final class Parsed
    {
        boolean negative;
        String digits;
        int scale;
        int zeroDecimals;
        BigInteger hexValue;
    }

    static int styles(NumberStyles style)
    {
        return style == null ? Float | AllowThousands : (int) style.value__;
    }

    private static boolean isWhite(char ch)
    {
        return ch == 0x20 || (ch >= 0x09 && ch <= 0x0D);
    }

    private static boolean matches(String s, int p, String what)
    {
        return what != null && what.length() > 0 && s.startsWith(what, p);
    }

    /** Returns null when the text is not a number under these styles. */
    static Parsed parse(String s, int styles, NumberFormatInfo nfi)
    {
        if ((styles & AllowHexSpecifier) != 0)
            return parseHex(s, styles);

        final int stateSign = 1;
        final int stateParens = 2;
        final int stateDigits = 4;
        final int stateNonZero = 8;
        final int stateDecimal = 16;
        final int stateCurrency = 32;

        String decSep = nfi.get_NumberDecimalSeparator();
        String groupSep = nfi.get_NumberGroupSeparator();
        String currSymbol = null;
        String altDecSep = null;
        String altGroupSep = null;
        boolean parsingCurrency = false;
        if ((styles & AllowCurrencySymbol) != 0)
        {
            currSymbol = nfi.get_CurrencySymbol();
            altDecSep = decSep;
            altGroupSep = groupSep;
            decSep = nfi.get_CurrencyDecimalSeparator();
            groupSep = nfi.get_CurrencyGroupSeparator();
            parsingCurrency = true;
        }
        String posSign = nfi.get_PositiveSign();
        String negSign = nfi.get_NegativeSign();

        Parsed result = new Parsed();
        int state = 0;
        int len = s.length();
        int p = 0;

        // Leading part: white space, sign, parenthesis, currency symbol.
        while (p < len)
        {
            char ch = s.charAt(p);
            if (isWhite(ch) && (styles & AllowLeadingWhite) != 0
                && ((state & stateSign) == 0 || (state & stateCurrency) != 0 || nfi.get_NumberNegativePattern() == 2))
            {
                p++;
                continue;
            }
            if ((styles & AllowLeadingSign) != 0 && (state & stateSign) == 0 && matches(s, p, posSign))
            {
                state |= stateSign;
                p += posSign.length();
            }
            else if ((styles & AllowLeadingSign) != 0 && (state & stateSign) == 0 && matches(s, p, negSign))
            {
                state |= stateSign;
                result.negative = true;
                p += negSign.length();
            }
            else if (ch == '(' && (styles & AllowParentheses) != 0 && (state & stateSign) == 0)
            {
                state |= stateSign | stateParens;
                result.negative = true;
                p++;
            }
            else if (currSymbol != null && matches(s, p, currSymbol))
            {
                state |= stateCurrency;
                p += currSymbol.length();
                currSymbol = null;
            }
            else
            {
                break;
            }
        }

        // Digits, separators.
        StringBuilder digits = new StringBuilder();
        int scale = 0;
        while (p < len)
        {
            char ch = s.charAt(p);
            if (ch >= '0' && ch <= '9')
            {
                state |= stateDigits;
                if (ch != '0' || (state & stateNonZero) != 0)
                {
                    digits.append(ch);
                    if ((state & stateDecimal) == 0)
                        scale++;
                    state |= stateNonZero;
                }
                else if ((state & stateDecimal) != 0)
                {
                    scale--;
                    result.zeroDecimals++;
                }
                p++;
            }
            else if ((styles & AllowDecimalPoint) != 0 && (state & stateDecimal) == 0
                && (matches(s, p, decSep) || (parsingCurrency && (state & stateCurrency) == 0 && matches(s, p, altDecSep))))
            {
                state |= stateDecimal;
                p += matches(s, p, decSep) ? decSep.length() : altDecSep.length();
            }
            else if ((styles & AllowThousands) != 0 && (state & stateDigits) != 0 && (state & stateDecimal) == 0
                && (matches(s, p, groupSep) || (parsingCurrency && (state & stateCurrency) == 0 && matches(s, p, altGroupSep))))
            {
                p += matches(s, p, groupSep) ? groupSep.length() : altGroupSep.length();
            }
            else
            {
                break;
            }
        }

        if ((state & stateDigits) == 0)
            return null;

        // Exponent.
        if (p < len && (s.charAt(p) == 'E' || s.charAt(p) == 'e') && (styles & AllowExponent) != 0)
        {
            int q = p + 1;
            boolean negExp = false;
            if (matches(s, q, posSign))
            {
                q += posSign.length();
            }
            else if (matches(s, q, negSign))
            {
                q += negSign.length();
                negExp = true;
            }
            if (q < len && s.charAt(q) >= '0' && s.charAt(q) <= '9')
            {
                int exp = 0;
                while (q < len && s.charAt(q) >= '0' && s.charAt(q) <= '9')
                {
                    if (exp < 100000)
                        exp = exp * 10 + (s.charAt(q) - '0');
                    q++;
                }
                scale += negExp ? -exp : exp;
                p = q;
            }
        }

        // Trailing part: white space, sign, closing parenthesis, currency symbol.
        while (p < len)
        {
            char ch = s.charAt(p);
            if (isWhite(ch) && (styles & AllowTrailingWhite) != 0)
            {
                p++;
            }
            else if ((styles & AllowTrailingSign) != 0 && (state & stateSign) == 0 && matches(s, p, posSign))
            {
                state |= stateSign;
                p += posSign.length();
            }
            else if ((styles & AllowTrailingSign) != 0 && (state & stateSign) == 0 && matches(s, p, negSign))
            {
                state |= stateSign;
                result.negative = true;
                p += negSign.length();
            }
            else if (ch == ')' && (state & stateParens) != 0)
            {
                state &= ~stateParens;
                p++;
            }
            else if (currSymbol != null && matches(s, p, currSymbol))
            {
                p += currSymbol.length();
                currSymbol = null;
            }
            else
            {
                break;
            }
        }
        if ((state & stateParens) != 0)
            return null;
        // Only trailing NULs may follow.
        while (p < len && s.charAt(p) == '\0')
            p++;
        if (p < len)
            return null;

        if ((state & stateNonZero) == 0)
        {
            scale = 0;
            if ((state & stateDecimal) == 0)
                result.negative = false;
        }
        result.digits = digits.toString();
        result.scale = scale;
        return result;
    }

    private static Parsed parseHex(String s, int styles)
    {
        int len = s.length();
        int p = 0;
        if ((styles & AllowLeadingWhite) != 0)
            while (p < len && isWhite(s.charAt(p)))
                p++;
        int start = p;
        while (p < len && Character.digit(s.charAt(p), 16) >= 0 && s.charAt(p) < 128)
            p++;
        if (p == start)
            return null;
        String hex = s.substring(start, p);
        if ((styles & AllowTrailingWhite) != 0)
            while (p < len && isWhite(s.charAt(p)))
                p++;
        while (p < len && s.charAt(p) == '\0')
            p++;
        if (p < len)
            return null;
        Parsed result = new Parsed();
        result.hexValue = new BigInteger(hex, 16);
        result.digits = result.hexValue.toString();
        result.scale = result.digits.length();
        return result;
    }

    static FormatException formatError()
    {
        return new FormatException("Input string was not in a correct format.");
    }

    // ----------------------------------------------------------------------------------------
    // Conversions of the digits read
    // ----------------------------------------------------------------------------------------

    private static BigDecimal toBigDecimal(Parsed n)
    {
        if (n.digits.length() == 0)
            return BigDecimal.ZERO;
        BigDecimal bd = new BigDecimal(new BigInteger(n.digits), n.digits.length() - n.scale);
        return n.negative ? bd.negate() : bd;
    }

    /** Double.Parse: FormatException for bad text, OverflowException beyond the double range. */
    static double parseDouble(String s, int styles, IFormatProvider provider)
    {
        if (s == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        if ((styles & AllowHexSpecifier) != 0)
            throw new ArgumentException("The number style AllowHexSpecifier is not supported on floating point data types.");
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        Parsed n = parse(s, styles, nfi);
        if (n == null)
        {
            // Java's trim drops every char up to U+0020, control chars such as NUL included, and
            // no other space, while .NET trims Unicode white space such as U+00A0 before matching
            // these symbols.
            String t = s.trim();
            if (t.equals(nfi.get_PositiveInfinitySymbol()))
                return Double.POSITIVE_INFINITY;
            if (t.equals(nfi.get_NegativeInfinitySymbol()))
                return Double.NEGATIVE_INFINITY;
            if (t.equals(nfi.get_NaNSymbol()))
                return Double.NaN;
            throw formatError();
        }
        if (n.digits.length() == 0)
            return n.negative ? -0.0 : 0.0;
        if (n.scale > 400)
            throw new OverflowException("Value was either too large or too small for a Double.");
        if (n.scale < -400)
            return n.negative ? -0.0 : 0.0;
        double d = toBigDecimal(n).doubleValue();
        if (Double.isInfinite(d))
            throw new OverflowException("Value was either too large or too small for a Double.");
        return d;
    }

    /** Decimal.Parse: keeps the scale written ("1.10" stays 1.10), rounds past 28 decimals. */
    static BigDecimal parseDecimal(String s, int styles, IFormatProvider provider)
    {
        if (s == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        if ((styles & AllowHexSpecifier) != 0)
            throw new ArgumentException("The number style AllowHexSpecifier is not supported on floating point data types.");
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        Parsed n = parse(s, styles, nfi);
        if (n == null)
            throw formatError();
        // A zero keeps the decimals written: "0.00" is 0.00.
        if (n.digits.length() == 0)
            return BigDecimal.ZERO.setScale(Math.min(n.zeroDecimals, 28));
        if (n.scale > 40)
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        if (n.scale < -60)
            return BigDecimal.ZERO;
        BigDecimal bd = toBigDecimal(n);
        return Decimal.fit(bd, RoundingMode.HALF_UP);
    }

    /**
     * Integer parse into [min, max] (max as an unsigned bound when unsigned is set): fraction
     * digits other than zero and values out of range throw OverflowException.
     */
    static long parseInteger(String s, int styles, IFormatProvider provider, long min, long max, boolean unsigned, String typeName)
    {
        if (s == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        Parsed n = parse(s, styles, nfi);
        if (n == null)
            throw formatError();
        String msg = "Value was either too large or too small for " + typeName + ".";
        if (n.hexValue != null)
        {
            // Hex text is the two's complement pattern of the type.
            int width = 64 - Long.numberOfLeadingZeros(unsigned ? max : max - min);
            if (n.hexValue.bitLength() > width)
                throw new OverflowException(msg);
            long bits = n.hexValue.longValue();
            if (!unsigned && width < 64 && (bits & (1L << (width - 1))) != 0)
                bits |= -1L << width;
            return bits;
        }
        if (n.digits.length() > n.scale && n.scale >= 0)
        {
            for (int i = Math.max(n.scale, 0); i < n.digits.length(); i++)
                if (n.digits.charAt(i) != '0')
                    throw new OverflowException(msg);
        }
        else if (n.scale < 0 && n.digits.length() > 0)
        {
            throw new OverflowException(msg);
        }
        if (n.scale > 25)
            throw new OverflowException(msg);
        BigInteger v = n.digits.length() == 0 ? BigInteger.ZERO : toBigDecimal(n).toBigInteger();
        BigInteger lo = BigInteger.valueOf(min);
        BigInteger hi = unsigned ? new BigInteger(Long.toUnsignedString(max)) : BigInteger.valueOf(max);
        if (v.compareTo(lo) < 0 || v.compareTo(hi) > 0)
            throw new OverflowException(msg);
        return v.longValue();
    }
}
