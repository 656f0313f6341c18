// Stand-in for System.Enum of the .NET-style class library the code was written against:
// the base of the enum-like classes, each instance holding its number in value__. The named
// values are the public static fields of the enum class. The field type tells the underlying type
// by its size in bytes: 1 Byte, 2 Int16, 8 Int64, anything else (0 by default) Int32. As
// IConvertible an enum value reports its underlying type's code and converts its number.
package system;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Enum extends ValueType implements IConvertible
{
    public long value__;
    public int type;

    public Enum()
    {
    }

    public Enum(long value)
    {
        value__ = value;
    }

    private static final ClassValue<Type> UNDERLYING = new ClassValue<Type>()
    {
        @Override
        protected Type computeValue(Class<?> c)
        {
            int size = 0;
            try
            {
                Constructor<?> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                size = ((Enum) k.newInstance()).type;
            }
            catch (ReflectiveOperationException | RuntimeException e)
            {
                size = 0;
            }
            // Only Byte, Int16, Int32 and Int64 can come out of this switch, unlike .NET, which
            // also allows SByte, UInt16, UInt32 and UInt64 as an enum's underlying type.
            switch (size)
            {
                case 1:
                    return Type.GetType(BYte.class);
                case 2:
                    return Type.GetType(Int16.class);
                case 8:
                    return Type.GetType(Int64.class);
                default:
                    return Type.GetType(Int32.class);
            }
        }
    };

    private static Class<?> enumClass(Type enumType, String param)
    {
        if (enumType == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: " + param);
        }
        if (!enumType.get_IsEnum())
        {
            throw new ArgumentException("Type provided must be an Enum.\r\nParameter name: " + param);
        }
        return enumType.get_Class();
    }

    // The integral type underlying the enum type.
    public static Type GetUnderlyingType(Type enumType)
    {
        return UNDERLYING.get(enumClass(enumType, "enumType"));
    }

    // Cuts v to the size of the enum's underlying type, as an unchecked conversion does.
    private static long fit(Class<?> c, long v)
    {
        Class<?> u = UNDERLYING.get(c).get_Class();
        if (u == BYte.class)
        {
            return v & 0xFFL;
        }
        if (u == Int16.class)
        {
            return (short) v;
        }
        if (u == Int32.class)
        {
            return (int) v;
        }
        return v;
    }

    // The number held by an integral value: an enum, a box of the library, or a Java number.
    private static long toLong(Object value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        }
        if (value instanceof Enum)
        {
            return ((Enum) value).value__;
        }
        if (value instanceof BYte)
        {
            return ((BYte) value).value & 0xFFL;
        }
        if (value instanceof Int16) return ((Int16) value).value;
        if (value instanceof Int32) return ((Int32) value).value;
        if (value instanceof Int64) return ((Int64) value).value;
        if (value instanceof SByte) return ((SByte) value).value;
        if (value instanceof UInt16) return ((UInt16) value).value;
        if (value instanceof UInt32) return ((UInt32) value).value;
        if (value instanceof UInt64) return ((UInt64) value).value;
        if (value instanceof IConvertible)
        {
            int code = (int) ((IConvertible) value).GetTypeCode_IConvertible().value__;
            if (code >= 3 && code <= 12)
            {
                return ((IConvertible) value).ToInt64_IConvertible(null);
            }
        }
        if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long)
        {
            return ((Number) value).longValue();
        }
        if (value instanceof Character)
        {
            return ((Character) value).charValue();
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        throw new ArgumentException("The value passed in must be an enum base or an underlying type for an enum, such as an Int32.\r\nParameter name: value");
    }

    // An instance of the enum type holding value, made through the class's (long) constructor.
    public static Object ToObject(Type enumType, long value)
    {
        Class<?> c = enumClass(enumType, "enumType");
        long v = fit(c, value);
        try
        {
            Constructor<?> k = c.getDeclaredConstructor(long.class);
            k.setAccessible(true);
            Enum e = (Enum) k.newInstance(Long.valueOf(v));
            e.value__ = v;
            return e;
        }
        catch (NoSuchMethodException e)
        {
            try
            {
                Constructor<?> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                Enum r = (Enum) k.newInstance();
                r.value__ = v;
                return r;
            }
            catch (ReflectiveOperationException e2)
            {
                throw new ArgumentException("Cannot create an instance of " + enumType.get_FullName() + ".", e2);
            }
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            throw new ArgumentException("Cannot create an instance of " + enumType.get_FullName() + ".", t);
        }
        catch (ReflectiveOperationException e)
        {
            throw new ArgumentException("Cannot create an instance of " + enumType.get_FullName() + ".", e);
        }
    }

    public static Object ToObject(Type enumType, byte value)
    {
        return ToObject(enumType, value & 0xFFL);
    }

    public static Object ToObject(Type enumType, short value)
    {
        return ToObject(enumType, (long) value);
    }

    public static Object ToObject(Type enumType, int value)
    {
        return ToObject(enumType, (long) value);
    }

    public static Object ToObject(Type enumType, Object value)
    {
        enumClass(enumType, "enumType");
        return ToObject(enumType, toLong(value));
    }

    // The name of the constant of the enum type that has the given value; null when none has.
    public static String GetName(Type enumType, Object value)
    {
        Class<?> c = enumClass(enumType, "enumType");
        return nameOf(c, fit(c, toLong(value)));
    }

    private static String nameOf(Class<?> c, long v)
    {
        for (Field f : c.getDeclaredFields())
        {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && Modifier.isPublic(m) && c.isAssignableFrom(f.getType()))
            {
                try
                {
                    Object o = f.get(null);
                    if (o instanceof Enum && ((Enum) o).value__ == v)
                    {
                        return f.getName();
                    }
                }
                catch (IllegalAccessException e)
                {
                    // not readable: skip
                }
            }
        }
        return null;
    }

    // ---- IConvertible: the number, checked against the target's range ----

    private long checkRange(long min, long max)
    {
        if (value__ < min || value__ > max)
        {
            throw new OverflowException("Value was either too large or too small for the target type.");
        }
        return value__;
    }

    public TypeCode GetTypeCode_IConvertible()
    {
        return Type.GetTypeCode(GetType());
    }

    public boolean ToBoolean_IConvertible(IFormatProvider provider)
    {
        return value__ != 0;
    }

    public byte ToByte_IConvertible(IFormatProvider provider)
    {
        return (byte) checkRange(0, 255);
    }

    public char ToChar_IConvertible(IFormatProvider provider)
    {
        return (char) checkRange(0, 65535);
    }

    public DateTime ToDateTime_IConvertible(IFormatProvider provider)
    {
        throw new InvalidCastException("Invalid cast from '" + GetType().get_Name() + "' to 'DateTime'.");
    }

    public Decimal ToDecimal_IConvertible(IFormatProvider provider)
    {
        return new Decimal(value__);
    }

    public double ToDouble_IConvertible(IFormatProvider provider)
    {
        return value__;
    }

    public short ToInt16_IConvertible(IFormatProvider provider)
    {
        return (short) checkRange(Short.MIN_VALUE, Short.MAX_VALUE);
    }

    public int ToInt32_IConvertible(IFormatProvider provider)
    {
        return (int) checkRange(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public long ToInt64_IConvertible(IFormatProvider provider)
    {
        return value__;
    }

    public byte ToSByte_IConvertible(IFormatProvider provider)
    {
        return (byte) checkRange(-128, 127);
    }

    public float ToSingle_IConvertible(IFormatProvider provider)
    {
        return value__;
    }

    public String ToString_IConvertible(IFormatProvider provider)
    {
        return ToString();
    }

    public int ToUInt16_IConvertible(IFormatProvider provider)
    {
        return (int) checkRange(0, 65535);
    }

    public long ToUInt32_IConvertible(IFormatProvider provider)
    {
        return checkRange(0, 4294967295L);
    }

    public long ToUInt64_IConvertible(IFormatProvider provider)
    {
        return checkRange(0, Long.MAX_VALUE);
    }

    // The name of the value's constant, or its number when no constant has it.
    @Override
    public String ToString()
    {
        // Only a value that exactly matches one constant gets a name, unlike .NET, which for an
        // enum marked with FlagsAttribute joins the names of the matching flags with commas.
        String n = nameOf(getClass(), value__);
        return n != null ? n : Long.toString(value__);
    }

    @Override
    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && ((Enum) o).value__ == value__;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(value__);
    }
}
