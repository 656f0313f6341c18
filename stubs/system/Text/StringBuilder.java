// Stand-in for System.Text.StringBuilder of the .NET-style class library the code was written against:
// a mutable string.
package system.Text;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Objectpeer;

public class StringBuilder extends Objectpeer
{
    private final java.lang.StringBuilder sb;

    public StringBuilder(String value)
    {
        sb = new java.lang.StringBuilder(value == null ? "" : value);
    }

    // Every occurrence of oldValue becomes newValue (null: removed).
    public StringBuilder Replace(String oldValue, String newValue)
    {
        if (oldValue == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: oldValue");
        }
        if (oldValue.length() == 0)
        {
            throw new ArgumentException("String cannot be of zero length.\r\nParameter name: oldValue");
        }
        String repl = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0)
        {
            sb.replace(i, i + oldValue.length(), repl);
            i = sb.indexOf(oldValue, i + repl.length());
        }
        return this;
    }

    public String ToString()
    {
        return sb.toString();
    }
}
