// Stand-in for System.Enum of the .NET-style class library the code was written against:
// the base of the enum-like classes, each instance holding its number in value__.
package system;

public class Enum extends ValueType
{
    public long value__;
    public int type;

    public Enum()
    {
    }

    public Enum(long value)
    {
        value__ = value;
    }
}
