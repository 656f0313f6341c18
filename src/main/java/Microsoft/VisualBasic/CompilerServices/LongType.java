/*
 * Converts strings and boxed values to a 64-bit long in the same shape as IntegerType.FromObject
 * and FromString. Boolean maps to 0 or -1, smaller integers and Int64 return directly, Decimal
 * goes through Convert.ToInt64, and only Single and Double values are rounded and passed to
 * math.checkInt64. FromString handles hex or octal text through StringType.IsHexOrOctValue and
 * parses other text as a Decimal rather than a double. A FormatException during string parsing
 * becomes an InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.BYte;
import system.Convert;
import system.DOuble;
import system.Decimal;
import system.FormatException;
import system.Globalization.NumberStyles;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.math;

import utils.ByrefPtr;

public class LongType extends Objectpeer {

	public static final String AN_iNET = "microsoft.visualbasic";
	
    public LongType() {
    }

    public static long FromString(String Value) {
        if (Value == null) {
            return 0;
        } else {
            try {
                ByrefPtr ptr = new ByrefPtr(0);
            	if (StringType.IsHexOrOctValue(Value, 0L, ptr)) {
                    math.checkInt64(ptr.value);
                    return (long)ptr.value;
                } else {
                    // The text first passes through StringType.ToHalfwidthNumbers; parsing as
                    // Decimal keeps all digits of large whole numbers, which a double would round
                    // beyond 2^53, and Convert.ToInt64 then narrows the result.
                    return Convert.ToInt64(Decimal.Parse(StringType.ToHalfwidthNumbers(Value), new NumberStyles(511L), null));
                }
            } catch(FormatException inv) {
                // Unlike IntegerType, the whole input text goes into the message, and the
                // FormatException is kept as the cause.
                throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Value.toString(), "Long"), inv);
            }
        }
    }

    public static long FromObject(Object Value) {
        if (Value == null) {
            return 0;
        } else if (Value instanceof String) {
            return FromString((String)Value);
        } else if (Value instanceof IConvertible) {
            IConvertible convertible = (IConvertible)Value;
            int typeCode = (int)convertible.GetTypeCode_IConvertible().value__;
            // num is only written by the Single and Double branches; every other branch returns or
            // throws directly.
            double num = 0.0;
            switch (typeCode) {
                case 3:
                    // True becomes -1L and False becomes 0L.
                    return (convertible.ToBoolean_IConvertible(null) ? -1 << 0 : 0);
                case 6:
                    if (Value instanceof BYte) {
                        // Masking with 0xFF reads the byte as unsigned, so a stored -1 becomes
                        // 255.
                        return ((BYte)Value).value & 0xFF;
                    } else {
                        return convertible.ToByte_IConvertible(null) & 0xFF;
                    }
                case 7:
                    if (Value instanceof Int16) {
                        return ((Int16)Value).value;
                    } else {
                        return convertible.ToInt16_IConvertible(null);
                    }
                case 9:
                    if (Value instanceof Int32) {
                        return ((Int32)Value).value;
                    } else {
                        return convertible.ToInt32_IConvertible(null);
                    }
                // Int64 input is returned as it is. Only Single and Double inputs reach the range
                // check below.
                case 11:
                    if (Value instanceof Int64) {
                        return ((Int64)Value).value;
                    } else {
                        return convertible.ToInt64_IConvertible(null);
                    }
                case 13:
                    if (Value instanceof Single) {
                        // A Single is widened and rounded by math.Round, so 2.7f becomes 3.0
                        // before the range check.
                        num = math.Round(((Single)Value).value);
                    } else {
                        num = math.Round(convertible.ToSingle_IConvertible(null));
                    }
                    break;
                case 14:
                    if (Value instanceof DOuble) {
                        num = math.Round(((DOuble)Value).value);
                    } else {
                        num = math.Round(convertible.ToDouble_IConvertible(null));
                    }
                    break;
                case 15:
                    return DecimalToLong(convertible);
                // String contents reuse FromString, which reads whole numbers exactly.
                case 18:
                    return FromString(convertible.ToString_IConvertible(null));
                default:
                    throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Long"));
            }
            // A rounded value past the long range, for example 1e19 against a maximum near
            // 9.22e18, is handed to math.checkInt64 before the cast.
            math.checkInt64(num);
            return (long)num;
        } else {
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Long"));
        }
    }

    /**
     * Public here, while IntegerType keeps its Decimal helper private.
     */
    public static long DecimalToLong(IConvertible ValueInterface) {
        return Convert.ToInt64(ValueInterface.ToDecimal_IConvertible(null));
    }
    
}
