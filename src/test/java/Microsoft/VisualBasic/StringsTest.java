/*
 * Checks the Strings module's text functions against fixed results: character codes, substrings,
 * binary and text searches, splitting, case and width conversion, and number and date formatting.
 * The expected texts follow US English conventions. The one test that needs another culture sets
 * it on the current thread and restores it in finally, because later tests share that thread's
 * culture.
 */
package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.ArgumentException;
import system.BOolean;
import system.DOuble;
import system.DateTime;
import system.Int32;
import system.Globalization.CultureInfo;
import system.Threading.thread;

class StringsTest
{
    /**
     * UseDefault, shortened so that the optional switches of the FormatNumber family read
     * compactly.
     */
    private static final TriState D = TriState.UseDefault;

    @Test
    void characterCodes()
    {
        assertEquals(65, Strings.Asc("ABC"));
        // Asc and Chr go through a single-byte code page in which the euro sign is 128, while AscW
        // and ChrW use its UTF-16 value, 8364. ChrW refuses 70000 because it is above 65535.
        assertEquals(128, Strings.Asc('\u20ac'));
        assertEquals(8364, Strings.AscW("\u20ac"));
        assertEquals('A', Strings.Chr(65));
        assertEquals('\u20ac', Strings.Chr(128));
        assertEquals('\u20ac', Strings.ChrW(8364));
        assertThrows(ArgumentException.class, () -> Strings.Asc(""));
        assertThrows(ArgumentException.class, () -> Strings.ChrW(70000));
    }

    @Test
    void substringsPaddingTrimming()
    {
        assertEquals("He", Strings.Left("Hello", 2));
        assertEquals("llo", Strings.Right("Hello", 3));
        // Positions count from 1. A start past the end gives an empty string, and a start of 0, as
        // at 464, throws.
        assertEquals("ell", Strings.Mid("Hello", 2, 3));
        assertEquals("llo", Strings.Mid("Hello", 3));
        assertEquals("", Strings.Mid("Hello", 9, 2));
        assertEquals('e', Strings.GetChar("Hello", 2));
        assertEquals("a  ", Strings.LTrim("  a  "));
        assertEquals("  a", Strings.RTrim("  a  "));
        assertEquals("a", Strings.Trim("  a  "));
        assertEquals("ab  ", Strings.LSet("ab", 4));
        assertEquals("  ab", Strings.RSet("ab", 4));
        // LSet cuts text that is longer than the width instead of padding it.
        assertEquals("a", Strings.LSet("abc", 1));
        assertEquals("   ", Strings.Space(3));
        // Only the first character of the string is repeated.
        assertEquals("xxx", Strings.StrDup(3, "xy"));
        assertEquals("olleH", Strings.StrReverse("Hello"));
        // The combining accent stays after its base letter b, and at 460 the surrogate pair stays
        // whole rather than being split into reversed halves.
        assertEquals("cb\u0301a", Strings.StrReverse("ab\u0301c"));
        assertEquals("\ud83d\ude00a", Strings.StrReverse("a\ud83d\ude00"));
        assertEquals(5, Strings.Len("Hello"));
        assertEquals(0, Strings.Len((String) null));
        assertThrows(ArgumentException.class, () -> Strings.Left("Hello", -1));
        assertThrows(ArgumentException.class, () -> Strings.Mid("Hello", 0, 1));
    }

    @Test
    void searchAndCompare()
    {
        assertEquals(3, Strings.InStr("Hello", "l", CompareMethod.Binary));
        // The search starts at position 4, so the first l, at 3, is skipped; at 473, -1 makes
        // InStrRev start from the end.
        assertEquals(4, Strings.InStr(4, "Hello", "l", CompareMethod.Binary));
        assertEquals(0, Strings.InStr("Hello", "L", CompareMethod.Binary));
        assertEquals(4, Strings.InStrRev("Hello", "l", -1, CompareMethod.Binary));
        // Binary compares code values, 97 for 'a' against 66 for 'B', so a is greater; Text
        // ignores case and puts a before b.
        assertEquals(1, Strings.StrComp("a", "B", CompareMethod.Binary));
        assertEquals(-1, Strings.StrComp("a", "B", CompareMethod.Text));
        assertEquals(0, Strings.StrComp("abc", "ABC", CompareMethod.Text));
        String[] fruit = { "apple", "Banana", "cherry" };
        // Filter keeps the elements that contain the text when the flag is true and drops them
        // when it is false; under Text, "AN" matches the "an" in Banana.
        assertArrayEquals(new String[] { "Banana" }, Strings.Filter(fruit, "an", true, CompareMethod.Binary));
        assertArrayEquals(new String[] { "apple", "cherry" }, Strings.Filter(fruit, "AN", false, CompareMethod.Text));
    }

    @Test
    void textCompareIgnoresCase()
    {
        assertEquals(3, Strings.InStr("HELLO", "ll", CompareMethod.Text));
        assertEquals(4, Strings.InStrRev("HeLLo", "l", -1, CompareMethod.Text));
    }

    @Test
    void splitJoinReplace()
    {
        assertArrayEquals(new String[] { "a", "b", "c" }, Strings.Split("a,b,c", ",", -1, CompareMethod.Binary));
        // A limit of 2 leaves the rest of the string, delimiters included, in the last element.
        assertArrayEquals(new String[] { "a", "b,c" }, Strings.Split("a,b,c", ",", 2, CompareMethod.Binary));
        assertArrayEquals(new String[] { "a", "c" }, Strings.Split("aXc", "x", -1, CompareMethod.Text));
        assertEquals("a-b-c", Strings.Join(new String[] { "a", "b", "c" }, "-"));
        assertEquals("a-b-c", Strings.Replace("aXbXc", "X", "-", 1, -1, CompareMethod.Binary));
        // The result starts at the start position, so the "aX" before position 3 is dropped.
        assertEquals("b-c", Strings.Replace("aXbXc", "X", "-", 3, -1, CompareMethod.Binary));
        // A count of 1 replaces only the first match, which Text finds without regard to case.
        assertEquals("a-bXc", Strings.Replace("axbXc", "X", "-", 1, 1, CompareMethod.Text));
    }

    @Test
    void caseAndCharacterSets()
    {
        assertEquals("hello", Strings.LCase("HeLLo"));
        assertEquals("HELLO", Strings.UCase("HeLLo"));
        assertEquals("Hello World", Strings.StrConv("hELLO wORLD", VbStrConv.ProperCase, 0));
        assertEquals("\uff41\uff42\uff11", Strings.StrConv("ab1", VbStrConv.Wide, 1041));
        assertEquals("ab1", Strings.StrConv("\uff41\uff42\uff11", VbStrConv.Narrow, 1041));
        // 1 | 4 combines upper case with wide, giving full-width capitals.
        assertEquals("\uff21\uff22", Strings.StrConv("ab", new VbStrConv(1 | 4), 1041));
        assertEquals("\u30ab\u30bf", Strings.StrConv("\u304b\u305f", VbStrConv.Katakana, 1041));
        assertEquals("\u304b\u305f", Strings.StrConv("\u30ab\u30bf", VbStrConv.Hiragana, 1041));
        assertEquals("\u56fd", Strings.StrConv("\u570b", VbStrConv.SimplifiedChinese, 2052));
        assertEquals("\u570b", Strings.StrConv("\u56fd", VbStrConv.TraditionalChinese, 1028));
        // 3 | 0x100 applies proper case and simplified Chinese together; 0x300 at 515 asks for
        // both Chinese forms and throws.
        assertEquals("\u6c49 Abc", Strings.StrConv("\u6f22 abc", new VbStrConv(3 | 0x100), 2052));
        assertThrows(ArgumentException.class,
                () -> Strings.StrConv("a", new VbStrConv(0x300), 0));
    }

    @Test
    void formatNamedAndCustomStyles()
    {
        assertEquals("1,234.50", Strings.Format(new DOuble(1234.5), "#,##0.00"));
        assertEquals("$1,234.50", Strings.Format(new DOuble(1234.5), "Currency"));
        assertEquals("50.00%", Strings.Format(new DOuble(0.5), "Percent"));
        assertEquals("Yes", Strings.Format(new BOolean(true), "Yes/No"));
        assertEquals("Off", Strings.Format(new BOolean(false), "On/Off"));
        assertEquals("1234.50", Strings.Format(new DOuble(1234.5), "Fixed"));
        DateTime d = new DateTime(2024, 1, 15);
        assertEquals("Monday, January 15, 2024", Strings.Format(d, "Long Date"));
        assertEquals("2024-01-15", Strings.Format(d, "yyyy-MM-dd"));
        assertEquals("0042", Strings.Format(new Int32(42), "0000"));
        // A numeric string is formatted as its number, while text that is not numeric comes back
        // unchanged.
        assertEquals("$1,234.50", Strings.Format("1234.5", "Currency"));
        assertEquals("abc", Strings.Format("abc", "Fixed"));
    }

    @Test
    void formatSections()
    {
        // The second section serves negatives without a sign, and the third, a quoted literal,
        // serves zero.
        assertEquals("(5)", Strings.Format(new Int32(-5), "0;(0)"));
        assertEquals("zero", Strings.Format(new DOuble(0), "0;(0);\"zero\""));
        // 0.125 is held exactly and rounds up to 0.13, half away from zero rather than to even.
        assertEquals("0.13", Strings.Format(new DOuble(0.125), "0.00"));
    }

    @Test
    void numberAndDateFormattingHelpers()
    {
        assertEquals("1,234.57", Strings.FormatNumber(new DOuble(1234.567), 2, D, D, D));
        // After the digit count come switches for the leading zero, for parentheses around
        // negatives and for digit grouping, as 549 and 551 also show.
        assertEquals("(1,234.57)", Strings.FormatNumber(new DOuble(-1234.567), 2, D, TriState.True, D));
        assertEquals(".50", Strings.FormatNumber(new DOuble(0.5), 2, TriState.False, D, D));
        assertEquals("($1,234.50)", Strings.FormatCurrency(new DOuble(-1234.5), 2, D, TriState.True, D));
        assertEquals("$1234.50", Strings.FormatCurrency(new DOuble(1234.5), 2, D, D, TriState.False));
        assertEquals("25.6%", Strings.FormatPercent(new DOuble(0.256), 1, D, D, D));
        assertEquals("50.00%", Strings.FormatPercent("0.5", 2, D, D, D));
        DateTime d = new DateTime(2024, 1, 15, 13, 5, 0);
        assertEquals("1/15/2024", Strings.FormatDateTime(d, DateFormat.ShortDate));
        // The short time is in 24-hour form, while the general date at 557 writes 13:05 as 1:05:00
        // PM.
        assertEquals("13:05", Strings.FormatDateTime(d, DateFormat.ShortTime));
        assertEquals("1/15/2024 1:05:00 PM", Strings.FormatDateTime(d, DateFormat.GeneralDate));
    }

    @Test
    void currencyWithoutLeadingDigitUnderACultureWithALaterNegativePattern()
    {
        thread t = thread.get_CurrentThread();
        CultureInfo before = t.get_CurrentCulture();
        // 1031 is the German culture, which writes the currency sign after the number and uses a
        // comma as the decimal separator.
        t.set_CurrentCulture(new CultureInfo(1031));
        try
        {
            assertEquals("-1.234,50 \u20ac", Strings.FormatCurrency(new DOuble(-1234.5), 2, TriState.False, TriState.False, D));
            assertEquals(",50 \u20ac", Strings.FormatCurrency(new DOuble(0.5), 2, TriState.False, D, D));
        }
        finally
        {
            t.set_CurrentCulture(before);
        }
    }
}
