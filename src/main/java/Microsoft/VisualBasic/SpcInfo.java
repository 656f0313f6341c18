/*
 * Carries the space count of one Spc item in a public short field that callers set directly.
 */
package Microsoft.VisualBasic;

import system.ValueType;

/**
 * A Spc item of a Print or Write list: the number of spaces to write. A structure, so a new one
 * holds 0.
 */
public class SpcInfo extends ValueType
{
	public final static String AN_iNET ="microsoft.visualbasic";
    public short Count;

    public SpcInfo()
    {
    }
}
