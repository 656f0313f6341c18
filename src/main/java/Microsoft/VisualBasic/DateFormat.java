/*
 * Enumerates five date display styles as numeric values 0-4 on the system Enum base, from general
 * date through long and short date and time.
 */
package Microsoft.VisualBasic;

public class DateFormat extends system.Enum {
	public static final String AN_iNET = "microsoft.visualbasic";
	public static DateFormat GeneralDate = new DateFormat(0L);
	public static DateFormat LongDate = new DateFormat(1L);
	public static DateFormat ShortDate = new DateFormat(2L);
	public static DateFormat LongTime = new DateFormat(3L);
	public static DateFormat ShortTime = new DateFormat(4L);

	public DateFormat() {
	}

	public DateFormat(long value) {
		super(value);
	}
}
