/*
 * Defines first-day-of-week values as shared FirstDayOfWeek instances created when the class
 * loads.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class FirstDayOfWeek extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static FirstDayOfWeek System;
     public static FirstDayOfWeek Sunday;
     public static FirstDayOfWeek Monday;
     public static FirstDayOfWeek Tuesday;
     public static FirstDayOfWeek Wednesday;
     public static FirstDayOfWeek Thursday;
     public static FirstDayOfWeek Friday;
     public static FirstDayOfWeek Saturday;
     static {
        // Sunday to Saturday run from 1 to 7 in order, so adding one day to a day's value gives
        // the next, up to 7. System is 0, outside the day range.
        System = new FirstDayOfWeek(0L);
        Sunday = new FirstDayOfWeek(1L);
        Monday = new FirstDayOfWeek(2L);
        Tuesday = new FirstDayOfWeek(3L);
        Wednesday = new FirstDayOfWeek(4L);
        Thursday = new FirstDayOfWeek(5L);
        Friday = new FirstDayOfWeek(6L);
        Saturday = new FirstDayOfWeek(7L);
     }
   public FirstDayOfWeek()
    {
        
    }
    public FirstDayOfWeek(long value)
    {
        super(value);
    }
}
