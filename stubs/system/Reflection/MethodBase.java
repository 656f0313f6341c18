// Stand-in for System.Reflection.MethodBase of the .NET-style class library the code was written
// against: the base of the reflection objects for methods and constructors.
package system.Reflection;

public abstract class MethodBase extends MemberInfo
{
    protected MethodBase()
    {
    }

    public abstract MethodAttributes get_Attributes();

    public boolean get_IsPublic()
    {
        return (get_Attributes().value__ & 7) == 6;
    }

    public boolean get_IsPrivate()
    {
        return (get_Attributes().value__ & 7) == 1;
    }

    public boolean get_IsAssembly()
    {
        return (get_Attributes().value__ & 7) == 3;
    }
}
