/*
 * Defines the two comparison modes, Binary (0) and Text (1), as system Enum instances created once
 * in a static initializer.
 */
package Microsoft.VisualBasic;

import system.Enum;

public  class CompareMethod extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static CompareMethod Binary;
     public static CompareMethod Text;
     static {
        
        Binary = new CompareMethod(0L);
        Text = new CompareMethod(1L);
     }

    public CompareMethod()
    {
    }

    public CompareMethod(long value)
    {
        super(value);
    }
}
