// A short program on the built classes: calls a few of the library's jobs and prints what they return.
import Microsoft.VisualBasic.CompareMethod;
import Microsoft.VisualBasic.Conversion;
import Microsoft.VisualBasic.DateAndTime;
import Microsoft.VisualBasic.FirstDayOfWeek;
import Microsoft.VisualBasic.FirstWeekOfYear;
import Microsoft.VisualBasic.Information;
import Microsoft.VisualBasic.Strings;
import Microsoft.VisualBasic.TriState;
import Microsoft.VisualBasic.CompilerServices.ObjectType;

public class Example
{
    public static void main(String[] args)
    {
        System.out.println("Mid(\"Visual Basic\", 8, 5)  = " + Strings.Mid("Visual Basic", 8, 5));
        System.out.println("InStr(\"HELLO\", \"l\", Text) = " + Strings.InStr("HELLO", "l", CompareMethod.Text));
        System.out.println("Split(\"a,b,c\", \",\")       = " + String.join(" | ", Strings.Split("a,b,c", ",", -1, CompareMethod.Binary)));
        System.out.println("Format(1234.5, \"#,##0.00\") = " + Strings.Format(new system.DOuble(1234.5), "#,##0.00"));
        System.out.println("FormatCurrency(-1234.5)     = " + Strings.FormatCurrency(new system.DOuble(-1234.5), 2,
                TriState.UseDefault, TriState.True, TriState.UseDefault));
        System.out.println("Val(\"&HFF\")                 = " + Conversion.Val("&HFF"));
        System.out.println("Hex(255)                    = " + Conversion.Hex(255));
        System.out.println("TypeName(3.5)               = " + Information.TypeName(new system.DOuble(3.5)));
        system.DateTime jan31 = DateAndTime.DateSerial(2024, 1, 31);
        System.out.println("DateAdd(\"m\", 1, 2024-01-31) = " + Strings.Format(DateAndTime.DateAdd("m", 1, jan31), "yyyy-MM-dd"));
        System.out.println("DateDiff(\"ww\", ...)         = " + DateAndTime.DateDiff("ww", jan31, DateAndTime.DateSerial(2024, 3, 1),
                FirstDayOfWeek.Sunday, FirstWeekOfYear.Jan1));
        System.out.println("WeekdayName(1)              = " + DateAndTime.WeekdayName(1, false, FirstDayOfWeek.Sunday));
        System.out.println("\"2.5\" + 3                   = " + ObjectType.AddObj("2.5", new system.Int32(3)));
    }
}
