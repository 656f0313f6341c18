// Stand-in for System.Globalization.StringInfo of the .NET-style class library the code was written against:
// splits a string into text elements (a base char with its combining marks, a surrogate pair).
package system.Globalization;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Objectpeer;

public class StringInfo extends Objectpeer
{
    // The text elements of str from index on; ElementIndex counts from the start of str.
    public static TextElementEnumerator GetTextElementEnumerator(String str, int index)
    {
        if (str == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: str");
        }
        if (index < 0 || index > str.length())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: index");
        }
        return new TextElementEnumerator(str, index);
    }
}
