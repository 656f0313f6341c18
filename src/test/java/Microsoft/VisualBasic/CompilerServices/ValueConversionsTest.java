/*
 * Exercises the conversion helpers and late-bound operators on boxed system values. It covers text
 * and object conversions to each numeric, date and text type, together with their rounding and
 * error rules; string comparison and Like patterns; Mid statement assignment; arithmetic and
 * bitwise operators on Object operands, including Nothing and widening on overflow; and CopyArray,
 * which resizes arrays.
 */
package Microsoft.VisualBasic.CompilerServices;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.BOolean;
import system.DOuble;
import system.DateTime;
import system.DivideByZeroException;
import system.Int32;
import system.InvalidCastException;
import system.OverflowException;
import system.string;

class ValueConversionsTest
{
    @Test
    void valueConversions()
    {
        assertTrue(BooleanType.FromString("True"));
        // Numeric text is accepted as well as the word True, and -1 is the numeric value of True.
        assertTrue(BooleanType.FromString("-1"));
        assertFalse(BooleanType.FromObject(new Int32(0)));
        // The value 200 is stored in a byte as an unsigned value; (byte) 200 has the same bit
        // pattern, which Java prints as -56.
        assertEquals((byte) 200, ByteType.FromString("200"));
        assertEquals((byte) 200, ByteType.FromObject(new string("200")));
        // Fractions round half to even, so -2.5 becomes -2, -3.5 becomes -4 and 12.7 becomes 13;
        // IntegerType shows the same rule, turning 3.5 into 4 and 2.5 into 2.
        assertEquals((short) -2, ShortType.FromObject(new DOuble(-2.5)));
        assertEquals((short) -4, ShortType.FromObject(new DOuble(-3.5)));
        assertEquals((short) 13, ShortType.FromString("12.7"));
        assertEquals(4, IntegerType.FromString("3.5"));
        assertEquals(2, IntegerType.FromString("2.5"));
        // The &H prefix reads hexadecimal, so FF is 255.
        assertEquals(255, IntegerType.FromString("&HFF"));
        assertEquals(-1L, LongType.FromObject(new BOolean(true)));
        // The result is exact to the last digit, which a double could not hold, since 2^63 - 1 has
        // no exact double.
        assertEquals(Long.MAX_VALUE, LongType.FromObject(new string(String.valueOf(Long.MAX_VALUE))));
        assertEquals(1.5f, SingleType.FromString("1.5"), 0f);
        assertEquals(2.75f, SingleType.FromObject(new DOuble(2.75)), 0f);
        assertEquals(-0.5f, SingleType.FromObject(new system.Single(-0.5f)), 0f);
        // The comma is taken as a thousands separator, giving 1234.5.
        assertEquals(1234.5, DoubleType.FromString("1,234.5"), 0.0);
        // The byte holds 200 read as unsigned, so every widening conversion below reads 200 and
        // not -56.
        system.BYte b200 = new system.BYte((byte) 200);
        assertEquals(200.0, DoubleType.FromObject(b200), 0.0);
        assertEquals(200, IntegerType.FromObject(b200));
        assertEquals(200L, LongType.FromObject(b200));
        assertEquals((short) 200, ShortType.FromObject(b200));
        assertEquals(200f, SingleType.FromObject(b200), 0f);
        // The trailing zero from the text survives, so the scale of 2 is kept.
        assertEquals("1.10", DecimalType.FromString("1.10").toString());
        DateTime d = DateType.FromString("2024-02-29");
        assertEquals(2024, d.get_Year());
        assertEquals(29, d.get_Day());
        // Only the first character of the text is taken.
        assertEquals('a', CharType.FromString("abc"));
        assertArrayEquals(new char[] { 'h', 'i' }, CharArrayType.FromString("hi"));
        assertEquals("True", StringType.FromBoolean(true));
        assertEquals("1.5", StringType.FromDouble(1.5));
        assertEquals("-5", StringType.FromObject(new Int32(-5)));
        // FromDate writes month, day and year without leading zeros in the culture these tests run
        // in.
        assertEquals("2/29/2024", StringType.FromDate(d));
    }

    @Test
    void conversionErrors()
    {
        // Text with no number, a bare & prefix or an unknown Boolean word raises
        // InvalidCastException, while a number too big for the target type raises
        // OverflowException.
        assertThrows(InvalidCastException.class, () -> IntegerType.FromString("abc"));
        assertThrows(InvalidCastException.class, () -> IntegerType.FromString("&"));
        assertThrows(InvalidCastException.class, () -> BooleanType.FromString("maybe"));
        assertThrows(OverflowException.class, () -> ByteType.FromString("256"));
        assertThrows(OverflowException.class, () -> ShortType.FromObject(new Int32(40000)));
        assertThrows(InvalidCastException.class, () -> DateType.FromString("no date"));
    }

    @Test
    void stringOperators()
    {
        // Binary comparison orders by character code, so a (97) sorts after B (66); text
        // comparison ignores case.
        assertTrue(StringType.StrCmp("a", "B", false) > 0);
        assertEquals(0, StringType.StrCmp("abc", "ABC", true));
        // The * pattern matches any run of characters, ? matches one character and # matches one
        // digit; Binary comparison is case-sensitive and Text is not.
        assertTrue(StringType.StrLike("Hello", "H*o", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("a1", "?#", Microsoft.VisualBasic.CompareMethod.Binary));
        assertFalse(StringType.StrLike("HELLO", "h*", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("HELLO", "h*", Microsoft.VisualBasic.CompareMethod.Text));
        assertTrue(StringType.StrLike("hi!", "*!", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("hi-", "*-", Microsoft.VisualBasic.CompareMethod.Text));
        utils.ByrefPtr ref = new utils.ByrefPtr("Hello");
        // MidStmtStr replaces at most 3 characters starting at position 2 and keeps the length of
        // the target, so only EYY of the 4-character insert is used.
        StringType.MidStmtStr("Hello", ref, 2, 3, "EYYY");
        assertEquals("HEYYo", ref.obj);
    }

    @Test
    void likeWithCharacterLists()
    {
        // Brackets hold a character range, [! negates it, and [*] makes the * literal; under Text
        // comparison, B falls inside a-c.
        assertTrue(StringType.StrLike("b", "[a-c]", Microsoft.VisualBasic.CompareMethod.Binary));
        assertFalse(StringType.StrLike("d", "[a-c]", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("d", "[!a-c]", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("x*", "x[*]", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike("B", "[a-c]", Microsoft.VisualBasic.CompareMethod.Text));
        // Nothing counts as an empty string, which * matches.
        assertTrue(StringType.StrLike(null, "*", Microsoft.VisualBasic.CompareMethod.Binary));
        assertTrue(StringType.StrLike(null, "*", Microsoft.VisualBasic.CompareMethod.Text));
    }

    @Test
    void likeTakesBangAndDashOutsideAListAsLiterals()
    {
        for (Microsoft.VisualBasic.CompareMethod m : new Microsoft.VisualBasic.CompareMethod[] { Microsoft.VisualBasic.CompareMethod.Binary, Microsoft.VisualBasic.CompareMethod.Text })
        {
            // Outside brackets, ! and - are ordinary characters: a![bc] needs a ! in the second
            // place, and a- needs a dash, so ab does not match.
            assertFalse(StringType.StrLike("axc", "a![bc]", m));
            assertTrue(StringType.StrLike("a!c", "a![bc]", m));
            assertFalse(StringType.StrLike("ab", "a-", m));
            assertFalse(StringType.StrLike("a-a", "a-[bc]", m));
            assertTrue(StringType.StrLike("a-c", "a-[bc]", m));
        }
    }

    @Test
    void lateBoundOperators()
    {
        // The sum of two Int32 values stays Int32, numeric text plus a number gives Double, and
        // two strings are joined.
        assertEquals(5, ((Int32) ObjectType.AddObj(new Int32(2), new Int32(3))).value);
        assertEquals(5.5, ((DOuble) ObjectType.AddObj("2.5", new Int32(3))).value, 0.0);
        assertEquals("23", ObjectType.AddObj("2", "3"));
        assertEquals(-1, ((Int32) ObjectType.SubObj(new Int32(2), new Int32(3))).value);
        assertEquals(6, ((Int32) ObjectType.MulObj(new Int32(2), new Int32(3))).value);
        // Division with / gives the Double 2.5 here, while IDivObj truncates 5 / 2 to 2 and Mod
        // gives 1.
        assertEquals(2.5, ((DOuble) ObjectType.DivObj(new Int32(5), new Int32(2))).value, 0.0);
        assertEquals(2, ((Int32) ObjectType.IDivObj(new Int32(5), new Int32(2))).value);
        assertEquals(1, ((Int32) ObjectType.ModObj(new Int32(5), new Int32(2))).value);
        // Power gives a Double: 2^3 = 8.0.
        assertEquals(8.0, ((DOuble) ObjectType.PowObj(new Int32(2), new Int32(3))).value, 0.0);
        assertEquals(-2, ((Int32) ObjectType.NegObj(new Int32(2))).value);
        // Not is the bitwise complement: ~2 = -3.
        assertEquals(-3, ((Int32) ObjectType.NotObj(new Int32(2))).value);
        // With 6 = 110b and 3 = 011b, And gives 010b = 2, Or gives 111b = 7 and Xor gives 101b =
        // 5; the shifts give 6 << 2 = 24 and 6 >> 2 = 1.
        assertEquals(2, ((Int32) ObjectType.BitAndObj(new Int32(6), new Int32(3))).value);
        assertEquals(7, ((Int32) ObjectType.BitOrObj(new Int32(6), new Int32(3))).value);
        assertEquals(5, ((Int32) ObjectType.BitXorObj(new Int32(6), new Int32(3))).value);
        assertEquals(24, ((Int32) ObjectType.ShiftLeftObj(new Int32(6), 2)).value);
        assertEquals(1, ((Int32) ObjectType.ShiftRightObj(new Int32(6), 2)).value);
        assertEquals("a1", ObjectType.StrCatObj("a", new Int32(1)));
        assertTrue(ObjectType.LikeObj(new string("abc"), new string("a*"), Microsoft.VisualBasic.CompareMethod.Binary));
        // ObjTst returns -1, 0 or 1. Numbers compare by value across their types, and the third
        // argument selects text comparison, which ignores case.
        assertEquals(0, ObjectType.ObjTst(new Int32(2), new DOuble(2.0), false));
        assertEquals(-1, ObjectType.ObjTst(new string("a"), new string("b"), false));
        assertEquals(0, ObjectType.ObjTst(new string("a"), new string("A"), true));
        assertEquals(42, ((Int32) ObjectType.CTypeHelper(new string("42"), system.TypeCode.Int32)).value);
        assertTrue(ObjectType.IsWideningConversion(system.Type.GetType(Int32.class), system.Type.GetType(Object.class)));
    }

    @Test
    void bitOperatorsGiveNothingTheBooleanType()
    {
        // Nothing paired with a Boolean is taken as False, so False And True is False, while False
        // Or True and False Xor True are both True.
        assertFalse(((BOolean) ObjectType.BitAndObj(null, new BOolean(true))).value);
        assertFalse(((BOolean) ObjectType.BitAndObj(new BOolean(true), null)).value);
        assertTrue(((BOolean) ObjectType.BitOrObj(null, new BOolean(true))).value);
        assertTrue(((BOolean) ObjectType.BitXorObj(null, new BOolean(true))).value);
    }

    @Test
    void integerModByZeroIsDivideByZero()
    {
        // Integer Mod by zero throws for Int32, Int16 and Byte, and Nothing Mod Nothing throws as
        // well.
        assertThrows(DivideByZeroException.class, () -> ObjectType.ModObj(new Int32(5), new Int32(0)));
        assertThrows(DivideByZeroException.class, () -> ObjectType.ModObj(new system.Int16((short) 5), new system.Int16((short) 0)));
        assertThrows(DivideByZeroException.class, () -> ObjectType.ModObj(new system.BYte((byte) 5), new system.BYte((byte) 0)));
        assertThrows(DivideByZeroException.class, () -> ObjectType.ModObj(null, null));
    }

    @Test
    void operatorOverflowWidens()
    {
        // Adding 1 to 2147483647 overflows Int32, so the result widens to the Int64 value
        // 2147483648.
        Object sum = ObjectType.AddObj(new Int32(Integer.MAX_VALUE), new Int32(1));
        assertEquals(2147483648L, ((system.Int64) sum).value);
        // The value 9007199254740993 is 2^53 + 1, which has no exact double, so the exact sum
        // shows that the arithmetic stays in Int64.
        system.Int64 big = new system.Int64(9007199254740993L);
        assertEquals(9007199254740994L, ((system.Int64) ObjectType.AddObj(big, new system.Int64(1))).value);
        assertEquals(Long.MAX_VALUE - 1, ((system.Int64) ObjectType.SubObj(new system.Int64(Long.MAX_VALUE), new system.Int64(1))).value);
        // Long.MAX_VALUE ends in 807, so Mod 10 gives 7.
        assertEquals(Long.MAX_VALUE, ((system.Int64) ObjectType.IDivObj(new system.Int64(Long.MAX_VALUE), new system.Int64(1))).value);
        assertEquals(7L, ((system.Int64) ObjectType.ModObj(new system.Int64(Long.MAX_VALUE), new system.Int64(10))).value);
        // Overflowing Int64 widens to a type whose text is 2^63 = 9223372036854775808.
        assertEquals("9223372036854775808", ObjectType.AddObj(new system.Int64(Long.MAX_VALUE), new system.Int64(1)).toString());
        // A plain Object operand and a pair of Char operands are refused with
        // InvalidCastException.
        assertThrows(InvalidCastException.class, () -> ObjectType.AddObj(new Int32(1), new Object()));
        assertThrows(InvalidCastException.class, () -> ObjectType.IDivObj(new system.Char('a'), new system.Char('b')));
    }

    @Test
    void copyArrayPreservesElements()
    {
        system.array src = new system.array(new int[] { 1, 2, 3 });
        system.array dest = new system.array(new int[5]);
        // CopyArray copies as many elements as the destination holds, so a longer destination
        // keeps zeros at its end and a shorter one cuts the source.
        system.array out = Utils.CopyArray(src, dest);
        assertArrayEquals(new int[] { 1, 2, 3, 0, 0 }, (int[]) out.value);
        system.array shorter = Utils.CopyArray(src, new system.array(new int[2]));
        assertArrayEquals(new int[] { 1, 2 }, (int[]) shorter.value);
    }
}
