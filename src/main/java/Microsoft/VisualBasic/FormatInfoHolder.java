/*
 * Wraps one NumberFormatInfo so code that asks an IFormatProvider for number formats gets that
 * instance.
 */
package Microsoft.VisualBasic;

import system.Globalization.NumberFormatInfo;
import system.IFormatProvider;
import system.Objectpeer;
import system.Type;

/**
 * A format provider that hands out the NumberFormatInfo it was built with, so FormatCurrency can
 * format with a copy of the culture's settings that it has changed.
 */
public class FormatInfoHolder extends Objectpeer implements IFormatProvider
{
	public final static String AN_iNET ="microsoft.visualbasic";
    /**
     * Stored as passed; any later change to it shows in later formatting.
     */
    private NumberFormatInfo nfi;

    public FormatInfoHolder(NumberFormatInfo nfi)
    {
        this.nfi = nfi;
    }

    /**
     * The held NumberFormatInfo when that type is asked for, otherwise null.
     */
    public Object GetFormat_IFormatProvider(Type service)
    {
        // Every other service type, including DateTimeFormatInfo, gets null.
        if (service == Type.GetType(NumberFormatInfo.class))
        {
            return nfi;
        }
        return null;
    }
}
