/*
 * Converts strings and boxed values to boolean with Visual Basic rules. FromObject dispatches on
 * the value's type code, treating numbers as true when non-zero and sending strings to FromString.
 * FromString accepts "true" or "false" in any case, hex or octal literals, or text that
 * DoubleType.Parse accepts, and turns format errors into InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Strings;

import system.BOolean;
import system.BYte;
import system.Convert;
import system.DOuble;
import system.FormatException;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.string;

import utils.ByrefPtr;

public class BooleanType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static boolean FromString(String Value)
  {
    boolean Result = false;
    long lTemp = 0L;
    double dTemp = 0.0D;

    // Null is not returned as false; it is handled as empty text and takes the same parsing path
    // as "".
    if (Value == null)
      Value = "";

    try
    {
      if (Value.equalsIgnoreCase("false"))
      {
        Result = false;
      }
      else if (Value.equalsIgnoreCase("true"))
      {
        Result = true;
      }
      else
      {
        // lTemp is passed by value, so the literal's number comes back only through the pointer
        // and is copied out in both branches.
        ByrefPtr lTemp_pointer=new ByrefPtr(lTemp);
        if (StringType.IsHexOrOctValue(Value, lTemp, lTemp_pointer))
        {
         lTemp=(long)lTemp_pointer.value;
          Result = lTemp != 0L;
        }
        else
        {
         lTemp=(long)lTemp_pointer.value;
        
          // Any other text is parsed as a double, so "0.0" gives false and "-2.5" gives true.
          dTemp = DoubleType.Parse(Value);
          Result = dTemp != 0.0D;
        }
      }

      return Result;
    }
    catch (FormatException ex)
    {
      // The message quotes at most the first 32 characters of the input and keeps the parse error
      // as the cause.
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Boolean"), ex);
    }
  }

  public static boolean FromObject(Object Value)
  {
    boolean Result = false;

    if (Value == null)
      return Result;

    if (Value instanceof String)
      Result = FromString((String)Value);
    else if (Value instanceof IConvertible)
    {
      IConvertible convertible = (IConvertible)Value;

      // Each case first checks for the matching wrapper class and reads its field directly,
      // falling back to the IConvertible method otherwise.
      switch ((int) convertible.GetTypeCode_IConvertible().value__)
      {
      case 3:
        Result = (Value instanceof BOolean) ? ((BOolean)Value).value : convertible.ToBoolean_IConvertible(null);

        break;
      case 6:
        Result = (Value instanceof BYte) ? ((BYte)Value).value != 0 : convertible.ToByte_IConvertible(null) != 0;

        break;
      case 7:
        Result = (Value instanceof Int16) ? ((Int16)Value).value != 0 : convertible.ToInt16_IConvertible(null) != 0;

        break;
      case 9:
        Result = (Value instanceof Int32) ? ((Int32)Value).value != 0 : convertible.ToInt32_IConvertible(null) != 0;

        break;
      case 11:
        Result = (Value instanceof Int64) ? ((Int64)Value).value != 0L : convertible.ToInt64_IConvertible(null) != 0L;

        break;
      case 13:
        Result = (Value instanceof Single) ? ((Single)Value).value != 0.0F : convertible.ToSingle_IConvertible(null) != 0.0F;

        break;
      case 15:
        // Decimal values go through Convert.ToBoolean on the decimal rather than a direct
        // comparison with zero.
        Result = DecimalToBoolean(convertible);
        break;
      case 14:
        Result = (Value instanceof DOuble) ? ((DOuble)Value).value != 0.0D : convertible.ToDouble_IConvertible(null) != 0.0D;

        break;
      case 18:
        Result = (Value instanceof string) ? FromString(((string)Value).value) : FromString(convertible.ToString_IConvertible(null));

        break;
      // A type code with no case, like a non-IConvertible object below, is rejected with the
      // value's VB type name in the message.
      default:
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Boolean"));
      }

    }
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Boolean"));
    }

    return Result;
  }

  private static boolean DecimalToBoolean(IConvertible ValueInterface)
  {
    return Convert.ToBoolean(ValueInterface.ToDecimal_IConvertible(null));
  }
}
