/*
 * Converts strings and boxed values to a char array, giving an empty array for null. FromObject
 * unwraps an array wrapper with no lower bounds to its backing value. It then accepts a char[] as
 * is or a String through FromString, and rejects anything else.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.InvalidCastException;
import system.Objectpeer;
import system.array;

public class CharArrayType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static char[] FromString(String Value)
  {
    char[] Result = null;

    if (Value != null)
      Result = Value.toCharArray();
    else {
      Result = "".toCharArray();
    }
    return Result;
  }

  public static char[] FromObject(Object Value)
  {
   char[] Result = null;

    if (Value == null)
    {
      Result = "".toCharArray();
    }
    else
    {
      if (Value instanceof array)
      {
        array arr = (array)Value;

        if (arr.get_Lows() == null)
        {
          Value = arr.value;
        }

      }

      if (Value instanceof char[])
      {
        // The caller gets the same array object, not a copy.
        Result = (char[] )Value;
      }
      else if (Value instanceof String)
      {
        Result = FromString(Value.toString());
      }
      else
      {
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Utils.VBFriendlyName(Value), "Char()"));
      }
    }

    return Result;
  }
}
