/*
 * Implements Visual Basic style date and time functions on top of the system DateTime, calendar
 * and culture types. Read-only properties take their values from the current clock, and setters
 * pass parsed values to Utils.SetDate and Utils.SetTime. DateAdd, DateDiff and DatePart each have
 * a typed overload that switches on the numeric DateInterval value. Each also has a string/object
 * overload that converts its inputs through DateType and DateIntervalFromString and then calls the
 * typed one. Calendar-dependent parts use the current thread culture's calendar.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.DateType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.Utils;

import system.ArgumentException;
import system.DateTime;
import system.DayOfWeek;
import system.Globalization.CalendarWeekRule;
import system.Globalization.DateTimeFormatInfo;
import system.Globalization.DateTimeStyles;
import system.Globalization.calendar;
import system.Globalization.gregorianCalendar;
import system.InvalidCastException;
import system.Objectpeer;
import system.Text.Encoding;
import system.Threading.thread;
import system.TimeSpan;
import system.Type;
import system.exception;
import system.math;

public class DateAndTime extends Objectpeer {
	public static final String AN_iNET = "microsoft.visualbasic";

	/**
	 * Year-first patterns tried by set_DateString when the locale code page is multibyte.
	 */
	public static String[] AcceptedDateFormatsDBCS = { "yyyy-M-d", "y-M-d",
			"yyyy/M/d", "y/M/d" };
	/**
	 * Month-first patterns tried by set_DateString for single-byte code pages.
	 */
	public static String[] AcceptedDateFormatsSBCS = { "M-d-yyyy", "M-d-y",
			"M/d/yyyy", "M/d/y" };

	public static DateTime get_Today() {
		return DateTime.get_Today();
	}

	public static void set_Today(DateTime Value) {
		Utils.SetDate(Value);
	}

	public static DateTime get_Now() {
		return DateTime.get_Now();
	}

	public static DateTime get_TimeOfDay() {
		// Ticks are 100 ns, so 10,000,000 make a second; subtracting the remainder drops
		// fractional seconds, e.g. 123,456,789 ticks becomes 120,000,000 (12 s).
		long ticks = DateTime.get_Now().get_TimeOfDay().get_Ticks();
		return new DateTime(ticks - ticks % 10000000L);
	}

	public static void set_TimeOfDay(DateTime Value) {
		Utils.SetTime(Value);
	}

	public static String get_TimeString() {
		// Only the time-of-day ticks are kept, so the formatted value carries no date part.
		DateTime time = new DateTime(DateTime.get_Now().get_TimeOfDay().get_Ticks());
		return time.ToString("HH:mm:ss", Utils.GetInvariantCultureInfo());
	}

	public static void set_TimeString(String Value) {
		DateTime dateTime = null;
		try {
			// Parsing uses the invariant culture, so the accepted text does not vary with the
			// user's locale.
			dateTime = DateType.FromString(Value, Utils.GetInvariantCultureInfo());
		} catch (exception ex) {
			// At most the first 32 characters of the bad input are quoted in the message, wrapped
			// as VB error 5.
			throw ExceptionUtils.VbMakeException(
					new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo",
							new String[] { Strings.Left(Value, 32), "Date" })), 5);
		}
		Utils.SetTime(dateTime);
	}

	private static boolean IsDBCSCulture() {
		// A code page needing more than one byte for a single character is treated as a
		// double-byte culture.
		return Encoding.GetEncoding(Utils.GetLocaleCodePage()).GetMaxByteCount(1) != 1;
	}

	public static String get_DateString() {
		DateTime dateTime = DateTime.get_Today();
		if (IsDBCSCulture()) {
			// Backslashes make the hyphens literal separators rather than format characters.
			return dateTime
					.ToString("yyyy\\-MM\\-dd", Utils.GetInvariantCultureInfo());
		}
		return dateTime.ToString("MM\\-dd\\-yyyy", Utils
				.GetInvariantCultureInfo());
	}

	public static void set_DateString(String Value) {
		DateTime dateTime = null;
		// Digits are normalised through StringType.ToHalfwidthNumbers before parsing against the
		// fixed patterns.
		Value = StringType.ToHalfwidthNumbers(Value);
		try {
			if (IsDBCSCulture()) {
				dateTime = DateTime.ParseExact(Value, AcceptedDateFormatsDBCS, Utils
						.GetInvariantCultureInfo(), new DateTimeStyles(7L));
			} else {
				dateTime = DateTime.ParseExact(Value, AcceptedDateFormatsSBCS, Utils
						.GetInvariantCultureInfo(), new DateTimeStyles(7L));
			}
		} catch (Exception ex) {
			throw ExceptionUtils.VbMakeException(
					new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo",
							new String[] { Strings.Left(Value, 32), "Date" })), 5);
		}
		Utils.SetDate(dateTime);
	}

	public static double get_Timer() {
		// 864,000,000,000 ticks make one day, so the remainder is the ticks since midnight,
		// divided into seconds with a fractional part.
		return ((double) (DateTime.get_Now().get_Ticks() % 864000000000L)) / 10000000;
	}

	private static calendar get_CurrentCalendar() {
		return thread.get_CurrentThread().get_CurrentCulture().get_Calendar();
	}

	public static DateTime DateAdd(DateInterval Interval, double Number,
			DateTime DateValue) {
		// Fix truncates toward zero before rounding, so 2.7 adds 2 units and -2.7 adds -2.
		int dVal = (int) math.Round(Conversion.Fix(Number));

		switch ((int) Interval.value__) {
		case 0:
			return get_CurrentCalendar().AddYears(DateValue, dVal);

		case 1:
			// A quarter is three months, e.g. 2 quarters adds 6 months.
			return DateValue.AddMonths(dVal * 3);

		case 2:
			return get_CurrentCalendar().AddMonths(DateValue, dVal);

		case 3:
		case 4:
		case 6:
			// Day of year, day and weekday intervals all step by whole days.
			return DateValue.AddDays(dVal);

		case 5:
			return DateValue.AddDays(dVal * 7D);

		case 7:
			return DateValue.AddHours(dVal);

		case 8:
			return DateValue.AddMinutes(dVal);

		case 9:
			return DateValue.AddSeconds(dVal);
		}
		throw new ArgumentException(Utils.GetResourceString(
				"Argument_InvalidValue1", "Interval"));
	}

	public static DateTime DateAdd(String Interval, double Number,
			Object DateValue) {
		DateTime dateTime = null;
		try {
			dateTime = DateType.FromObject(DateValue);
		} catch (exception ex) {
			throw new InvalidCastException(Utils.GetResourceString(
					"Argument_InvalidDateValue1", "DateValue"));
		}
		// A failed conversion is reported as an invalid DateValue argument; an unknown interval
		// string throws from DateIntervalFromString.
		return DateAdd(DateIntervalFromString(Interval), Number, dateTime);
	}

	public static long DateDiff(DateInterval Interval, DateTime Date1,
			DateTime Date2, FirstDayOfWeek DayOfWeek,
			FirstWeekOfYear WeekOfYear) {
		// Positive results mean Date2 is later than Date1.
		TimeSpan timeSpan = Date2.Subtract(Date1);
		switch ((int) Interval.value__) {
		case 0: {
			calendar cal = get_CurrentCalendar();
			return (long) (cal.GetYear(Date2) - cal.GetYear(Date1));
		}

		case 1: {
			calendar cal = get_CurrentCalendar();
			// Quarters are counted from zero-based quarter indices, e.g. month 11 of year Y (index
			// 3) to month 2 of Y+1 (index 0) gives 4 + 0 - 3 = 1.
			return (long) ((cal.GetYear(Date2) - cal.GetYear(Date1)) * 4
					+ ((cal.GetMonth(Date2) - 1) / 3) - ((cal.GetMonth(Date1) - 1) / 3));
		}

		case 2: {
			calendar cal = get_CurrentCalendar();
			// Month 11 of year Y to month 1 of Y+1 gives 12 + 1 - 11 = 2, ignoring days.
			return (long) ((cal.GetYear(Date2) - cal.GetYear(Date1)) * 12
					+ cal.GetMonth(Date2) - cal.GetMonth(Date1));
		}

		case 3:
		case 4: {
			// Fractional days are truncated toward zero, so 1.9 days counts as 1 and -1.9 as -1.
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalDays()));
		}

		case 5:
			// Both dates move back by their 1-based weekday to midnight, so both land on the same
			// weekday and time and the result counts week starts crossed.
			Date1 = Date1.get_Date().AddDays((double) (-GetDayOfWeek(Date1, DayOfWeek)));
			Date2 = Date2.get_Date().AddDays((double) (-GetDayOfWeek(Date2, DayOfWeek)));
			timeSpan = Date2.Subtract(Date1);
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalDays())) / 7L;

		case 6: {
			// Whole days are integer-divided by 7, so 13 days gives 1 week.
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalDays())) / 7L;
		}

		case 7: {
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalHours()));
		}

		case 8: {
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalMinutes()));
		}

		case 9: {
			return (long) math.Round(Conversion.Fix(timeSpan.get_TotalSeconds()));
		}
		}
		throw new ArgumentException(Utils.GetResourceString(
				"Argument_InvalidValue1", "Interval"));
	}

	public static long DateDiff(String Interval, Object Date1, Object Date2,
			FirstDayOfWeek DayOfWeek, FirstWeekOfYear WeekOfYear) {
		DateTime dateTime = null;
		DateTime dateTime2 = null;
		try {
			dateTime = DateType.FromObject(Date1);
		} catch (exception ex) {
			throw new InvalidCastException(Utils.GetResourceString(
					"Argument_InvalidDateValue1", "Date1"));
		}
		try {
			dateTime2 = DateType.FromObject(Date2);
		} catch (exception ex) {
			throw new InvalidCastException(Utils.GetResourceString(
					"Argument_InvalidDateValue1", "Date2"));
		}
		return DateDiff(DateIntervalFromString(Interval),
				DateType.FromObject(Date1), DateType.FromObject(Date2), DayOfWeek,
				WeekOfYear);
	}

	/**
	 * Returns the 1-based position of dt's weekday in a week that starts on weekdayFirst, where
	 * weekdayFirst is 1-based (1-7) and 0 means the culture's first day.
	 */
	public static int GetDayOfWeek(DateTime dt, FirstDayOfWeek weekdayFirst) {
		if ((weekdayFirst.value__ < 0) || (weekdayFirst.value__ > 7)) {
			throw ExceptionUtils.VbMakeException(5);
		}
		if (weekdayFirst.value__ == 0) {
			weekdayFirst = new FirstDayOfWeek(
					(int) Utils.GetDateTimeFormatInfo().get_FirstDayOfWeek().value__ + 1);
		}
		// Adding 8 keeps the dividend positive; with Sunday as 0, a Sunday in a week starting on
		// value 2 gives (0 - 2 + 8) % 7 + 1 = 7.
		return (int) ((dt.get_DayOfWeek().value__ - weekdayFirst.value__) + 8) % 7 + 1;
	}

	public static int DatePart(DateInterval Interval, DateTime DateValue,
			FirstDayOfWeek FirstDayOfWeekValue, FirstWeekOfYear FirstWeekOfYearValue) {
		int num = 0;
		switch ((int) Interval.value__) {
		case 0:
			num = get_CurrentCalendar().GetYear(DateValue);
			break;

		case 1:
			// Quarter comes from the DateTime month directly, e.g. month 5 gives (4 / 3) + 1 = 2.
			num = ((DateValue.get_Month() - 1) / 3) + 1;
			break;

		case 2:
			num = get_CurrentCalendar().GetMonth(DateValue);
			break;

		case 3:
			num = get_CurrentCalendar().GetDayOfYear(DateValue);
			break;

		case 4:
			num = get_CurrentCalendar().GetDayOfMonth(DateValue);
			break;

		case 5: {
			DayOfWeek firstDayOfWeek;
			if (FirstDayOfWeekValue.value__ == 0) {
				firstDayOfWeek = Utils.GetCultureInfo().get_DateTimeFormat()
						.get_FirstDayOfWeek();
			} else {
				// FirstDayOfWeek values 1-7 sit one above the DayOfWeek values.
				firstDayOfWeek = new DayOfWeek(FirstDayOfWeekValue.value__ - 1);
			}
			CalendarWeekRule firstDay = CalendarWeekRule.FirstDay;
			// Values outside 0-3 keep the FirstDay default.
			switch ((int) FirstWeekOfYearValue.value__) {
			case 0:
				firstDay = Utils.GetCultureInfo().get_DateTimeFormat()
						.get_CalendarWeekRule();
				break;

			case 1:
				firstDay = CalendarWeekRule.FirstDay;
				break;

			case 2:
				firstDay = CalendarWeekRule.FirstFourDayWeek;
				break;

			case 3:
				firstDay = CalendarWeekRule.FirstFullWeek;
				break;
			}
			num = get_CurrentCalendar().GetWeekOfYear(DateValue, firstDay,
					firstDayOfWeek);
		}
			break;

		case 6:
			num = Weekday(DateValue, FirstDayOfWeekValue);
			break;

		case 7:
			num = get_CurrentCalendar().GetHour(DateValue);
			break;

		case 8:
			num = get_CurrentCalendar().GetMinute(DateValue);
			break;

		case 9:
			num = get_CurrentCalendar().GetSecond(DateValue);
			break;

		default:
			throw new ArgumentException(Utils.GetResourceString(
					"Argument_InvalidValue1", "Interval"));
		}
		return num;
	}

	public static int DatePart(String Interval, Object DateValue,
			FirstDayOfWeek DayOfWeek, FirstWeekOfYear WeekOfYear) {
		DateTime dateTime = null;
		try {
			dateTime = DateType.FromObject(DateValue);
		} catch (exception ex) {
			throw new InvalidCastException(Utils.GetResourceString(
					"Argument_InvalidDateValue1", "DateValue"));
		}
		return DatePart(DateIntervalFromString(Interval), dateTime,
				DayOfWeek, WeekOfYear);
	}

	public static DateInterval DateIntervalFromString(String Interval) {
		// Lowercasing first lets "YYYY" or "WW" match as well.
		Interval = Strings.LCase(Interval);
		if (StringType.StrCmp(Interval, "yyyy", false) == 0) {
			return DateInterval.Year;
		}
		if (StringType.StrCmp(Interval, "y", false) == 0) {
			// "y" selects day of year, not year; "yyyy" is the year code.
			return DateInterval.DayOfYear;
		}
		if (StringType.StrCmp(Interval, "m", false) == 0) {
			return DateInterval.Month;
		}
		if (StringType.StrCmp(Interval, "d", false) == 0) {
			return DateInterval.Day;
		}
		if (StringType.StrCmp(Interval, "h", false) == 0) {
			return DateInterval.Hour;
		}
		// "n" is minutes because "m" is taken by month.
		if (StringType.StrCmp(Interval, "n", false) == 0) {
			return DateInterval.Minute;
		}
		if (StringType.StrCmp(Interval, "s", false) == 0) {
			return DateInterval.Second;
		}
		// "ww" (week of year) and "w" (weekday) are separate exact matches.
		if (StringType.StrCmp(Interval, "ww", false) == 0) {
			return DateInterval.WeekOfYear;
		}
		if (StringType.StrCmp(Interval, "w", false) == 0) {
			return DateInterval.Weekday;
		}
		if (StringType.StrCmp(Interval, "q", false) == 0) {
			return DateInterval.Quarter;
		}
		throw new ArgumentException(Utils.GetResourceString(
				"Argument_InvalidValue1", "Interval"));
	}

	public static DateTime DateSerial(int Year, int Month, int Day) {
		calendar cal = get_CurrentCalendar();
		// Negative years are relative to the current year, so -1 yields last year; 0-99 are
		// expanded by the calendar's two-digit year rule.
		if (Year < 0) {
			Year = cal.GetYear(DateTime.get_Today()) + Year;
		} else if (Year < 100) {
			Year = cal.ToFourDigitYear(Year);
		}
		// Any day up to 28 exists in every Gregorian month, so such values can be built directly
		// without rollover.
		if ((((cal instanceof gregorianCalendar) && (Month >= 1)) && (Month <= 12))
				&& ((Day >= 1) && (Day <= 0x1c))) {
			return new DateTime(Year, Month, Day);
		}
		DateTime dateTime = null;
		try {
			// The slow path starts at the first day of the year and adds offsets, so out-of-range
			// parts roll over: Month 14 lands in February of the next year, Day 0 on the last day
			// of the previous month.
			dateTime = cal.ToDateTime(Year, 1, 1, 0, 0, 0, 0);
		} catch (exception ex) {
			// Each step reports its own parameter name, so the error names the part that
			// overflowed.
			throw ExceptionUtils.VbMakeException(new ArgumentException(Utils
					.GetResourceString("Argument_InvalidValue1", new String[] {
					"Year" })), 5);
		}
		try {
			dateTime = cal.AddMonths(dateTime, Month - 1);
		} catch (exception ex) {
			throw ExceptionUtils.VbMakeException(new ArgumentException(Utils
					.GetResourceString("Argument_InvalidValue1", new String[] {
					"Month" })), 5);
		}
		try {
			dateTime = cal.AddDays(dateTime, Day - 1);
		} catch (exception ex) {
			throw ExceptionUtils.VbMakeException(new ArgumentException(Utils
					.GetResourceString("Argument_InvalidValue1", new String[] {
					"Day" })), 5);
		}
		return dateTime;
	}

	public static DateTime TimeSerial(int Hour, int Minute, int Second) {
		// Despite its name, this holds seconds first: 0xe10 is 3600 seconds per hour.
		double ticks = ((Hour * 0xe10) + (Minute * 60)) + Second;
		if (ticks < 0) {
			// One day is added to a negative total, so -1 hour gives 82,800 seconds, i.e. 23:00.
			ticks += 86400;
		}
		math.checkInt32(ticks);
		// Seconds become 100 ns ticks, and the result carries no date part.
		ticks *= 10000000L;
		math.checkInt64(ticks);
		return new DateTime((long) ticks);
	}

	public static DateTime DateValue(String StringDate) {
		DateTime dateTime;
		dateTime = DateType.FromString(StringDate);
		// Drops the time part of the parsed value.
		return dateTime.get_Date();
	}

	public static DateTime TimeValue(String StringTime) {
		DateTime dateTime;
		dateTime = DateType.FromString(StringTime);
		// Keeping ticks modulo one day leaves only the time of day on the zero date.
		return new DateTime(dateTime.get_Ticks() % 864000000000L);
	}

	public static int Year(DateTime DateValue) {
		return get_CurrentCalendar().GetYear(DateValue);
	}

	public static int Month(DateTime DateValue) {
		return get_CurrentCalendar().GetMonth(DateValue);
	}

	public static int Day(DateTime DateValue) {
		return get_CurrentCalendar().GetDayOfMonth(DateValue);
	}

	public static int Hour(DateTime TimeValue) {
		return get_CurrentCalendar().GetHour(TimeValue);
	}

	public static int Minute(DateTime TimeValue) {
		return get_CurrentCalendar().GetMinute(TimeValue);
	}

	public static int Second(DateTime TimeValue) {
		return get_CurrentCalendar().GetSecond(TimeValue);
	}

	public static int Weekday(DateTime DateValue, FirstDayOfWeek DayOfWeek) {
		// 0 means the current culture's first day, shifted to the 1-based FirstDayOfWeek scale.
		if (DayOfWeek.value__ == 0) {
			DayOfWeek = new FirstDayOfWeek((int) DateTimeFormatInfo.get_CurrentInfo()
					.get_FirstDayOfWeek().value__ + 1);
		} else if ((DayOfWeek.value__ < 1) || (DayOfWeek.value__ > 7)) {
			throw new ArgumentException(Utils.GetResourceString(
					"Argument_InvalidValue1", "DayOfWeek"));
		}
		int i = (int) get_CurrentCalendar().GetDayOfWeek(DateValue).value__ + 1;
		// i is the 1-based weekday with Sunday as 1; adding 7 keeps the dividend non-negative
		// before wrapping into 1-7.
		return (int) (i - DayOfWeek.value__ + 7) % 7 + 1;
	}

	public static String MonthName(int Month, boolean Abbreviate) {
		// 13 is accepted for calendars with a thirteenth month; an empty name for it is rejected
		// below.
		if ((Month < 1) || (Month > 13)) {
			throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Month"));
		}
		String monthName = "";
		if (Abbreviate) {
			monthName = Utils.GetDateTimeFormatInfo().GetAbbreviatedMonthName(Month);
		} else {
			monthName = Utils.GetDateTimeFormatInfo().GetMonthName(Month);
		}
		if (monthName.length() != 0) {
			return monthName;
		}
		throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Month"));
	}

	public static String WeekdayName(int Weekday, boolean Abbreviate,
			FirstDayOfWeek FirstDayOfWeekValue) {
		if ((Weekday < 1) || (Weekday > 7)) {
			throw new ArgumentException(Utils.GetResourceString(
					"Argument_InvalidValue1", "Weekday"));
		}
		if ((FirstDayOfWeekValue.value__ < 0)
				|| (FirstDayOfWeekValue.value__ > 7)) {
			throw new ArgumentException(Utils.GetResourceString(
					"Argument_InvalidValue1", "FirstDayOfWeekValue"));
		}
		// Unlike Weekday, 0 here means Sunday rather than the culture's first day.
		if (FirstDayOfWeekValue.value__ == 0) {
			FirstDayOfWeekValue = FirstDayOfWeek.Sunday;
		}
		DateTimeFormatInfo dateTimeFormatInfo = (DateTimeFormatInfo) Utils
				.GetCultureInfo().GetFormat(
						Type.GetType("System.Globalization.DateTimeFormatInfo,mscorlib",
								null));
		String weekdayName = "";
		try {
			if (Abbreviate) {
				weekdayName = dateTimeFormatInfo
						.GetAbbreviatedDayName(new DayOfWeek((int) (Weekday
								+ FirstDayOfWeekValue.value__ - 2) % 7));
			} else {
				weekdayName = dateTimeFormatInfo.GetDayName(new DayOfWeek(
						(int) (Weekday + FirstDayOfWeekValue.value__ - 2) % 7));
			}
		} catch (exception ex) {
			throw new ArgumentException(Utils.GetResourceString(
					"Argument_InvalidValue1", "Weekday"));
		}
		if (weekdayName.length() != 0) {
			return weekdayName;
		}
		throw new ArgumentException(Utils.GetResourceString(
				"Argument_InvalidValue1", "Weekday"));
	}
}
