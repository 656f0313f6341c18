// Stand-in for System.Guid of the .NET-style class library the code was written against: a
// 128-bit identifier, written as "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
package system;

import java.util.UUID;

public class Guid extends ValueType
{
    public static final Guid Empty = new Guid(new UUID(0L, 0L));

    public UUID value;

    public Guid()
    {
        value = new UUID(0L, 0L);
    }

    public Guid(UUID value)
    {
        this.value = value;
    }

    public Guid(String g)
    {
        if (g == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: g");
        String t = g.trim();
        if (t.length() == 38 && ((t.charAt(0) == '{' && t.charAt(37) == '}') || (t.charAt(0) == '(' && t.charAt(37) == ')')))
            t = t.substring(1, 37);
        else if (t.length() == 32)
            t = t.substring(0, 8) + "-" + t.substring(8, 12) + "-" + t.substring(12, 16) + "-" + t.substring(16, 20) + "-" + t.substring(20);
        if (!t.matches("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}"))
            throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        value = UUID.fromString(t);
    }

    public static Guid NewGuid()
    {
        return new Guid(UUID.randomUUID());
    }

    public String ToString()
    {
        return value.toString();
    }

    public String toString()
    {
        return value.toString();
    }

    public boolean equals(Object o)
    {
        return o instanceof Guid && ((Guid) o).value.equals(value);
    }

    public int hashCode()
    {
        return value.hashCode();
    }
}
