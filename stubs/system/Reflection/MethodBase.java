// Stand-in for System.Reflection.MethodBase of the .NET-style class library the code was written
// against: the base of the reflection objects for methods and constructors.
package system.Reflection;

public abstract class MethodBase extends MemberInfo
{
    protected MethodBase()
    {
    }

    public abstract ParameterInfo[] GetParameters();

    public abstract MethodAttributes get_Attributes();

    public abstract Object Invoke(Object obj, Object[] parameters);

    public boolean get_IsPublic()
    {
        return (get_Attributes().value__ & 7) == 6;
    }

    public boolean get_IsPrivate()
    {
        return (get_Attributes().value__ & 7) == 1;
    }

    public boolean get_IsStatic()
    {
        return (get_Attributes().value__ & 0x10) != 0;
    }

    public boolean get_IsVirtual()
    {
        return (get_Attributes().value__ & 0x40) != 0;
    }

    public boolean get_IsAbstract()
    {
        return (get_Attributes().value__ & 0x400) != 0;
    }
}
