// Stand-in for System.Globalization.NumberStyles of the .NET-style class library the code was
// written against: the flags telling a number parser which parts the text may carry.
package system.Globalization;

public class NumberStyles extends system.Enum
{
    public NumberStyles()
    {
    }

    public NumberStyles(long value)
    {
        super(value);
    }
}
