// Stand-in for System.DateTime of the .NET-style class library the code was written against:
// a date and time of day as ticks of 100 ns since 0001-01-01 00:00 in the proleptic Gregorian
// calendar (no time zone kept), with .NET's arithmetic, OLE Automation dates, standard and custom
// format strings, and the lenient (Parse) and exact (ParseExact) readers, both driven by a
// culture's DateTimeFormatInfo.
package system;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import system.Globalization.DateTimeFormatInfo;
import system.Globalization.DateTimeStyles;

public class DateTime extends ValueType implements IConvertible, IFormattable, Comparable<DateTime>
{
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = 10000000L;
    public static final long TicksPerMinute = 600000000L;
    public static final long TicksPerHour = 36000000000L;
    public static final long TicksPerDay = 864000000000L;

    private static final long MillisPerDay = 86400000L;
    // Days from 0001-01-01 to 1970-01-01, to 1899-12-30 (OLE Automation day 0), to 10000-01-01.
    private static final long DaysTo1970 = 719162L;
    private static final long DaysTo1899 = 693593L;
    private static final long DaysTo10000 = 3652059L;
    private static final long MaxTicks = DaysTo10000 * TicksPerDay - 1;
    private static final long MaxMillis = DaysTo10000 * MillisPerDay;
    private static final long DoubleDateOffset = DaysTo1899 * TicksPerDay;
    // 0100-01-01: OLE Automation dates start there.
    private static final long OADateMinAsTicks = (36524L - 365L) * TicksPerDay;
    private static final double OADateMinAsDouble = -657435.0;
    private static final double OADateMaxAsDouble = 2958466.0;

    /**
     * Only the ticks are kept. .NET also stores a Kind (Unspecified, Utc or Local) in its DateTime
     * value, but here every value behaves as Unspecified, so no conversion or format can ever see
     * a Utc or Local kind.
     */
    public long value;

    public DateTime()
    {
    }

    public DateTime(long ticks)
    {
        if (ticks < 0 || ticks > MaxTicks)
        {
            throw new ArgumentOutOfRangeException("Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.\r\nParameter name: ticks");
        }
        value = ticks;
    }

    public DateTime(int year, int month, int day)
    {
        value = DateToTicks(year, month, day);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second)
    {
        value = DateToTicks(year, month, day) + TimeToTicks(hour, minute, second);
    }

    // ----- calendar arithmetic -----

    public static boolean IsLeapYear(int year)
    {
        if (year < 1 || year > 9999)
        {
            throw new ArgumentOutOfRangeException("Year must be between 1 and 9999.\r\nParameter name: year");
        }
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static int DaysInMonth(int year, int month)
    {
        if (month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException("Month must be between one and twelve.\r\nParameter name: month");
        }
        switch (month)
        {
            case 2:
                return IsLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    private static long DateToTicks(int year, int month, int day)
    {
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12 && day >= 1 && day <= DaysInMonth(year, month))
        {
            return (LocalDate.of(year, month, day).toEpochDay() + DaysTo1970) * TicksPerDay;
        }
        throw new ArgumentOutOfRangeException("Year, Month, and Day parameters describe an un-representable DateTime.");
    }

    private static long TimeToTicks(int hour, int minute, int second)
    {
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60)
        {
            return hour * TicksPerHour + minute * TicksPerMinute + second * TicksPerSecond;
        }
        throw new ArgumentOutOfRangeException("Hour, Minute, and Second parameters describe an un-representable DateTime.");
    }

    private LocalDate Date()
    {
        return LocalDate.ofEpochDay(value / TicksPerDay - DaysTo1970);
    }

    private static DateTime FromLocal(LocalDateTime ldt)
    {
        long days = ldt.toLocalDate().toEpochDay() + DaysTo1970;
        return new DateTime(days * TicksPerDay + ldt.toLocalTime().toNanoOfDay() / 100L);
    }

    private LocalDateTime ToLocal()
    {
        return LocalDateTime.of(Date(), java.time.LocalTime.ofNanoOfDay((value % TicksPerDay) * 100L));
    }

    public static DateTime get_Now()
    {
        return FromLocal(LocalDateTime.now());
    }

    public static DateTime get_Today()
    {
        return get_Now().get_Date();
    }

    public long get_Ticks()
    {
        return value;
    }

    public DateTime get_Date()
    {
        return new DateTime(value - value % TicksPerDay);
    }

    public TimeSpan get_TimeOfDay()
    {
        return new TimeSpan(value % TicksPerDay);
    }

    public int get_Year()
    {
        return Date().getYear();
    }

    public int get_Month()
    {
        return Date().getMonthValue();
    }

    public int get_Day()
    {
        return Date().getDayOfMonth();
    }

    public int get_DayOfYear()
    {
        return Date().getDayOfYear();
    }

    // 0001-01-01 was a Monday.
    public DayOfWeek get_DayOfWeek()
    {
        return new DayOfWeek((value / TicksPerDay + 1) % 7);
    }

    public int get_Hour()
    {
        return (int) ((value / TicksPerHour) % 24);
    }

    public int get_Minute()
    {
        return (int) ((value / TicksPerMinute) % 60);
    }

    public int get_Second()
    {
        return (int) ((value / TicksPerSecond) % 60);
    }

    public DateTime AddTicks(long ticks)
    {
        long t = value + ticks;
        if (ticks > 0 ? t < value || t > MaxTicks : t < 0)
        {
            throw new ArgumentOutOfRangeException("The added or subtracted value results in an un-representable DateTime.\r\nParameter name: value");
        }
        return new DateTime(t);
    }

    // value units of scale milliseconds, rounded to the nearest millisecond.
    private DateTime Add(double value, long scale)
    {
        double millis = value * scale + (value >= 0 ? 0.5 : -0.5);
        if (Double.isNaN(millis) || millis <= -MaxMillis || millis >= MaxMillis)
        {
            throw new ArgumentOutOfRangeException("Value to add was out of range.\r\nParameter name: value");
        }
        return AddTicks((long) millis * TicksPerMillisecond);
    }

    public DateTime AddDays(double value)
    {
        return Add(value, MillisPerDay);
    }

    public DateTime AddHours(double value)
    {
        return Add(value, 3600000L);
    }

    public DateTime AddMinutes(double value)
    {
        return Add(value, 60000L);
    }

    public DateTime AddSeconds(double value)
    {
        return Add(value, 1000L);
    }

    // Same day of another month; a day past the new month's end becomes its last day
    // (Jan 31 + 1 month is Feb 28 or 29).
    public DateTime AddMonths(int months)
    {
        if (months < -120000 || months > 120000)
        {
            throw new ArgumentOutOfRangeException("Months value must be between +/-120000.\r\nParameter name: months");
        }
        LocalDate d = Date();
        int y = d.getYear();
        int m = d.getMonthValue();
        int day = d.getDayOfMonth();
        int i = m - 1 + months;
        if (i >= 0)
        {
            m = i % 12 + 1;
            y = y + i / 12;
        }
        else
        {
            m = 12 + (i + 1) % 12;
            y = y + (i - 11) / 12;
        }
        if (y < 1 || y > 9999)
        {
            throw new ArgumentOutOfRangeException("The added or subtracted value results in an un-representable DateTime.\r\nParameter name: months");
        }
        int days = DaysInMonth(y, m);
        if (day > days)
        {
            day = days;
        }
        return new DateTime(DateToTicks(y, m, day) + value % TicksPerDay);
    }

    public DateTime AddYears(int value)
    {
        if (value < -10000 || value > 10000)
        {
            throw new ArgumentOutOfRangeException("The added or subtracted value results in an un-representable DateTime.\r\nParameter name: years");
        }
        return AddMonths(value * 12);
    }

    public TimeSpan Subtract(DateTime value)
    {
        return new TimeSpan(this.value - value.value);
    }

    public static int Compare(DateTime t1, DateTime t2)
    {
        return t1.value < t2.value ? -1 : t1.value > t2.value ? 1 : 0;
    }

    public int compareTo(DateTime other)
    {
        return Compare(this, other);
    }

    public boolean equals(Object o)
    {
        return (o instanceof DateTime) && ((DateTime) o).value == value;
    }

    public int hashCode()
    {
        return Long.hashCode(value);
    }

    // ----- time zones (the JVM's default zone stands for the local one) -----

    private long LocalOffsetTicks()
    {
        ZoneId zone = ZoneId.systemDefault();
        return zone.getRules().getOffset(ToLocal()).getTotalSeconds() * TicksPerSecond;
    }

    public DateTime ToUniversalTime()
    {
        // The local offset is always taken off, and ToLocalTime below always adds it. .NET returns
        // a Utc value unchanged from ToUniversalTime and a Local value unchanged from ToLocalTime,
        // so converting twice shifts the time twice here.
        long t = value - LocalOffsetTicks();
        return new DateTime(Math.max(0L, Math.min(MaxTicks, t)));
    }

    public DateTime ToLocalTime()
    {
        LocalDateTime utc = ToLocal();
        Instant instant = utc.toInstant(ZoneOffset.UTC);
        long t = value + ZoneId.systemDefault().getRules().getOffset(instant).getTotalSeconds() * TicksPerSecond;
        return new DateTime(Math.max(0L, Math.min(MaxTicks, t)));
    }

    // ----- OLE Automation dates -----

    // Days since 1899-12-30 as a double; before that day the integer part counts back and the
    // fraction still counts forward (1899-12-29 12:00 is -1.5). A time alone (date 0001-01-01)
    // is taken on 1899-12-30.
    public double ToOADate()
    {
        long t = value;
        if (t == 0)
        {
            return 0.0;
        }
        if (t < TicksPerDay)
        {
            t += DoubleDateOffset;
        }
        if (t < OADateMinAsTicks)
        {
            throw new OverflowException("Not a legal OleAut date.");
        }
        long millis = (t - DoubleDateOffset) / TicksPerMillisecond;
        if (millis < 0)
        {
            long frac = millis % MillisPerDay;
            if (frac != 0)
            {
                millis -= (MillisPerDay + frac) * 2;
            }
        }
        return (double) millis / MillisPerDay;
    }

    public static DateTime FromOADate(double d)
    {
        if (!(d < OADateMaxAsDouble) || !(d > OADateMinAsDouble))
        {
            throw new ArgumentException("Not a legal OleAut date.");
        }
        long millis = (long) (d * MillisPerDay + (d >= 0 ? 0.5 : -0.5));
        if (millis < 0)
        {
            millis -= (millis % MillisPerDay) * 2;
        }
        millis += DoubleDateOffset / TicksPerMillisecond;
        if (millis < 0 || millis >= MaxMillis)
        {
            throw new ArgumentException("OleAut date did not convert to a DateTime correctly.");
        }
        return new DateTime(millis * TicksPerMillisecond);
    }

    // ----- IConvertible -----

    public TypeCode GetTypeCode_IConvertible()
    {
        return TypeCode.DateTime;
    }

    private static InvalidCastException CastError(String to)
    {
        return new InvalidCastException("Invalid cast from 'DateTime' to '" + to + "'.");
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        throw CastError("Boolean");
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        throw CastError("Byte");
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        throw CastError("Char");
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        return this;
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        throw CastError("Decimal");
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        throw CastError("Double");
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        throw CastError("Int16");
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        throw CastError("Int32");
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        throw CastError("Int64");
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        throw CastError("SByte");
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        throw CastError("Single");
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString(null, provider);
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        throw CastError("UInt16");
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        throw CastError("UInt32");
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        throw CastError("UInt64");
    }

    public String ToString_IFormattable(String format, IFormatProvider provider)
    {
        return ToString(format, provider);
    }

    // ----- formatting -----

    public String ToString()
    {
        return ToString(null, null);
    }

    public String ToString(String format)
    {
        return ToString(format, null);
    }

    // Standard formats (one letter: d D f F g G m M o O r R s t T u U y Y) and custom patterns,
    // with the names, separators and patterns of the provider's DateTimeFormatInfo; null or ""
    // is "G".
    public String ToString(String format, IFormatProvider provider)
    {
        DateTimeFormatInfo dtfi = DateTimeFormatInfo.GetInstance(provider);
        if (format == null || format.length() == 0)
        {
            format = "G";
        }
        DateTime dt = this;
        if (format.length() == 1)
        {
            char c = format.charAt(0);
            switch (c)
            {
                case 'r':
                case 'R':
                case 'o':
                case 'O':
                case 's':
                case 'u':
                    dtfi = DateTimeFormatInfo.get_InvariantInfo();
                    break;
                case 'U':
                    dt = ToUniversalTime();
                    break;
                default:
                    break;
            }
            format = ExpandStandard(c, dtfi);
            if (format == null)
            {
                throw new FormatException("Input string was not in a correct format.");
            }
        }
        return dt.FormatCustom(format, dtfi);
    }

    // The pattern a standard format letter stands for; null when the letter is not one.
    private static String ExpandStandard(char c, DateTimeFormatInfo dtfi)
    {
        switch (c)
        {
            case 'd':
                return dtfi.get_ShortDatePattern();
            case 'D':
                return dtfi.get_LongDatePattern();
            case 'f':
                return dtfi.get_LongDatePattern() + " " + dtfi.get_ShortTimePattern();
            case 'F':
            case 'U':
                return dtfi.get_FullDateTimePattern();
            case 'g':
                return dtfi.get_ShortDatePattern() + " " + dtfi.get_ShortTimePattern();
            case 'G':
                return dtfi.get_ShortDatePattern() + " " + dtfi.get_LongTimePattern();
            case 'm':
            case 'M':
                return dtfi.get_MonthDayPattern();
            case 'o':
            case 'O':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
            case 'r':
            case 'R':
                return dtfi.get_RFC1123Pattern();
            case 's':
                return dtfi.get_SortableDateTimePattern();
            case 't':
                return dtfi.get_ShortTimePattern();
            case 'T':
                return dtfi.get_LongTimePattern();
            case 'u':
                return dtfi.get_UniversalSortableDateTimePattern();
            case 'y':
            case 'Y':
                return dtfi.get_YearMonthPattern();
            default:
                return null;
        }
    }

    private static int RepeatCount(String format, int pos)
    {
        char c = format.charAt(pos);
        int i = pos + 1;
        while (i < format.length() && format.charAt(i) == c)
        {
            i++;
        }
        return i - pos;
    }

    private static void AppendDigits(StringBuilder sb, long value, int minDigits)
    {
        String s = Long.toString(value);
        for (int i = s.length(); i < minDigits; i++)
        {
            sb.append('0');
        }
        sb.append(s);
    }

    // The text of a quoted literal starting at format[pos] (the quote); a backslash inside keeps
    // the next char. Returns the index after the closing quote.
    private static int ParseQuoted(String format, int pos, StringBuilder out)
    {
        char quote = format.charAt(pos);
        int i = pos + 1;
        while (i < format.length())
        {
            char c = format.charAt(i++);
            if (c == quote)
            {
                return i;
            }
            if (c == '\\')
            {
                if (i >= format.length())
                {
                    throw new FormatException("Input string was not in a correct format.");
                }
                out.append(format.charAt(i++));
            }
            else
            {
                out.append(c);
            }
        }
        throw new FormatException("Cannot find a matching quote character for the character '" + quote + "'.");
    }

    private String FormatCustom(String format, DateTimeFormatInfo dtfi)
    {
        // Year, month, day and era always come from this proleptic Gregorian date and era 1,
        // whatever the culture uses. .NET reads them through the DateTimeFormatInfo's Calendar, so
        // a Thai Buddhist or Japanese calendar gives other years and eras there.
        LocalDate date = Date();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < format.length())
        {
            char c = format.charAt(i);
            int n;
            switch (c)
            {
                case 'h':
                {
                    n = RepeatCount(format, i);
                    int h = get_Hour() % 12;
                    AppendDigits(sb, h == 0 ? 12 : h, n >= 2 ? 2 : 1);
                    break;
                }
                case 'H':
                    n = RepeatCount(format, i);
                    AppendDigits(sb, get_Hour(), n >= 2 ? 2 : 1);
                    break;
                case 'm':
                    n = RepeatCount(format, i);
                    AppendDigits(sb, get_Minute(), n >= 2 ? 2 : 1);
                    break;
                case 's':
                    n = RepeatCount(format, i);
                    AppendDigits(sb, get_Second(), n >= 2 ? 2 : 1);
                    break;
                case 'f':
                case 'F':
                {
                    n = RepeatCount(format, i);
                    if (n > 7)
                    {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    long frac = value % TicksPerSecond;
                    for (int k = n; k < 7; k++)
                    {
                        frac /= 10;
                    }
                    StringBuilder digits = new StringBuilder();
                    AppendDigits(digits, frac, n);
                    if (c == 'F')
                    {
                        int len = digits.length();
                        while (len > 0 && digits.charAt(len - 1) == '0')
                        {
                            len--;
                        }
                        digits.setLength(len);
                        if (len == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
                        {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    sb.append(digits);
                    break;
                }
                case 't':
                {
                    n = RepeatCount(format, i);
                    String des = get_Hour() < 12 ? dtfi.get_AMDesignator() : dtfi.get_PMDesignator();
                    if (n == 1)
                    {
                        if (des.length() > 0)
                        {
                            sb.append(des.charAt(0));
                        }
                    }
                    else
                    {
                        sb.append(des);
                    }
                    break;
                }
                case 'd':
                    n = RepeatCount(format, i);
                    if (n <= 2)
                    {
                        AppendDigits(sb, date.getDayOfMonth(), n);
                    }
                    else if (n == 3)
                    {
                        sb.append(dtfi.GetAbbreviatedDayName(get_DayOfWeek()));
                    }
                    else
                    {
                        sb.append(dtfi.GetDayName(get_DayOfWeek()));
                    }
                    break;
                case 'M':
                    n = RepeatCount(format, i);
                    if (n <= 2)
                    {
                        AppendDigits(sb, date.getMonthValue(), n);
                    }
                    else if (n == 3)
                    {
                        // Both MMM and MMMM always take the plain month names. .NET switches to
                        // the culture's genitive month names when the pattern also has a day
                        // number, as it does for Russian or Polish.
                        sb.append(dtfi.GetAbbreviatedMonthName(date.getMonthValue()));
                    }
                    else
                    {
                        sb.append(dtfi.GetMonthName(date.getMonthValue()));
                    }
                    break;
                case 'y':
                {
                    n = RepeatCount(format, i);
                    int year = date.getYear();
                    if (n <= 2)
                    {
                        AppendDigits(sb, year % 100, n);
                    }
                    else
                    {
                        AppendDigits(sb, year, n);
                    }
                    break;
                }
                case 'g':
                    n = RepeatCount(format, i);
                    sb.append(dtfi.GetEraName(1));
                    break;
                case 'z':
                {
                    n = RepeatCount(format, i);
                    long offset = LocalOffsetTicks();
                    sb.append(offset >= 0 ? '+' : '-');
                    offset = Math.abs(offset);
                    long hours = offset / TicksPerHour;
                    if (n == 1)
                    {
                        AppendDigits(sb, hours, 1);
                    }
                    else
                    {
                        AppendDigits(sb, hours, 2);
                        if (n >= 3)
                        {
                            sb.append(':');
                            AppendDigits(sb, (offset / TicksPerMinute) % 60, 2);
                        }
                    }
                    break;
                }
                case 'K':
                    // No kind is kept: an unspecified time has no offset to show.
                    n = 1;
                    break;
                case ':':
                    sb.append(dtfi.get_TimeSeparator());
                    n = 1;
                    break;
                case '/':
                    sb.append(dtfi.get_DateSeparator());
                    n = 1;
                    break;
                case '\'':
                case '"':
                    n = ParseQuoted(format, i, sb) - i;
                    break;
                case '%':
                    // %x is the custom specifier x alone.
                    if (i + 1 < format.length() && format.charAt(i + 1) != '%')
                    {
                        // This takes the whole run or quoted literal after %. .NET formats only
                        // the single char after % and then goes on with the rest of the pattern.
                        // On the 5th of a month, "%dd" gives "05" here but "55" in .NET.
                        int next = NextSpecifierLength(format, i + 1);
                        sb.append(FormatCustom(format.substring(i + 1, i + 1 + next), dtfi));
                        n = next + 1;
                    }
                    else
                    {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    break;
                case '\\':
                    if (i + 1 < format.length())
                    {
                        sb.append(format.charAt(i + 1));
                        n = 2;
                    }
                    else
                    {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    break;
                default:
                    sb.append(c);
                    n = 1;
                    break;
            }
            i += n;
        }
        return sb.toString();
    }

    // How many chars of format the specifier at pos takes (one for a literal, the whole quote).
    private static int NextSpecifierLength(String format, int pos)
    {
        char c = format.charAt(pos);
        if (c == '\'' || c == '"')
        {
            return ParseQuoted(format, pos, new StringBuilder()) - pos;
        }
        if (c == '\\')
        {
            return Math.min(2, format.length() - pos);
        }
        if ("hHmsfFtdMygzK".indexOf(c) >= 0)
        {
            return RepeatCount(format, pos);
        }
        return 1;
    }

    // ----- parsing -----

    private static FormatException BadDate()
    {
        return new FormatException("String was not recognized as a valid DateTime.");
    }

    // Reads a date and/or time the way people write them in the provider's culture: numbers in
    // the culture's date order (a leading number of three or four digits is a year, as in
    // 2024-02-29), month and day names, the AM/PM designators, hh:mm[:ss[.fff]], an optional
    // T between date and time, Z/GMT/UTC or +hh:mm (then converted to local time). A missing
    // year is the current one; a missing date is today, or 0001-01-01 with NoCurrentDateDefault.
    public static DateTime Parse(String s, IFormatProvider provider, DateTimeStyles styles)
    {
        if (s == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        }
        DateTimeFormatInfo dtfi = DateTimeFormatInfo.GetInstance(provider);
        long st = styles == null ? 0 : styles.value__;
        DateTime result = new LenientParser(s, dtfi, st).Run();
        if (result == null)
        {
            throw BadDate();
        }
        return result;
    }

    // s must match one of the formats (standard letters or custom patterns) entirely; the first
    // that matches wins.
    public static DateTime ParseExact(String s, String[] formats, IFormatProvider provider, DateTimeStyles style)
    {
        if (s == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: s");
        }
        if (formats == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: formats");
        }
        if (formats.length == 0)
        {
            throw new FormatException("Format specifier was invalid.");
        }
        DateTimeFormatInfo dtfi = DateTimeFormatInfo.GetInstance(provider);
        long st = style == null ? 0 : style.value__;
        for (String f : formats)
        {
            if (f == null || f.length() == 0)
            {
                throw new FormatException("Format specifier was invalid.");
            }
            DateTime r = new ExactParser(s, f, dtfi, st).Run();
            if (r != null)
            {
                return r;
            }
        }
        throw BadDate();
    }

    /**
     * Only these four DateTimeStyles bits are read. AdjustToUniversal, AssumeLocal,
     * AssumeUniversal and RoundtripKind, which in .NET change the result's time or kind, have no
     * effect here. No combination of styles is rejected, where .NET throws ArgumentException for
     * undefined or conflicting ones.
     */
    private static final long AllowLeadingWhite = 1;
    private static final long AllowTrailingWhite = 2;
    private static final long AllowInnerWhite = 4;
    private static final long NoCurrentDateDefault = 8;

    private static boolean IsWhite(char c)
    {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    private static boolean RegionMatchesIgnoreCase(String s, int pos, String what)
    {
        return what.length() > 0 && s.regionMatches(true, pos, what, 0, what.length());
    }

    // Builds the result from the parts read; null when they make no valid date and time.
    private static DateTime Build(DateTimeFormatInfo dtfi, long styles, int year, int month, int day, boolean twoDigitYear,
        int hour, int minute, int second, long fraction, int ampm, int dayOfWeek, long offsetTicks, boolean hasOffset)
    {
        boolean hasDate = year >= 0 || month >= 0 || day >= 0;
        if (!hasDate)
        {
            if ((styles & NoCurrentDateDefault) != 0)
            {
                year = 1;
                month = 1;
                day = 1;
            }
            else
            {
                DateTime today = get_Today();
                year = today.get_Year();
                month = today.get_Month();
                day = today.get_Day();
            }
        }
        else
        {
            if (year < 0)
            {
                year = get_Today().get_Year();
            }
            else if (twoDigitYear)
            {
                year = dtfi.get_Calendar().ToFourDigitYear(year);
            }
            if (month < 0)
            {
                month = 1;
            }
            if (day < 0)
            {
                day = 1;
            }
        }
        if (hour < 0)
        {
            hour = 0;
        }
        if (ampm >= 0)
        {
            if (hour > 12)
            {
                return null;
            }
            if (ampm == 0 && hour == 12)
            {
                hour = 0;
            }
            else if (ampm == 1 && hour < 12)
            {
                hour += 12;
            }
        }
        if (minute < 0)
        {
            minute = 0;
        }
        if (second < 0)
        {
            second = 0;
        }
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > DaysInMonth(year, month)
            || hour > 23 || minute > 59 || second > 59)
        {
            return null;
        }
        // The parts are always taken as a Gregorian date. .NET reads year, month and day in the
        // culture's calendar, so a Thai "2567" is 2024 there but the year 2567 here.
        long ticks = DateToTicks(year, month, day) + TimeToTicks(hour, minute, second) + Math.max(0L, fraction);
        DateTime dt = new DateTime(ticks);
        // A day name that disagrees with the date fails with the generic "not recognized" message.
        // .NET throws its FormatException with a message saying the day of week was incorrect.
        if (dayOfWeek >= 0 && hasDate && dt.get_DayOfWeek().value__ != dayOfWeek)
        {
            return null;
        }
        if (hasOffset)
        {
            long utc = ticks - offsetTicks;
            if (utc < 0 || utc > MaxTicks)
            {
                return null;
            }
            dt = new DateTime(utc).ToLocalTime();
        }
        return dt;
    }

    // Ticks of a fraction of a second written with the given digits (".5" is 5,000,000).
    private static long FractionTicks(String digits)
    {
        long f = 0;
        for (int k = 0; k < 7; k++)
        {
            f = f * 10 + (k < digits.length() ? digits.charAt(k) - '0' : 0);
        }
        return f;
    }

    // The lenient reader behind Parse.
    private static final class LenientParser
    {
        // Token kinds.
        static final int NUM = 0;
        static final int MONTH = 1;
        static final int DOW = 2;
        static final int AMPM = 3;
        static final int SUFFIX = 4;
        static final int SEP = 5;
        static final int TIMESEP = 6;
        static final int ZONE = 7;
        static final int TEE = 8;

        // Suffix kinds: year, month, day, hour, minute, second (年月日時分秒 and their Korean and
        // Chinese forms).
        static final String[][] SUFFIXES = {
            { "\u5e74", "\ub144" },
            { "\u6708", "\uc6d4" },
            { "\u65e5", "\uc77c" },
            { "\u6642", "\u65f6", "\u9ede", "\u70b9", "\uc2dc" },
            { "\u5206", "\ubd84" },
            { "\u79d2", "\ucd08" },
        };

        static final class Token
        {
            int kind;
            int value;
            int digits;
            String text;
            boolean spaceBefore;

            Token(int kind, int value, int digits, String text)
            {
                this.kind = kind;
                this.value = value;
                this.digits = digits;
                this.text = text;
            }
        }

        final String s;
        final DateTimeFormatInfo dtfi;
        final long styles;
        final List<Token> tokens = new ArrayList<Token>();

        LenientParser(String s, DateTimeFormatInfo dtfi, long styles)
        {
            this.s = s;
            this.dtfi = dtfi;
            this.styles = styles;
        }

        // The longest culture word at pos: [kind, value, length], or null.
        int[] MatchWord(int pos, boolean afterNumber)
        {
            int[] best = null;
            best = Better(best, pos, dtfi.get_MonthNames(), MONTH, 1, afterNumber);
            best = Better(best, pos, dtfi.get_AbbreviatedMonthNames(), MONTH, 1, afterNumber);
            best = Better(best, pos, dtfi.get_DayNames(), DOW, 0, afterNumber);
            best = Better(best, pos, dtfi.get_AbbreviatedDayNames(), DOW, 0, afterNumber);
            best = Better(best, pos, new String[] { dtfi.get_AMDesignator(), dtfi.get_PMDesignator() }, AMPM, 0, afterNumber);
            best = Better(best, pos, new String[] { "AM", "PM" }, AMPM, 0, afterNumber);
            for (int k = 0; k < SUFFIXES.length; k++)
            {
                for (String suf : SUFFIXES[k])
                {
                    if (RegionMatchesIgnoreCase(s, pos, suf))
                    {
                        int[] cand = { SUFFIX, k, suf.length() };
                        // After a number a suffix wins over a name of the same length (月 is both
                        // "month" and Monday in Japanese).
                        if (best == null || cand[2] > best[2] || cand[2] == best[2] && afterNumber)
                        {
                            best = cand;
                        }
                    }
                }
            }
            return best;
        }

        int[] Better(int[] best, int pos, String[] names, int kind, int base, boolean afterNumber)
        {
            for (int k = 0; k < names.length; k++)
            {
                String name = names[k];
                if (name == null || name.length() == 0 || !RegionMatchesIgnoreCase(s, pos, name))
                {
                    continue;
                }
                int len = name.length();
                // A name must end where the word ends ("Mar" does not match the start of "Mars").
                int end = pos + len;
                if (end < s.length() && Character.isLetter(s.charAt(end)) && Character.isLetter(s.charAt(end - 1))
                    && !IsIdeographic(s.charAt(end)))
                {
                    continue;
                }
                if (kind == MONTH && end < s.length() && s.charAt(end) == '.')
                {
                    len++;
                }
                if (best == null || len > best[2])
                {
                    best = new int[] { kind, k + base, len };
                }
            }
            return best;
        }

        boolean IsIdeographic(char c)
        {
            return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA;
        }

        boolean Tokenize()
        {
            String dateSep = dtfi.get_DateSeparator();
            String timeSep = dtfi.get_TimeSeparator();
            int i = 0;
            int n = s.length();
            boolean space = false;
            while (i < n)
            {
                char c = s.charAt(i);
                Token t = null;
                if (IsWhite(c))
                {
                    space = true;
                    i++;
                    continue;
                }
                if (c >= '0' && c <= '9')
                {
                    int j = i;
                    while (j < n && s.charAt(j) >= '0' && s.charAt(j) <= '9')
                    {
                        j++;
                    }
                    String digits = s.substring(i, j);
                    if (digits.length() > 9)
                    {
                        return false;
                    }
                    t = new Token(NUM, Integer.parseInt(digits), digits.length(), digits);
                    i = j;
                }
                else if (c == ':' || timeSep.length() > 0 && s.startsWith(timeSep, i) && "/-.,".indexOf(timeSep.charAt(0)) < 0
                    && !IsLetterStart(timeSep))
                {
                    t = new Token(TIMESEP, 0, 0, c == ':' ? ":" : timeSep);
                    i += c == ':' ? 1 : timeSep.length();
                }
                else if (c == '+' || c == '-' && PrevIsTime())
                {
                    // A zone offset after a time: +hh[:mm] or +hhmm.
                    int j = i + 1;
                    int k = j;
                    while (k < n && s.charAt(k) >= '0' && s.charAt(k) <= '9')
                    {
                        k++;
                    }
                    if (k == j)
                    {
                        return false;
                    }
                    int h;
                    int m = 0;
                    String d = s.substring(j, k);
                    if (d.length() <= 2)
                    {
                        h = Integer.parseInt(d);
                        if (k + 2 < n && s.charAt(k) == ':' && Character.isDigit(s.charAt(k + 1)) && Character.isDigit(s.charAt(k + 2)))
                        {
                            m = Integer.parseInt(s.substring(k + 1, k + 3));
                            k += 3;
                        }
                    }
                    else if (d.length() == 4)
                    {
                        h = Integer.parseInt(d.substring(0, 2));
                        m = Integer.parseInt(d.substring(2));
                    }
                    else
                    {
                        return false;
                    }
                    if (h > 14 || m > 59)
                    {
                        return false;
                    }
                    int sign = c == '-' ? -1 : 1;
                    t = new Token(ZONE, sign * (h * 60 + m), 0, s.substring(i, k));
                    i = k;
                }
                else if (Character.isLetter(c))
                {
                    boolean afterNumber = !tokens.isEmpty() && tokens.get(tokens.size() - 1).kind == NUM;
                    int[] w = MatchWord(i, afterNumber);
                    if (w != null)
                    {
                        t = new Token(w[0], w[1], 0, s.substring(i, i + w[2]));
                        i += w[2];
                    }
                    else
                    {
                        int j = i;
                        while (j < n && Character.isLetter(s.charAt(j)))
                        {
                            j++;
                        }
                        String word = s.substring(i, j);
                        if (word.equalsIgnoreCase("T"))
                        {
                            t = new Token(TEE, 0, 0, word);
                        }
                        else if (word.equalsIgnoreCase("Z") || word.equalsIgnoreCase("GMT") || word.equalsIgnoreCase("UTC"))
                        {
                            t = new Token(ZONE, 0, 0, word);
                        }
                        else if (PatternWords().contains(word.toLowerCase()))
                        {
                            // A word the culture's patterns write literally ("de" in Spanish dates).
                            i = j;
                            space = true;
                            continue;
                        }
                        else
                        {
                            return false;
                        }
                        i = j;
                    }
                }
                else if (c == '/' || c == '-' || c == '.' || c == ',' || dateSep.length() > 0 && s.startsWith(dateSep, i))
                {
                    String sep = (c == '/' || c == '-' || c == '.' || c == ',') ? String.valueOf(c) : dateSep;
                    t = new Token(SEP, 0, 0, sep);
                    i += sep.length();
                }
                else
                {
                    return false;
                }
                t.spaceBefore = space;
                space = false;
                tokens.add(t);
            }
            return true;
        }

        java.util.Set<String> patternWords;

        // The words written as literal text in the culture's date and time patterns, in lower case.
        java.util.Set<String> PatternWords()
        {
            if (patternWords == null)
            {
                patternWords = new java.util.HashSet<String>();
                String[] patterns = { dtfi.get_ShortDatePattern(), dtfi.get_LongDatePattern(), dtfi.get_ShortTimePattern(),
                    dtfi.get_LongTimePattern(), dtfi.get_FullDateTimePattern(), dtfi.get_MonthDayPattern(),
                    dtfi.get_YearMonthPattern() };
                for (String pat : patterns)
                {
                    StringBuilder lit = new StringBuilder();
                    int k = 0;
                    while (k < pat.length())
                    {
                        char c = pat.charAt(k);
                        if (c == '\'' || c == '"')
                        {
                            k = ParseQuoted(pat, k, lit);
                            continue;
                        }
                        if (c == '\\' && k + 1 < pat.length())
                        {
                            lit.append(pat.charAt(k + 1));
                            k += 2;
                            continue;
                        }
                        lit.append("dMyhHmsfFtzKg".indexOf(c) >= 0 ? ' ' : c);
                        k++;
                    }
                    for (String w : lit.toString().split("[^\\p{L}]+"))
                    {
                        if (w.length() > 0)
                        {
                            patternWords.add(w.toLowerCase());
                        }
                    }
                }
            }
            return patternWords;
        }

        boolean IsLetterStart(String sep)
        {
            return Character.isLetter(sep.charAt(0));
        }

        // Whether the tokens so far end with a time (a number read after a time separator).
        boolean PrevIsTime()
        {
            int k = tokens.size();
            return k >= 2 && tokens.get(k - 1).kind == NUM && tokens.get(k - 2).kind == TIMESEP
                || k >= 1 && tokens.get(k - 1).kind == AMPM;
        }

        DateTime Run()
        {
            if (!Tokenize() || tokens.isEmpty())
            {
                return null;
            }
            List<Token> dateNums = new ArrayList<Token>();
            int year = -1;
            int month = -1;
            int day = -1;
            int hour = -1;
            int minute = -1;
            int second = -1;
            long fraction = 0;
            int ampm = -1;
            int dow = -1;
            int monthName = -1;
            boolean hasTime = false;
            boolean yearFromSuffix = false;
            long offset = 0;
            boolean hasOffset = false;
            int n = tokens.size();
            for (int k = 0; k < n; k++)
            {
                Token t = tokens.get(k);
                switch (t.kind)
                {
                    case NUM:
                    {
                        Token next = k + 1 < n ? tokens.get(k + 1) : null;
                        if (next != null && next.kind == TIMESEP)
                        {
                            // h:mm[:ss[.fffffff]]
                            if (hasTime || k + 2 >= n || tokens.get(k + 2).kind != NUM || tokens.get(k + 2).digits > 2)
                            {
                                return null;
                            }
                            hasTime = true;
                            hour = t.value;
                            minute = tokens.get(k + 2).value;
                            k += 2;
                            if (k + 2 < n && tokens.get(k + 1).kind == TIMESEP && tokens.get(k + 2).kind == NUM
                                && tokens.get(k + 2).digits <= 2)
                            {
                                second = tokens.get(k + 2).value;
                                k += 2;
                                if (k + 2 < n && tokens.get(k + 1).kind == SEP && tokens.get(k + 1).text.equals(".")
                                    && tokens.get(k + 2).kind == NUM && !tokens.get(k + 1).spaceBefore)
                                {
                                    fraction = FractionTicks(tokens.get(k + 2).text);
                                    k += 2;
                                }
                            }
                        }
                        else if (next != null && next.kind == SUFFIX)
                        {
                            switch (next.value)
                            {
                                case 0:
                                    if (year >= 0)
                                    {
                                        return null;
                                    }
                                    year = t.value;
                                    yearFromSuffix = true;
                                    if (t.digits <= 2)
                                    {
                                        year = -2 - t.value;
                                    }
                                    break;
                                case 1:
                                    if (month >= 0)
                                    {
                                        return null;
                                    }
                                    month = t.value;
                                    break;
                                case 2:
                                    if (day >= 0)
                                    {
                                        return null;
                                    }
                                    day = t.value;
                                    break;
                                case 3:
                                    hour = t.value;
                                    hasTime = true;
                                    break;
                                case 4:
                                    minute = t.value;
                                    hasTime = true;
                                    break;
                                default:
                                    second = t.value;
                                    hasTime = true;
                                    break;
                            }
                            k++;
                        }
                        else if (next != null && next.kind == AMPM && !hasTime && !HasTimeGroup())
                        {
                            // "3 PM"
                            hasTime = true;
                            hour = t.value;
                        }
                        else
                        {
                            dateNums.add(t);
                        }
                        break;
                    }
                    case MONTH:
                        if (monthName >= 0)
                        {
                            return null;
                        }
                        monthName = t.value;
                        break;
                    case DOW:
                        if (dow >= 0)
                        {
                            return null;
                        }
                        dow = t.value;
                        break;
                    case AMPM:
                        if (ampm >= 0)
                        {
                            return null;
                        }
                        ampm = IsAm(t.text) ? 0 : 1;
                        break;
                    case ZONE:
                        if (hasOffset)
                        {
                            return null;
                        }
                        hasOffset = true;
                        offset = t.value * TicksPerMinute;
                        break;
                    case SUFFIX:
                        // A suffix with no number before it.
                        return null;
                    case TIMESEP:
                        return null;
                    default:
                        break;
                }
            }
            if (ampm >= 0 && !hasTime)
            {
                return null;
            }
            boolean twoDigitYear = false;
            if (year <= -2)
            {
                year = -2 - year;
                twoDigitYear = true;
            }
            if (monthName >= 0)
            {
                if (month >= 0)
                {
                    return null;
                }
                month = monthName;
            }
            String order = DateOrder(dtfi.get_ShortDatePattern());
            int count = dateNums.size();
            if (count > 0)
            {
                int[] ymd = AssignDate(dateNums, order, month >= 0, year >= 0 || yearFromSuffix, day >= 0);
                if (ymd == null)
                {
                    return null;
                }
                if (ymd[0] >= 0)
                {
                    year = ymd[0];
                    twoDigitYear = ymd[3] == 1;
                }
                if (ymd[1] >= 0)
                {
                    month = ymd[1];
                }
                if (ymd[2] >= 0)
                {
                    day = ymd[2];
                }
            }
            else if (month >= 0 && day < 0 && year < 0)
            {
                // A month name alone is no date.
                return null;
            }
            return Build(dtfi, styles, year, month, day, twoDigitYear, hour, minute, second, fraction, ampm, dow,
                offset, hasOffset);
        }

        // Whether some number is followed by a time separator or an hour, minute or second suffix.
        boolean HasTimeGroup()
        {
            for (int k = 0; k + 1 < tokens.size(); k++)
            {
                Token t = tokens.get(k + 1);
                if (tokens.get(k).kind == NUM && (t.kind == TIMESEP || t.kind == SUFFIX && t.value >= 3))
                {
                    return true;
                }
            }
            return false;
        }

        boolean IsAm(String text)
        {
            if (text.equalsIgnoreCase(dtfi.get_AMDesignator()))
            {
                return true;
            }
            if (text.equalsIgnoreCase(dtfi.get_PMDesignator()))
            {
                return false;
            }
            return text.equalsIgnoreCase("AM");
        }

        // Assigns the loose date numbers: {year, month, day, twoDigitYear}; -1 for a part not
        // given; null when they cannot make a date.
        int[] AssignDate(List<Token> nums, String order, boolean haveMonth, boolean haveYear, boolean haveDay)
        {
            int[] r = { -1, -1, -1, 0 };
            int count = nums.size();
            Token a = nums.get(0);
            Token b = count > 1 ? nums.get(1) : null;
            Token c = count > 2 ? nums.get(2) : null;
            if (haveMonth)
            {
                // The month is known (a name or a suffix): the numbers are the day and the year.
                if (count == 1)
                {
                    if (haveDay && !haveYear)
                    {
                        SetYear(r, a);
                    }
                    else if (!haveDay && IsYearLike(a))
                    {
                        SetYear(r, a);
                    }
                    else if (!haveDay)
                    {
                        r[2] = a.value;
                    }
                    else
                    {
                        return null;
                    }
                    return r;
                }
                if (count == 2 && !haveDay && !haveYear)
                {
                    if (IsYearLike(a) || order.indexOf('y') == 0 && !IsYearLike(b))
                    {
                        SetYear(r, a);
                        r[2] = b.value;
                    }
                    else
                    {
                        r[2] = a.value;
                        SetYear(r, b);
                    }
                    return r;
                }
                return null;
            }
            if (haveYear || haveDay)
            {
                return null;
            }
            if (count == 2)
            {
                if (IsYearLike(a))
                {
                    SetYear(r, a);
                    r[1] = b.value;
                }
                else if (IsYearLike(b))
                {
                    r[1] = a.value;
                    SetYear(r, b);
                }
                else if (order.indexOf('d') < order.indexOf('M'))
                {
                    r[2] = a.value;
                    r[1] = b.value;
                }
                else
                {
                    r[1] = a.value;
                    r[2] = b.value;
                }
                return r;
            }
            if (count == 3)
            {
                if (IsYearLike(a))
                {
                    // Year first: year, month, day (2024-02-29).
                    SetYear(r, a);
                    r[1] = b.value;
                    r[2] = c.value;
                }
                else if (IsYearLike(c) || order.indexOf('y') != 0)
                {
                    // Year last: month and day in the culture's order.
                    if (order.indexOf('d') < order.indexOf('M'))
                    {
                        r[2] = a.value;
                        r[1] = b.value;
                    }
                    else
                    {
                        r[1] = a.value;
                        r[2] = b.value;
                    }
                    SetYear(r, c);
                }
                else
                {
                    SetYear(r, a);
                    r[1] = b.value;
                    r[2] = c.value;
                }
                return r;
            }
            return null;
        }

        boolean IsYearLike(Token t)
        {
            return t.digits >= 3 || t.value > 31;
        }

        void SetYear(int[] r, Token t)
        {
            r[0] = t.value;
            r[3] = t.digits <= 2 ? 1 : 0;
        }
    }

    // "MDY", "DMY" or "YMD" style: the order of the first y, M and d of a pattern, as a string of
    // those letters.
    private static String DateOrder(String pattern)
    {
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        char quote = 0;
        for (int i = 0; i < pattern.length(); i++)
        {
            char c = pattern.charAt(i);
            if (quoted)
            {
                if (c == quote)
                {
                    quoted = false;
                }
                continue;
            }
            if (c == '\'' || c == '"')
            {
                quoted = true;
                quote = c;
                continue;
            }
            if (c == '\\')
            {
                i++;
                continue;
            }
            if ((c == 'y' || c == 'M' || c == 'd') && sb.indexOf(String.valueOf(c)) < 0)
            {
                sb.append(c);
            }
        }
        if (sb.length() < 3)
        {
            return "Mdy";
        }
        return sb.toString();
    }

    // The exact reader behind ParseExact: one format, all of s.
    private static final class ExactParser
    {
        final String s;
        final String format;
        final DateTimeFormatInfo dtfi;
        final long styles;
        int pos;

        int year = -1;
        int month = -1;
        int day = -1;
        boolean twoDigitYear;
        int hour = -1;
        int minute = -1;
        int second = -1;
        long fraction;
        int ampm = -1;
        int dow = -1;
        long offset;
        boolean hasOffset;
        boolean hour12;

        ExactParser(String s, String format, DateTimeFormatInfo dtfi, long styles)
        {
            this.s = s;
            this.dtfi = dtfi;
            this.styles = styles;
            String f = format;
            DateTimeFormatInfo info = dtfi;
            if (f.length() == 1)
            {
                char c = f.charAt(0);
                if ("rRoOsu".indexOf(c) >= 0)
                {
                    info = DateTimeFormatInfo.get_InvariantInfo();
                }
                f = ExpandStandard(c, info);
            }
            this.format = f;
        }

        void SkipWhite()
        {
            while (pos < s.length() && IsWhite(s.charAt(pos)))
            {
                pos++;
            }
        }

        // Reads min to max ASCII digits; -1 when fewer than min are there.
        int Digits(int min, int max)
        {
            int start = pos;
            int v = 0;
            while (pos < s.length() && pos - start < max && s.charAt(pos) >= '0' && s.charAt(pos) <= '9')
            {
                v = v * 10 + (s.charAt(pos) - '0');
                pos++;
            }
            if (pos - start < min)
            {
                pos = start;
                return -1;
            }
            return v;
        }

        // The longest of names matching at pos (ignoring case); its index, or -1.
        int Name(String[] names)
        {
            int best = -1;
            int bestLen = 0;
            for (int k = 0; k < names.length; k++)
            {
                String name = names[k];
                if (name != null && name.length() > bestLen && RegionMatchesIgnoreCase(s, pos, name))
                {
                    best = k;
                    bestLen = name.length();
                }
            }
            if (best >= 0)
            {
                pos += bestLen;
            }
            return best;
        }

        boolean Literal(String lit)
        {
            for (int k = 0; k < lit.length(); k++)
            {
                char c = lit.charAt(k);
                if (IsWhite(c))
                {
                    // Blanks in the format match any run of blanks when inner white space is allowed.
                    if ((styles & AllowInnerWhite) != 0)
                    {
                        SkipWhite();
                        continue;
                    }
                    if (pos < s.length() && IsWhite(s.charAt(pos)))
                    {
                        pos++;
                        continue;
                    }
                    return false;
                }
                if ((styles & AllowInnerWhite) != 0 && k == 0)
                {
                    SkipWhite();
                }
                if (pos >= s.length() || Character.toLowerCase(s.charAt(pos)) != Character.toLowerCase(c))
                {
                    return false;
                }
                pos++;
            }
            return true;
        }

        DateTime Run()
        {
            if (format == null)
            {
                return null;
            }
            try
            {
                if ((styles & AllowLeadingWhite) != 0)
                {
                    SkipWhite();
                }
                if (!Match())
                {
                    return null;
                }
                if ((styles & AllowTrailingWhite) != 0)
                {
                    SkipWhite();
                }
                if (pos != s.length())
                {
                    return null;
                }
                // .NET accepts hour 0 under h with a designator, where this returns null. With h
                // and no designator .NET assumes AM, so "12" becomes hour 0, while here it stays
                // 12. With H, .NET fails on a designator that disagrees with the hour ("03 PM",
                // "12 AM"); here "03 PM" becomes 15 and "12 AM" becomes 0.
                if (ampm >= 0 && hour12 && (hour < 1 || hour > 12))
                {
                    return null;
                }
                return Build(dtfi, styles, year, month, day, twoDigitYear, hour, minute, second, fraction,
                    hour12 || ampm >= 0 && hour >= 0 && hour <= 12 ? ampm : -1, dow, offset, hasOffset);
            }
            catch (FormatException e)
            {
                throw e;
            }
            catch (RuntimeException e)
            {
                return null;
            }
        }

        boolean Match()
        {
            int i = 0;
            int n = format.length();
            while (i < n)
            {
                char c = format.charAt(i);
                int count = 1;
                if ("dMyhHmsfFtzKg".indexOf(c) >= 0)
                {
                    count = RepeatCount(format, i);
                    if ((styles & AllowInnerWhite) != 0)
                    {
                        SkipWhite();
                    }
                }
                switch (c)
                {
                    case 'd':
                        if (count <= 2)
                        {
                            int v = count == 1 ? Digits(1, 2) : Digits(2, 2);
                            if (v < 0 || day >= 0 && day != v)
                            {
                                return false;
                            }
                            day = v;
                        }
                        else
                        {
                            int v = Name(count == 3 ? dtfi.get_AbbreviatedDayNames() : dtfi.get_DayNames());
                            if (v < 0)
                            {
                                return false;
                            }
                            dow = v;
                        }
                        break;
                    case 'M':
                    {
                        int v;
                        if (count <= 2)
                        {
                            v = count == 1 ? Digits(1, 2) : Digits(2, 2);
                        }
                        else
                        {
                            v = Name(count == 3 ? dtfi.get_AbbreviatedMonthNames() : dtfi.get_MonthNames());
                            v = v < 0 ? -1 : v + 1;
                        }
                        if (v < 0 || month >= 0 && month != v)
                        {
                            return false;
                        }
                        month = v;
                        break;
                    }
                    case 'y':
                    {
                        int v = count == 1 ? Digits(1, 2) : Digits(count, count);
                        if (v < 0)
                        {
                            return false;
                        }
                        // A second y field overwrites the first, and so do repeated h, H, m, s and
                        // f fields. .NET fails the match when any field repeats with a different
                        // value, which this code checks only for d and M.
                        year = v;
                        twoDigitYear = count <= 2;
                        break;
                    }
                    case 'h':
                    case 'H':
                    {
                        int v = count == 1 ? Digits(1, 2) : Digits(2, 2);
                        if (v < 0)
                        {
                            return false;
                        }
                        hour = v;
                        hour12 = c == 'h';
                        break;
                    }
                    case 'm':
                    case 's':
                    {
                        int v = count == 1 ? Digits(1, 2) : Digits(2, 2);
                        if (v < 0)
                        {
                            return false;
                        }
                        if (c == 'm')
                        {
                            minute = v;
                        }
                        else
                        {
                            second = v;
                        }
                        break;
                    }
                    case 'f':
                    case 'F':
                    {
                        if (count > 7)
                        {
                            throw new FormatException("Format specifier was invalid.");
                        }
                        int start = pos;
                        int v = c == 'f' ? Digits(count, count) : Digits(0, count);
                        if (v < 0)
                        {
                            return false;
                        }
                        fraction = FractionTicks(s.substring(start, pos));
                        break;
                    }
                    case 't':
                    {
                        String am = dtfi.get_AMDesignator();
                        String pm = dtfi.get_PMDesignator();
                        if (count == 1)
                        {
                            am = am.length() > 0 ? am.substring(0, 1) : am;
                            pm = pm.length() > 0 ? pm.substring(0, 1) : pm;
                        }
                        if (am.length() >= pm.length() && RegionMatchesIgnoreCase(s, pos, am))
                        {
                            ampm = 0;
                            pos += am.length();
                        }
                        else if (RegionMatchesIgnoreCase(s, pos, pm))
                        {
                            ampm = 1;
                            pos += pm.length();
                        }
                        else if (RegionMatchesIgnoreCase(s, pos, am))
                        {
                            ampm = 0;
                            pos += am.length();
                        }
                        else
                        {
                            return false;
                        }
                        break;
                    }
                    case 'z':
                    case 'K':
                    {
                        if (c == 'K' && (pos >= s.length() || "+-Zz".indexOf(s.charAt(pos)) < 0))
                        {
                            break;
                        }
                        if (pos < s.length() && (s.charAt(pos) == 'Z' || s.charAt(pos) == 'z') && c == 'K')
                        {
                            pos++;
                            hasOffset = true;
                            offset = 0;
                            break;
                        }
                        if (pos >= s.length() || s.charAt(pos) != '+' && s.charAt(pos) != '-')
                        {
                            return false;
                        }
                        int sign = s.charAt(pos) == '-' ? -1 : 1;
                        pos++;
                        int h = count == 1 ? Digits(1, 2) : Digits(2, 2);
                        if (h < 0)
                        {
                            return false;
                        }
                        int m = 0;
                        if (count >= 3 || c == 'K')
                        {
                            if (pos < s.length() && s.charAt(pos) == ':')
                            {
                                pos++;
                            }
                            m = Digits(2, 2);
                            if (m < 0)
                            {
                                return false;
                            }
                        }
                        hasOffset = true;
                        offset = sign * (h * TicksPerHour + m * TicksPerMinute);
                        break;
                    }
                    case 'g':
                        if (!Literal(dtfi.GetEraName(1)) && !Literal("AD"))
                        {
                            return false;
                        }
                        break;
                    case ':':
                        if (!Literal(dtfi.get_TimeSeparator()))
                        {
                            return false;
                        }
                        break;
                    case '/':
                        if (!Literal(dtfi.get_DateSeparator()))
                        {
                            return false;
                        }
                        break;
                    case '\'':
                    case '"':
                    {
                        StringBuilder lit = new StringBuilder();
                        count = ParseQuoted(format, i, lit) - i;
                        if (!Literal(lit.toString()))
                        {
                            return false;
                        }
                        break;
                    }
                    case '%':
                        // %x: the specifier x alone; nothing else to do here.
                        if (i + 1 >= n || format.charAt(i + 1) == '%')
                        {
                            throw new FormatException("Format specifier was invalid.");
                        }
                        break;
                    case '\\':
                        if (i + 1 >= n)
                        {
                            throw new FormatException("Format specifier was invalid.");
                        }
                        if (!Literal(String.valueOf(format.charAt(i + 1))))
                        {
                            return false;
                        }
                        count = 2;
                        break;
                    default:
                        if (!Literal(String.valueOf(c)))
                        {
                            return false;
                        }
                        break;
                }
                i += count;
            }
            return true;
        }
    }
}
