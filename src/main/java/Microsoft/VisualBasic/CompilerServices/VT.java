/*
 * Defines the type codes written ahead of a value stored as a variant, one shared VT instance per
 * code, all created when the class loads. Array codes are not among the fields and are built
 * through the long constructor.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Enum;

/**
 * Variant type codes, as stored before a value written to a file as a variant. An array is its
 * element's code with bit 8192 set, built through the (long) constructor.
 */
public class VT extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static VT Empty;
     public static VT DBNull;
     public static VT Short;
     public static VT Integer;
     public static VT Single;
     public static VT Double;
     public static VT Currency;
     public static VT Date;
     public static VT _String;
     public static VT Error;
     public static VT Boolean;
     public static VT Variant;
     public static VT Decimal;
     public static VT Byte;
     public static VT Char;
     public static VT Long;
     public static VT Structure;
     static {
        // The codes are not contiguous: 9, 13, 15, 16 and 19 have no field, and Structure jumps to
        // 36, so a code cannot be turned into an index into this list.
        Empty = new VT(0L);
        DBNull = new VT(1L);
        Short = new VT(2L);
        Integer = new VT(3L);
        Single = new VT(4L);
        Double = new VT(5L);
        Currency = new VT(6L);
        Date = new VT(7L);
        _String = new VT(8L);
        Error = new VT(10L);
        Boolean = new VT(11L);
        Variant = new VT(12L);
        Decimal = new VT(14L);
        Byte = new VT(17L);
        Char = new VT(18L);
        Long = new VT(20L);
        Structure = new VT(36L);
     }
   public VT()
    {
        
    }
    /**
     * Also makes codes that have no field, such as an Integer array: 3 | 8192 = 8195.
     */
    public VT(long value)
    {
        super(value);
    }
}
