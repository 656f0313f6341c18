/*
 * Enumerates string conversion options as Enum instances built once when the class loads.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class VbStrConv extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static VbStrConv UpperCase;
     public static VbStrConv LowerCase;
     public static VbStrConv ProperCase;
     public static VbStrConv Wide;
     public static VbStrConv Narrow;
     public static VbStrConv Katakana;
     public static VbStrConv Hiragana;
     public static VbStrConv SimplifiedChinese;
     public static VbStrConv TraditionalChinese;
     public static VbStrConv LinguisticCasing;
     static {
        UpperCase = new VbStrConv(1L);
        LowerCase = new VbStrConv(2L);
        // ProperCase is 3, which is UpperCase | LowerCase in bits, so the three case values are
        // not independent flags: a bit test for UpperCase also matches ProperCase.
        ProperCase = new VbStrConv(3L);
        Wide = new VbStrConv(4L);
        Narrow = new VbStrConv(8L);
        Katakana = new VbStrConv(16L);
        Hiragana = new VbStrConv(32L);
        // No member has the value 64 or 128; the Chinese options start at 256 and LinguisticCasing
        // is 1024.
        SimplifiedChinese = new VbStrConv(256L);
        TraditionalChinese = new VbStrConv(512L);
        LinguisticCasing = new VbStrConv(1024L);
     }
   public VbStrConv()
    {
        
    }
    public VbStrConv(long value)
    {
        super(value);
    }
}
