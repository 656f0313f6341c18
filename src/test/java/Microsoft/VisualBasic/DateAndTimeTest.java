/*
 * Checks DateAndTime: adding and differencing by an interval, given either as a DateInterval or as
 * its letter code; reading parts of a date under the first-day and first-week settings; building
 * dates from parts that may be out of range; parsing and naming; the current clock; and the errors
 * for bad input. SUNDAY and JAN1 are the settings that most calls pass.
 */
package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ArgumentException;
import system.DateTime;
import system.InvalidCastException;
import system.Globalization.CultureInfo;
import system.Threading.thread;

class DateAndTimeTest
{
    private static final FirstDayOfWeek SUNDAY = FirstDayOfWeek.Sunday;
    private static final FirstWeekOfYear JAN1 = FirstWeekOfYear.Jan1;

    /**
     * Compares the three parts as one string, so a failure shows the whole date at once.
     */
    private static void assertDate(int y, int m, int d, DateTime actual)
    {
        assertEquals(y + "-" + m + "-" + d, actual.get_Year() + "-" + actual.get_Month() + "-" + actual.get_Day());
    }

    @Test
    void dateArithmetic()
    {
        DateTime jan15 = new DateTime(2024, 1, 15);
        assertDate(2025, 1, 15, DateAndTime.DateAdd(DateInterval.Year, 1, jan15));
        // The code q adds 3 months, a day count of 2.9 is cut to 2 rather than rounded, ww adds 7
        // days per week, and n adds minutes.
        assertDate(2024, 4, 15, DateAndTime.DateAdd("q", 1, jan15));
        assertDate(2024, 1, 17, DateAndTime.DateAdd("d", 2.9, jan15));
        assertDate(2024, 1, 29, DateAndTime.DateAdd("ww", 2, jan15));
        // Adding 90 minutes to a midnight date leaves a time of day of exactly 90 minutes.
        assertEquals(90, DateAndTime.DateAdd("n", 90, jan15).get_TimeOfDay().get_TotalMinutes(), 0.0);
        DateTime mar1 = new DateTime(2024, 3, 1);
        // The day count is 16 days left in January, plus 29 in February, plus 1 = 46.
        assertEquals(46L, DateAndTime.DateDiff(DateInterval.Day, jan15, mar1, SUNDAY, JAN1));
        // Months count the month boundaries crossed rather than whole months, so the two dates are
        // 2 apart.
        assertEquals(2L, DateAndTime.DateDiff("m", jan15, mar1, SUNDAY, JAN1));
        // Years count changes of calendar year, so one day across the new year is 1, and a later
        // start gives a negative count.
        assertEquals(1L, DateAndTime.DateDiff("yyyy", new DateTime(2023, 12, 31), new DateTime(2024, 1, 1), SUNDAY, JAN1));
        assertEquals(-24L, DateAndTime.DateDiff("h", new DateTime(2024, 1, 2), new DateTime(2024, 1, 1), SUNDAY, JAN1));
        assertEquals(1, DateAndTime.DatePart(DateInterval.Quarter, mar1, SUNDAY, JAN1));
        // The day of the year is 31 + 29 + 1 = 61.
        assertEquals(61, DateAndTime.DatePart("y", mar1, SUNDAY, JAN1));
        // Weekdays count from Sunday as 1, so a Friday gives 6.
        assertEquals(6, DateAndTime.DatePart("w", mar1, SUNDAY, JAN1));
        // jan15 is a Monday, which is 2 counting from Sunday and 1 counting from Monday.
        assertEquals(2, DateAndTime.Weekday(jan15, SUNDAY));
        assertEquals(1, DateAndTime.Weekday(jan15, FirstDayOfWeek.Monday));
    }

    @Test
    void addingMonthsAtAMonthsEndKeepsTheLastDay()
    {
        // Adding a month to the 31st clamps to the last day of the shorter month, 29 in a leap
        // year and 28 otherwise; going back a month from a 31st clamps the same way.
        assertDate(2024, 2, 29, DateAndTime.DateAdd("m", 1, new DateTime(2024, 1, 31)));
        assertDate(2023, 2, 28, DateAndTime.DateAdd(DateInterval.Month, 1, new DateTime(2023, 1, 31)));
        assertDate(2024, 2, 29, DateAndTime.DateAdd("m", -1, new DateTime(2024, 3, 31)));
    }

    @Test
    void weeksFollowTheFirstDayAndFirstWeekRules()
    {
        DateTime sat = new DateTime(2024, 1, 6);
        DateTime sun = new DateTime(2024, 1, 7);
        // ww counts the week-start days crossed: Saturday to Sunday crosses one Sunday but no
        // Monday. w counts whole 7-day spans, so one day is 0.
        assertEquals(1L, DateAndTime.DateDiff("ww", sat, sun, SUNDAY, JAN1));
        assertEquals(0L, DateAndTime.DateDiff("ww", sat, sun, FirstDayOfWeek.Monday, JAN1));
        assertEquals(0L, DateAndTime.DateDiff("w", sat, sun, SUNDAY, JAN1));
        // Only the dates count, not the hours, so two hours that cross into a Sunday still cross
        // one week start.
        assertEquals(1L, DateAndTime.DateDiff("ww", new DateTime(2024, 3, 9, 23, 0, 0), new DateTime(2024, 3, 10, 1, 0, 0), SUNDAY, JAN1));
        DateTime jan1st2021 = new DateTime(2021, 1, 1);
        // The date is a Friday. Jan1 makes it week 1; FirstFourDays needs 4 days of the new year
        // in its week, but that week has only Friday and Saturday, so it is week 53 of the
        // previous year; FirstFullWeek places it in week 52.
        assertEquals(1, DateAndTime.DatePart("ww", jan1st2021, SUNDAY, JAN1));
        assertEquals(53, DateAndTime.DatePart("ww", jan1st2021, SUNDAY, FirstWeekOfYear.FirstFourDays));
        assertEquals(52, DateAndTime.DatePart("ww", jan1st2021, SUNDAY, FirstWeekOfYear.FirstFullWeek));
        assertEquals(53, DateAndTime.DatePart("ww", jan1st2021, FirstDayOfWeek.Monday, FirstWeekOfYear.FirstFourDays));
        // This date is a Sunday, so with Sunday first it opens week 2, and with Monday first it
        // closes week 1.
        assertEquals(2, DateAndTime.DatePart("ww", new DateTime(2024, 1, 7), SUNDAY, JAN1));
        assertEquals(1, DateAndTime.DatePart("ww", new DateTime(2024, 1, 7), FirstDayOfWeek.Monday, JAN1));
    }

    @Test
    void datesBuiltParsedAndNamed()
    {
        assertDate(2024, 2, 29, DateAndTime.DateSerial(2024, 2, 29));
        // Two-digit years: 29 maps to 2029 and 30 maps to 1930.
        assertDate(2029, 5, 1, DateAndTime.DateSerial(29, 5, 1));
        assertDate(1930, 5, 1, DateAndTime.DateSerial(30, 5, 1));
        DateTime t = DateAndTime.TimeSerial(13, 45, 10);
        assertEquals(13, DateAndTime.Hour(t));
        assertEquals(45, DateAndTime.Minute(t));
        assertEquals(10, DateAndTime.Second(t));
        // Minus one second wraps back to 23:59:59 of the previous day.
        assertEquals(23, DateAndTime.Hour(DateAndTime.TimeSerial(0, 0, -1)));
        // DateValue drops the time part, and TimeValue keeps only the time, placed on day 1 of
        // year 1.
        DateTime v = DateAndTime.DateValue("2024-02-29 13:00");
        assertDate(2024, 2, 29, v);
        assertEquals(0, DateAndTime.Hour(v));
        assertDate(2024, 3, 5, DateAndTime.DateValue("March 5, 2024"));
        DateTime tv = DateAndTime.TimeValue("1:05:30 PM");
        assertEquals(13, DateAndTime.Hour(tv));
        assertEquals(1, DateAndTime.Year(tv));
        assertEquals(2024, DateAndTime.Year(v));
        assertEquals(2, DateAndTime.Month(v));
        assertEquals(29, DateAndTime.Day(v));
        assertEquals("February", DateAndTime.MonthName(2, false));
        assertEquals("Feb", DateAndTime.MonthName(2, true));
        assertEquals("Monday", DateAndTime.WeekdayName(1, false, FirstDayOfWeek.Monday));
        // With FirstDayOfWeek.System, day 1 is Sun in the culture these tests run in.
        assertEquals("Sun", DateAndTime.WeekdayName(1, true, FirstDayOfWeek.System));
        DateTime today = DateAndTime.get_Today();
        // A day is 864000000000 ticks of 100 ns, so Today has no time part.
        assertEquals(0L, today.get_Ticks() % 864000000000L);
        assertTrue(DateAndTime.get_Now().get_Ticks() >= today.get_Ticks());
        // Timer counts the seconds since midnight, so it lies in [0, 86400).
        assertTrue(DateAndTime.get_Timer() >= 0 && DateAndTime.get_Timer() < 86400);
        // DateString is month-day-year joined by dashes.
        assertEquals(today.ToString("MM-dd-yyyy"), DateAndTime.get_DateString());
        assertTrue(DateAndTime.get_TimeString().matches("\\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    void dateStringIsYearFirstUnderADoubleByteCulture()
    {
        // The culture is set per thread, and restoring it in finally keeps culture 1041 from
        // leaking into other tests.
        thread t = thread.get_CurrentThread();
        CultureInfo before = t.get_CurrentCulture();
        t.set_CurrentCulture(new CultureInfo(1041));
        try
        {
            // Under culture 1041, DateString puts the year first.
            assertEquals(DateAndTime.get_Today().ToString("yyyy-MM-dd"), DateAndTime.get_DateString());
        }
        finally
        {
            t.set_CurrentCulture(before);
        }
    }

    @Test
    void outOfRangeMonthsRollOver()
    {
        // Month 14 rolls into February of the next year and month 0 into December of the previous
        // year; day 30 of a 28-day February rolls to the 2nd of March, and day 0 is the last day
        // of the previous month.
        assertDate(2025, 2, 1, DateAndTime.DateSerial(2024, 14, 1));
        assertDate(2023, 12, 1, DateAndTime.DateSerial(2024, 0, 1));
        assertDate(2021, 3, 2, DateAndTime.DateSerial(2021, 2, 30));
        assertDate(2023, 12, 31, DateAndTime.DateSerial(2024, 1, 0));
    }

    @Test
    void badIntervalsAndDatesAreRefused()
    {
        DateTime d = new DateTime(2024, 1, 15);
        // Unknown interval codes such as x and yy, and month 14, raise ArgumentException; date
        // text that cannot be parsed raises InvalidCastException, including when it is passed to
        // DateDiff.
        assertThrows(ArgumentException.class, () -> DateAndTime.DateAdd("x", 1, d));
        assertThrows(ArgumentException.class, () -> DateAndTime.DatePart("yy", d, SUNDAY, JAN1));
        assertThrows(ArgumentException.class, () -> DateAndTime.MonthName(14, false));
        assertThrows(InvalidCastException.class, () -> DateAndTime.DateValue("no date"));
        assertThrows(InvalidCastException.class, () -> DateAndTime.DateDiff("d", "no date", d, SUNDAY, JAN1));
    }
}
