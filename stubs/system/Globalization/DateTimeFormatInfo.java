// Stand-in for System.Globalization.DateTimeFormatInfo of the .NET-style class library the code was written against:
// the names, designators, separators and patterns a culture uses to write and read dates and times.
package system.Globalization;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.DayOfWeek;
import system.IFormatProvider;
import system.InvalidOperationException;
import system.Objectpeer;
import system.Type;

public class DateTimeFormatInfo extends Objectpeer implements IFormatProvider, Cloneable
{
    String amDesignator;
    String pmDesignator;
    String dateSeparator;
    String timeSeparator;
    String shortDatePattern;
    String longDatePattern;
    String shortTimePattern;
    String longTimePattern;
    String fullDateTimePattern;
    String monthDayPattern;
    String yearMonthPattern;
    String[] dayNames;
    String[] abbreviatedDayNames;
    String[] monthNames;
    String[] abbreviatedMonthNames;
    DayOfWeek firstDayOfWeek;
    CalendarWeekRule calendarWeekRule;
    calendar cal;
    boolean readOnly;

    private static DateTimeFormatInfo invariantInfo;

    // A writable set of the invariant culture's values, as .NET's public constructor gives.
    public DateTimeFormatInfo()
    {
        amDesignator = "AM";
        pmDesignator = "PM";
        dateSeparator = "/";
        timeSeparator = ":";
        shortDatePattern = "MM/dd/yyyy";
        longDatePattern = "dddd, dd MMMM yyyy";
        shortTimePattern = "HH:mm";
        longTimePattern = "HH:mm:ss";
        fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss";
        monthDayPattern = "MMMM dd";
        yearMonthPattern = "yyyy MMMM";
        dayNames = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
        abbreviatedDayNames = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        monthNames = new String[] { "January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December", "" };
        abbreviatedMonthNames = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
            "Nov", "Dec", "" };
        firstDayOfWeek = DayOfWeek.Sunday;
        calendarWeekRule = CalendarWeekRule.FirstDay;
        cal = new gregorianCalendar();
    }

    public static synchronized DateTimeFormatInfo get_InvariantInfo()
    {
        if (invariantInfo == null)
        {
            DateTimeFormatInfo dtfi = new DateTimeFormatInfo();
            dtfi.readOnly = true;
            invariantInfo = dtfi;
        }
        return invariantInfo;
    }

    public static DateTimeFormatInfo get_CurrentInfo()
    {
        return CultureInfo.get_CurrentCulture().get_DateTimeFormat();
    }

    // null gives the current culture's; a CultureInfo its DateTimeFormat; a DateTimeFormatInfo
    // itself; any other provider is asked for one, falling back to the current culture's.
    public static DateTimeFormatInfo GetInstance(IFormatProvider provider)
    {
        if (provider instanceof CultureInfo)
        {
            return ((CultureInfo) provider).get_DateTimeFormat();
        }
        if (provider instanceof DateTimeFormatInfo)
        {
            return (DateTimeFormatInfo) provider;
        }
        if (provider != null)
        {
            Object o = provider.GetFormat_IFormatProvider(Type.GetType(DateTimeFormatInfo.class));
            if (o instanceof DateTimeFormatInfo)
            {
                return (DateTimeFormatInfo) o;
            }
        }
        return get_CurrentInfo();
    }

    public Object GetFormat_IFormatProvider(Type formatType)
    {
        return GetFormat(formatType);
    }

    public Object GetFormat(Type formatType)
    {
        if (formatType != null && formatType.get_Class() == DateTimeFormatInfo.class)
        {
            return this;
        }
        return null;
    }

    public String GetMonthName(int month)
    {
        return monthNames[CheckMonth(month) - 1];
    }

    public String GetAbbreviatedMonthName(int month)
    {
        return abbreviatedMonthNames[CheckMonth(month) - 1];
    }

    public String GetDayName(DayOfWeek dayofweek)
    {
        return dayNames[CheckDay(dayofweek)];
    }

    public String GetAbbreviatedDayName(DayOfWeek dayofweek)
    {
        return abbreviatedDayNames[CheckDay(dayofweek)];
    }

    // The era name for the 'g' format: the Gregorian calendar has one era.
    public String GetEraName(int era)
    {
        if (era != 0 && era != 1)
        {
            throw new ArgumentOutOfRangeException("Era value was not valid.\r\nParameter name: era");
        }
        // Every instance returns "A.D.", whatever culture it was made for, while .NET gives the
        // era name of that culture's own calendar.
        return "A.D.";
    }

    private static int CheckMonth(int month)
    {
        if (month < 1 || month > 13)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 1 and 13, inclusive.\r\nParameter name: month");
        }
        return month;
    }

    private static int CheckDay(DayOfWeek day)
    {
        long v = day == null ? -1 : day.value__;
        if (v < 0 || v > 6)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 0 and 6, inclusive.\r\nParameter name: dayofweek");
        }
        return (int) v;
    }

    private void CheckWritable()
    {
        if (readOnly)
        {
            throw new InvalidOperationException("Instance is read-only.");
        }
    }

    private static String CheckString(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        }
        return value;
    }

    public String get_RFC1123Pattern()
    {
        return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
    }

    public String get_SortableDateTimePattern()
    {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    }

    public String get_UniversalSortableDateTimePattern()
    {
        return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
    }

    public DayOfWeek get_FirstDayOfWeek()
    {
        return firstDayOfWeek;
    }

    public CalendarWeekRule get_CalendarWeekRule()
    {
        return calendarWeekRule;
    }

    public calendar get_Calendar()
    {
        return cal;
    }

    public String get_AMDesignator()
    {
        return amDesignator;
    }

    public String get_PMDesignator()
    {
        return pmDesignator;
    }

    public String get_DateSeparator()
    {
        return dateSeparator;
    }

    public String get_TimeSeparator()
    {
        return timeSeparator;
    }

    public String get_ShortDatePattern()
    {
        return shortDatePattern;
    }

    public void set_ShortDatePattern(String value)
    {
        CheckWritable();
        shortDatePattern = CheckString(value);
    }

    public String get_LongDatePattern()
    {
        return longDatePattern;
    }

    public String get_ShortTimePattern()
    {
        return shortTimePattern;
    }

    public String get_LongTimePattern()
    {
        return longTimePattern;
    }

    public void set_LongTimePattern(String value)
    {
        CheckWritable();
        // FullDateTimePattern is left as it was, unlike .NET, where a new long time pattern makes
        // FullDateTimePattern be rebuilt as the long date pattern, a space and the new long time
        // pattern; e.g. setting "HH:mm" on a writable invariant instance gives "dddd, dd MMMM yyyy
        // HH:mm" in .NET but keeps "dddd, dd MMMM yyyy HH:mm:ss" here.
        longTimePattern = CheckString(value);
    }

    public String get_FullDateTimePattern()
    {
        return fullDateTimePattern;
    }

    public void set_FullDateTimePattern(String value)
    {
        CheckWritable();
        fullDateTimePattern = CheckString(value);
    }

    public String get_MonthDayPattern()
    {
        return monthDayPattern;
    }

    public String get_YearMonthPattern()
    {
        return yearMonthPattern;
    }

    public String[] get_DayNames()
    {
        return dayNames.clone();
    }

    public String[] get_AbbreviatedDayNames()
    {
        return abbreviatedDayNames.clone();
    }

    public String[] get_MonthNames()
    {
        return monthNames.clone();
    }

    public String[] get_AbbreviatedMonthNames()
    {
        return abbreviatedMonthNames.clone();
    }
}
