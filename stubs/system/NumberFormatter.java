// Helper of the stand-ins for the .NET-style number types (Int32, DOuble, Decimal...): formats a
// number with a .NET standard format (C, D, E, F, G, N, P, R, X with a precision) or a custom
// format (0 # . , % ‰ E+0, sections, quotes, escapes) using a NumberFormatInfo.
package system;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import system.Globalization.NumberFormatInfo;

final class NumberFormatter
{
    private static final String[] NumberNegativePatterns = { "(n)", "-n", "- n", "n-", "n -" };
    private static final String[] CurrencyPositivePatterns = { "$n", "n$", "$ n", "n $" };
    private static final String[] CurrencyNegativePatterns = { "($n)", "-$n", "$-n", "$n-", "(n$)", "-n$", "n-$",
        "n$-", "-n $", "-$ n", "n $-", "$ n-", "$ -n", "n- $", "($ n)", "(n $)", "$- n" };
    private static final String[] PercentPositivePatterns = { "n %", "n%", "%n", "% n" };
    private static final String[] PercentNegativePatterns = { "-n %", "-n%", "-%n", "%-n", "%n-", "n-%", "n%-",
        "-% n", "n %-", "% n-", "% -n", "n- %" };

    private static final int DoublePrecision = 15;
    private static final int SinglePrecision = 7;

    private NumberFormatter()
    {
    }

    /**
     * A number as significant decimal digits: value = 0.d1d2d3... * 10^scale, negative when
     * negative is set. No leading or trailing zeros are kept; zero has no digits.
     */
    static final class Number
    {
        boolean negative;
        char[] dig;
        int count;
        int scale;

        Number(boolean negative, String digits, int scale)
        {
            int start = 0;
            while (start < digits.length() && digits.charAt(start) == '0')
            {
                start++;
                scale--;
            }
            int end = digits.length();
            while (end > start && digits.charAt(end - 1) == '0')
                end--;
            this.dig = new char[Math.max(end - start + 1, 1)];
            digits.getChars(start, end, this.dig, 0);
            this.count = end - start;
            this.scale = this.count == 0 ? 0 : scale;
            this.negative = this.count != 0 && negative;
        }

        boolean isZero()
        {
            return count == 0;
        }

        BigDecimal toBigDecimal()
        {
            if (count == 0)
                return BigDecimal.ZERO;
            BigDecimal bd = new BigDecimal(new BigInteger(new String(dig, 0, count)), count - scale);
            return negative ? bd.negate() : bd;
        }
    }

    static Number fromBigDecimal(BigDecimal value)
    {
        BigInteger unscaled = value.unscaledValue();
        String digits = unscaled.abs().toString();
        return new Number(unscaled.signum() < 0, digits, digits.length() - value.scale());
    }

    static Number fromUnsigned(long bits, boolean negative)
    {
        String digits = Long.toUnsignedString(bits);
        return new Number(negative, digits, digits.length());
    }

    static Number fromDouble(double value, int precision)
    {
        if (value == 0.0)
            return new Number(false, "", 0);
        BigDecimal bd = new BigDecimal(value).round(new MathContext(precision, RoundingMode.HALF_EVEN));
        return fromBigDecimal(bd);
    }

    // ----------------------------------------------------------------------------------------
    // Entry points
    // ----------------------------------------------------------------------------------------

    /**
     * Formats an integer of the given width. bits holds the two's complement pattern (for
     * unsigned types the unsigned value); width is 8, 16, 32 or 64.
     */
    static String formatInteger(long bits, boolean unsigned, int width, String format, IFormatProvider provider)
    {
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        boolean negative = !unsigned && bits < 0;
        long magnitude = negative ? -bits : bits;
        char fmt = 'G';
        int precision = -1;
        if (format != null && format.length() > 0)
        {
            int p = parseStandard(format);
            if (p == Integer.MIN_VALUE)
                return formatCustom(fromUnsigned(magnitude, negative), format, nfi);
            fmt = format.charAt(0);
            precision = p;
        }
        switch (fmt)
        {
        case 'X':
        case 'x':
        {
            long mask = width == 64 ? -1L : (1L << width) - 1;
            String hex = Long.toHexString(bits & mask);
            hex = fmt == 'X' ? hex.toUpperCase() : hex;
            return padLeft(hex, precision, '0');
        }
        case 'D':
        case 'd':
        {
            String digits = padLeft(Long.toUnsignedString(magnitude), precision, '0');
            return negative ? nfi.get_NegativeSign() + digits : digits;
        }
        case 'G':
        case 'g':
            if (precision <= 0)
            {
                String digits = Long.toUnsignedString(magnitude);
                return negative ? nfi.get_NegativeSign() + digits : digits;
            }
            return formatStandard(fromUnsigned(magnitude, negative), fmt, precision, nfi, precision);
        case 'R':
        case 'r':
            throw badFormat();
        default:
            return formatStandard(fromUnsigned(magnitude, negative), fmt, precision, nfi, Integer.MAX_VALUE);
        }
    }

    static String formatDouble(double value, String format, IFormatProvider provider)
    {
        return formatFloating(value, format, provider, DoublePrecision, 17);
    }

    static String formatSingle(float value, String format, IFormatProvider provider)
    {
        return formatFloating(value, format, provider, SinglePrecision, 9);
    }

    private static String formatFloating(double value, String format, IFormatProvider provider, int defaultPrecision, int maxPrecision)
    {
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        char fmt = 'G';
        int precision = -1;
        boolean custom = false;
        if (format != null && format.length() > 0)
        {
            int p = parseStandard(format);
            if (p == Integer.MIN_VALUE)
                custom = true;
            else
            {
                fmt = format.charAt(0);
                precision = p;
            }
        }
        if (Double.isNaN(value))
            return nfi.get_NaNSymbol();
        if (Double.isInfinite(value))
            return value > 0 ? nfi.get_PositiveInfinitySymbol() : nfi.get_NegativeInfinitySymbol();
        if (custom)
            return formatCustom(fromDouble(value, defaultPrecision), format, nfi);
        switch (fmt)
        {
        case 'R':
        case 'r':
        {
            Number n = fromDouble(value, defaultPrecision);
            boolean roundTrips = maxPrecision == 17
                ? n.toBigDecimal().doubleValue() == value
                : n.toBigDecimal().floatValue() == (float) value;
            int digits = defaultPrecision;
            if (!roundTrips)
            {
                n = fromDouble(value, maxPrecision);
                digits = maxPrecision;
            }
            return formatStandard(n, fmt == 'R' ? 'G' : 'g', digits, nfi, digits);
        }
        case 'G':
        case 'g':
        {
            int digits = precision <= 0 ? defaultPrecision : precision;
            Number n = fromDouble(value, digits > defaultPrecision ? maxPrecision : defaultPrecision);
            return formatStandard(n, fmt, digits, nfi, digits);
        }
        case 'E':
        case 'e':
        {
            Number n = fromDouble(value, precision >= defaultPrecision ? maxPrecision : defaultPrecision);
            return formatStandard(n, fmt, precision, nfi, 0);
        }
        case 'D':
        case 'd':
        case 'X':
        case 'x':
            throw badFormat();
        default:
            return formatStandard(fromDouble(value, defaultPrecision), fmt, precision, nfi, 0);
        }
    }

    static String formatDecimal(BigDecimal value, String format, IFormatProvider provider)
    {
        NumberFormatInfo nfi = NumberFormatInfo.GetInstance(provider);
        char fmt = 'G';
        int precision = -1;
        if (format != null && format.length() > 0)
        {
            int p = parseStandard(format);
            if (p == Integer.MIN_VALUE)
                return formatCustom(fromBigDecimal(value), format, nfi);
            fmt = format.charAt(0);
            precision = p;
        }
        switch (fmt)
        {
        case 'G':
        case 'g':
            if (precision <= 0)
            {
                // Without a precision a decimal prints in fixed point with its trailing zeros.
                String plain = value.abs().toPlainString();
                String sep = nfi.get_NumberDecimalSeparator();
                if (!".".equals(sep))
                    plain = plain.replace(".", sep);
                return value.signum() < 0 ? nfi.get_NegativeSign() + plain : plain;
            }
            return formatStandard(fromBigDecimal(value), fmt, precision, nfi, precision);
        case 'D':
        case 'd':
        case 'X':
        case 'x':
        case 'R':
        case 'r':
            throw badFormat();
        default:
            return formatStandard(fromBigDecimal(value), fmt, precision, nfi, 0);
        }
    }

    /**
     * Returns the precision of a standard format (a letter and at most two digits; -1 when there
     * are none), or Integer.MIN_VALUE when the format is a custom one.
     */
    private static int parseStandard(String format)
    {
        char ch = format.charAt(0);
        if (!((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')))
            return Integer.MIN_VALUE;
        int len = format.length();
        if (len == 1)
            return -1;
        if (len > 3)
            return Integer.MIN_VALUE;
        int n = 0;
        for (int i = 1; i < len; i++)
        {
            char c = format.charAt(i);
            if (c < '0' || c > '9')
                return Integer.MIN_VALUE;
            n = n * 10 + (c - '0');
        }
        return n;
    }

    static FormatException badFormat()
    {
        return new FormatException("Format specifier was invalid.");
    }

    private static String padLeft(String s, int width, char pad)
    {
        if (width <= s.length())
            return s;
        StringBuilder sb = new StringBuilder(width);
        for (int i = s.length(); i < width; i++)
            sb.append(pad);
        return sb.append(s).toString();
    }

    // ----------------------------------------------------------------------------------------
    // Standard formats
    // ----------------------------------------------------------------------------------------

    /**
     * Formats n with a standard format letter. gDigits is the significant digit count for G
     * (Integer.MAX_VALUE for integers without rounding).
     */
    private static String formatStandard(Number n, char fmt, int precision, NumberFormatInfo nfi, int gDigits)
    {
        StringBuilder sb = new StringBuilder();
        switch (fmt)
        {
        case 'C':
        case 'c':
        {
            if (precision < 0)
                precision = nfi.get_CurrencyDecimalDigits();
            roundNumber(n, n.scale + precision);
            String num = formatFixed(n, precision, nfi.get_CurrencyGroupSizes(), nfi.get_CurrencyDecimalSeparator(), nfi.get_CurrencyGroupSeparator());
            String pattern = n.negative ? CurrencyNegativePatterns[nfi.get_CurrencyNegativePattern()] : CurrencyPositivePatterns[nfi.get_CurrencyPositivePattern()];
            return applyPattern(pattern, num, '$', nfi.get_CurrencySymbol(), nfi);
        }
        case 'F':
        case 'f':
        {
            if (precision < 0)
                precision = nfi.get_NumberDecimalDigits();
            roundNumber(n, n.scale + precision);
            if (n.negative)
                sb.append(nfi.get_NegativeSign());
            sb.append(formatFixed(n, precision, null, nfi.get_NumberDecimalSeparator(), null));
            return sb.toString();
        }
        case 'N':
        case 'n':
        {
            if (precision < 0)
                precision = nfi.get_NumberDecimalDigits();
            roundNumber(n, n.scale + precision);
            String num = formatFixed(n, precision, nfi.get_NumberGroupSizes(), nfi.get_NumberDecimalSeparator(), nfi.get_NumberGroupSeparator());
            if (!n.negative)
                return num;
            return applyPattern(NumberNegativePatterns[nfi.get_NumberNegativePattern()], num, '\0', null, nfi);
        }
        case 'P':
        case 'p':
        {
            if (precision < 0)
                precision = nfi.get_PercentDecimalDigits();
            if (!n.isZero())
                n.scale += 2;
            roundNumber(n, n.scale + precision);
            String num = formatFixed(n, precision, nfi.get_PercentGroupSizes(), nfi.get_PercentDecimalSeparator(), nfi.get_PercentGroupSeparator());
            String pattern = n.negative ? PercentNegativePatterns[nfi.get_PercentNegativePattern()] : PercentPositivePatterns[nfi.get_PercentPositivePattern()];
            return applyPattern(pattern, num, '%', nfi.get_PercentSymbol(), nfi);
        }
        case 'E':
        case 'e':
        {
            if (precision < 0)
                precision = 6;
            roundNumber(n, precision + 1);
            if (n.negative)
                sb.append(nfi.get_NegativeSign());
            int di = 0;
            sb.append(di < n.count ? n.dig[di++] : '0');
            if (precision > 0)
            {
                sb.append(nfi.get_NumberDecimalSeparator());
                for (int i = 0; i < precision; i++)
                    sb.append(di < n.count ? n.dig[di++] : '0');
            }
            formatExponent(sb, nfi, n.isZero() ? 0 : n.scale - 1, fmt, 3, true);
            return sb.toString();
        }
        case 'G':
        case 'g':
        {
            boolean suppressScientific = false;
            if (gDigits == Integer.MAX_VALUE)
                suppressScientific = true;
            else
                roundNumber(n, gDigits);
            if (n.negative)
                sb.append(nfi.get_NegativeSign());
            formatGeneral(sb, n, gDigits, nfi, fmt == 'G' ? 'E' : 'e', suppressScientific);
            return sb.toString();
        }
        default:
            throw badFormat();
        }
    }

    private static void formatGeneral(StringBuilder sb, Number n, int maxDigits, NumberFormatInfo nfi, char expChar, boolean suppressScientific)
    {
        int digPos = n.scale;
        boolean scientific = false;
        if (!suppressScientific && (digPos > maxDigits || digPos < -3))
        {
            digPos = 1;
            scientific = true;
        }
        int di = 0;
        if (digPos > 0)
        {
            do
            {
                sb.append(di < n.count ? n.dig[di++] : '0');
            }
            while (--digPos > 0);
        }
        else
        {
            sb.append('0');
        }
        if (di < n.count || digPos < 0)
        {
            sb.append(nfi.get_NumberDecimalSeparator());
            while (digPos < 0)
            {
                sb.append('0');
                digPos++;
            }
            while (di < n.count)
                sb.append(n.dig[di++]);
        }
        if (scientific)
            formatExponent(sb, nfi, n.scale - 1, expChar, 2, true);
    }

    /** Integer part (grouped when groupSizes is given), then decimals digits after the separator. */
    private static String formatFixed(Number n, int decimals, int[] groupSizes, String decSep, String groupSep)
    {
        StringBuilder intPart = new StringBuilder();
        int di = 0;
        int digPos = n.scale;
        if (digPos > 0)
        {
            while (digPos > 0)
            {
                intPart.append(di < n.count ? n.dig[di++] : '0');
                digPos--;
            }
        }
        else
        {
            intPart.append('0');
        }
        StringBuilder sb = new StringBuilder();
        if (groupSizes != null && groupSizes.length > 0)
            sb.append(group(intPart.toString(), groupSizes, groupSep));
        else
            sb.append(intPart);
        if (decimals > 0)
        {
            sb.append(decSep);
            int pos = n.scale < 0 ? n.scale : 0;
            for (int i = 0; i < decimals; i++)
            {
                if (pos < 0)
                {
                    sb.append('0');
                    pos++;
                }
                else
                {
                    sb.append(di < n.count ? n.dig[di++] : '0');
                }
            }
        }
        return sb.toString();
    }

    /** Inserts the group separator into a run of integer digits, by the culture's group sizes. */
    static String group(String digits, int[] sizes, String sep)
    {
        java.util.ArrayList<String> chunks = new java.util.ArrayList<String>();
        int end = digits.length();
        int gi = 0;
        int size = sizes[0];
        while (size > 0 && end > size)
        {
            chunks.add(digits.substring(end - size, end));
            end -= size;
            if (gi < sizes.length - 1)
                size = sizes[++gi];
        }
        StringBuilder sb = new StringBuilder(digits.substring(0, end));
        for (int i = chunks.size() - 1; i >= 0; i--)
            sb.append(sep).append(chunks.get(i));
        return sb.toString();
    }

    private static String applyPattern(String pattern, String num, char symbolChar, String symbol, NumberFormatInfo nfi)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            if (ch == 'n')
                sb.append(num);
            else if (ch == '-')
                sb.append(nfi.get_NegativeSign());
            else if (symbolChar != '\0' && ch == symbolChar)
                sb.append(symbol);
            else
                sb.append(ch);
        }
        return sb.toString();
    }

    private static void formatExponent(StringBuilder sb, NumberFormatInfo nfi, int value, char expChar, int minDigits, boolean positiveSign)
    {
        sb.append(expChar);
        if (value < 0)
        {
            sb.append(nfi.get_NegativeSign());
            value = -value;
        }
        else if (positiveSign)
        {
            sb.append(nfi.get_PositiveSign());
        }
        sb.append(padLeft(Integer.toString(value), minDigits, '0'));
    }

    /**
     * Keeps pos significant digits, rounding the midpoint away from zero; drops trailing zeros. A
     * result of zero loses its sign.
     */
    static void roundNumber(Number n, int pos)
    {
        int i = 0;
        while (i < pos && i < n.count)
            i++;
        if (i == pos && i < n.count && n.dig[i] >= '5')
        {
            while (i > 0 && n.dig[i - 1] == '9')
                i--;
            if (i > 0)
            {
                n.dig[i - 1]++;
            }
            else
            {
                n.scale++;
                n.dig[0] = '1';
                i = 1;
            }
        }
        else
        {
            while (i > 0 && n.dig[i - 1] == '0')
                i--;
        }
        if (i == 0)
        {
            n.scale = 0;
            n.negative = false;
        }
        n.count = i;
    }

    // ----------------------------------------------------------------------------------------
    // Custom formats
    // ----------------------------------------------------------------------------------------

    /** Start of section 0, 1 or 2 of a custom format; an empty or missing section gives 0. */
    private static int findSection(String format, int section)
    {
        if (section == 0)
            return 0;
        int len = format.length();
        int i = 0;
        while (i < len)
        {
            char ch = format.charAt(i++);
            switch (ch)
            {
            case '\'':
            case '"':
                while (i < len && format.charAt(i) != ch)
                    i++;
                if (i < len)
                    i++;
                break;
            case '\\':
                if (i < len)
                    i++;
                break;
            case ';':
                if (--section != 0)
                    break;
                if (i < len && format.charAt(i) != ';')
                    return i;
                return 0;
            default:
                break;
            }
        }
        return 0;
    }

    static String formatCustom(Number n, String format, NumberFormatInfo nfi)
    {
        int len = format.length();
        int section = findSection(format, n.isZero() ? 2 : n.negative ? 1 : 0);
        int digitCount;
        int decimalPos;
        int firstDigit;
        int lastDigit;
        boolean scientific;
        boolean thousandSeps;
        while (true)
        {
            digitCount = 0;
            decimalPos = -1;
            firstDigit = Integer.MAX_VALUE;
            lastDigit = 0;
            scientific = false;
            thousandSeps = false;
            int thousandPos = -1;
            int thousandCount = 0;
            int scaleAdjust = 0;
            int src = section;
            while (src < len)
            {
                char ch = format.charAt(src++);
                if (ch == ';')
                    break;
                switch (ch)
                {
                case '#':
                    digitCount++;
                    break;
                case '0':
                    if (firstDigit == Integer.MAX_VALUE)
                        firstDigit = digitCount;
                    digitCount++;
                    lastDigit = digitCount;
                    break;
                case '.':
                    if (decimalPos < 0)
                        decimalPos = digitCount;
                    break;
                case ',':
                    if (digitCount > 0 && decimalPos < 0)
                    {
                        if (thousandPos >= 0)
                        {
                            if (thousandPos == digitCount)
                            {
                                thousandCount++;
                                break;
                            }
                            thousandSeps = true;
                        }
                        thousandPos = digitCount;
                        thousandCount = 1;
                    }
                    break;
                case '%':
                    scaleAdjust += 2;
                    break;
                case '\u2030':
                    scaleAdjust += 3;
                    break;
                case '\'':
                case '"':
                    while (src < len && format.charAt(src) != ch)
                        src++;
                    if (src < len)
                        src++;
                    break;
                case '\\':
                    if (src < len)
                        src++;
                    break;
                case 'E':
                case 'e':
                    if (src < len && (format.charAt(src) == '0'
                        || ((format.charAt(src) == '+' || format.charAt(src) == '-') && src + 1 < len && format.charAt(src + 1) == '0')))
                    {
                        if (format.charAt(src) != '0')
                            src++;
                        while (src < len && format.charAt(src) == '0')
                            src++;
                        scientific = true;
                    }
                    break;
                default:
                    break;
                }
            }
            if (decimalPos < 0)
                decimalPos = digitCount;
            if (thousandPos >= 0)
            {
                if (thousandPos == decimalPos)
                    scaleAdjust -= thousandCount * 3;
                else
                    thousandSeps = true;
            }
            if (!n.isZero())
            {
                n.scale += scaleAdjust;
                int pos = scientific ? digitCount : n.scale + digitCount - decimalPos;
                roundNumber(n, pos);
                if (n.isZero())
                {
                    int zeroSection = findSection(format, 2);
                    if (zeroSection != section)
                    {
                        section = zeroSection;
                        continue;
                    }
                }
            }
            else
            {
                n.negative = false;
                n.scale = 0;
            }
            break;
        }

        firstDigit = firstDigit < decimalPos ? decimalPos - firstDigit : 0;
        lastDigit = lastDigit > decimalPos ? decimalPos - lastDigit : 0;

        int digPos;
        int adjust;
        if (scientific)
        {
            digPos = decimalPos;
            adjust = 0;
        }
        else
        {
            digPos = n.scale > decimalPos ? n.scale : decimalPos;
            adjust = n.scale - decimalPos;
        }

        // Group boundaries, counted in digits left of the decimal point.
        java.util.HashSet<Integer> boundaries = new java.util.HashSet<Integer>();
        int[] groupSizes = nfi.get_NumberGroupSizes();
        if (thousandSeps && (groupSizes == null || groupSizes.length == 0))
            thousandSeps = false;
        if (thousandSeps)
        {
            int total = Math.max(digPos, firstDigit);
            int gi = 0;
            int size = groupSizes[0];
            int at = 0;
            while (size > 0 && at + size < total)
            {
                at += size;
                boundaries.add(at);
                if (gi < groupSizes.length - 1)
                    size = groupSizes[++gi];
            }
        }
        String groupSep = nfi.get_NumberGroupSeparator();

        StringBuilder sb = new StringBuilder();
        if (n.negative && section == 0 && !n.isZero())
            sb.append(nfi.get_NegativeSign());

        int di = 0;
        boolean decimalWritten = false;
        int src = section;
        while (src < len)
        {
            char ch = format.charAt(src++);
            if (ch == ';')
                break;
            if (adjust > 0 && (ch == '#' || ch == '.' || ch == '0'))
            {
                while (adjust > 0)
                {
                    sb.append(di < n.count ? n.dig[di++] : '0');
                    if (thousandSeps && digPos > 1 && boundaries.contains(digPos - 1))
                        sb.append(groupSep);
                    digPos--;
                    adjust--;
                }
            }
            switch (ch)
            {
            case '#':
            case '0':
            {
                char c;
                if (adjust < 0)
                {
                    adjust++;
                    c = digPos <= firstDigit ? '0' : '\0';
                }
                else
                {
                    c = di < n.count ? n.dig[di++] : (digPos > lastDigit ? '0' : '\0');
                }
                if (c != '\0')
                {
                    sb.append(c);
                    if (thousandSeps && digPos > 1 && boundaries.contains(digPos - 1))
                        sb.append(groupSep);
                }
                digPos--;
                break;
            }
            case '.':
                if (digPos != 0 || decimalWritten)
                    break;
                if (lastDigit < 0 || (decimalPos < digitCount && di < n.count))
                {
                    sb.append(nfi.get_NumberDecimalSeparator());
                    decimalWritten = true;
                }
                break;
            case '\u2030':
                sb.append(nfi.get_PerMilleSymbol());
                break;
            case '%':
                sb.append(nfi.get_PercentSymbol());
                break;
            case ',':
                break;
            case '\'':
            case '"':
                while (src < len && format.charAt(src) != ch)
                    sb.append(format.charAt(src++));
                if (src < len)
                    src++;
                break;
            case '\\':
                if (src < len)
                    sb.append(format.charAt(src++));
                break;
            case 'E':
            case 'e':
            {
                boolean positiveSign = false;
                int p = src;
                if (scientific && p < len && format.charAt(p) == '0')
                {
                    // digits follow directly
                }
                else if (scientific && p + 1 < len && format.charAt(p) == '+' && format.charAt(p + 1) == '0')
                {
                    positiveSign = true;
                    p++;
                }
                else if (scientific && p + 1 < len && format.charAt(p) == '-' && format.charAt(p + 1) == '0')
                {
                    p++;
                }
                else
                {
                    sb.append(ch);
                    break;
                }
                int zeros = 0;
                while (p < len && format.charAt(p) == '0')
                {
                    zeros++;
                    p++;
                }
                src = p;
                if (zeros > 10)
                    zeros = 10;
                int exp = n.isZero() ? 0 : n.scale - decimalPos;
                formatExponent(sb, nfi, exp, ch, zeros, positiveSign);
                scientific = false;
                break;
            }
            default:
                sb.append(ch);
                break;
            }
        }
        return sb.toString();
    }
}
