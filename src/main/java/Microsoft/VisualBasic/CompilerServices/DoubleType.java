/*
 * Converts strings and boxed numbers to double with Visual Basic rules. FromObject dispatches on
 * the type code and sends strings to FromString, which reads hex or octal literals or else calls
 * Parse. Parse runs the text through StringType.ToHalfwidthNumbers and tries a broad number style.
 * It retries with a narrower style only in the separator case handled in its catch block.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.CompareMethod;
import Microsoft.VisualBasic.Strings;

import system.BYte;
import system.Convert;
import system.DOuble;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
import system.Globalization.NumberStyles;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.Threading.thread;
import system.exception;

import utils.ByrefPtr;

public class DoubleType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static double FromString(String Value)
  {
    return FromString(Value, null);
  }

  public static double FromString(String Value, NumberFormatInfo NumberFormat)
  {
    double Result = 0.0D;

    if (Value == null)
      return Result;

    try
    {
      // The pointer starts at 0 and receives the literal's value; the 0L passed beside it is only
      // an input copy.
      ByrefPtr lTemp_pointer=new ByrefPtr(0);
      if (StringType.IsHexOrOctValue(Value, 0L, lTemp_pointer))
      {
        Result = lTemp_pointer.value;
      }
      else
      {
        Result = Parse(Value, NumberFormat);
      }
    }
    catch (FormatException ex)
    {
      // The message quotes at most 32 characters of the input, and the original error is kept as
      // the cause.
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Double"), ex);
    }

    return Result;
  }

  public static double FromObject(Object Value)
  {
    return FromObject(Value, null);
  }

  public static double FromObject(Object Value, NumberFormatInfo NumberFormat)
  {
    double Result = 0.0D;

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
        // True maps to -1.0, the Visual Basic value of True.
        Result = (convertible.ToBoolean_IConvertible(null) ? -1.0D : 0.0D);
        break;
      case 6:
        // Masking reads the signed byte as unsigned, so a byte holding -1 becomes 255.0.
        Result = (Value instanceof BYte) ? ((BYte)Value).value & 0xFF : convertible.ToByte_IConvertible(null) & 0xFF;
        break;
      case 7:
        Result = (Value instanceof Int16) ? ((Int16)Value).value : convertible.ToInt16_IConvertible(null);
        break;
      case 9:
        Result = (Value instanceof Int32) ? ((Int32)Value).value : convertible.ToInt32_IConvertible(null);
        break;
      case 11:
        Result = (Value instanceof Int64) ? ((Int64)Value).value : convertible.ToInt64_IConvertible(null);
        break;
      case 13:
        Result = (Value instanceof Single) ? ((Single)Value).value : convertible.ToSingle_IConvertible(null);
        break;
      case 15:
        Result = DecimalToDouble(convertible);
        break;
      case 18:
        Result = FromString(convertible.ToString_IConvertible(null), NumberFormat);
        break;
      case 14:
        Result = (Value instanceof DOuble) ? ((DOuble)Value).value : convertible.ToDouble_IConvertible(null);
        break;
      default:
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Double"));
      }

    }
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Double"));
    }

    return Result;
  }

  private static double DecimalToDouble(IConvertible ValueInterface)
  {
    return Convert.ToDouble(ValueInterface.ToDecimal_IConvertible(null));
  }

  public static double Parse(String Value)
  {
    return Parse(Value, null);
  }

  /**
   * Result goes in by value, so a parsed number can reach the caller only through ptr.
   */
  public static boolean TryParse(String Value, double Result, ByrefPtr ptr)
  {
    Value = StringType.ToHalfwidthNumbers(Value);

    return DOuble.TryParse(Value, new NumberStyles(511L), null, Result, ptr);
  }

  public static double Parse(String Value, NumberFormatInfo NumberFormat)
  {
    Value = StringType.ToHalfwidthNumbers(Value);
    try
    {
      return DOuble.Parse(Value, new NumberStyles(511L), NumberFormat);
    }
    catch (exception ex)
    {
      // The first attempt used the given NumberFormat, which may be null. The retry test needs
      // real separators, so the current thread's culture fills in.
      if (NumberFormat == null)
        NumberFormat = thread.get_CurrentThread().get_CurrentCulture().get_NumberFormat();

      // Retry with the narrower style when the currency and number decimal separators differ
      if ((StringType.StrCmp(NumberFormat.get_CurrencyDecimalSeparator(), NumberFormat.get_NumberDecimalSeparator(), false) != 0) && (Strings.InStr(Value, NumberFormat.get_NumberDecimalSeparator(), CompareMethod.Binary) != 0))
      {
        // For example, with "," as currency separator, "." as number separator and the text "1.5",
        // the separators differ and InStr finds ".", so the narrower style is tried.
        return DOuble.Parse(Value, new NumberStyles(255L), NumberFormat);
      }

      // Every other failure rethrows the exception from the first attempt.
      throw ex;
    }
  }
}
