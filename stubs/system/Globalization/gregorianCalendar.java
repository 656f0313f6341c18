// Stand-in for System.Globalization.GregorianCalendar of the .NET-style class library the code was written against:
// the proleptic Gregorian calendar from 0001-01-01 to 9999-12-31, as DateTime itself counts.
package system.Globalization;

import system.ArgumentOutOfRangeException;
import system.DateTime;
import system.DayOfWeek;

public class gregorianCalendar extends calendar
{
    public gregorianCalendar()
    {
    }

    public DateTime AddMonths(DateTime time, int months)
    {
        return time.AddMonths(months);
    }

    public DateTime AddYears(DateTime time, int years)
    {
        return time.AddYears(years);
    }

    public int GetYear(DateTime time)
    {
        return time.get_Year();
    }

    public int GetMonth(DateTime time)
    {
        return time.get_Month();
    }

    public int GetDayOfMonth(DateTime time)
    {
        return time.get_Day();
    }

    public int GetDayOfYear(DateTime time)
    {
        return time.get_DayOfYear();
    }

    public DayOfWeek GetDayOfWeek(DateTime time)
    {
        return time.get_DayOfWeek();
    }

    public DateTime ToDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond)
    {
        if (millisecond < 0 || millisecond >= 1000)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 0 and 999, inclusive.\r\nParameter name: millisecond");
        }
        DateTime dt = new DateTime(year, month, day, hour, minute, second);
        return new DateTime(dt.get_Ticks() + millisecond * DateTime.TicksPerMillisecond);
    }
}
