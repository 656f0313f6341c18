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

import system.Objectpeer;

public class Assembly extends Objectpeer
{
    private static final ConcurrentHashMap<Object, Assembly> ASSEMBLIES = new ConcurrentHashMap<Object, Assembly>();
    private static final Object BOOT = new Object();

    private final AssemblyName name;

    private Assembly(String name)
    {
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
            return ASSEMBLIES.computeIfAbsent(loc, k -> new Assembly(nameOf(url)));
        }
        ClassLoader l = c.getClassLoader();
        Object key = l == null ? BOOT : l;
        return ASSEMBLIES.computeIfAbsent(key, k -> new Assembly(l == null ? "java.base" : (l.getName() != null ? l.getName() : c.getPackageName())));
    }

    /**
     * The name is the last path segment of the jar or class folder, with a .jar, .zip, .war or
     * .jmod ending cut off, unlike .NET, which takes an assembly's name from its own metadata and
     * not from its file.
     */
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

    public AssemblyName GetName()
    {
        return name;
    }

    public String get_FullName()
    {
        return name.get_FullName();
    }

    @Override
    public String ToString()
    {
        return get_FullName();
    }
}
