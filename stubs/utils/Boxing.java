// Helper of the stand-in for the .NET-style class library the code was written against (no .NET
// counterpart): moves values between Java slots (fields, array elements, parameters) of primitive,
// java.lang wrapper or library box type (Int32, DOuble...) and the library's boxes, as boxing and
// unboxing do in .NET.
package utils;

import system.BOolean;
import system.BYte;
import system.Char;
import system.DOuble;
import system.Int16;
import system.Int32;
import system.Int64;
import system.Single;

public final class Boxing
{
    private Boxing()
    {
    }

    // The Java primitive that a slot type holds: itself for a primitive, the primitive of a
    // java.lang wrapper or of a library box; null for any other type.
    public static Class<?> primitiveOf(Class<?> c)
    {
        if (c == null) return null;
        if (c.isPrimitive()) return c == void.class ? null : c;
        if (c == Integer.class || c == Int32.class) return int.class;
        if (c == Double.class || c == DOuble.class) return double.class;
        if (c == Long.class || c == Int64.class) return long.class;
        if (c == Short.class || c == Int16.class) return short.class;
        if (c == Byte.class || c == BYte.class) return byte.class;
        if (c == Float.class || c == Single.class) return float.class;
        if (c == Boolean.class || c == BOolean.class) return boolean.class;
        if (c == Character.class || c == Char.class) return char.class;
        return null;
    }

    // The library's box for a value read from a slot of the given type: a value of a primitive
    // or java.lang wrapper slot becomes BOolean, BYte, Int16, Int32, Int64, Single, DOuble or
    // Char; other values are returned as they are.
    public static Object box(Object v, Class<?> slotType)
    {
        if (v == null || slotType == null || !(slotType.isPrimitive() || slotType.getPackageName().equals("java.lang")))
        {
            return v;
        }
        if (v instanceof Integer) return new Int32(((Integer) v).intValue());
        if (v instanceof Double) return new DOuble(((Double) v).doubleValue());
        if (v instanceof Long) return new Int64(((Long) v).longValue());
        if (v instanceof Short) return new Int16(((Short) v).shortValue());
        if (v instanceof Byte) return new BYte(((Byte) v).byteValue());
        if (v instanceof Float) return new Single(((Float) v).floatValue());
        if (v instanceof Boolean) return new BOolean(((Boolean) v).booleanValue());
        if (v instanceof Character) return new Char(((Character) v).charValue());
        return v;
    }

    // The number, truth value or character a box or wrapper holds, as Long (integral kinds; a
    // Byte counts as unsigned), Double (floating kinds), Boolean or Character; null for others.
    private static Object content(Object v)
    {
        if (v instanceof BYte) return Long.valueOf(((BYte) v).value & 0xFFL);
        if (v instanceof Byte) return Long.valueOf(((Byte) v).byteValue() & 0xFFL);
        if (v instanceof Int16) return Long.valueOf(((Int16) v).value);
        if (v instanceof Int32) return Long.valueOf(((Int32) v).value);
        if (v instanceof Int64) return Long.valueOf(((Int64) v).value);
        if (v instanceof Short || v instanceof Integer || v instanceof Long) return Long.valueOf(((Number) v).longValue());
        if (v instanceof Single) return Double.valueOf(((Single) v).value);
        if (v instanceof DOuble) return Double.valueOf(((DOuble) v).value);
        if (v instanceof Float || v instanceof Double) return Double.valueOf(((Number) v).doubleValue());
        if (v instanceof BOolean) return Boolean.valueOf(((BOolean) v).value);
        if (v instanceof Boolean) return v;
        if (v instanceof Char) return Character.valueOf(((Char) v).value);
        if (v instanceof Character) return v;
        return null;
    }

    private static boolean fits(long l, long min, long max)
    {
        return l >= min && l <= max;
    }

    // The value to store in a slot of the given type. For a slot of primitive, wrapper or box
    // type the number is taken from any box or wrapper and given in the slot's own form (a
    // primitive slot gets the wrapper, null gives it its default); a conversion that would lose
    // the value, or between a number and a truth value or character, throws
    // IllegalArgumentException. A system.string goes into a String slot as its text. Other values
    // are returned as they are; whether the slot accepts them is left to the caller.
    public static Object unbox(Object v, Class<?> slotType)
    {
        if (slotType == null)
        {
            return v;
        }
        if (v instanceof system.string && slotType == String.class)
        {
            return ((system.string) v).value;
        }
        Class<?> p = primitiveOf(slotType);
        if (p == null || (v != null && slotType.isInstance(v)))
        {
            return v;
        }
        if (v == null)
        {
            return slotType.isPrimitive() ? defaultOf(slotType) : null;
        }
        Object c = content(v);
        if (c == null)
        {
            throw new IllegalArgumentException("cannot store a " + v.getClass().getName() + " in a " + slotType.getName());
        }
        Object w = null;
        if (p == boolean.class)
        {
            w = c instanceof Boolean ? c : null;
        }
        else if (p == char.class)
        {
            w = c instanceof Character ? c : null;
        }
        else if (c instanceof Long)
        {
            long l = ((Long) c).longValue();
            if (p == byte.class) w = fits(l, -128, 255) ? Byte.valueOf((byte) l) : null;
            else if (p == short.class) w = fits(l, Short.MIN_VALUE, Short.MAX_VALUE) ? Short.valueOf((short) l) : null;
            else if (p == int.class) w = fits(l, Integer.MIN_VALUE, Integer.MAX_VALUE) ? Integer.valueOf((int) l) : null;
            else if (p == long.class) w = c;
            else if (p == float.class) w = Float.valueOf((float) l);
            else if (p == double.class) w = Double.valueOf((double) l);
        }
        else if (c instanceof Double)
        {
            double d = ((Double) c).doubleValue();
            if (p == double.class) w = c;
            else if (p == float.class) w = ((float) d == d || Double.isNaN(d)) ? Float.valueOf((float) d) : null;
        }
        if (w == null)
        {
            throw new IllegalArgumentException("cannot store a " + v.getClass().getName() + " in a " + slotType.getName());
        }
        return slotType.isPrimitive() || slotType.getPackageName().equals("java.lang") ? w : box(w, p);
    }

    // The default value of a primitive slot, as its wrapper.
    public static Object defaultOf(Class<?> slotType)
    {
        if (slotType == boolean.class) return Boolean.FALSE;
        if (slotType == char.class) return Character.valueOf('\0');
        if (slotType == byte.class) return Byte.valueOf((byte) 0);
        if (slotType == short.class) return Short.valueOf((short) 0);
        if (slotType == int.class) return Integer.valueOf(0);
        if (slotType == long.class) return Long.valueOf(0L);
        if (slotType == float.class) return Float.valueOf(0f);
        if (slotType == double.class) return Double.valueOf(0d);
        return null;
    }
}
