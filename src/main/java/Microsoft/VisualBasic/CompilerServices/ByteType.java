/*
 * Converts strings and boxed values to a byte with Visual Basic rules, returning 0 for null.
 * FromString accepts hex or octal literals from 0 to 255, or else parses and rounds a double, and
 * throws OverflowException outside that range. FromObject widens or rounds numeric inputs to a
 * double and range-checks it with math.checkByte. Booleans, bytes and decimals return directly.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Strings;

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
import system.OverflowException;
import system.Single;
import system.math;

import utils.ByrefPtr;

public class ByteType extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static byte FromString(String Value)
  {
   byte Result = 0;
    long lTemp = 0L;
    double dTemp = 0.0D;

    if (Value == null)
      return Result;

    try
    {
     ByrefPtr lTemp_pointer=new ByrefPtr(lTemp);
      if (StringType.IsHexOrOctValue(Value, lTemp, lTemp_pointer))
      {
       lTemp=(long)lTemp_pointer.value;
        // The check runs on the long before narrowing, because the cast alone would wrap, e.g. 256
        // would become 0.
        if ((lTemp < 0L) || (lTemp > 255L))
          throw new OverflowException();
        else
          Result = (byte)(int)lTemp;
      }
      else
      {
       lTemp=(long)lTemp_pointer.value;
        dTemp = DOuble.Parse(Value);
        dTemp = math.Round(dTemp);

        if ((dTemp > 255.0D) || (dTemp < 0.0D))
          throw new OverflowException();
        // Java bytes are signed, so 200.4 rounds to 200 and is stored as -56, with the same bit
        // pattern as unsigned 200.
        Result = (byte)(int)dTemp;
      }

      return Result;
    }
    catch (FormatException temp)
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Byte"), temp);
    }
  }

  public static byte FromObject(Object Value)
  {
   byte Result = 0;
    double dTemp = 0.0D;

    if (Value == null)
      return Result;

    if (Value instanceof String)
    {
      Result = FromString((String)Value);
    }
    else if (Value instanceof IConvertible)
    {
      IConvertible convertible = (IConvertible)Value;

      switch ((int) convertible.GetTypeCode_IConvertible().value__)
      {
      case 3:
        // True maps to -1, which becomes 255 as a byte
        Result = (byte)(convertible.ToBoolean_IConvertible(null) ? -1 : 0);
        return Result;
      case 6:
        Result = (Value instanceof BYte) ? ((BYte)Value).value : convertible.ToByte_IConvertible(null);
        return Result;
      case 7:
        // The integer cases only widen to double. The range check comes after the switch, so an
        // Int32 of 300 reaches math.checkByte as 300.0.
        dTemp = (double)((Value instanceof Int16) ? ((Int16)Value).value : convertible.ToInt16_IConvertible(null));
        break;
      case 9:
        dTemp = (double)((Value instanceof Int32) ? ((Int32)Value).value : convertible.ToInt32_IConvertible(null));
        break;
      case 11:
        dTemp = (double)((Value instanceof Int64) ? ((Int64)Value).value : convertible.ToInt64_IConvertible(null));
        break;
      case 13:
        if (Value instanceof Single)
          dTemp = math.Round((double)((Single)Value).value);
        else
          dTemp = math.Round((double)convertible.ToSingle_IConvertible(null));

        break;
      case 15:
        Result = DecimalToByte(convertible);
        return Result;
      case 14:
        if (Value instanceof DOuble)
          dTemp = math.Round(((DOuble)Value).value);
        else
          dTemp = math.Round(convertible.ToDouble_IConvertible(null));

        break;
      // FromString has already range-checked this value; read as unsigned, checkByte sees a value
      // inside the byte range.
      case 18:
        dTemp = FromString(convertible.ToString_IConvertible(null)) & 0xFF;
        break;
      default:
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Byte"));
      }

      // Only cases that break out of the switch reach this check; the boolean, byte and decimal
      // cases return before it.
      math.checkByte(dTemp);
      Result = (byte)(int)dTemp;
    }
    else
    {
      throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Byte"));
    }

    return Result;
  }

  private static byte DecimalToByte(IConvertible ValueInterface)
  {
    return Convert.ToByte(ValueInterface.ToDecimal_IConvertible(null));
  }
}
