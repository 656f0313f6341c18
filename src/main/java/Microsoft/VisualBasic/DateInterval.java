/*
 * Enumerates the date-part units as numeric values 0-9; DateAndTime's DateAdd, DateDiff and
 * DatePart switch on these exact numbers, so renumbering would change which branch runs.
 */
package Microsoft.VisualBasic;

public class DateInterval extends system.Enum {
	public static final String AN_iNET = "microsoft.visualbasic";
	public static DateInterval Year = new DateInterval(0L);
	public static DateInterval Quarter = new DateInterval(1L);
	public static DateInterval Month = new DateInterval(2L);
	public static DateInterval DayOfYear = new DateInterval(3L);
	public static DateInterval Day = new DateInterval(4L);
	public static DateInterval WeekOfYear = new DateInterval(5L);
	public static DateInterval Weekday = new DateInterval(6L);
	public static DateInterval Hour = new DateInterval(7L);
	public static DateInterval Minute = new DateInterval(8L);
	public static DateInterval Second = new DateInterval(9L);

	public DateInterval() {
	}

	public DateInterval(long value) {
		super(value);
	}
}
