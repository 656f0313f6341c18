/*
 * Converts strings and boxed values to a 16-bit short. FromString reads hex or octal text through
 * StringType.IsHexOrOctValue and otherwise parses a double with DoubleType.Parse, rounds it and
 * range-checks it, turning parse failures into InvalidCastException. FromObject dispatches on the
 * IConvertible type code: narrow kinds return directly, strings go back through FromString, and
 * wider numbers pass through one double that math.checkInt16 checks before the final cast.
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

public class ShortType extends Objectpeer {



    public static final String AN_iNET = "microsoft.visualbasic";

    public ShortType() {
    }

    public static short FromString(String Value)
    {
        // A null string converts to 0 instead of failing.
        if (Value == null)
        {
            return 0;
        }
        try
        {
            // ByrefPtr works as an out parameter: when IsHexOrOctValue reports a hex or octal
            // match, it has stored the parsed number in i.value.
            ByrefPtr i = new ByrefPtr(0);
            if (StringType.IsHexOrOctValue(Value, 0L, i))
            {
                // The range check comes before the narrowing cast because the cast alone would
                // wrap silently; for example, 40000 cast to short gives -25536.
                math.checkInt16(i.value);
                return (short)i.value;
            }
            // Rounded before the range check, so "12.7" yields 13, as Single and Double objects do.
            double num = math.Round(DoubleType.Parse(Value));
            math.checkInt16(num);
            return (short)num;
        }
        catch (FormatException innerException)
        {
            // Only FormatException is translated; the message gets the first 32 characters of the
            // input, so a long string is cut short, and the original exception is kept as the
            // cause. Any other exception propagates unchanged.
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Strings.Left(Value, 32), "Short"), innerException);
        }
    }

    public static short FromObject(Object Value)
    {
        // Null converts to 0, as in FromString.
        if (Value == null)
        {
            return 0;
        }
        if (Value instanceof String)
        {
            // Strings take the text path so that the hex, octal and rounding rules match
            // FromString exactly.
            return ShortType.FromString((String)Value);
        }
        if (Value instanceof IConvertible)
        {
            double num = 0.0;
            IConvertible convertible = (IConvertible)Value;
            // The type code picks the branch; branches that return at once cannot exceed the short
            // range, while wider kinds store into num for the shared check after the switch.
            int typeCode = (int) convertible.GetTypeCode_IConvertible().value__;
            switch (typeCode)
            {
                case 3:
                {
                    // True becomes -1 and false becomes 0.
                    return (short) (convertible.ToBoolean_IConvertible(null) ? ((long) -1) : 0);
                }
                case 6:
                {
                    // Masking with 0xFF reads the byte as unsigned, so a stored -1 gives 255.
                    return (short)((Value instanceof BYte) ? ((BYte)Value).value & 0xFF : convertible.ToByte_IConvertible(null) & 0xFF);
                }
                case 7:
                {
                    return (Value instanceof Int16) ? ((Int16)Value).value : convertible.ToInt16_IConvertible(null);
                }
                case 9:
                {
                    // Int32 and Int64 values are held in num; for example, 70000 passes through
                    // here and is range-checked before the cast instead of wrapping.
                    num = (Value instanceof Int32) ? ((Int32)Value).value: convertible.ToInt32_IConvertible(null);
                    break;
                }
                case 11:
                {
                    num = (Value instanceof Int64) ? ((Int64)Value).value : convertible.ToInt64_IConvertible(null);
                    break;
                }
                case 13:
                {
                    // Floating values are rounded first, so 2.6 becomes 3 before the range check.
                    num = (Value instanceof Single) ? math.Round(((Single)Value).value) : math.Round(convertible.ToSingle_IConvertible(null));
                    break;
                }
                case 14:
                {
                    num = (Value instanceof DOuble) ? math.Round(((DOuble)Value).value) : math.Round(convertible.ToDouble_IConvertible(null));
                    break;
                }
                case 15:
                {
                    // Decimals go straight to Convert.ToInt16 and skip the shared check after the
                    // switch.
                    return ShortType.DecimalToShort(convertible);
                }
                case 18:
                {
                    // String-coded values are rendered with ToString and reparsed by FromString,
                    // so the same hex, octal and rounding rules apply.
                    num = (double) ShortType.FromString(convertible.ToString_IConvertible(null));
                    break;
                }
                default:
                {
                    // Any unmatched type code is reported with the name Utils.VBFriendlyName gives
                    // for the value, the same message used below for objects that are not
                    // IConvertible.
                    throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Short"));
                }
            }
            math.checkInt16(num);
            return (short)num;
        }
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Short"));
    }

    public static short DecimalToShort(IConvertible ValueInterface)
    {
        return Convert.ToInt16(ValueInterface.ToDecimal_IConvertible(null));
    }

}
