/*
 * Checks the Information module's type inspection, VB type naming and colour helpers against fixed
 * values. The expected results show how wrappers such as Int32 and DOuble map to VB names and
 * VarType codes, and how Java arrays look through LBound and UBound.
 */
package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.DBNull;
import system.DOuble;
import system.Int32;
import system.string;

class InformationTest
{
    @Test
    void typeInspection()
    {
        assertTrue(Information.IsArray(new int[3]));
        assertFalse(Information.IsArray(new Int32(3)));
        assertTrue(Information.IsDate("2024-01-15"));
        assertFalse(Information.IsDate("not a date"));
        assertTrue(Information.IsDBNull(DBNull.Value));
        assertTrue(Information.IsNothing(null));
        assertTrue(Information.IsError(new system.exception("x")));
        assertTrue(Information.IsReference(new Object()));
        assertFalse(Information.IsReference(new Int32(1)));
        assertTrue(Information.IsNumeric("12.5"));
        // A hex literal with the &H prefix counts as numeric, while the bare prefix at 32 does
        // not.
        assertTrue(Information.IsNumeric("&H1F"));
        assertFalse(Information.IsNumeric("abc"));
        assertFalse(Information.IsNumeric("&"));
        assertEquals("Integer", Information.TypeName(new Int32(5)));
        assertEquals("Double", Information.TypeName(new DOuble(5)));
        assertEquals("String", Information.TypeName("a"));
        assertEquals("Nothing", Information.TypeName(null));
        assertEquals("Integer()", Information.TypeName(new Int32[2]));
        assertEquals("CompareMethod", Information.TypeName(CompareMethod.Text));
        assertEquals(3, Information.VarType(new Int32(5)).value__);
        assertEquals(8, Information.VarType("a").value__);
        assertEquals(20, Information.VarType(new system.Int64(1)).value__);
        // An array's VarType is 8192 added to its element's code, here 3 for int as at 39.
        assertEquals(8192 + 3, Information.VarType(new int[1]).value__);
        assertEquals("System.Int32", Information.SystemTypeName("Integer"));
        assertEquals("Integer", Information.VbTypeName("System.Int32"));
        int[][] grid = new int[3][5];
        // Dimensions are numbered from 1 and Java arrays start at 0, so UBound is length less one:
        // 3 - 1 = 2 for the outer dimension and 5 - 1 = 4 for the inner.
        assertEquals(0, Information.LBound(grid, 2));
        assertEquals(2, Information.UBound(grid, 1));
        assertEquals(4, Information.UBound(grid, 2));
    }

    @Test
    void colours()
    {
        // Red fills the low byte and blue the high one, so RGB(1, 2, 3) is 0x030201; a part above
        // 255, as at 56, counts as 255.
        assertEquals(0x030201, Information.RGB(1, 2, 3));
        assertEquals(0xFF, Information.RGB(255, 0, 0));
        assertEquals(0xFFFFFF, Information.RGB(300, 300, 300));
        assertEquals(0x0000FF, Information.QBColor(12));
        assertEquals(0, Information.QBColor(0));
    }
}
