// Stand-in for System.DayOfWeek of the .NET-style class library the code was written against:
// the day of the week, Sunday 0 to Saturday 6.
package system;

public class DayOfWeek extends system.Enum
{
    public static DayOfWeek Sunday;
    /**
     * Tuesday through Saturday (2 to 6), which .NET defines, are missing here.
     */
    public static DayOfWeek Monday;

    static
    {
        Sunday = new DayOfWeek(0L);
        Monday = new DayOfWeek(1L);
    }

    public DayOfWeek()
    {
    }

    public DayOfWeek(long value)
    {
        super(value);
    }
}
