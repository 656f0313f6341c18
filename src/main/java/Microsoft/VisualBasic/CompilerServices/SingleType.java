/*
 * Converts strings and boxed values to a 32-bit float. Overloads take an optional
 * NumberFormatInfo, which is handed to DoubleType.Parse, and the one-argument forms pass null.
 * FromString handles hex or octal text through StringType.IsHexOrOctValue, otherwise it parses a
 * double and narrows it, raising OverflowException when a finite value is too large for float.
 * FromObject switches on the IConvertible type code, returns most numeric kinds directly and
 * reparses string-coded values; anything unmatched falls to a single InvalidCastException at the
 * end.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Strings;

import system.BYte;
import system.Convert;
import system.DOuble;
import system.FormatException;
import system.Globalization.NumberFormatInfo;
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

public class SingleType extends Objectpeer {

    public static final String AN_iNET = "microsoft.visualbasic";

    public static float FromString(String Value)
    {
        // Delegates with a null NumberFormat, which reaches DoubleType.Parse unchanged.
        return SingleType.FromString(Value, null);
    }

    public static float FromString(String Value, NumberFormatInfo NumberFormat)
    {
        if (Value == null)
        {
            // Null input yields 0 rather than an error.
            return 0.0F;
        }
        try
        {
            ByrefPtr i = new ByrefPtr(0);
            if (StringType.IsHexOrOctValue(Value, 0L, i))
            {
                // Hex or octal results are returned without an overflow test; the cast to float
                // rounds large integers, so 16777217 becomes 16777216.
                return (float) i.value;
            }
            double num = DoubleType.Parse(Value, NumberFormat);
            // A finite number beyond the Single range overflows instead of becoming Infinity.
            if (Float.isInfinite((float) num) && !Double.isInfinite(num))
                throw new OverflowException();
            // Within range, the cast rounds to the nearest float, so a value like 0.1 keeps only
            // about seven significant digits.
            return (float) num;
        }
        catch (FormatException ex)
        {
            // A parse failure uses the InvalidCast_FromStringTo key, with the first 32 characters
            // of the input and the FormatException as cause; the OverflowException above is not
            // caught here and reaches the caller as is.
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Strings.Left(Value, 32), "Single"), ex);
        }
    }

    public static float FromObject(Object Value)
    {
        // Same as the two-argument form with a null NumberFormat.
        return SingleType.FromObject(Value, null);
    }

    public static float FromObject(Object Value, NumberFormatInfo NumberFormat)
    {
        if (Value == null)
        {
            return 0.0F;
        }
        if (Value instanceof String)
        {
            // Strings go through FromString so that NumberFormat applies to them.
            return SingleType.FromString((String)Value, NumberFormat);
        }
        if (Value instanceof IConvertible)
        {
            double num = 0.0;
            IConvertible convertible = (IConvertible)Value;
            // The type code selects the branch; the switch has no default, so an unmatched code
            // leaves it and reaches the throw after the if block.
            int typeCode = (int) convertible.GetTypeCode_IConvertible().value__;
            switch (typeCode)
            {
                case 3:
                {
                    // True converts to -1 and false to 0.
                    return convertible.ToBoolean_IConvertible(null) ? ((float) -1) : 0;
                }
                case 6:
                {
                    // The 0xFF mask reads the byte as unsigned, so a stored -1 yields 255.
                    return ((Value instanceof BYte)) ? ((BYte)Value).value & 0xFF : convertible.ToByte_IConvertible(null) & 0xFF;
                }
                case 7:
                {
                    return( (Value instanceof Int16)) ? ((Int16)Value).value : convertible.ToInt16_IConvertible(null);
                }
                case 9:
                {
                    return ((Value instanceof Int32)) ? ((Int32)Value).value : convertible.ToInt32_IConvertible(null);
                }
                case 11:
                {
                    // Int64 values widen to float and may round to the nearest representable float
                    // once they are above 16777216.
                    return ((Value instanceof Int64)) ? ((Int64)Value).value : convertible.ToInt64_IConvertible(null);
                }
                case 13:
                {
                    return (Value instanceof Single) ? ((Single)Value).value : convertible.ToSingle_IConvertible(null);
                }
                case 14:
                {
                    // Doubles are narrowed by a plain Java cast, which turns a finite value beyond
                    // the float range into Infinity.
                    return (float)((Value instanceof DOuble) ? ((DOuble)Value).value : convertible.ToDouble_IConvertible(null));
                }
                case 15:
                {
                    // Decimals go through Convert.ToSingle rather than the cast used for the other
                    // numeric kinds.
                    return SingleType.DecimalToSingle(convertible);
                }
                case 18:
                {
                    // String-coded values are rendered with ToString and reparsed with the
                    // caller's NumberFormat.
                    return SingleType.FromString(convertible.ToString_IConvertible(null), NumberFormat);
                }
            }
        }
        // Reached both by objects that are not IConvertible and by unmatched type codes; null
        // never gets here because it returns 0 above.
        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Single"));
    }

    public static float DecimalToSingle(IConvertible ValueInterface)
    {
        return Convert.ToSingle(ValueInterface.ToDecimal_IConvertible(null));
    }

    public SingleType() {
    }
}
