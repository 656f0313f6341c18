/*
 * Defines the first-week-of-year choices as four shared FirstWeekOfYear instances numbered 0 to 3,
 * created when the class loads.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class FirstWeekOfYear extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static FirstWeekOfYear System;
     public static FirstWeekOfYear Jan1;
     public static FirstWeekOfYear FirstFourDays;
     public static FirstWeekOfYear FirstFullWeek;
     static {
        System = new FirstWeekOfYear(0L);
        Jan1 = new FirstWeekOfYear(1L);
        FirstFourDays = new FirstWeekOfYear(2L);
        FirstFullWeek = new FirstWeekOfYear(3L);
     }
   public FirstWeekOfYear()
    {
        
    }
    public FirstWeekOfYear(long value)
    {
        super(value);
    }
}
