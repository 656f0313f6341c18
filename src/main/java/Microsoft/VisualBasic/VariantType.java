/*
 * Enumerates the type codes that a variant value can report, each one an Enum instance built once
 * when the class loads.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class VariantType extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static VariantType Empty;
     public static VariantType Null;
     public static VariantType Short;
     public static VariantType Integer;
     public static VariantType Single;
     public static VariantType Double;
     public static VariantType Currency;
     public static VariantType Date;
     public static VariantType String;
     public static VariantType Object;
     public static VariantType Error;
     public static VariantType Boolean;
     public static VariantType Variant;
     public static VariantType Decimal;
     public static VariantType Byte;
     public static VariantType Char;
     public static VariantType Long;
     public static VariantType UserDefinedType;
     /**
      * The codes have gaps: 13, 15, 16, 19 and 21 to 35 have no member, so a code is not a
      * position in this list.
      */
     public static VariantType Array;
     static {
        Empty = new VariantType(0L);
        Null = new VariantType(1L);
        Short = new VariantType(2L);
        Integer = new VariantType(3L);
        Single = new VariantType(4L);
        Double = new VariantType(5L);
        Currency = new VariantType(6L);
        Date = new VariantType(7L);
        String = new VariantType(8L);
        Object = new VariantType(9L);
        Error = new VariantType(10L);
        Boolean = new VariantType(11L);
        Variant = new VariantType(12L);
        Decimal = new VariantType(14L);
        Byte = new VariantType(17L);
        Char = new VariantType(18L);
        Long = new VariantType(20L);
        UserDefinedType = new VariantType(36L);
        // Array is 8192, the single bit 1 << 13. This is far above every other code, the highest
        // of which is 36, so it can sit beside any of them in one value without overlapping.
        Array = new VariantType(8192L);
     }
   public VariantType()
    {
        
    }
    public VariantType(long value)
    {
        super(value);
    }
}
