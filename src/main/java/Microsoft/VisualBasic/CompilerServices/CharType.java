/*
 * Converts strings and boxed characters to a char, returning char 0 for null or empty input.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Char;
import system.IConvertible;
import system.InvalidCastException;
import system.Objectpeer;

public class CharType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static char FromString(String Value)
  {
   char Result = 0;

    if ((Value == null) || (Value.length() == 0))
      return Result;

    // Only the first character is kept, so "abc" becomes 'a'.
    Result = Value.charAt(0);

    return Result;
  }

  public static char FromObject(Object Value)
  {
   char Result = 0;

    if (Value == null)
      return Result;

    if (Value instanceof Char)
    {
      // Char values are read through their IConvertible interface. Any type other than Char or
      // String is rejected below.
      Result = ((IConvertible)Value).ToChar_IConvertible(null);
    }
    else if (Value instanceof String)
    {
      Result = FromString(Value.toString());
    }
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Char"));
    }

    return Result;
  }
}
