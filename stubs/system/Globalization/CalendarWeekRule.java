// Stand-in for System.Globalization.CalendarWeekRule of the .NET-style class library the code was written against:
// how the first week of a year is chosen (FirstDay 0, FirstFullWeek 1, FirstFourDayWeek 2).
package system.Globalization;

public class CalendarWeekRule extends system.Enum
{
    public static CalendarWeekRule FirstDay;
    public static CalendarWeekRule FirstFullWeek;
    public static CalendarWeekRule FirstFourDayWeek;

    static
    {
        FirstDay = new CalendarWeekRule(0L);
        FirstFullWeek = new CalendarWeekRule(1L);
        FirstFourDayWeek = new CalendarWeekRule(2L);
    }

    public CalendarWeekRule()
    {
    }

    public CalendarWeekRule(long value)
    {
        super(value);
    }
}
