// Stand-in for System.Reflection.Assembly of the .NET-style class library the code was written
// against: a unit of deployed code, here the code source (jar or class folder) that a class was
// loaded from, or its class loader when it has none. There is one Assembly object per code
// source.
package system.Reflection;

import java.net.URL;
import java.security.CodeSource;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import system.ArgumentNullException;
import system.Objectpeer;
import system.Type;

public class Assembly extends Objectpeer
{
    private static final ConcurrentHashMap<Object, Assembly> ASSEMBLIES = new ConcurrentHashMap<Object, Assembly>();
    private static final Object BOOT = new Object();

    private final String location;
    private final AssemblyName name;

    private Assembly(String location, String name)
    {
        this.location = location;
        this.name = new AssemblyName(name);
    }

    private static Assembly of(Class<?> c)
    {
        CodeSource cs = null;
        try
        {
            cs = c.getProtectionDomain().getCodeSource();
        }
        catch (SecurityException e)
        {
            cs = null;
        }
        URL url = cs == null ? null : cs.getLocation();
        if (url != null)
        {
            final String loc = url.toString();
            return ASSEMBLIES.computeIfAbsent(loc, k -> new Assembly(pathOf(url), nameOf(url)));
        }
        ClassLoader l = c.getClassLoader();
        Object key = l == null ? BOOT : l;
        return ASSEMBLIES.computeIfAbsent(key, k -> new Assembly("", l == null ? "java.base" : (l.getName() != null ? l.getName() : c.getPackageName())));
    }

    private static String pathOf(URL url)
    {
        try
        {
            return new java.io.File(url.toURI()).getPath();
        }
        catch (Exception e)
        {
            return url.getPath();
        }
    }

    private static String nameOf(URL url)
    {
        String p = url.getPath();
        while (p.endsWith("/"))
        {
            p = p.substring(0, p.length() - 1);
        }
        p = p.substring(p.lastIndexOf('/') + 1);
        try
        {
            p = java.net.URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            // keep it encoded
        }
        int dot = p.lastIndexOf('.');
        if (dot > 0 && (p.endsWith(".jar") || p.endsWith(".zip") || p.endsWith(".war") || p.endsWith(".jmod")))
        {
            p = p.substring(0, dot);
        }
        return p;
    }

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    // The class of the frame `depth` levels above the caller of the method that asks.
    private static Class<?> frameClass(int depth)
    {
        List<Class<?>> frames = WALKER.walk(s -> s.limit(depth + 3).map(StackWalker.StackFrame::getDeclaringClass).collect(Collectors.toList()));
        // frames: [0] frameClass, [1] GetXxxAssembly, [2] its caller, [3] the caller's caller
        int i = Math.min(depth + 2, frames.size() - 1);
        return frames.get(i);
    }

    // The assembly of the method that called the method calling this one.
    public static Assembly GetCallingAssembly()
    {
        return of(frameClass(1));
    }

    // The assembly of the method calling this one.
    public static Assembly GetExecutingAssembly()
    {
        return of(frameClass(0));
    }

    // The assembly the type was loaded from.
    public static Assembly GetAssembly(Type type)
    {
        if (type == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: type");
        }
        Class<?> c = type.get_Class();
        while (c.isArray())
        {
            c = c.getComponentType();
        }
        return of(c.isPrimitive() ? Object.class : c);
    }

    public AssemblyName GetName()
    {
        return name;
    }

    public String get_FullName()
    {
        return name.get_FullName();
    }

    // The path of the jar or class folder; "" when not known.
    public String get_Location()
    {
        return location;
    }

    @Override
    public String ToString()
    {
        return get_FullName();
    }
}
