// Stand-in for System.Reflection.MethodAttributes of the .NET-style class library the code was
// written against: the flags of a method, as MethodInfo.get_Attributes returns them.
package system.Reflection;

import system.Enum;

public class MethodAttributes extends Enum
{
    public MethodAttributes()
    {
    }

    public MethodAttributes(long value)
    {
        super(value);
    }
}
