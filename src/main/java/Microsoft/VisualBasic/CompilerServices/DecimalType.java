/*
 * Converts booleans, strings and boxed numbers to Decimal with Visual Basic rules. FromObject
 * dispatches on the type code and passes strings to FromString. FromString reads hex or octal
 * literals directly and otherwise calls Parse with an optional NumberFormatInfo. Overflow while
 * parsing becomes the exception for VB error 6, and format errors become InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Strings;

import system.Decimal;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;
import system.IConvertible;
import system.InvalidCastException;
import system.Objectpeer;
import system.OverflowException;

import utils.ByrefPtr;

public class DecimalType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static Decimal FromBoolean(boolean Value)
  {
    Decimal Result = new Decimal(0);

    // True maps to -1, the Visual Basic value of True, and false maps to 0.
    if (!Value)
      Result = Decimal.Zero;
    else
      Result = Decimal.MinusOne;

    return Result;
  }

  public static Decimal FromString(String Value)
  {
    return FromString(Value, null);
  }

  public static Decimal FromString(String Value, NumberFormatInfo NumberFormat)
  {
    Decimal Result = Decimal.Zero;
    long lTemp = 0L;

    // Null text gives zero rather than an error.
    if (Value == null)
      return Result;

    try
    {
      ByrefPtr lTemp_pointer=new ByrefPtr(lTemp);
      if (StringType.IsHexOrOctValue(Value, lTemp, lTemp_pointer))
      {
       lTemp=(long)lTemp_pointer.value;
        return new Decimal(lTemp);
      }
     lTemp=(long)lTemp_pointer.value;
      Result = Parse(Value, NumberFormat);
    }
    catch (OverflowException ex)
    {
      // BuildException maps number 6 to OverflowException, so callers still see an overflow, now
      // carrying the resource message for that number.
      throw ExceptionUtils.VbMakeException(6);
    }
    catch (FormatException ex)
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Decimal"));
    }

    return Result;
  }

  public static Decimal FromObject(Object Value)
  {
    return FromObject(Value, null);
  }

  public static Decimal FromObject(Object Value, NumberFormatInfo NumberFormat)
  {
    Decimal Result = Decimal.Zero;

    if (Value == null)
      return Result;

    if (Value instanceof String)
      Result = FromString((String)Value, NumberFormat);
    else if (Value instanceof IConvertible)
    {
      IConvertible convertible = (IConvertible)Value;

      switch ((int) convertible.GetTypeCode_IConvertible().value__)
      {
      case 3:
        Result = FromBoolean(convertible.ToBoolean_IConvertible(null));
        break;
      case 6:
        // The mask reads the signed Java byte as unsigned, so a stored -1 becomes 255.
        Result = new Decimal(convertible.ToByte_IConvertible(null) & 0xFF);
        break;
      case 7:
        Result = new Decimal(convertible.ToInt16_IConvertible(null));
        break;
      case 9:
        Result = new Decimal(convertible.ToInt32_IConvertible(null));
        break;
      case 11:
        Result = new Decimal(convertible.ToInt64_IConvertible(null));
        break;
      case 13:
        Result = new Decimal(convertible.ToSingle_IConvertible(null));
        break;
      case 14:
        Result = new Decimal(convertible.ToDouble_IConvertible(null));
        break;
      case 15:
        Result = convertible.ToDecimal_IConvertible(null);
        break;
      case 18:
        // A string type code re-enters FromString with the same NumberFormat.
        Result = FromString(convertible.ToString_IConvertible(null), NumberFormat);
        break;
      default:
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Decimal"));
      }

    }
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Decimal"));
    }

    return Result;
  }

  /**
   * Tries style value 511 first and, if that throws for any reason, retries once with 255. An
   * exception from the second attempt is what FromString or the caller sees.
   */
  public static Decimal Parse(String Value, NumberFormatInfo NumberFormat)
  {
    try
    {
      return Decimal.Parse(StringType.ToHalfwidthNumbers(Value), new NumberStyles(511L), NumberFormat);
    }
    catch (Exception ex)
    {
    }

    return Decimal.Parse(StringType.ToHalfwidthNumbers(Value), new NumberStyles(255L), NumberFormat);
  }
}
