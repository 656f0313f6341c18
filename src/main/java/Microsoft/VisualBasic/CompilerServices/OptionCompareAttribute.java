/*
 * Attribute type with no data beyond a constructor and a name constant.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Attribute;

public class OptionCompareAttribute extends Attribute
{

    public OptionCompareAttribute()
    {
    }

    public static final String AN_iNET = "microsoft.visualbasic";
}
