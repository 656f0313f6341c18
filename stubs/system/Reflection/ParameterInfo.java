// Stand-in for System.Reflection.ParameterInfo of the .NET-style class library the code was
// written against: a parameter of a method. Java has no optional parameters, so none is optional;
// the last parameter of a varargs method carries ParamArrayAttribute.
package system.Reflection;

import java.lang.reflect.Executable;
import java.lang.reflect.Parameter;

import system.DBNull;
import system.Objectpeer;
import system.ParamArrayAttribute;
import system.Type;

public class ParameterInfo extends Objectpeer
{
    private final Executable member;
    private final int position;

    ParameterInfo(Executable member, int position)
    {
        this.member = member;
        this.position = position;
    }

    private Parameter parameter()
    {
        return member.getParameters()[position];
    }

    // The declared name (arg0, arg1... when the class was compiled without parameter names).
    public String get_Name()
    {
        return parameter().getName();
    }

    public Type get_ParameterType()
    {
        return Type.GetType(member.getParameterTypes()[position]);
    }

    public boolean get_IsOptional()
    {
        return false;
    }

    // DBNull.Value: the parameter has no default value.
    public Object get_DefaultValue()
    {
        return DBNull.Value;
    }

    public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
    {
        Object[] found = MemberInfo.customAttributes(parameter(), attributeType);
        if (member.isVarArgs() && position == member.getParameterCount() - 1
            && attributeType.get_Class().isAssignableFrom(ParamArrayAttribute.class))
        {
            Object[] more = java.util.Arrays.copyOf(found, found.length + 1);
            more[found.length] = new ParamArrayAttribute();
            return more;
        }
        return found;
    }
}
