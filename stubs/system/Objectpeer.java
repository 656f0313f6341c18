// Stand-in for System.Object of the .NET-style class library the code was written against:
// the common base class of the library's own classes, with the static helpers that stand for
// calls on any object (GetType, ToString).
package system;

public class Objectpeer
{
    public Objectpeer()
    {
    }

    // The run-time type of o; an array wrapper reports the type of the Java array it holds.
    public static Type GetType(Object o)
    {
        if (o == null)
        {
            throw new NullReferenceException();
        }
        if (o instanceof array && ((array) o).value != null)
        {
            return Type.GetType(((array) o).value.getClass());
        }
        return Type.GetType(o.getClass());
    }

    // o.ToString(): Booleans as True/False, arrays by their type name, other objects by their own
    // text.
    public static String ToString(Object o)
    {
        if (o == null)
        {
            throw new NullReferenceException();
        }
        if (o instanceof Boolean)
        {
            return ((Boolean) o).booleanValue() ? "True" : "False";
        }
        if (o.getClass().isArray() || o instanceof array)
        {
            return GetType(o).get_FullName();
        }
        // Other boxed values use Java's own text, so a Double 1.0 gives "1.0" here where .NET
        // gives "1".
        return o.toString();
    }

    public Type GetType()
    {
        return Type.GetType(getClass());
    }

    // By default the full name of the object's type, as .NET's Object.ToString.
    public String ToString()
    {
        return GetType().get_FullName();
    }

    @Override
    public String toString()
    {
        return ToString();
    }
}
