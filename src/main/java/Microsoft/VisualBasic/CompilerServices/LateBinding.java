/*
 * Every entry point follows one path: TargetClass picks the class to search, FindMethods collects
 * same-named public methods of the right arity, and InvokeBest ranks them with Score. It then
 * converts the arguments with ConvertArg and calls the first candidate they all convert to, and
 * Invoke unwraps exceptions and boxes the result through BoxResult. Fields are the fallback, found
 * by FindField. All members are static and keep no state between calls, so each call repeats the
 * reflection lookups.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.CallType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import system.BOolean;
import system.BYte;
import system.Char;
import system.DOuble;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.MissingMemberException;
import system.Objectpeer;
import system.Single;
import system.Type;
import system.exception;

import utils.ByrefPtr;

/**
 * Calls members chosen by name at run time, as Interaction.CallByName needs. Members are looked up
 * among the public members of the object's class (or of objType when one is given, where a null
 * object reaches only static members), regardless of case. A property X is the pair of methods
 * get_X / set_X; the value of a property set is the last argument. Among the overloads of a name,
 * only those taking as many parameters as there are arguments are candidates; the arguments are
 * converted to the parameter types the way CType converts them. Results of Java primitive types
 * come back in the library's box classes (Int32, DOuble...), as the rest of the runtime expects.
 * Named arguments (paramnames) and copy-back of ByRef arguments are not supported: callers pass
 * null for both.
 */
public class LateBinding extends Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic";

    public LateBinding()
    {
    }

    /**
     * Calls method name with args. When there is no method of that name taking that many arguments,
     * the property getter get_name is called instead. With IgnoreReturn the result is dropped and
     * null returned.
     */
    public static Object InternalLateCall(Object o, Type objType, String name, Object[] args, String[] paramnames, boolean[] CopyBack, boolean IgnoreReturn)
    {
        // The target class is resolved before anything else, so a null object with no type raises
        // error 91 even when args is also null.
        Class cls = TargetClass(o, objType);
        // A null argument array counts as zero arguments, so only parameterless methods match.
        if (args == null)
        {
            args = new Object[0];
        }
        ArrayList<Method> candidates = FindMethods(cls, o, name, args.length);
        if (candidates.isEmpty())
        {
            // The getter is tried only when no method of the name itself fits: "size" on an
            // ArrayList finds size(), while "Count" on a class with only get_Count() reaches the
            // getter.
            candidates = FindMethods(cls, o, "get_" + name, args.length);
        }
        if (candidates.isEmpty())
        {
            // The message names the member as the caller gave it, without the get_ prefix.
            throw MemberNotFound("MissingMember_MemberNotFoundOnType2", name, cls);
        }
        Object result = InvokeBest(o, candidates, args);
        // The member is still called, so its side effects happen; only the value is discarded.
        if (IgnoreReturn)
        {
            return null;
        }
        return result;
    }

    /**
     * Reads property name (its getter get_name), or calls a method name, or, without arguments,
     * reads a public field name; in that order.
     */
    public static Object LateGet(Object o, Type objType, String name, Object[] args, String[] paramnames, boolean[] CopyBack)
    {
        Class cls = TargetClass(o, objType);
        if (args == null)
        {
            args = new Object[0];
        }
        // The getter is tried first here, the reverse of InternalLateCall, so on a class with both
        // X() and get_X() LateGet calls get_X while InternalLateCall calls X.
        ArrayList<Method> candidates = FindMethods(cls, o, "get_" + name, args.length);
        if (candidates.isEmpty())
        {
            candidates = FindMethods(cls, o, name, args.length);
        }
        if (!candidates.isEmpty())
        {
            return InvokeBest(o, candidates, args);
        }
        // Fields take no indexes, so any argument rules them out.
        Field field = (args.length == 0) ? FindField(cls, o, name) : null;
        if (field == null)
        {
            throw MemberNotFound("MissingMember_MemberNotFoundOnType2", name, cls);
        }
        try
        {
            // Field values are boxed like method results: an int field comes back as an Int32.
            return BoxResult(field.get(o));
        }
        catch (IllegalAccessException e)
        {
            // A field whose accessibility could not be granted is reported as not found.
            throw MemberNotFound("MissingMember_MemberNotFoundOnType2", name, cls);
        }
    }

    /**
     * Sets property name through its setter set_name, passing the arguments with the value last,
     * or, with the value as the only argument, assigns the public field name. Let and Set do the
     * same here; they differ only in the message when nothing is found. objTypeRef may carry the
     * type (its obj a Type) when objType is null. With OptimisticSet a missing member is silently
     * ignored.
     */
    public static void InternalLateSet(Object o, Type objType, ByrefPtr objTypeRef, String name, Object[] args, String[] paramnames, boolean OptimisticSet, CallType UseCallType)
    {
        // objTypeRef is consulted only when objType is null, and only if it really holds a Type.
        if (objType == null && objTypeRef != null && objTypeRef.obj instanceof Type)
        {
            objType = (Type) objTypeRef.obj;
        }
        Class cls = TargetClass(o, objType);
        if (args == null)
        {
            args = new Object[0];
        }
        String msgKey = "MissingMember_MemberLetNotFoundOnType2";
        // A null CallType takes the Let message.
        if (UseCallType != null && UseCallType.value__ == CallType.Set.value__)
        {
            msgKey = "MissingMember_MemberSetNotFoundOnType2";
        }

        // The setter must take every argument, value last: args {2, "x"} finds a two-parameter
        // set_Item(index, value).
        ArrayList<Method> candidates = FindMethods(cls, o, "set_" + name, args.length);
        if (!candidates.isEmpty())
        {
            InvokeBest(o, candidates, args);
            return;
        }
        Field field = (args.length == 1) ? FindField(cls, o, name) : null;
        if (field == null)
        {
            if (OptimisticSet)
            {
                return;
            }
            throw MemberNotFound(msgKey, name, cls);
        }
        // Final fields cannot be assigned; with OptimisticSet the write is dropped quietly,
        // otherwise error 438 names the field as read-only.
        if (Modifier.isFinal(field.getModifiers()))
        {
            if (OptimisticSet)
            {
                return;
            }
            throw ExceptionUtils.VbMakeException(new MissingMemberException(Utils.GetResourceString("MissingMember_ReadOnlyField2", field.getName(), TypeName(cls))), 438);
        }
        // The value is converted before the write, so a failed conversion throws
        // InvalidCastException and leaves the field untouched; Nothing for a primitive field
        // stores the type's default.
        Object value = ConvertArg(args[0], field.getType());
        try
        {
            field.set(o, value);
        }
        catch (IllegalAccessException e)
        {
            throw MemberNotFound(msgKey, name, cls);
        }
    }

    /**
     * The class whose members are searched: objType's when given, else the object's. Neither
     * gives error 91.
     */
    private static Class TargetClass(Object o, Type objType)
    {
        if (objType != null)
        {
            // objType wins even when o is given; its instance methods are then invoked on o.
            return objType.get_Class();
        }
        if (o == null)
        {
            throw ExceptionUtils.VbMakeException(91);
        }
        return o.getClass();
    }

    private static exception MemberNotFound(String msgKey, String name, Class cls)
    {
        return ExceptionUtils.VbMakeException(new MissingMemberException(Utils.GetResourceString(msgKey, name, TypeName(cls))), 438);
    }

    private static String TypeName(Class cls)
    {
        return Utils.VBFriendlyName(Type.GetType(cls));
    }

    /**
     * Public methods called name (any case) taking count parameters; only static ones when there
     * is no object.
     */
    private static ArrayList<Method> FindMethods(Class cls, Object o, String name, int count)
    {
        ArrayList<Method> found = new ArrayList<Method>();
        // getMethods yields public methods only, inherited and interface ones included.
        Method[] methods = cls.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method m = methods[i];
            // Bridge and synthetic methods are skipped so a generic override does not appear
            // twice; arity is tested before the case-insensitive name.
            if (m.isBridge() || m.isSynthetic() || m.getParameterCount() != count || !m.getName().equalsIgnoreCase(name))
            {
                continue;
            }
            // Without an object only static members can be called.
            if (o == null && !Modifier.isStatic(m.getModifiers()))
            {
                continue;
            }
            found.add(m);
        }
        return found;
    }

    private static Field FindField(Class cls, Object o, String name)
    {
        Field[] fields = cls.getFields();
        for (int i = 0; i < fields.length; i++)
        {
            Field f = fields[i];
            // The first case-insensitive match in getFields order wins; with no object only static
            // fields match.
            if (f.getName().equalsIgnoreCase(name) && (o != null || Modifier.isStatic(f.getModifiers())))
            {
                // A public field of a non-public class needs trySetAccessible; its result is not
                // checked, and a refusal surfaces later as IllegalAccessException, reported as
                // member not found.
                if (!Modifier.isPublic(f.getDeclaringClass().getModifiers()))
                {
                    f.trySetAccessible();
                }
                return f;
            }
        }
        return null;
    }

    /**
     * Tries the candidates, those whose parameters take the arguments as they are first, and calls
     * the first one all arguments convert to. When none does, the first conversion error is thrown.
     */
    private static Object InvokeBest(Object o, ArrayList<Method> candidates, Object[] args)
    {
        // A copy is sorted so the caller's list keeps its order.
        ArrayList<Method> ordered = new ArrayList<Method>(candidates);
        int[] scores = new int[ordered.size()];
        for (int i = 0; i < scores.length; i++)
        {
            scores[i] = Score(ordered.get(i), args);
        }
        // Stable sort by descending score.
        for (int i = 1; i < scores.length; i++)
        {
            // Insertion swaps only on strictly greater, so scores [2, 6, 6] become [6, 6, 2] with
            // the two 6s still in their getMethods order.
            for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--)
            {
                int s = scores[j]; scores[j] = scores[j - 1]; scores[j - 1] = s;
                Method m = ordered.get(j); ordered.set(j, ordered.get(j - 1)); ordered.set(j - 1, m);
            }
        }

        // The kept error is the one from the highest-ranked candidate, since candidates are tried
        // best first.
        RuntimeException firstError = null;
        for (int i = 0; i < ordered.size(); i++)
        {
            Method m = ordered.get(i);
            Class[] ptypes = m.getParameterTypes();
            Object[] converted = new Object[args.length];
            // Only conversion is inside the try, and one failing argument skips the whole
            // candidate; an exception from the called member itself propagates from Invoke and no
            // other overload is tried.
            try
            {
                for (int k = 0; k < args.length; k++)
                {
                    converted[k] = ConvertArg(args[k], ptypes[k]);
                }
            }
            catch (RuntimeException e)
            {
                if (firstError == null)
                {
                    firstError = e;
                }
                continue;
            }
            return Invoke(m, o, converted);
        }
        // Callers pass only non-empty lists, so reaching here means every candidate failed and
        // firstError is set.
        throw firstError;
    }

    /**
     * How well the arguments fit as they are: 3 for each argument of exactly the parameter's type
     * (or a box of a primitive parameter), 2 for one of a subtype, 1 for a null one, 0 for one that
     * needs converting.
     */
    private static int Score(Method m, Object[] args)
    {
        Class[] ptypes = m.getParameterTypes();
        int score = 0;
        // E.g. foo(int, String) scores 6 for args {Int32(3), "a"} and 1 for {"3", null}: the
        // string neither is an exact box of int nor an instance of it.
        for (int k = 0; k < args.length; k++)
        {
            Object a = args[k];
            Class p = ptypes[k];
            if (a == null)
            {
                score += 1;
            }
            else if (p.isPrimitive() ? (a.getClass() == LibraryBox(p) || a.getClass() == JavaBox(p)) : p == a.getClass())
            {
                score += 3;
            }
            else if (p.isInstance(a))
            {
                // isInstance is false for a primitive class, so a primitive parameter scores only
                // for exact boxes.
                score += 2;
            }
        }
        return score;
    }

    private static Object Invoke(Method m, Object o, Object[] args)
    {
        // A public method declared in a non-public class needs trySetAccessible; if that is
        // refused, invoke raises IllegalAccessException, reported as member not found.
        if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
        {
            m.trySetAccessible();
        }
        try
        {
            // Static methods get a null receiver, so they can be called with only objType given.
            return BoxResult(m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o, args));
        }
        catch (InvocationTargetException e)
        {
            // The member's own exception is passed on unwrapped; a missing cause falls back to the
            // wrapper.
            Throwable inner = e.getCause();
            if (inner == null)
            {
                inner = e;
            }
            // Rethrow never returns; the throw in front lets this method end without a return
            // value.
            throw LateBinding.<RuntimeException>Rethrow(inner);
        }
        catch (IllegalAccessException e)
        {
            throw MemberNotFound("MissingMember_MemberNotFoundOnType2", m.getName(), m.getDeclaringClass());
        }
        catch (IllegalArgumentException e)
        {
            // invoke rejects arguments that do not fit the parameters with
            // IllegalArgumentException, which surfaces here as a cast failure.
            throw new InvalidCastException(e.getMessage());
        }
    }

    /**
     * Throws t as it is, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException Rethrow(Throwable t) throws T
    {
        // Generic type erasure makes this cast unchecked, so a checked exception leaves without
        // being declared.
        throw (T) t;
    }

    /**
     * Converts an argument to a parameter type as CType does. A primitive parameter gets the Java
     * value (Nothing becomes the type's default); other parameters take the argument unchanged
     * when it already fits.
     */
    private static Object ConvertArg(Object arg, Class p)
    {
        // Box classes such as Integer are handled like their primitive: an Integer parameter takes
        // the converted int, but Nothing stays null there while int gets 0.
        Class prim = p.isPrimitive() ? p : PrimitiveOf(p);
        if (prim != null)
        {
            if (arg == null)
            {
                return p.isPrimitive() ? DefaultOf(p) : null;
            }
            // An exact Java box passes unchanged; anything else, even an Int32 for an int
            // parameter, goes through CTypeHelper and then ToJava, so "7" for a double parameter
            // arrives as a Double.
            if (arg.getClass() == JavaBox(prim))
            {
                return arg;
            }
            return ToJava(ObjectType.CTypeHelper(arg, Type.GetType(prim)), prim);
        }
        if (arg == null || p.isInstance(arg))
        {
            return arg;
        }
        Object v = ObjectType.CTypeHelper(arg, Type.GetType(p));
        // A converted value of the wrong class is refused with InvalidCast naming the argument's
        // and the parameter's type; null passes.
        if (v != null && !p.isInstance(v))
        {
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(arg), TypeName(p)));
        }
        return v;
    }

    /**
     * The Java value of primitive type prim held by a converted value (a box of the library).
     */
    private static Object ToJava(Object v, Class prim)
    {
        if (v == null || v.getClass() == JavaBox(prim))
        {
            return v;
        }
        // Any other converted value is read through IConvertible; ConvertArg calls this only with
        // one of the eight primitives, so char is the case left at the end.
        IConvertible ic = (IConvertible) v;
        if (prim == int.class)
            return Integer.valueOf(ic.ToInt32_IConvertible(null));
        if (prim == double.class)
            return Double.valueOf(ic.ToDouble_IConvertible(null));
        if (prim == boolean.class)
            return Boolean.valueOf(ic.ToBoolean_IConvertible(null));
        if (prim == short.class)
            return Short.valueOf(ic.ToInt16_IConvertible(null));
        if (prim == long.class)
            return Long.valueOf(ic.ToInt64_IConvertible(null));
        if (prim == float.class)
            return Float.valueOf(ic.ToSingle_IConvertible(null));
        if (prim == byte.class)
            return Byte.valueOf(ic.ToByte_IConvertible(null));
        return Character.valueOf(ic.ToChar_IConvertible(null));
    }

    /**
     * A Java box returned by a member becomes the library's box of the same value.
     */
    private static Object BoxResult(Object r)
    {
        // Values of other classes, including null and boxes already of the library, are returned
        // as they are.
        if (r instanceof Integer)
            return new Int32(((Integer) r).intValue());
        if (r instanceof Double)
            return new DOuble(((Double) r).doubleValue());
        if (r instanceof Boolean)
            return new BOolean(((Boolean) r).booleanValue());
        if (r instanceof Short)
            return new Int16(((Short) r).shortValue());
        if (r instanceof Long)
            return new Int64(((Long) r).longValue());
        if (r instanceof Float)
            return new Single(((Float) r).floatValue());
        if (r instanceof Byte)
            return new BYte(((Byte) r).byteValue());
        if (r instanceof Character)
            return new Char(((Character) r).charValue());
        return r;
    }

    private static Class PrimitiveOf(Class c)
    {
        // null means c is not a Java box, which ConvertArg reads as a non-primitive parameter.
        if (c == Integer.class) return int.class;
        if (c == Double.class) return double.class;
        if (c == Boolean.class) return boolean.class;
        if (c == Short.class) return short.class;
        if (c == Long.class) return long.class;
        if (c == Float.class) return float.class;
        if (c == Byte.class) return byte.class;
        if (c == Character.class) return char.class;
        return null;
    }

    private static Class JavaBox(Class prim)
    {
        if (prim == int.class) return Integer.class;
        if (prim == double.class) return Double.class;
        if (prim == boolean.class) return Boolean.class;
        if (prim == short.class) return Short.class;
        if (prim == long.class) return Long.class;
        if (prim == float.class) return Float.class;
        if (prim == byte.class) return Byte.class;
        if (prim == char.class) return Character.class;
        return null;
    }

    private static Class LibraryBox(Class prim)
    {
        // The library box that Score counts as an exact fit for a primitive parameter.
        if (prim == int.class) return Int32.class;
        if (prim == double.class) return DOuble.class;
        if (prim == boolean.class) return BOolean.class;
        if (prim == short.class) return Int16.class;
        if (prim == long.class) return Int64.class;
        if (prim == float.class) return Single.class;
        if (prim == byte.class) return BYte.class;
        if (prim == char.class) return Char.class;
        return null;
    }

    private static Object DefaultOf(Class prim)
    {
        // Defaults stored when Nothing is passed for a primitive parameter or field.
        if (prim == int.class) return Integer.valueOf(0);
        if (prim == double.class) return Double.valueOf(0.0);
        if (prim == boolean.class) return Boolean.FALSE;
        if (prim == short.class) return Short.valueOf((short) 0);
        if (prim == long.class) return Long.valueOf(0L);
        if (prim == float.class) return Float.valueOf(0.0f);
        if (prim == byte.class) return Byte.valueOf((byte) 0);
        return Character.valueOf('\0');
    }
}
