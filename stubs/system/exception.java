// Stand-in for System.Exception of the .NET-style class library the code was written against:
// the base of the library's exceptions, unchecked, with a message and an inner exception.
package system;

public class exception extends RuntimeException
{
    private final String message;
    private String source;
    private String helpLink;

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

    public Throwable get_InnerException()
    {
        return getCause();
    }

    // The innermost exception of the chain of inner exceptions.
    public Throwable GetBaseException()
    {
        Throwable t = this;
        while (t.getCause() != null && t.getCause() != t)
        {
            t = t.getCause();
        }
        return t;
    }

    // The name of the application or object that caused the error: by default the name of the
    // code source (jar or class folder) of the class where the exception was thrown.
    public String get_Source()
    {
        if (source == null)
        {
            StackTraceElement[] st = getStackTrace();
            if (st.length > 0)
            {
                try
                {
                    Class<?> c = Class.forName(st[0].getClassName(), false, exception.class.getClassLoader());
                    source = system.Reflection.Assembly.GetAssembly(Type.GetType(c)).GetName().get_Name();
                }
                catch (ClassNotFoundException | LinkageError e)
                {
                    source = "";
                }
            }
        }
        return source;
    }

    public void set_Source(String value)
    {
        source = value;
    }

    public String get_HelpLink()
    {
        return helpLink;
    }

    public void set_HelpLink(String value)
    {
        helpLink = value;
    }

    public String get_StackTrace()
    {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : getStackTrace())
        {
            if (sb.length() > 0)
            {
                sb.append(System.lineSeparator());
            }
            sb.append("   at ").append(e);
        }
        return sb.toString();
    }

    public Type GetType()
    {
        return Type.GetType(getClass());
    }

    public int GetHashCode()
    {
        return hashCode();
    }

    public boolean Equals(Object o)
    {
        return this == o;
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
