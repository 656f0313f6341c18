// Stand-in for System.Globalization.Calendar of the .NET-style class library the code was written against:
// the base of calendars, splitting a DateTime into years, months, weeks and days.
package system.Globalization;

import system.ArgumentOutOfRangeException;
import system.DateTime;
import system.DayOfWeek;
import system.Objectpeer;

public abstract class calendar extends Objectpeer
{
    /**
     * Fixed at 2029 and never read from the system, unlike .NET's GregorianCalendar, which starts
     * from 2029 but takes a two-digit-year limit the user has set in the regional settings.
     */
    protected int twoDigitYearMax = 2029;

    public calendar()
    {
    }

    public abstract DateTime AddMonths(DateTime time, int months);

    public abstract DateTime AddYears(DateTime time, int years);

    public abstract int GetYear(DateTime time);

    public abstract int GetMonth(DateTime time);

    public abstract int GetDayOfMonth(DateTime time);

    public abstract int GetDayOfYear(DateTime time);

    public abstract DayOfWeek GetDayOfWeek(DateTime time);

    public abstract DateTime ToDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond);

    public DateTime AddDays(DateTime time, int days)
    {
        return time.AddDays((double) days);
    }

    public int GetHour(DateTime time)
    {
        return time.get_Hour();
    }

    public int GetMinute(DateTime time)
    {
        return time.get_Minute();
    }

    public int GetSecond(DateTime time)
    {
        return time.get_Second();
    }

    // A year of two digits or fewer falls in the hundred years ending with TwoDigitYearMax: with
    // 2029, 29 gives 2029 and 30 gives 1930.
    public int ToFourDigitYear(int year)
    {
        if (year < 0)
        {
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: year");
        }
        if (year < 100)
        {
            int y = twoDigitYearMax % 100;
            return (twoDigitYearMax / 100 - (year > y ? 1 : 0)) * 100 + year;
        }
        if (year > 9999)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 1 and 9999, inclusive.\r\nParameter name: year");
        }
        return year;
    }

    // Week 1 holds January 1 (FirstDay), or is the first week of seven days (FirstFullWeek), or
    // the first week with at least four days (FirstFourDayWeek) of the year; days before that
    // belong to the last week of the year before.
    public int GetWeekOfYear(DateTime time, CalendarWeekRule rule, DayOfWeek firstDayOfWeek)
    {
        long first = firstDayOfWeek == null ? -1 : firstDayOfWeek.value__;
        if (first < 0 || first > 6)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 0 and 6, inclusive.\r\nParameter name: firstDayOfWeek");
        }
        long r = rule == null ? -1 : rule.value__;
        if (r == 0)
        {
            int dayOfYear = GetDayOfYear(time) - 1;
            int dayForJan1 = (int) GetDayOfWeek(time).value__ - (dayOfYear % 7);
            int offset = (dayForJan1 - (int) first + 14) % 7;
            return (dayOfYear + offset) / 7 + 1;
        }
        if (r == 1)
        {
            return GetWeekOfYearFullDays(time, (int) first, 7);
        }
        if (r == 2)
        {
            return GetWeekOfYearFullDays(time, (int) first, 4);
        }
        throw new ArgumentOutOfRangeException("Valid values are between 0 and 2, inclusive.\r\nParameter name: rule");
    }

    private int GetWeekOfYearFullDays(DateTime time, int firstDayOfWeek, int fullDays)
    {
        while (true)
        {
            int dayOfYear = GetDayOfYear(time) - 1;
            int dayForJan1 = (int) GetDayOfWeek(time).value__ - (dayOfYear % 7);
            int offset = (firstDayOfWeek - dayForJan1 + 14) % 7;
            if (offset != 0 && offset >= fullDays)
            {
                offset -= 7;
            }
            int day = dayOfYear - offset;
            if (day >= 0)
            {
                return day / 7 + 1;
            }
            // The day belongs to the last week of the year before: ask again for December 31.
            if (time.get_Ticks() / DateTime.TicksPerDay <= dayOfYear)
            {
                return GetWeekOfYearOfMinSupportedDateTime(firstDayOfWeek, fullDays);
            }
            time = time.AddDays((double) -(dayOfYear + 1));
        }
    }

    // Week number of 0001-01-01, counting the (proleptic) 365-day year before it.
    private int GetWeekOfYearOfMinSupportedDateTime(int firstDayOfWeek, int minimumDaysInFirstWeek)
    {
        DateTime min = new DateTime(0L);
        int dayOfYear = GetDayOfYear(min) - 1;
        int dayOfWeekOfFirstOfYear = (int) GetDayOfWeek(min).value__ - dayOfYear % 7;
        int offset = (dayOfWeekOfFirstOfYear + 7 - firstDayOfWeek) % 7;
        if (offset == 0 || offset >= minimumDaysInFirstWeek)
        {
            return 1;
        }
        int daysInYearBefore = 365 - 1;
        int dayOfWeekOfFirstOfPreviousYear = dayOfWeekOfFirstOfYear - 1 - (daysInYearBefore % 7);
        int daysInInitialPartialWeek = (firstDayOfWeek - dayOfWeekOfFirstOfPreviousYear + 14) % 7;
        int day = daysInYearBefore - daysInInitialPartialWeek;
        if (daysInInitialPartialWeek >= minimumDaysInFirstWeek)
        {
            day += 7;
        }
        return day / 7 + 1;
    }
}
