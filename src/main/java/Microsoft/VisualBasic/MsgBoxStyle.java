/*
 * Defines message box style values as shared MsgBoxStyle instances created when the class loads.
 * The buttons, icon, default button and modality each occupy separate bits, so a style is built by
 * adding one value from each group.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class MsgBoxStyle extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static MsgBoxStyle OKOnly;
     public static MsgBoxStyle OKCancel;
     public static MsgBoxStyle AbortRetryIgnore;
     public static MsgBoxStyle YesNoCancel;
     public static MsgBoxStyle YesNo;
     public static MsgBoxStyle RetryCancel;
     public static MsgBoxStyle Critical;
     public static MsgBoxStyle Question;
     public static MsgBoxStyle Exclamation;
     public static MsgBoxStyle Information;
     public static MsgBoxStyle DefaultButton1;
     public static MsgBoxStyle DefaultButton2;
     public static MsgBoxStyle DefaultButton3;
     public static MsgBoxStyle ApplicationModal;
     public static MsgBoxStyle SystemModal;
     public static MsgBoxStyle MsgBoxHelp;
     public static MsgBoxStyle MsgBoxSetForeground;
     public static MsgBoxStyle MsgBoxRight;
     public static MsgBoxStyle MsgBoxRtlReading;
     static {
        // The button choices 0 to 5 fit in the low three bits.
        OKOnly = new MsgBoxStyle(0L);
        OKCancel = new MsgBoxStyle(1L);
        AbortRetryIgnore = new MsgBoxStyle(2L);
        YesNoCancel = new MsgBoxStyle(3L);
        YesNo = new MsgBoxStyle(4L);
        RetryCancel = new MsgBoxStyle(5L);
        // The icon values share bits 16 and 32: Exclamation, 48, equals Critical plus Question.
        // The icon is therefore one value chosen from this group, not a set of flags.
        Critical = new MsgBoxStyle(16L);
        Question = new MsgBoxStyle(32L);
        Exclamation = new MsgBoxStyle(48L);
        Information = new MsgBoxStyle(64L);
        // DefaultButton1 and ApplicationModal are 0, like OKOnly, so each is what a style gets
        // when nothing from its group is added. For example, YesNo + Question + DefaultButton2 = 4
        // + 32 + 256 = 292.
        DefaultButton1 = new MsgBoxStyle(0L);
        DefaultButton2 = new MsgBoxStyle(256L);
        DefaultButton3 = new MsgBoxStyle(512L);
        ApplicationModal = new MsgBoxStyle(0L);
        // From here on each value is a single bit, so these can be ORed onto any style.
        SystemModal = new MsgBoxStyle(4096L);
        MsgBoxHelp = new MsgBoxStyle(16384L);
        MsgBoxSetForeground = new MsgBoxStyle(65536L);
        MsgBoxRight = new MsgBoxStyle(524288L);
        MsgBoxRtlReading = new MsgBoxStyle(1048576L);
     }
   public MsgBoxStyle()
    {
        
    }
    public MsgBoxStyle(long value)
    {
        super(value);
    }
}
