/*
 * Enumerates two numeric values on the system Enum base: end of period (0) and beginning of period
 * (1).
 */
package Microsoft.VisualBasic;

public class DueDate extends system.Enum {
	public static final String AN_iNET = "microsoft.visualbasic";
	public static DueDate EndOfPeriod = new DueDate(0L);
	public static DueDate BegOfPeriod = new DueDate(1L);

	public DueDate() {
	}

	public DueDate(long value) {
		super(value);
	}
}
