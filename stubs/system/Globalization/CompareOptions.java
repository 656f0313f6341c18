// Stand-in for System.Globalization.CompareOptions of the .NET-style class library the code was written against:
// flags telling CompareInfo what differences between strings to ignore.
package system.Globalization;

public class CompareOptions extends system.Enum
{
    public static CompareOptions None;
    public static CompareOptions IgnoreCase;
    public static CompareOptions IgnoreNonSpace;
    public static CompareOptions IgnoreSymbols;
    public static CompareOptions IgnoreKanaType;
    public static CompareOptions IgnoreWidth;
    public static CompareOptions OrdinalIgnoreCase;
    public static CompareOptions StringSort;
    public static CompareOptions Ordinal;

    static
    {
        None = new CompareOptions(0L);
        IgnoreCase = new CompareOptions(1L);
        IgnoreNonSpace = new CompareOptions(2L);
        IgnoreSymbols = new CompareOptions(4L);
        IgnoreKanaType = new CompareOptions(8L);
        IgnoreWidth = new CompareOptions(16L);
        OrdinalIgnoreCase = new CompareOptions(268435456L);
        StringSort = new CompareOptions(536870912L);
        Ordinal = new CompareOptions(1073741824L);
    }

    public CompareOptions()
    {
    }

    public CompareOptions(long value)
    {
        super(value);
    }
}
