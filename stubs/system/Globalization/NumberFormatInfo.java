// Stand-in for System.Globalization.NumberFormatInfo of the .NET-style class library the code was written against:
// the symbols, digit counts and patterns a culture uses to write and read numbers.
package system.Globalization;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.IFormatProvider;
import system.InvalidOperationException;
import system.Objectpeer;
import system.Type;

public class NumberFormatInfo extends Objectpeer implements IFormatProvider, Cloneable
{
    String numberDecimalSeparator;
    String numberGroupSeparator;
    int[] numberGroupSizes;
    int numberDecimalDigits;
    int numberNegativePattern;
    String currencySymbol;
    int currencyDecimalDigits;
    String currencyDecimalSeparator;
    String currencyGroupSeparator;
    int[] currencyGroupSizes;
    int currencyNegativePattern;
    int currencyPositivePattern;
    String percentSymbol;
    int percentDecimalDigits;
    String percentDecimalSeparator;
    String percentGroupSeparator;
    int[] percentGroupSizes;
    int percentNegativePattern;
    int percentPositivePattern;
    String negativeSign;
    String positiveSign;
    String naNSymbol;
    String positiveInfinitySymbol;
    String negativeInfinitySymbol;
    String perMilleSymbol;
    boolean readOnly;

    // A writable copy of the invariant values, as .NET's public constructor gives.
    public NumberFormatInfo()
    {
        numberDecimalSeparator = ".";
        numberGroupSeparator = ",";
        numberGroupSizes = new int[] { 3 };
        numberDecimalDigits = 2;
        numberNegativePattern = 1;
        currencySymbol = "\u00a4";
        currencyDecimalDigits = 2;
        currencyDecimalSeparator = ".";
        currencyGroupSeparator = ",";
        currencyGroupSizes = new int[] { 3 };
        currencyNegativePattern = 0;
        currencyPositivePattern = 0;
        percentSymbol = "%";
        percentDecimalDigits = 2;
        percentDecimalSeparator = ".";
        percentGroupSeparator = ",";
        percentGroupSizes = new int[] { 3 };
        percentNegativePattern = 0;
        percentPositivePattern = 0;
        negativeSign = "-";
        positiveSign = "+";
        naNSymbol = "NaN";
        positiveInfinitySymbol = "Infinity";
        negativeInfinitySymbol = "-Infinity";
        perMilleSymbol = "\u2030";
    }

    public static NumberFormatInfo get_CurrentInfo()
    {
        return CultureInfo.get_CurrentCulture().get_NumberFormat();
    }

    // null gives the current culture's; a CultureInfo its NumberFormat; a NumberFormatInfo itself;
    // any other provider is asked for one, falling back to the current culture's.
    public static NumberFormatInfo GetInstance(IFormatProvider provider)
    {
        if (provider instanceof CultureInfo)
        {
            return ((CultureInfo) provider).get_NumberFormat();
        }
        if (provider instanceof NumberFormatInfo)
        {
            return (NumberFormatInfo) provider;
        }
        if (provider != null)
        {
            Object o = provider.GetFormat_IFormatProvider(Type.GetType(NumberFormatInfo.class));
            if (o instanceof NumberFormatInfo)
            {
                return (NumberFormatInfo) o;
            }
        }
        return get_CurrentInfo();
    }

    public Object GetFormat_IFormatProvider(Type formatType)
    {
        return GetFormat(formatType);
    }

    public Object GetFormat(Type formatType)
    {
        if (formatType != null && formatType.get_Class() == NumberFormatInfo.class)
        {
            return this;
        }
        return null;
    }

    // A writable copy, whatever this one is.
    public Object Clone()
    {
        try
        {
            NumberFormatInfo c = (NumberFormatInfo) super.clone();
            c.numberGroupSizes = numberGroupSizes.clone();
            c.currencyGroupSizes = currencyGroupSizes.clone();
            c.percentGroupSizes = percentGroupSizes.clone();
            c.readOnly = false;
            return c;
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }

    private void CheckWritable()
    {
        if (readOnly)
        {
            throw new InvalidOperationException("Instance is read-only.");
        }
    }

    private static int CheckRange(int value, int max)
    {
        if (value < 0 || value > max)
        {
            throw new ArgumentOutOfRangeException("Valid values are between 0 and " + max + ", inclusive.\r\nParameter name: value");
        }
        return value;
    }

    // Every size from 1 to 9, except that the last one may be 0 (no more grouping).
    private static int[] CheckSizes(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        }
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] < 1 && !(i == value.length - 1 && value[i] == 0) || value[i] > 9)
            {
                throw new system.ArgumentException("Every element in the value array should be between one and nine, except for the last element, which can be zero.");
            }
        }
        return value.clone();
    }

    public String get_NumberDecimalSeparator()
    {
        return numberDecimalSeparator;
    }

    public String get_NumberGroupSeparator()
    {
        return numberGroupSeparator;
    }

    public int[] get_NumberGroupSizes()
    {
        return numberGroupSizes.clone();
    }

    public void set_NumberGroupSizes(int[] value)
    {
        CheckWritable();
        numberGroupSizes = CheckSizes(value);
    }

    public int get_NumberDecimalDigits()
    {
        return numberDecimalDigits;
    }

    public void set_NumberDecimalDigits(int value)
    {
        // The read-only check comes before the range check here and in the other range-checked
        // setters, so a read-only instance given, say, 100 throws InvalidOperationException; .NET
        // checks the range first and throws ArgumentOutOfRangeException.
        CheckWritable();
        numberDecimalDigits = CheckRange(value, 99);
    }

    public int get_NumberNegativePattern()
    {
        return numberNegativePattern;
    }

    public void set_NumberNegativePattern(int value)
    {
        CheckWritable();
        numberNegativePattern = CheckRange(value, 4);
    }

    public String get_CurrencySymbol()
    {
        return currencySymbol;
    }

    public int get_CurrencyDecimalDigits()
    {
        return currencyDecimalDigits;
    }

    public void set_CurrencyDecimalDigits(int value)
    {
        CheckWritable();
        currencyDecimalDigits = CheckRange(value, 99);
    }

    public String get_CurrencyDecimalSeparator()
    {
        return currencyDecimalSeparator;
    }

    public String get_CurrencyGroupSeparator()
    {
        return currencyGroupSeparator;
    }

    public int[] get_CurrencyGroupSizes()
    {
        return currencyGroupSizes.clone();
    }

    public void set_CurrencyGroupSizes(int[] value)
    {
        CheckWritable();
        currencyGroupSizes = CheckSizes(value);
    }

    public int get_CurrencyNegativePattern()
    {
        return currencyNegativePattern;
    }

    public void set_CurrencyNegativePattern(int value)
    {
        CheckWritable();
        currencyNegativePattern = CheckRange(value, 15);
    }

    public int get_CurrencyPositivePattern()
    {
        return currencyPositivePattern;
    }

    public String get_PercentSymbol()
    {
        return percentSymbol;
    }

    public int get_PercentDecimalDigits()
    {
        return percentDecimalDigits;
    }

    public String get_PercentDecimalSeparator()
    {
        return percentDecimalSeparator;
    }

    public String get_PercentGroupSeparator()
    {
        return percentGroupSeparator;
    }

    public int[] get_PercentGroupSizes()
    {
        return percentGroupSizes.clone();
    }

    public int get_PercentNegativePattern()
    {
        return percentNegativePattern;
    }

    public int get_PercentPositivePattern()
    {
        return percentPositivePattern;
    }

    public String get_NegativeSign()
    {
        return negativeSign;
    }

    public String get_PositiveSign()
    {
        return positiveSign;
    }

    public String get_NaNSymbol()
    {
        return naNSymbol;
    }

    public String get_PositiveInfinitySymbol()
    {
        return positiveInfinitySymbol;
    }

    public String get_NegativeInfinitySymbol()
    {
        return negativeInfinitySymbol;
    }

    public String get_PerMilleSymbol()
    {
        return perMilleSymbol;
    }
}
