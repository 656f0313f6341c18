// Stand-in for System.Globalization.DateTimeStyles of the .NET-style class library the code was written against:
// flags that tell DateTime.Parse and ParseExact what to tolerate and how to fill missing parts.
package system.Globalization;

/**
 * Unlike .NET, this stub names none of the flags, such as None or AllowWhiteSpaces.
 */
public class DateTimeStyles extends system.Enum
{
    public DateTimeStyles()
    {
    }

    public DateTimeStyles(long value)
    {
        super(value);
    }
}
