// A short program on the built classes: calls a few of the library's jobs and prints what they return.
import Microsoft.VisualBasic.CompareMethod;
import Microsoft.VisualBasic.Conversion;
import Microsoft.VisualBasic.DateAndTime;
import Microsoft.VisualBasic.FirstDayOfWeek;
import Microsoft.VisualBasic.FirstWeekOfYear;
import Microsoft.VisualBasic.CallType;
import Microsoft.VisualBasic.Interaction;
import Microsoft.VisualBasic.OpenAccess;
import Microsoft.VisualBasic.OpenShare;
import Microsoft.VisualBasic.CompilerServices.VB6BinaryFile;
import Microsoft.VisualBasic.Information;
import Microsoft.VisualBasic.Strings;
import Microsoft.VisualBasic.TriState;
import Microsoft.VisualBasic.CompilerServices.ObjectType;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        // Mid counts from 1, so start 8 is the "B" of "Basic", and 5 characters take the rest of
        // the word.
        System.out.println("Mid(\"Visual Basic\", 8, 5)  = " + Strings.Mid("Visual Basic", 8, 5));
        // Text comparison ignores case, so the lowercase "l" is found at position 3 of "HELLO".
        System.out.println("InStr(\"HELLO\", \"l\", Text) = " + Strings.InStr("HELLO", "l", CompareMethod.Text));
        // A limit of -1 splits at every comma, so the three parts come back and are joined here as
        // "a | b | c".
        System.out.println("Split(\"a,b,c\", \",\")       = " + String.join(" | ", Strings.Split("a,b,c", ",", -1, CompareMethod.Binary)));
        System.out.println("Format(1234.5, \"#,##0.00\") = " + Strings.Format(new system.DOuble(1234.5), "#,##0.00"));
        System.out.println("FormatCurrency(-1234.5)     = " + Strings.FormatCurrency(new system.DOuble(-1234.5), 2,
                TriState.UseDefault, TriState.True, TriState.UseDefault));
        System.out.println("Val(\"&HFF\")                 = " + Conversion.Val("&HFF"));
        System.out.println("Hex(255)                    = " + Conversion.Hex(255));
        System.out.println("TypeName(3.5)               = " + Information.TypeName(new system.DOuble(3.5)));
        // January 31 is used because February has no day 31, which shows how DateAdd handles a
        // month end.
        system.DateTime jan31 = DateAndTime.DateSerial(2024, 1, 31);
        System.out.println("DateAdd(\"m\", 1, 2024-01-31) = " + Strings.Format(DateAndTime.DateAdd("m", 1, jan31), "yyyy-MM-dd"));
        System.out.println("DateDiff(\"ww\", ...)         = " + DateAndTime.DateDiff("ww", jan31, DateAndTime.DateSerial(2024, 3, 1),
                FirstDayOfWeek.Sunday, FirstWeekOfYear.Jan1));
        System.out.println("WeekdayName(1)              = " + DateAndTime.WeekdayName(1, false, FirstDayOfWeek.Sunday));
        java.io.File tmp = java.io.File.createTempFile("example", ".bin");
        VB6BinaryFile file = new VB6BinaryFile(tmp.getPath(), OpenAccess.ReadWrite, OpenShare.Shared);
        file.OpenFile();
        // The -1 record number continues at the current position; the int overload writes the
        // 4-byte value with no type code, so the Double written next starts right after it.
        file.Put(1234, -1);
        file.Put(3.5, -1);
        // Get puts a primitive result in cell.value; the object passed to the constructor is not
        // read here.
        utils.ByrefPtr cell = new utils.ByrefPtr(null);
        // The 0.0 argument only picks the double overload; byte 5, just after the 4-byte Integer,
        // is where the 8-byte Double starts, so 3.5 comes back and LOF reports the 12 bytes
        // written.
        file.Get(0.0, cell, 5);
        System.out.println("Put 1234, 3.5; Get at byte 5 = " + cell.value + " (LOF " + file.LOF() + ")");
        file.CloseFile();
        tmp.delete();
        // 23 falls in the band of ten from 20 to 29, which Partition returns as a range string.
        System.out.println("Partition(23, 0, 99, 10)    = " + Interaction.Partition(23, 0, 99, 10));
        System.out.println("Environ(\"HOME\")             = " + Interaction.Environ("HOME"));
        // The list is reached only through late-bound calls: add is called by method name, then
        // size is read with CallType.Get.
        Object list = Interaction.CreateObject("java.util.ArrayList", "");
        Interaction.CallByName(list, "add", CallType.Method, new Object[] { "item" });
        System.out.println("CallByName(list, \"size\")    = " + Interaction.CallByName(list, "size", CallType.Get, new Object[0]));
        // A string and an Int32 are added by AddObj with VB's rules for Object operands, not with
        // Java's +.
        System.out.println("\"2.5\" + 3                   = " + ObjectType.AddObj("2.5", new system.Int32(3)));
    }
}
