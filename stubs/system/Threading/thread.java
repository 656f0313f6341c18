// Stand-in for System.Threading.Thread of the .NET-style class library the code was written against:
// the calling (Java) thread, carrying its own current culture.
package system.Threading;

import system.ArgumentNullException;
import system.Globalization.CultureInfo;
import system.Objectpeer;

public class thread extends Objectpeer
{
    private static final ThreadLocal<thread> current = new ThreadLocal<thread>()
    {
        protected thread initialValue()
        {
            return new thread();
        }
    };

    private CultureInfo culture;

    private thread()
    {
    }

    public static thread get_CurrentThread()
    {
        return current.get();
    }

    public CultureInfo get_CurrentCulture()
    {
        if (culture == null)
        {
            culture = CultureInfo.GetDefaultCulture();
        }
        return culture;
    }

    public void set_CurrentCulture(CultureInfo value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        }
        culture = value;
    }
}
