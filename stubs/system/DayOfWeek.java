// Stand-in for System.DayOfWeek of the .NET-style class library the code was written against:
// the day of the week, Sunday 0 to Saturday 6.
package system;

public class DayOfWeek extends system.Enum
{
    public static DayOfWeek Sunday;
    public static DayOfWeek Monday;
    public static DayOfWeek Tuesday;
    public static DayOfWeek Wednesday;
    public static DayOfWeek Thursday;
    public static DayOfWeek Friday;
    public static DayOfWeek Saturday;

    static
    {
        Sunday = new DayOfWeek(0L);
        Monday = new DayOfWeek(1L);
        Tuesday = new DayOfWeek(2L);
        Wednesday = new DayOfWeek(3L);
        Thursday = new DayOfWeek(4L);
        Friday = new DayOfWeek(5L);
        Saturday = new DayOfWeek(6L);
    }

    public DayOfWeek()
    {
    }

    public DayOfWeek(long value)
    {
        super(value);
    }
}
