/*
 * Holds the fixed character count for a string field in a record; the constructor stores the count
 * and get_Length returns it unchanged, with no range check.
 */
package Microsoft.VisualBasic;

import system.Attribute;

/**
 * Marks a String field (or the elements of a String array field) of a record as fixed-length:
 * that many characters are written to and read from a file.
 */
public class VBFixedStringAttribute extends Attribute
{
	public final static String AN_iNET ="microsoft.visualbasic";
    private int m_Length;

    public VBFixedStringAttribute(int Length)
    {
        m_Length = Length;
    }

    public int get_Length()
    {
        return m_Length;
    }
}
