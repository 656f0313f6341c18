/*
 * Defines four call-kind constants on the system Enum base, each created once in the static
 * initializer.
 */
package Microsoft.VisualBasic;

import system.Enum;

  public class  CallType extends Enum
{
	public final static  String AN_iNET ="microsoft.visualbasic";
     public static CallType Method;
     public static CallType Get;
     public static CallType Let;
     public static CallType Set;
     static {
        
        // The values are distinct powers of two: 1, 2, 4, 8.
        Method = new CallType(1L);
        Get = new CallType(2L);
        Let = new CallType(4L);
        Set = new CallType(8L);
     }
   /**
    * Unlike the valued constructor, this one calls the base constructor only implicitly.
    */
   public CallType()
    {
        
    }
    public CallType(long value)
    {
        super(value);
    }
}
