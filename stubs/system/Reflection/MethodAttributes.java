// Stand-in for System.Reflection.MethodAttributes of the .NET-style class library the code was
// written against: the flags of a method (access in the low 3 bits, then Static, Final, Virtual,
// Abstract).
package system.Reflection;

import system.Enum;

public class MethodAttributes extends Enum
{
    public static MethodAttributes MemberAccessMask;
    public static MethodAttributes Private;
    public static MethodAttributes Assembly;
    public static MethodAttributes Family;
    public static MethodAttributes Public;
    public static MethodAttributes Static;
    public static MethodAttributes Final;
    public static MethodAttributes Virtual;
    public static MethodAttributes Abstract;

    static
    {
        MemberAccessMask = new MethodAttributes(0x7L);
        Private = new MethodAttributes(0x1L);
        Assembly = new MethodAttributes(0x3L);
        Family = new MethodAttributes(0x4L);
        Public = new MethodAttributes(0x6L);
        Static = new MethodAttributes(0x10L);
        Final = new MethodAttributes(0x20L);
        Virtual = new MethodAttributes(0x40L);
        Abstract = new MethodAttributes(0x400L);
    }

    public MethodAttributes()
    {
    }

    public MethodAttributes(long value)
    {
        super(value);
    }
}
