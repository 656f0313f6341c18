/*
 * Checks how numbers are read from text and written back as text, and how fractions are cut toward
 * zero or floored, using both plain and boxed values.
 */
package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.BOolean;
import system.DOuble;
import system.Int32;
import system.exception;

class ConversionTest
{
    @Test
    void numberConversions()
    {
        // Val skips spaces even between digits and stops at the first character that cannot
        // continue a number, so "  12 34abc" gives 1234.
        assertEquals(1234.0, Conversion.Val("  12 34abc"), 0.0);
        assertEquals(-1.5e3, Conversion.Val("-1.5E3"), 0.0);
        assertEquals(1e40, Conversion.Val("1" + "0".repeat(40)), 1e25);
        // Str puts a leading space in the sign position for a non-negative number.
        assertEquals(" 12", Conversion.Str(new Int32(12)));
        assertEquals("-1.5", Conversion.Str(new DOuble(-1.5)));
        assertEquals("True", Conversion.Str(new BOolean(true)));
        assertEquals("FF", Conversion.Hex(255));
        assertEquals("FFFFFFFF", Conversion.Hex(-1));
        assertEquals("10", Conversion.Oct(8));
        // Fix cuts toward zero, giving -2, while Int floors, giving -3.
        assertEquals(-2.0, Conversion.Fix(-2.5), 0.0);
        assertEquals(-3.0, Conversion.Int(-2.5), 0.0);
        assertEquals("2", Conversion.Hex(new Int32(2)));
    }

    @Test
    void valOfHexAndOctalText()
    {
        assertEquals(255.0, Conversion.Val("&HFF"), 0.0);
        // &HFFFF comes back as -1, the 16-bit reading of those bits, while &O40000000000 = 4 *
        // 8^10 = 2^32 keeps its full value.
        assertEquals(-1.0, Conversion.Val("&HFFFF"), 0.0);
        assertEquals(8.0, Conversion.Val("&O10"), 0.0);
        assertEquals(4294967296.0, Conversion.Val("&O40000000000"), 0.0);
        assertEquals(0.0, Conversion.Val("abc"), 0.0);
        // Text with no digits, including a bare &, gives 0.
        assertEquals(0.0, Conversion.Val(" &"), 0.0);
    }

    @Test
    void fixOfTextIsParsedAndOfOtherObjectsRefused()
    {
        // Text is parsed before it is truncated, and a plain Object is refused.
        assertEquals(-2.0, ((DOuble) Conversion.Fix((Object) new system.string("-2.7"))).value, 0.0);
        assertThrows(exception.class, () -> Conversion.Fix(new Object()));
    }

    @Test
    void fixAndIntOfTrueAreMinusOne()
    {
        // True counts as -1, so both Fix and Int return the Int32 value -1.
        assertEquals(-1, ((Int32) Conversion.Fix((Object) new BOolean(true))).value);
        assertEquals(-1, ((Int32) Conversion.Int((Object) new BOolean(true))).value);
    }
}
