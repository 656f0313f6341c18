/*
 * Attribute type with no data beyond a constructor and a name constant.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Attribute;

public class OptionTextAttribute extends Attribute
{

    public OptionTextAttribute()
    {
    }

    public static final String AN_iNET = "microsoft.visualbasic";
}
