// Stand-in for System.Exception of the .NET-style class library the code was written against:
// the base of the library's exceptions, unchecked, with a message and an inner exception.
package system;

public class exception extends RuntimeException
{
    private final String message;

    public exception()
    {
        this(null, null);
    }

    public exception(String message)
    {
        this(message, null);
    }

    public exception(String message, Throwable inner)
    {
        super(message, inner);
        this.message = message;
    }

    // The message .NET gives an exception of this class built without one.
    protected String DefaultMessage()
    {
        return "Exception of type '" + GetType().get_FullName() + "' was thrown.";
    }

    public String get_Message()
    {
        return message != null ? message : DefaultMessage();
    }

    @Override
    public String getMessage()
    {
        return get_Message();
    }

    public Type GetType()
    {
        return Type.GetType(getClass());
    }

    // The HRESULT of the error: COR_E_EXCEPTION, as .NET gives an exception that sets no other.
    public int get_HResult()
    {
        return -2146233088;
    }

    // "<full type name>: <message>", then the inner exception, as .NET's Exception.ToString.
    public String ToString()
    {
        String s = GetType().get_FullName();
        String m = get_Message();
        if (m != null && m.length() > 0)
        {
            s = s + ": " + m;
        }
        Throwable inner = getCause();
        if (inner != null)
        {
            s = s + " ---> " + (inner instanceof exception ? ((exception) inner).ToString() : inner.toString());
        }
        return s;
    }

    @Override
    public String toString()
    {
        return ToString();
    }
}
