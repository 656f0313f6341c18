// Stand-in for System.TypeCode of the .NET-style class library the code was written against:
// the enum naming the type of a value that implements IConvertible, with the .NET numbering.
package system;

public class TypeCode extends Enum
{
    /**
     * These fields are not final and can be reassigned, unlike the members of the .NET enum, which
     * are constants.
     */
    public static TypeCode Empty;
    public static TypeCode Object;
    public static TypeCode DBNull;
    public static TypeCode Boolean;
    public static TypeCode Char;
    public static TypeCode SByte;
    public static TypeCode Byte;
    public static TypeCode Int16;
    public static TypeCode UInt16;
    public static TypeCode Int32;
    public static TypeCode UInt32;
    public static TypeCode Int64;
    public static TypeCode UInt64;
    public static TypeCode Single;
    public static TypeCode Double;
    public static TypeCode Decimal;
    public static TypeCode DateTime;
    public static TypeCode String;

    static
    {
        Empty = new TypeCode(0L);
        Object = new TypeCode(1L);
        DBNull = new TypeCode(2L);
        Boolean = new TypeCode(3L);
        Char = new TypeCode(4L);
        SByte = new TypeCode(5L);
        Byte = new TypeCode(6L);
        Int16 = new TypeCode(7L);
        UInt16 = new TypeCode(8L);
        Int32 = new TypeCode(9L);
        UInt32 = new TypeCode(10L);
        Int64 = new TypeCode(11L);
        UInt64 = new TypeCode(12L);
        Single = new TypeCode(13L);
        Double = new TypeCode(14L);
        Decimal = new TypeCode(15L);
        DateTime = new TypeCode(16L);
        String = new TypeCode(18L);
    }

    public TypeCode()
    {
    }

    public TypeCode(long value)
    {
        super(value);
    }
}
