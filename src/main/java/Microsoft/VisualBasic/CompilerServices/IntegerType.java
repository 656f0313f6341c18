/*
 * Converts strings and boxed values to a 32-bit int. FromObject picks a path by the value's type
 * code: Boolean maps to 0 or -1, byte, short and int values widen directly, floating values are
 * rounded, Decimal goes through Convert.ToInt32, and string-coded values fall back to FromString.
 * FromString reads hex or octal text through StringType.IsHexOrOctValue and otherwise parses a
 * double. Wide or fractional results pass math.checkInt32 before the narrowing cast, and parse
 * failures surface as InvalidCastException.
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
import system.Single;
import system.math;

import utils.ByrefPtr;

public class IntegerType extends Objectpeer {

    public IntegerType() {
    }
    
    public static int FromString(String Value) {
        if (Value == null) {
            return 0;
        } else {
            try {
            	// ptr receives the number only when IsHexOrOctValue accepts the text; ordinary
            	// decimal text takes the else branch.
            	ByrefPtr ptr = new ByrefPtr(0);
            	if (StringType.IsHexOrOctValue(Value, 0L, ptr)) {
                    math.checkInt32(ptr.value);
                    return (int)ptr.value;
                } else {
                    // Rounding happens before the cast, so text such as "2.7" is parsed to 2.7,
                    // rounded by math.Round and then range-checked, rather than truncated.
                    long rounded = (long)math.Round(DoubleType.Parse(Value));
                    math.checkInt32(rounded);
                    return (int)rounded;
                }
            } catch(FormatException inv) {
				// Only the first 32 characters of the input go into the message, and the
				// FormatException is kept as the cause.
				throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Integer"), inv);
            }
        }
    }

    public static int FromObject(Object Value) {
        if (Value == null) {
            return 0;
        } else if (Value instanceof String) {
            return FromString((String)Value);
        } else if (Value instanceof IConvertible) {
            IConvertible convertible = (IConvertible)Value;
            int typeCode = (int)convertible.GetTypeCode_IConvertible().value__;
            double num = 0.0;
            switch (typeCode) {
                case 3:
                    // True becomes -1 (all bits set) and False becomes 0.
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
                        return (int)((Int16)Value).value;
                    } else {
                        return (int)convertible.ToInt16_IConvertible(null);
                    }
                case 9:
                    if (Value instanceof Int32) {
                        return ((Int32)Value).value;
                    } else {
                        return convertible.ToInt32_IConvertible(null);
                    }
                case 11:
                    if (Value instanceof Int64) {
                        // Int64 is stored in num rather than returned, so a value such as
                        // 3000000000L meets the same int range check as the floating cases.
                        num = ((Int64)Value).value;
                    } else {
                        num = convertible.ToInt64_IConvertible(null);
                    }
                    break;
                case 13:
                    if (Value instanceof Single) {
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
                    return DecimalToInteger(convertible);
                case 18:
                    // The text goes through FromString, which already range-checks, and the result
                    // is checked once more below.
                    num = (double)FromString(convertible.ToString_IConvertible(null));
                    break;
                default:
					throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Integer"));
            }
            // Only the Int64, Single, Double and string-coded cases reach this check; every other
            // case returns or throws inside the switch.
            math.checkInt32(num);
            return (int)num;
        } else {
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Integer"));
        }
    }

    private static int DecimalToInteger(IConvertible ValueInterface) {
        return Convert.ToInt32(ValueInterface.ToDecimal_IConvertible(null));
    }

    public static final String AN_iNET = "microsoft.visualbasic";
}
