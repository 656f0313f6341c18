// Stand-in for System.Globalization.CompareOptions of the .NET-style class library the code was written against:
// flags telling CompareInfo what differences between strings to ignore.
package system.Globalization;

public class CompareOptions extends system.Enum
{
    /**
     * Unlike .NET, only None and IgnoreCase are defined.
     */
    public static CompareOptions None;
    public static CompareOptions IgnoreCase;

    static
    {
        None = new CompareOptions(0L);
        IgnoreCase = new CompareOptions(1L);
    }

    public CompareOptions()
    {
    }

    public CompareOptions(long value)
    {
        super(value);
    }
}
