// Stand-in for System.Activator of the .NET-style class library the code was written against:
// creates objects of a type known at run time.
package system;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class activator extends Objectpeer
{
    private activator()
    {
    }

    // A new instance of the type made through its constructor without parameters; a value type
    // without one gives its default value.
    public static Object CreateInstance(Type type)
    {
        if (type == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: type");
        }
        Class<?> c = type.get_Class();
        if (c.isPrimitive())
        {
            return utils.Boxing.box(utils.Boxing.defaultOf(c), c);
        }
        try
        {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getCause();
            throw new exception("Exception has been thrown by the target of an invocation.", t);
        }
        catch (NoSuchMethodException e)
        {
            throw new MissingMemberException("No parameterless constructor defined for type '" + type.get_FullName() + "'.");
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            throw new MissingMemberException("Cannot create an instance of " + type.get_FullName() + ".", e);
        }
    }
}
