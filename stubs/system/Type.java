// Stand-in for System.Type of the .NET-style class library the code was written against:
// the type of a value, wrapping a java.lang.Class (one cached instance per class). The library's
// box classes, the Java primitives and their wrappers, and java.lang.String carry their .NET names
// and type codes; an array of n nested Java levels counts as an array of rank n.
package system;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import system.Reflection.FieldInfo;

public class Type extends Objectpeer
{
    private static final ClassValue<Type> CACHE = new ClassValue<Type>()
    {
        @Override
        protected Type computeValue(Class<?> c)
        {
            return new Type(c);
        }
    };

    // Classes that stand for a .NET type of namespace System: class -> { name, type code }.
    private static final Map<Class<?>, Object[]> BUILTIN = new HashMap<Class<?>, Object[]>();
    // .NET name ("Int32") -> the class that Type.GetType("System.Int32") resolves to.
    private static final Map<String, Class<?>> BY_NET_NAME = new HashMap<String, Class<?>>();
    // Stand-in classes of package system whose names are not the .NET name with its first letter
    // in lower case: Java simple name -> .NET name.
    private static final Map<String, String> ODD_NAMES = new HashMap<String, String>();

    private static void builtin(Class<?> c, String name, int code, boolean canonical)
    {
        BUILTIN.put(c, new Object[] { name, Integer.valueOf(code) });
        if (canonical)
        {
            BY_NET_NAME.put(name, c);
        }
    }

    static
    {
        builtin(BOolean.class, "Boolean", 3, true);
        builtin(Char.class, "Char", 4, true);
        builtin(SByte.class, "SByte", 5, true);
        builtin(BYte.class, "Byte", 6, true);
        builtin(Int16.class, "Int16", 7, true);
        builtin(UInt16.class, "UInt16", 8, true);
        builtin(Int32.class, "Int32", 9, true);
        builtin(UInt32.class, "UInt32", 10, true);
        builtin(Int64.class, "Int64", 11, true);
        builtin(UInt64.class, "UInt64", 12, true);
        builtin(Single.class, "Single", 13, true);
        builtin(DOuble.class, "Double", 14, true);
        builtin(Decimal.class, "Decimal", 15, true);
        builtin(DateTime.class, "DateTime", 16, true);
        builtin(DBNull.class, "DBNull", 2, true);
        builtin(String.class, "String", 18, true);
        builtin(string.class, "String", 18, false);
        builtin(Objectpeer.class, "Object", 1, true);
        builtin(Object.class, "Object", 1, false);
        builtin(VOid.class, "Void", 1, true);
        builtin(void.class, "Void", 1, false);
        builtin(boolean.class, "Boolean", 3, false);
        builtin(Boolean.class, "Boolean", 3, false);
        builtin(char.class, "Char", 4, false);
        builtin(Character.class, "Char", 4, false);
        builtin(byte.class, "Byte", 6, false);
        builtin(Byte.class, "Byte", 6, false);
        builtin(short.class, "Int16", 7, false);
        builtin(Short.class, "Int16", 7, false);
        builtin(int.class, "Int32", 9, false);
        builtin(Integer.class, "Int32", 9, false);
        builtin(long.class, "Int64", 11, false);
        builtin(Long.class, "Int64", 11, false);
        builtin(float.class, "Single", 13, false);
        builtin(Float.class, "Single", 13, false);
        builtin(double.class, "Double", 14, false);
        builtin(Double.class, "Double", 14, false);

        ODD_NAMES.put("BOolean", "Boolean");
        ODD_NAMES.put("BYte", "Byte");
        ODD_NAMES.put("DOuble", "Double");
        ODD_NAMES.put("VOid", "Void");
        ODD_NAMES.put("string", "String");
        ODD_NAMES.put("Objectpeer", "Object");
        ODD_NAMES.put("iOException", "IOException");
    }

    private final Class<?> cls;

    private Type(Class<?> cls)
    {
        this.cls = cls;
    }

    public static Type GetType(Class<?> c)
    {
        return c == null ? null : CACHE.get(c);
    }

    public Class get_Class()
    {
        return cls;
    }

    // ---- names ----

    // The .NET form of the simple name of a class of package system (or below).
    private static String netSimpleName(String javaSimple)
    {
        String odd = ODD_NAMES.get(javaSimple);
        if (odd != null)
        {
            return odd;
        }
        if (javaSimple.length() > 0 && Character.isLowerCase(javaSimple.charAt(0)))
        {
            return Character.toUpperCase(javaSimple.charAt(0)) + javaSimple.substring(1);
        }
        return javaSimple;
    }

    private static boolean inSystemPackage(Class<?> c)
    {
        String p = c.getPackageName();
        return p.equals("system") || p.startsWith("system.");
    }

    private String brackets()
    {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i < GetArrayRank(); i++)
        {
            sb.append(',');
        }
        return sb.append(']').toString();
    }

    public String get_Name()
    {
        if (cls.isArray())
        {
            return GetElementType().get_Name() + brackets();
        }
        Object[] b = BUILTIN.get(cls);
        if (b != null)
        {
            return (String) b[0];
        }
        String simple = cls.getSimpleName();
        if (simple.length() == 0)
        {
            String n = cls.getName();
            simple = n.substring(Math.max(n.lastIndexOf('.'), n.lastIndexOf('$')) + 1);
        }
        return inSystemPackage(cls) ? netSimpleName(simple) : simple;
    }

    // Namespace-qualified name; nested classes are joined with '+'.
    public String get_FullName()
    {
        if (cls.isArray())
        {
            return GetElementType().get_FullName() + brackets();
        }
        Object[] b = BUILTIN.get(cls);
        if (b != null)
        {
            return "System." + b[0];
        }
        String pkg = cls.getPackageName();
        String rest = pkg.length() == 0 ? cls.getName() : cls.getName().substring(pkg.length() + 1);
        if (inSystemPackage(cls))
        {
            StringBuilder sb = new StringBuilder("System").append(pkg.substring(6));
            String[] parts = rest.split("\\$");
            for (int i = 0; i < parts.length; i++)
            {
                sb.append(i == 0 ? '.' : '+').append(netSimpleName(parts[i]));
            }
            return sb.toString();
        }
        rest = rest.replace('$', '+');
        return pkg.length() == 0 ? rest : pkg + "." + rest;
    }

    @Override
    public String ToString()
    {
        return get_FullName();
    }

    // ---- kinds ----

    public boolean get_IsArray()
    {
        return cls.isArray();
    }

    public int GetArrayRank()
    {
        if (!cls.isArray())
        {
            throw new ArgumentException("Must be an array type.");
        }
        // Each nested Java array level adds one, so a jagged int[][] has rank 2 here and is named
        // Int32[,], whereas .NET gives it rank 1 and names it Int32[][].
        int rank = 0;
        for (Class<?> c = cls; c.isArray(); c = c.getComponentType())
        {
            rank++;
        }
        return rank;
    }

    // The element type of an array (under all its levels); null for other types.
    public Type GetElementType()
    {
        if (!cls.isArray())
        {
            return null;
        }
        // Every array level is stripped, so int[][] gives Int32 here, whereas .NET gives the inner
        // array type Int32[].
        Class<?> c = cls;
        while (c.isArray())
        {
            c = c.getComponentType();
        }
        return GetType(c);
    }

    public boolean get_IsEnum()
    {
        return Enum.class.isAssignableFrom(cls) && cls != Enum.class;
    }

    public boolean get_IsValueType()
    {
        // Void is no value type here, whereas .NET declares System.Void as a struct and reports
        // true for it.
        if (cls == void.class || cls == VOid.class)
        {
            return false;
        }
        if (cls.isPrimitive())
        {
            return true;
        }
        Object[] b = BUILTIN.get(cls);
        if (b != null)
        {
            int code = ((Integer) b[1]).intValue();
            return code >= 3 && code <= 16;
        }
        return ValueType.class.isAssignableFrom(cls) && cls != ValueType.class && cls != Enum.class;
    }

    public boolean get_IsPrimitive()
    {
        if (cls == void.class || cls == VOid.class || cls == IntPtr.class)
        {
            return cls == IntPtr.class;
        }
        if (cls.isPrimitive())
        {
            return true;
        }
        Object[] b = BUILTIN.get(cls);
        if (b != null)
        {
            int code = ((Integer) b[1]).intValue();
            return code >= 3 && code <= 14;
        }
        return false;
    }

    public boolean get_IsByRef()
    {
        // This stub always returns false because it never builds a by-ref type; .NET returns true
        // for by-ref types, such as those made with MakeByRefType.
        return false;
    }

    public boolean get_IsCOMObject()
    {
        // This stub always returns false, whereas .NET returns true for types that are COM
        // objects.
        return false;
    }

    public boolean get_IsInterface()
    {
        return cls.isInterface();
    }

    // ---- relations ----

    private static boolean isRoot(Class<?> c)
    {
        return c == Object.class || c == Objectpeer.class;
    }

    // The class that stands for the same .NET type: primitives and wrappers give the box class,
    // system.string gives String, java.lang.Object gives Objectpeer.
    private static Class<?> canonical(Class<?> c)
    {
        if (c == Object.class)
        {
            return Objectpeer.class;
        }
        if (c == string.class)
        {
            return String.class;
        }
        if (c == void.class)
        {
            return VOid.class;
        }
        Object[] b = BUILTIN.get(c);
        if (b != null && (c.isPrimitive() || c.getPackageName().equals("java.lang")))
        {
            Class<?> net = BY_NET_NAME.get((String) b[0]);
            if (net != null)
            {
                return net;
            }
        }
        return c;
    }

    public boolean Equals(Type t)
    {
        return t != null && canonical(t.cls) == canonical(cls);
    }

    public boolean Equals(Class t)
    {
        return t != null && canonical(t) == canonical(cls);
    }

    private static boolean assignable(Class<?> to, Class<?> from)
    {
        to = canonical(to);
        from = canonical(from);
        if (to == from || to == Objectpeer.class)
        {
            return true;
        }
        if (to.isArray() && from.isArray())
        {
            Class<?> te = to.getComponentType();
            Class<?> fe = from.getComponentType();
            if (te.isPrimitive() || fe.isPrimitive())
            {
                return canonical(te) == canonical(fe);
            }
            return assignable(te, fe);
        }
        return to.isAssignableFrom(from);
    }

    // True when a value of type c can be stored in a variable of this type.
    public boolean IsAssignableFrom(Type c)
    {
        return c != null && assignable(cls, c.cls);
    }

    // True when this type derives from c (and is not c itself); interfaces do not count.
    public boolean IsSubclassOf(Class c)
    {
        if (c == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: c");
        }
        Class<?> self = canonical(cls);
        Class<?> other = canonical(c);
        if (self == other || other.isInterface() || cls.isInterface())
        {
            return false;
        }
        return other == Objectpeer.class || other.isAssignableFrom(self);
    }

    public boolean IsSubclassOf(Type c)
    {
        if (c == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: c");
        }
        return IsSubclassOf(c.cls);
    }

    // ---- members ----

    // The public instance fields, this class's first in declaration order, then those of its
    // base classes.
    public FieldInfo[] GetFields()
    {
        List<FieldInfo> list = new ArrayList<FieldInfo>();
        for (Class<?> c = cls; c != null && !isRoot(c); c = c.getSuperclass())
        {
            for (Field f : c.getDeclaredFields())
            {
                int m = f.getModifiers();
                // Static fields are skipped here, whereas .NET's GetFields() with no arguments
                // also returns the type's public static fields.
                if (Modifier.isPublic(m) && !Modifier.isStatic(m) && !f.isSynthetic())
                {
                    list.add(FieldInfo.GetFieldInfo(f));
                }
            }
        }
        return list.toArray(new FieldInfo[list.size()]);
    }

    // ---- type codes ----

    private static TypeCode codeOf(int code)
    {
        switch (code)
        {
            case 0: return TypeCode.Empty;
            case 2: return TypeCode.DBNull;
            case 3: return TypeCode.Boolean;
            case 4: return TypeCode.Char;
            case 5: return TypeCode.SByte;
            case 6: return TypeCode.Byte;
            case 7: return TypeCode.Int16;
            case 8: return TypeCode.UInt16;
            case 9: return TypeCode.Int32;
            case 10: return TypeCode.UInt32;
            case 11: return TypeCode.Int64;
            case 12: return TypeCode.UInt64;
            case 13: return TypeCode.Single;
            case 14: return TypeCode.Double;
            case 15: return TypeCode.Decimal;
            case 16: return TypeCode.DateTime;
            case 18: return TypeCode.String;
            default: return TypeCode.Object;
        }
    }

    // The type code of t: Empty for null, the underlying type's code for an enum type, Object for
    // any type that is not one of the built-in ones.
    public static TypeCode GetTypeCode(Type t)
    {
        if (t == null)
        {
            return TypeCode.Empty;
        }
        if (t.get_IsEnum())
        {
            return GetTypeCode(Enum.GetUnderlyingType(t));
        }
        Object[] b = BUILTIN.get(t.cls);
        return codeOf(b == null ? 1 : ((Integer) b[1]).intValue());
    }

    // ---- lookup by name ----

    private static Class<?> load(String name)
    {
        ClassLoader[] loaders = { Thread.currentThread().getContextClassLoader(), Type.class.getClassLoader() };
        for (ClassLoader l : loaders)
        {
            try
            {
                return Class.forName(name, false, l);
            }
            catch (ClassNotFoundException | LinkageError | IllegalArgumentException e)
            {
                // try the next loader
            }
        }
        return null;
    }

    // The class for a namespace-qualified .NET name: the built-in System types first, then the
    // stand-in classes of package system, then any Java class of that name.
    private static Class<?> resolve(String name)
    {
        String javaName = name.replace('+', '$');
        if (name.startsWith("System."))
        {
            Class<?> c = BY_NET_NAME.get(name.substring(7));
            if (c != null)
            {
                return c;
            }
            String rest = javaName.substring(7);
            int dot = Math.max(rest.lastIndexOf('.'), rest.lastIndexOf('$'));
            String prefix = rest.substring(0, dot + 1);
            String simple = rest.substring(dot + 1);
            List<String> candidates = new ArrayList<String>();
            candidates.add(simple);
            for (Map.Entry<String, String> e : ODD_NAMES.entrySet())
            {
                if (e.getValue().equals(simple))
                {
                    candidates.add(e.getKey());
                }
            }
            if (simple.length() > 0)
            {
                candidates.add(Character.toLowerCase(simple.charAt(0)) + simple.substring(1));
            }
            for (String s : candidates)
            {
                c = load("system." + prefix + s);
                if (c != null)
                {
                    return c;
                }
            }
        }
        return load(javaName);
    }

    // The type of the given assembly-qualified or namespace-qualified name ("System.Int32",
    // "System.Int32[]", "Microsoft.VisualBasic.SpcInfo,microsoft.visualbasic"); null when there is
    // none, unless throwOnError is true.
    public static Type GetType(String typeName, Boolean throwOnError)
    {
        if (typeName == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: typeName");
        }
        String name = typeName;
        int depth = 0;
        for (int i = 0; i < name.length(); i++)
        {
            char ch = name.charAt(i);
            depth += ch == '[' ? 1 : ch == ']' ? -1 : 0;
            // The assembly name after the first top-level comma is dropped and never used, whereas
            // .NET uses it to choose the assembly that the type is loaded from.
            if (ch == ',' && depth == 0)
            {
                name = name.substring(0, i);
                break;
            }
        }
        name = name.trim();
        int rank = 0;
        List<Integer> ranks = new ArrayList<Integer>();
        while (name.endsWith("]"))
        {
            int open = name.lastIndexOf('[');
            if (open < 0)
            {
                break;
            }
            String inner = name.substring(open + 1, name.length() - 1);
            if (inner.replace(",", "").trim().length() != 0)
            {
                break;
            }
            // Only the comma count of each bracket pair matters, and the ranks are added up, so
            // "Int32[,]" and "Int32[][]" both resolve to the same two-level Java array here; in
            // .NET they are two different types.
            ranks.add(0, Integer.valueOf(inner.length() - inner.replace(",", "").length() + 1));
            rank += ranks.get(0).intValue();
            name = name.substring(0, open).trim();
        }
        Class<?> c = name.length() == 0 ? null : resolve(name);
        if (c == null)
        {
            if (throwOnError != null && throwOnError.booleanValue())
            {
                throw new TypeLoadException("Could not load type '" + typeName + "'.");
            }
            return null;
        }
        if (rank > 0)
        {
            c = java.lang.reflect.Array.newInstance(c, new int[rank]).getClass();
        }
        return GetType(c);
    }

    // The type registered under a ProgID: here the Java class of that name; null when there is
    // none.
    public static Type GetTypeFromProgID(String progID)
    {
        return GetTypeFromProgID(progID, null, false);
    }

    public static Type GetTypeFromProgID(String progID, String server, boolean throwOnError)
    {
        if (progID == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: progID");
        }
        // The server argument is ignored, and the ProgID is treated as a Java class name, whereas
        // .NET looks the ProgID up in the registry of that server.
        Class<?> c = load(progID.trim());
        if (c == null && throwOnError)
        {
            throw new exception("No class is registered under the ProgID '" + progID + "'.");
        }
        return GetType(c);
    }
}
