/*
 * Enumerates three-way flags: True is -1 and False is 0, the numeric values of VB Booleans, and
 * UseDefault is -2, which is neither of them.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class TriState extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static TriState UseDefault;
     public static TriState True;
     public static TriState False;
     static {
        UseDefault = new TriState(-2L);
        True = new TriState(-1L);
        False = new TriState(0L);
     }
   public TriState()
    {
        
    }
    public TriState(long value)
    {
        super(value);
    }
}
