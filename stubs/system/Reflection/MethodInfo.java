// Stand-in for System.Reflection.MethodInfo of the .NET-style class library the code was written
// against: a method of a type, wrapping a java.lang.reflect.Method. Invoke passes the library's
// boxes to primitive parameters and returns a primitive result as a box.
package system.Reflection;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import system.ArgumentException;
import system.VOid;
import system.exception;
import system.Type;
import utils.Boxing;

public class MethodInfo extends MethodBase
{
    private final Method method;

    private MethodInfo(Method method)
    {
        this.method = method;
        try
        {
            method.setAccessible(true);
        }
        catch (RuntimeException e)
        {
            // left as the Java rules allow
        }
    }

    // The method of class c (declared there or inherited, of any access) with the given name and
    // parameter types; null when there is none.
    public static MethodInfo GetMethodInfo(Class c, String name, Class[] paramTypes)
    {
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        for (Class<?> k = c; k != null; k = k.getSuperclass())
        {
            try
            {
                return new MethodInfo(k.getDeclaredMethod(name, types));
            }
            catch (NoSuchMethodException e)
            {
                // look in the base class
            }
        }
        try
        {
            return new MethodInfo(c.getMethod(name, types));
        }
        catch (NoSuchMethodException e)
        {
            return null;
        }
    }

    @Override
    public String get_Name()
    {
        return method.getName();
    }

    public Type get_DeclaringType()
    {
        return Type.GetType(method.getDeclaringClass());
    }

    // The return type; System.Void for a method that returns nothing.
    public Type get_ReturnType()
    {
        Class<?> r = method.getReturnType();
        return Type.GetType(r == void.class ? VOid.class : r);
    }

    public ParameterInfo[] GetParameters()
    {
        int n = method.getParameterCount();
        ParameterInfo[] p = new ParameterInfo[n];
        for (int i = 0; i < n; i++)
        {
            p[i] = new ParameterInfo(method, i);
        }
        return p;
    }

    // True when some base class or interface declares a method this one overrides.
    private boolean overrides()
    {
        Class<?>[] types = method.getParameterTypes();
        java.util.ArrayDeque<Class<?>> todo = new java.util.ArrayDeque<Class<?>>();
        Class<?> d = method.getDeclaringClass();
        if (d.getSuperclass() != null)
        {
            todo.add(d.getSuperclass());
        }
        todo.addAll(java.util.Arrays.asList(d.getInterfaces()));
        while (!todo.isEmpty())
        {
            Class<?> k = todo.poll();
            try
            {
                Method m = k.getDeclaredMethod(method.getName(), types);
                int mm = m.getModifiers();
                if (!Modifier.isStatic(mm) && !Modifier.isPrivate(mm))
                {
                    return true;
                }
            }
            catch (NoSuchMethodException e)
            {
                // not here
            }
            if (k.getSuperclass() != null)
            {
                todo.add(k.getSuperclass());
            }
            todo.addAll(java.util.Arrays.asList(k.getInterfaces()));
        }
        return false;
    }

    // Access from the Java modifiers (public 6, protected 4, package 3, private 1), plus Static,
    // Final, Abstract, and Virtual for an abstract method or one that overrides another.
    @Override
    public MethodAttributes get_Attributes()
    {
        int m = method.getModifiers();
        // HideBySig, which the C# compiler sets on every method it emits, is never set in this
        // stub, so a check for it is always false here.
        long a = Modifier.isPublic(m) ? 6 : Modifier.isProtected(m) ? 4 : Modifier.isPrivate(m) ? 1 : 3;
        if (Modifier.isStatic(m))
        {
            a |= 0x10;
        }
        if (Modifier.isFinal(m))
        {
            a |= 0x20;
        }
        if (Modifier.isAbstract(m))
        {
            a |= 0x400 | 0x40;
        }
        else if (!Modifier.isStatic(m) && !Modifier.isPrivate(m) && overrides())
        {
            a |= 0x40;
        }
        return new MethodAttributes(a);
    }

    @Override
    protected AnnotatedElement annotated()
    {
        return method;
    }

    // Calls the method on obj (ignored for a static method). An exception thrown by the method
    // itself comes out as it is.
    public Object Invoke(Object obj, Object[] parameters)
    {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = parameters == null ? new Object[0] : parameters.clone();
        if (args.length != types.length)
        {
            // A wrong count gives ArgumentException in this stub, where .NET throws
            // TargetParameterCountException with this same message.
            throw new ArgumentException("Parameter count mismatch.");
        }
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                args[i] = Boxing.unbox(args[i], types[i]);
            }
            return Boxing.box(method.invoke(obj, args), method.getReturnType());
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
            {
                // .NET wraps any exception thrown by the called method in
                // TargetInvocationException, while this stub rethrows it unwrapped, so callers
                // that catch the wrapper never see it here.
                throw (RuntimeException) t;
            }
            if (t instanceof Error)
            {
                throw (Error) t;
            }
            throw new exception(t == null ? null : t.getMessage(), t);
        }
        catch (NullPointerException e)
        {
            // A null target for an instance method gives the plain exception type here, where .NET
            // throws TargetException.
            throw new exception("Non-static method requires a target.");
        }
        catch (IllegalArgumentException e)
        {
            // A target of the wrong type also lands here as ArgumentException, where .NET throws
            // TargetException for it and keeps ArgumentException for an unconvertible argument.
            throw new ArgumentException("Object does not match target type or an argument cannot be converted to its parameter's type.", e);
        }
        catch (IllegalAccessException e)
        {
            throw new exception("Cannot call method '" + method.getName() + "'.", e);
        }
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder(get_ReturnType().get_Name()).append(' ').append(get_Name()).append('(');
        ParameterInfo[] p = GetParameters();
        for (int i = 0; i < p.length; i++)
        {
            sb.append(i == 0 ? "" : ", ").append(p[i].get_ParameterType().get_FullName());
        }
        return sb.append(')').toString();
    }
}
