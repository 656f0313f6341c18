/*
 * Converts strings and boxed dates to DateTime. Strings pass through StringType.ToHalfwidthNumbers
 * and are parsed with the given culture, or with the one from Utils.GetCultureInfo. Any parse
 * failure becomes InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Strings;

import system.DateTime;
import system.Globalization.CultureInfo;
import system.Globalization.DateTimeStyles;
import system.InvalidCastException;
import system.Objectpeer;

public class DateType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static DateTime FromString(String Value)
  {
    return FromString(Value, Utils.GetCultureInfo());
  }

  public static DateTime FromString(String Value, CultureInfo culture)
  {
    try
    {
      return DateTime.Parse(StringType.ToHalfwidthNumbers(Value), culture, new DateTimeStyles(15L));
    }
    catch (Exception ex)
    {
    }

    // Every exception from the parse is dropped above, so this InvalidCastException has no cause
    // and quotes at most 32 characters of the input.
    throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Date"));
  }

  public static DateTime FromObject(Object Value)
  {
    DateTime Result = new DateTime();

    // Null yields a default-constructed DateTime rather than an error.
    if (Value == null)
      return Result;

    if (Value instanceof DateTime)
      Result = (DateTime)Value;
    else if (Value instanceof String)
      Result = FromString((String)Value);
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Date"));
    }
      return Result;
  }
}
