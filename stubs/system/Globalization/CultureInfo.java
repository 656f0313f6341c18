// Stand-in for System.Globalization.CultureInfo of the .NET-style class library the code was written against:
// a culture (by LCID or name) with its number and date formats, string comparison, casing and calendar.
// The current culture is the calling thread's (system.Threading.thread), by default the one of the JVM's
// default locale.
package system.Globalization;

import system.ArgumentException;
import system.IFormatProvider;
import system.Objectpeer;
import system.Type;
import system.Threading.thread;

public class CultureInfo extends Objectpeer implements IFormatProvider
{
    private static CultureInfo invariantCulture;
    private static CultureInfo defaultCulture;

    final CultureData data;
    private final boolean readOnly;
    private NumberFormatInfo numberFormat;
    private DateTimeFormatInfo dateTimeFormat;
    private CompareInfo compareInfo;
    private TextInfo textInfo;

    public CultureInfo(int culture)
    {
        this(Lookup(culture), false);
    }

    private CultureInfo(CultureData data, boolean readOnly)
    {
        this.data = data;
        this.readOnly = readOnly;
    }

    private static CultureData Lookup(int lcid)
    {
        CultureData d = CultureData.ForLcid(lcid);
        if (d == null)
        {
            // An unknown ID throws a plain ArgumentException here, where .NET throws its subclass
            // CultureNotFoundException; a negative ID also just goes to the lookup, while .NET
            // rejects it first with ArgumentOutOfRangeException.
            throw new ArgumentException("Culture ID " + lcid + " (0x" + Integer.toHexString(lcid).toUpperCase()
                + ") is not a supported culture.\r\nParameter name: culture");
        }
        return d;
    }

    public static synchronized CultureInfo get_InvariantCulture()
    {
        if (invariantCulture == null)
        {
            invariantCulture = new CultureInfo(CultureData.ForLcid(127), true);
        }
        return invariantCulture;
    }

    // The culture of the JVM's default locale, made once; threads start with it.
    public static synchronized CultureInfo GetDefaultCulture()
    {
        if (defaultCulture == null)
        {
            defaultCulture = new CultureInfo(CultureData.ForLocale(java.util.Locale.getDefault()), false);
        }
        return defaultCulture;
    }

    public static CultureInfo get_CurrentCulture()
    {
        return thread.get_CurrentThread().get_CurrentCulture();
    }

    public int get_LCID()
    {
        return data.lcid;
    }

    public synchronized NumberFormatInfo get_NumberFormat()
    {
        if (numberFormat == null)
        {
            NumberFormatInfo nfi = data.MakeNumberFormat();
            nfi.readOnly = readOnly;
            numberFormat = nfi;
        }
        return numberFormat;
    }

    public synchronized DateTimeFormatInfo get_DateTimeFormat()
    {
        if (dateTimeFormat == null)
        {
            DateTimeFormatInfo dtfi = data.MakeDateTimeFormat();
            dtfi.readOnly = readOnly;
            dateTimeFormat = dtfi;
        }
        return dateTimeFormat;
    }

    public synchronized CompareInfo get_CompareInfo()
    {
        if (compareInfo == null)
        {
            compareInfo = new CompareInfo(data);
        }
        return compareInfo;
    }

    public synchronized TextInfo get_TextInfo()
    {
        if (textInfo == null)
        {
            textInfo = new TextInfo(data);
        }
        return textInfo;
    }

    public calendar get_Calendar()
    {
        return get_DateTimeFormat().get_Calendar();
    }

    public Object GetFormat_IFormatProvider(Type formatType)
    {
        return GetFormat(formatType);
    }

    // The NumberFormatInfo or DateTimeFormatInfo of the culture, or null for other types.
    public Object GetFormat(Type formatType)
    {
        if (formatType == null)
        {
            return null;
        }
        Class<?> c = formatType.get_Class();
        if (c == NumberFormatInfo.class)
        {
            return get_NumberFormat();
        }
        if (c == DateTimeFormatInfo.class)
        {
            return get_DateTimeFormat();
        }
        return null;
    }

    public String ToString()
    {
        return data.name;
    }
}
