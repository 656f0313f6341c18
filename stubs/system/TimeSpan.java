// Stand-in for System.TimeSpan of the .NET-style class library the code was written against:
// a signed time interval counted in ticks of 100 ns.
package system;

public class TimeSpan extends ValueType
{
    public static final long TicksPerSecond = 10000000L;
    public static final long TicksPerMinute = 600000000L;
    public static final long TicksPerHour = 36000000000L;
    public static final long TicksPerDay = 864000000000L;

    /**
     * The tick count is a public, writable field here, whereas a .NET TimeSpan cannot be changed
     * once it is built.
     */
    public long value;

    public TimeSpan(long ticks)
    {
        value = ticks;
    }

    public long get_Ticks()
    {
        return value;
    }

    public double get_TotalDays()
    {
        return (double) value / TicksPerDay;
    }

    public double get_TotalHours()
    {
        return (double) value / TicksPerHour;
    }

    public double get_TotalMinutes()
    {
        return (double) value / TicksPerMinute;
    }

    public double get_TotalSeconds()
    {
        return (double) value / TicksPerSecond;
    }

    // [-][d.]hh:mm:ss[.fffffff], as .NET prints a TimeSpan.
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        long t = value;
        if (t < 0)
        {
            sb.append('-');
        }
        long days = Math.abs(t / TicksPerDay);
        long rest = Math.abs(t % TicksPerDay);
        if (days != 0)
        {
            sb.append(days).append('.');
        }
        sb.append(String.format("%02d:%02d:%02d", rest / TicksPerHour, (rest / TicksPerMinute) % 60L, (rest / TicksPerSecond) % 60L));
        long frac = rest % TicksPerSecond;
        if (frac != 0)
        {
            sb.append('.').append(String.format("%07d", frac));
        }
        return sb.toString();
    }

    public boolean equals(Object o)
    {
        return (o instanceof TimeSpan) && ((TimeSpan) o).value == value;
    }

    public int hashCode()
    {
        return Long.hashCode(value);
    }
}
