// Stand-in for System.Reflection.FieldInfo of the .NET-style class library the code was written
// against: a field of a type, wrapping a java.lang.reflect.Field. Values of primitive fields come
// out as the library's boxes (Int32, DOuble...) and go in from them.
package system.Reflection;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;

import system.ArgumentException;
import system.exception;
import system.Type;
import utils.Boxing;

public class FieldInfo extends MemberInfo
{
    private final Field field;

    private FieldInfo(Field field)
    {
        this.field = field;
        try
        {
            field.setAccessible(true);
        }
        catch (RuntimeException e)
        {
            // left as the Java rules allow
        }
    }

    public static FieldInfo GetFieldInfo(Field field)
    {
        return field == null ? null : new FieldInfo(field);
    }

    @Override
    public String get_Name()
    {
        return field.getName();
    }

    public Type get_DeclaringType()
    {
        return Type.GetType(field.getDeclaringClass());
    }

    public Type get_FieldType()
    {
        return Type.GetType(field.getType());
    }

    @Override
    protected AnnotatedElement annotated()
    {
        return field;
    }

    // The field's value in obj (ignored for a static field).
    public Object GetValue(Object obj)
    {
        try
        {
            return Boxing.box(field.get(obj), field.getType());
        }
        catch (NullPointerException e)
        {
            // A missing target throws the plain exception type here, where .NET throws
            // TargetException for an instance field read with a null object.
            throw new exception("Non-static field requires a target.");
        }
        catch (IllegalArgumentException e)
        {
            throw new ArgumentException("Field '" + field.getName() + "' defined on type '" + get_DeclaringType().get_FullName() + "' is not a field on the target object.");
        }
        catch (IllegalAccessException e)
        {
            throw new exception("Cannot read field '" + field.getName() + "'.", e);
        }
    }

    // Stores value in the field of obj (ignored for a static field).
    public void SetValue(Object obj, Object value)
    {
        try
        {
            field.set(obj, Boxing.unbox(value, field.getType()));
        }
        catch (NullPointerException e)
        {
            // As in GetValue, a null target gives the plain exception type here rather than .NET's
            // TargetException.
            throw new exception("Non-static field requires a target.");
        }
        catch (IllegalArgumentException e)
        {
            throw new ArgumentException("Object of type '" + (value == null ? "null" : system.Objectpeer.GetType(value).get_FullName()) + "' cannot be converted to type '" + get_FieldType().get_FullName() + "'.");
        }
        catch (IllegalAccessException e)
        {
            throw new exception("Cannot write field '" + field.getName() + "'.", e);
        }
    }

    @Override
    public String ToString()
    {
        return get_FieldType().get_Name() + " " + get_Name();
    }
}
