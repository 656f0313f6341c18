// Stand-in for System.Reflection.MemberInfo of the .NET-style class library the code was written
// against: the base of the reflection objects for the members of a type. Custom attributes are
// the utils.CustomAttribute annotations on the Java member.
package system.Reflection;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Objectpeer;
import system.Type;
import utils.CustomAttribute;

public abstract class MemberInfo extends Objectpeer
{
    protected MemberInfo()
    {
    }

    public abstract String get_Name();

    // The Java element whose annotations carry the member's custom attributes.
    protected abstract AnnotatedElement annotated();

    // The member's custom attributes that are of attributeType or derive from it.
    public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
    {
        // inherit is ignored in this stub, whereas .NET, for a method, also returns inheritable
        // attributes declared on the base methods it overrides.
        return customAttributes(annotated(), attributeType);
    }

    static Object[] customAttributes(AnnotatedElement e, Type attributeType)
    {
        if (attributeType == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: attributeType");
        }
        List<Object> found = new ArrayList<Object>();
        if (e != null)
        {
            for (CustomAttribute a : e.getAnnotationsByType(CustomAttribute.class))
            {
                if (attributeType.get_Class().isAssignableFrom(a.type()))
                {
                    found.add(create(a));
                }
            }
        }
        return found.toArray();
    }

    // The attribute object an annotation describes.
    static Object create(CustomAttribute a)
    {
        int[] args = a.args();
        for (Constructor<?> k : a.type().getConstructors())
        {
            Class<?>[] p = k.getParameterTypes();
            if (p.length != args.length)
            {
                continue;
            }
            Object[] values = new Object[p.length];
            for (int i = 0; i < p.length && values != null; i++)
            {
                values[i] = number(args[i], p[i]);
                if (values[i] == null)
                {
                    values = null;
                }
            }
            if (values == null)
            {
                continue;
            }
            try
            {
                return k.newInstance(values);
            }
            catch (java.lang.reflect.InvocationTargetException e)
            {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException)
                {
                    throw (RuntimeException) t;
                }
                throw new ArgumentException("The constructor of " + a.type().getName() + " failed.", t);
            }
            catch (ReflectiveOperationException e)
            {
                // try the next constructor
            }
        }
        throw new ArgumentException("No public constructor of " + a.type().getName() + " takes the " + args.length + " numbers given to its custom attribute.");
    }

    private static Object number(int v, Class<?> t)
    {
        if (t == int.class || t == Integer.class) return Integer.valueOf(v);
        if (t == long.class || t == Long.class) return Long.valueOf(v);
        if (t == short.class || t == Short.class) return Short.valueOf((short) v);
        if (t == byte.class || t == Byte.class) return Byte.valueOf((byte) v);
        if (t == double.class || t == Double.class) return Double.valueOf(v);
        if (t == float.class || t == Float.class) return Float.valueOf(v);
        return null;
    }
}
