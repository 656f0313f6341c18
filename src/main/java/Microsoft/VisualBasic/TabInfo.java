/*
 * Carries the target column of one Tab item in a public short field that callers set directly,
 * where -1 asks for the next print zone.
 */
package Microsoft.VisualBasic;

import system.ValueType;

/**
 * A Tab item of a Print or Write list: the column to move to, or -1 for the next 14-column print
 * zone. A structure, so a new one holds column 0.
 */
public class TabInfo extends ValueType
{
	public final static String AN_iNET ="microsoft.visualbasic";
    public short Column;

    public TabInfo()
    {
    }
}
