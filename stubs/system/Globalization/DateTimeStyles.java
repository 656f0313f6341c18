// Stand-in for System.Globalization.DateTimeStyles of the .NET-style class library the code was written against:
// flags that tell DateTime.Parse and ParseExact what to tolerate and how to fill missing parts.
package system.Globalization;

public class DateTimeStyles extends system.Enum
{
    public static DateTimeStyles None;
    public static DateTimeStyles AllowLeadingWhite;
    public static DateTimeStyles AllowTrailingWhite;
    public static DateTimeStyles AllowInnerWhite;
    public static DateTimeStyles AllowWhiteSpaces;
    public static DateTimeStyles NoCurrentDateDefault;
    public static DateTimeStyles AdjustToUniversal;
    public static DateTimeStyles AssumeLocal;
    public static DateTimeStyles AssumeUniversal;
    public static DateTimeStyles RoundtripKind;

    static
    {
        None = new DateTimeStyles(0L);
        AllowLeadingWhite = new DateTimeStyles(1L);
        AllowTrailingWhite = new DateTimeStyles(2L);
        AllowInnerWhite = new DateTimeStyles(4L);
        AllowWhiteSpaces = new DateTimeStyles(7L);
        NoCurrentDateDefault = new DateTimeStyles(8L);
        AdjustToUniversal = new DateTimeStyles(16L);
        AssumeLocal = new DateTimeStyles(32L);
        AssumeUniversal = new DateTimeStyles(64L);
        RoundtripKind = new DateTimeStyles(128L);
    }

    public DateTimeStyles()
    {
    }

    public DateTimeStyles(long value)
    {
        super(value);
    }
}
