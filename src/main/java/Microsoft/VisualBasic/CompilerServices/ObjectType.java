/*
 * Carries out late-bound VB-style operators on boxed values whose types are only known at run
 * time: comparison, arithmetic, bitwise and logical operators, shifts, concatenation, Like, and
 * explicit or widening conversions. Binary operators first wrap a Java String with ToObjectString.
 * They then read each operand's TypeCode through IConvertible, with Empty for null and Object for
 * anything else. Next they either switch on the key tc1*19+tc2 to a typed helper such as AddInt32
 * or ObjTstDouble, or ask GetWidestType for a common type taken from the WiderType table. Typed
 * helpers compute in a wider Java type and return the narrowest box that holds the result,
 * stepping up (Byte to Int16, Int32 to Int64, Int64 to Decimal, Single to Double) rather than
 * wrapping around. ConversionClassTable backs IsWideningConversion, CTypeHelper performs explicit
 * conversions by TypeCode, and operand pairs with no rule end in an InvalidCastException, most of
 * them raised by ThrowNoValidOperator.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.CompareMethod;
import Microsoft.VisualBasic.Strings;

import system.BOolean;
import system.BYte;
import system.Char;
import system.Convert;
import system.DBNull;
import system.DOuble;
import system.DateTime;
import system.Decimal;
import system.DivideByZeroException;
import system.Globalization.CompareOptions;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.OverflowException;
import system.SByte;
import system.Single;
import system.Type;
import system.TypeCode;
import system.UInt16;
import system.UInt32;
import system.UInt64;
import system.array;
import system.math;
import system.string;

/**
 * Every member is static, so the two lookup tables filled by the static initializer are the only
 * state, and all callers share them.
 */
public class ObjectType extends Objectpeer
{
	public static final String AN_iNET = "microsoft.visualbasic";
	/**
	 * Row and column indices for WiderType, in the order the static initializer fills its rows.
	 * TypeCodeFromVType switches on the same numbers literally, so a renumbering here must be
	 * repeated there.
	 */
	public static class VType extends system.Enum
	{
		public static final String AN_iNET = "microsoft.visualbasic";
		public static int t_bad = 0; 	public static int t_bool = 1; 	public static int t_ui1 = 2; 	public static int t_i2 = 3; 	public static int t_i4 = 4; 	public static int t_i8 = 5; 	public static int t_dec = 6; 	public static int t_r4 = 7; 	public static int t_r8 = 8; 	public static int t_char = 9; 	public static int t_str = 10; 	public static int t_date = 11;
	}/* VType*/
	/**
	 * Row and column indices for ConversionClassTable. The order differs from VType (char is 3,
	 * date 9, dec 10, ref 11, str 12), so a VType value must never index this table or the
	 * reverse.
	 */
	public static class VType2 extends system.Enum
	{
		public static final String AN_iNET = "microsoft.visualbasic";
		public static int t_bad = 0; 	public static int t_bool = 1; 	public static int t_ui1 = 2; 	public static int t_char = 3; 	public static int t_i2 = 4; 	public static int t_i4 = 5; 	public static int t_i8 = 6; 	public static int t_r4 = 7; 	public static int t_r8 = 8; 	public static int t_date = 9; 	public static int t_dec = 10; 	public static int t_ref = 11; 	public static int t_str = 12;
	}/* VType2*/
	/**
	 * Conversion classes stored in ConversionClassTable; IsWideningConversion accepts only Same
	 * and Wide, so Narr and Err both mean the conversion is not widening.
	 */
	public static class CC extends system.Enum
	{
		public static final String AN_iNET = "microsoft.visualbasic";
		public static int Err = 0; 	public static int Same = 1; 	public static int Narr = 2; 	public static int Wide = 3;
	}/* CC*/
	/**
	 * Result type of a binary operation, indexed by the VType of each operand. Each pair is filled
	 * both ways with the same value, so operand order does not matter; for example [3][8] (Int16
	 * with Double) is t_r8. A t_bad entry means no common type, and TypeCodeFromVType turns it
	 * into TypeCode.Object.
	 */
	public static int [][]WiderType = new int[12][12]; 
	/**
	 * Conversion class indexed [target][source] by VType2, and not symmetric: [5][4] (Int16 to
	 * Int32) is Wide while [4][5] (Int32 to Int16) is Narr.
	 */
	public static int [][]ConversionClassTable = new int[13][13]; 
	/**
	 * Every entry of both tables is written explicitly here; any entry left out would read as 0,
	 * which is t_bad in WiderType and CC.Err in ConversionClassTable.
	 */
	static
	{
//		bad
		WiderType[0][0] = VType.t_bad; 
		WiderType[0][1] = VType.t_bad; 
		WiderType[0][2] = VType.t_bad; 
		WiderType[0][3] = VType.t_bad; 
		WiderType[0][4] = VType.t_bad; 
		WiderType[0][5] = VType.t_bad; 
		WiderType[0][6] = VType.t_bad; 
		WiderType[0][7] = VType.t_bad; 
		WiderType[0][8] = VType.t_bad; 
		WiderType[0][9] = VType.t_bad; 
		WiderType[0][10] = VType.t_bad; 
		WiderType[0][11] = VType.t_bad; 
//		bool
		WiderType[1][0] = VType.t_bad; 
		WiderType[1][1] = VType.t_bool; 
		// Boolean with Byte stays Boolean (and [2][1] matches), so BitAndObj, BitOrObj and
		// BitXorObj reach their Boolean case for that pair and then take the Int16 path because
		// the two operand types differ.
		WiderType[1][2] = VType.t_bool; 
		WiderType[1][3] = VType.t_i2; 
		WiderType[1][4] = VType.t_i4; 
		WiderType[1][5] = VType.t_i8; 
		WiderType[1][6] = VType.t_dec; 
		WiderType[1][7] = VType.t_r4; 
		WiderType[1][8] = VType.t_r8; 
		// Boolean has no common type with Char or DateTime, so GetWidestType reports
		// TypeCode.Object and the operators that use it throw.
		WiderType[1][9] = VType.t_bad; 
		WiderType[1][10] = VType.t_r8; 
		WiderType[1][11] = VType.t_bad; 
//		byte
		WiderType[2][0] = VType.t_bad; 
		WiderType[2][1] = VType.t_bool; 
		WiderType[2][2] = VType.t_ui1; 
		WiderType[2][3] = VType.t_i2; 
		WiderType[2][4] = VType.t_i4; 
		WiderType[2][5] = VType.t_i8; 
		WiderType[2][6] = VType.t_dec; 
		WiderType[2][7] = VType.t_r4; 
		WiderType[2][8] = VType.t_r8; 
		WiderType[2][9] = VType.t_bad; 
		WiderType[2][10] = VType.t_r8; 
		WiderType[2][11] = VType.t_bad; 
//		int16
		WiderType[3][0] = VType.t_bad; 
		// Int16 with Boolean widens to Int16, so a Boolean operand is then read through the Int16
		// conversion.
		WiderType[3][1] = VType.t_i2; 
		WiderType[3][2] = VType.t_i2; 
		WiderType[3][3] = VType.t_i2; 
		WiderType[3][4] = VType.t_i4; 
		WiderType[3][5] = VType.t_i8; 
		WiderType[3][6] = VType.t_dec; 
		WiderType[3][7] = VType.t_r4; 
		WiderType[3][8] = VType.t_r8; 
		WiderType[3][9] = VType.t_bad; 
		WiderType[3][10] = VType.t_r8; 
		WiderType[3][11] = VType.t_bad; 
//		int32
		WiderType[4][0] = VType.t_bad; 
		WiderType[4][1] = VType.t_i4; 
		WiderType[4][2] = VType.t_i4; 
		WiderType[4][3] = VType.t_i4; 
		WiderType[4][4] = VType.t_i4; 
		WiderType[4][5] = VType.t_i8; 
		WiderType[4][6] = VType.t_dec; 
		WiderType[4][7] = VType.t_r4; 
		WiderType[4][8] = VType.t_r8; 
		WiderType[4][9] = VType.t_bad; 
		WiderType[4][10] = VType.t_r8; 
		WiderType[4][11] = VType.t_bad; 
//		int64
		WiderType[5][0] = VType.t_bad; 
		WiderType[5][1] = VType.t_i8; 
		WiderType[5][2] = VType.t_i8; 
		WiderType[5][3] = VType.t_i8; 
		WiderType[5][4] = VType.t_i8; 
		WiderType[5][5] = VType.t_i8; 
		WiderType[5][6] = VType.t_dec; 
		WiderType[5][7] = VType.t_r4; 
		WiderType[5][8] = VType.t_r8; 
		WiderType[5][9] = VType.t_bad; 
		WiderType[5][10] = VType.t_r8; 
		WiderType[5][11] = VType.t_bad; 
//		dec
		WiderType[6][0] = VType.t_bad; 
		WiderType[6][1] = VType.t_dec; 
		WiderType[6][2] = VType.t_dec; 
		WiderType[6][3] = VType.t_dec; 
		WiderType[6][4] = VType.t_dec; 
		WiderType[6][5] = VType.t_dec; 
		WiderType[6][6] = VType.t_dec; 
		// Decimal with Single gives Single and Decimal with Double gives Double, so floating point
		// wins over Decimal in the widest-type lookup.
		WiderType[6][7] = VType.t_r4; 
		WiderType[6][8] = VType.t_r8; 
		WiderType[6][9] = VType.t_bad; 
		WiderType[6][10] = VType.t_r8; 
		WiderType[6][11] = VType.t_bad; 
//		single
		WiderType[7][0] = VType.t_bad; 
		WiderType[7][1] = VType.t_r4; 
		WiderType[7][2] = VType.t_r4; 
		WiderType[7][3] = VType.t_r4; 
		WiderType[7][4] = VType.t_r4; 
		WiderType[7][5] = VType.t_r4; 
		WiderType[7][6] = VType.t_r4; 
		WiderType[7][7] = VType.t_r4; 
		WiderType[7][8] = VType.t_r8; 
		WiderType[7][9] = VType.t_bad; 
		WiderType[7][10] = VType.t_r8; 
		WiderType[7][11] = VType.t_bad; 
//		double
		WiderType[8][0] = VType.t_bad; 
		WiderType[8][1] = VType.t_r8; 
		WiderType[8][2] = VType.t_r8; 
		WiderType[8][3] = VType.t_r8; 
		WiderType[8][4] = VType.t_r8; 
		WiderType[8][5] = VType.t_r8; 
		WiderType[8][6] = VType.t_r8; 
		WiderType[8][7] = VType.t_r8; 
		WiderType[8][8] = VType.t_r8; 
		WiderType[8][9] = VType.t_bad; 
		WiderType[8][10] = VType.t_r8; 
		WiderType[8][11] = VType.t_bad; 
//		char
		WiderType[9][0] = VType.t_bad; 
		WiderType[9][1] = VType.t_bad; 
		WiderType[9][2] = VType.t_bad; 
		WiderType[9][3] = VType.t_bad; 
		WiderType[9][4] = VType.t_bad; 
		WiderType[9][5] = VType.t_bad; 
		WiderType[9][6] = VType.t_bad; 
		WiderType[9][7] = VType.t_bad; 
		WiderType[9][8] = VType.t_bad; 
		// Char only combines with Char, giving Char, and with String, giving String; Char with any
		// numeric type is t_bad.
		WiderType[9][9] = VType.t_char; 
		WiderType[9][10] = VType.t_str; 
		WiderType[9][11] = VType.t_bad;
//		string
		WiderType[10][0] = VType.t_bad; 
		// String with any numeric type or Boolean widens to Double, so operators that use
		// GetWidestType parse string operands as numbers in that case.
		WiderType[10][1] = VType.t_r8; 
		WiderType[10][2] = VType.t_r8; 
		WiderType[10][3] = VType.t_r8; 
		WiderType[10][4] = VType.t_r8; 
		WiderType[10][5] = VType.t_r8; 
		WiderType[10][6] = VType.t_r8; 
		WiderType[10][7] = VType.t_r8; 
		WiderType[10][8] = VType.t_r8; 
		WiderType[10][9] = VType.t_str; 
		WiderType[10][10] = VType.t_str; 
		// String with DateTime widens to DateTime, and the DateTime row matches this at [11][10].
		WiderType[10][11] = VType.t_date; 
//		datetime
		WiderType[11][0] = VType.t_bad; 
		WiderType[11][1] = VType.t_bad; 
		WiderType[11][2] = VType.t_bad; 
		WiderType[11][3] = VType.t_bad; 
		WiderType[11][4] = VType.t_bad; 
		WiderType[11][5] = VType.t_bad; 
		WiderType[11][6] = VType.t_bad; 
		WiderType[11][7] = VType.t_bad; 
		WiderType[11][8] = VType.t_bad; 
		WiderType[11][9] = VType.t_bad; 
		WiderType[11][10] = VType.t_date; 
		WiderType[11][11] = VType.t_date;

//		bad
		ConversionClassTable[0][0] = CC.Err; 
		ConversionClassTable[0][1] = CC.Err; 
		ConversionClassTable[0][2] = CC.Err; 
		ConversionClassTable[0][3] = CC.Err; 
		ConversionClassTable[0][4] = CC.Err; 
		ConversionClassTable[0][5] = CC.Err; 
		ConversionClassTable[0][6] = CC.Err; 
		ConversionClassTable[0][7] = CC.Err; 
		ConversionClassTable[0][8] = CC.Err; 
		ConversionClassTable[0][9] = CC.Err; 
		ConversionClassTable[0][10] = CC.Err; 
		ConversionClassTable[0][11] = CC.Err; 
		ConversionClassTable[0][12] = CC.Err; 
//		bool
		ConversionClassTable[1][0] = CC.Err; 
		ConversionClassTable[1][1] = CC.Same; 
		// Target Boolean: every numeric or String source is narrowing, while Char and DateTime
		// sources are Err.
		ConversionClassTable[1][2] = CC.Narr; 
		ConversionClassTable[1][3] = CC.Err; 
		ConversionClassTable[1][4] = CC.Narr; 
		ConversionClassTable[1][5] = CC.Narr; 
		ConversionClassTable[1][6] = CC.Narr; 
		ConversionClassTable[1][7] = CC.Narr; 
		ConversionClassTable[1][8] = CC.Narr; 
		ConversionClassTable[1][9] = CC.Err; 
		ConversionClassTable[1][10] = CC.Narr; 
		ConversionClassTable[1][11] = CC.Err; 
		ConversionClassTable[1][12] = CC.Narr; 
//		byte
		ConversionClassTable[2][0] = CC.Err; 
		ConversionClassTable[2][1] = CC.Narr; 
		ConversionClassTable[2][2] = CC.Same; 
		ConversionClassTable[2][3] = CC.Err; 
		ConversionClassTable[2][4] = CC.Narr; 
		ConversionClassTable[2][5] = CC.Narr; 
		ConversionClassTable[2][6] = CC.Narr; 
		ConversionClassTable[2][7] = CC.Narr; 
		ConversionClassTable[2][8] = CC.Narr; 
		ConversionClassTable[2][9] = CC.Err; 
		ConversionClassTable[2][10] = CC.Narr; 
		ConversionClassTable[2][11] = CC.Err; 
		ConversionClassTable[2][12] = CC.Narr; 
//		char
		ConversionClassTable[3][0] = CC.Err; 
		ConversionClassTable[3][1] = CC.Err; 
		ConversionClassTable[3][2] = CC.Err; 
		// Char accepts only Char (Same) and String (Narr); every numeric source is Err.
		ConversionClassTable[3][3] = CC.Same; 
		ConversionClassTable[3][4] = CC.Err; 
		ConversionClassTable[3][5] = CC.Err; 
		ConversionClassTable[3][6] = CC.Err; 
		ConversionClassTable[3][7] = CC.Err; 
		ConversionClassTable[3][8] = CC.Err; 
		ConversionClassTable[3][9] = CC.Err; 
		ConversionClassTable[3][10] = CC.Err; 
		ConversionClassTable[3][11] = CC.Err; 
		ConversionClassTable[3][12] = CC.Narr; 
//		int16
		ConversionClassTable[4][0] = CC.Err; 
		ConversionClassTable[4][1] = CC.Narr; 
		// Int16 from Byte is widening; any larger integer, floating or Decimal source is
		// narrowing.
		ConversionClassTable[4][2] = CC.Wide; 
		ConversionClassTable[4][3] = CC.Err; 
		ConversionClassTable[4][4] = CC.Same; 
		ConversionClassTable[4][5] = CC.Narr; 
		ConversionClassTable[4][6] = CC.Narr; 
		ConversionClassTable[4][7] = CC.Narr; 
		ConversionClassTable[4][8] = CC.Narr; 
		ConversionClassTable[4][9] = CC.Err; 
		ConversionClassTable[4][10] = CC.Narr; 
		ConversionClassTable[4][11] = CC.Err; 
		ConversionClassTable[4][12] = CC.Narr; 
//		int32
		ConversionClassTable[5][0] = CC.Err; 
		ConversionClassTable[5][1] = CC.Narr; 
		ConversionClassTable[5][2] = CC.Wide; 
		ConversionClassTable[5][3] = CC.Err; 
		ConversionClassTable[5][4] = CC.Wide; 
		ConversionClassTable[5][5] = CC.Same; 
		ConversionClassTable[5][6] = CC.Narr; 
		ConversionClassTable[5][7] = CC.Narr; 
		ConversionClassTable[5][8] = CC.Narr; 
		ConversionClassTable[5][9] = CC.Err; 
		ConversionClassTable[5][10] = CC.Narr; 
		ConversionClassTable[5][11] = CC.Err; 
		ConversionClassTable[5][12] = CC.Narr; 
//		int64
		ConversionClassTable[6][0] = CC.Err; 
		ConversionClassTable[6][1] = CC.Narr; 
		ConversionClassTable[6][2] = CC.Wide; 
		ConversionClassTable[6][3] = CC.Err; 
		ConversionClassTable[6][4] = CC.Wide; 
		ConversionClassTable[6][5] = CC.Wide; 
		ConversionClassTable[6][6] = CC.Same; 
		ConversionClassTable[6][7] = CC.Narr; 
		ConversionClassTable[6][8] = CC.Narr; 
		ConversionClassTable[6][9] = CC.Err; 
		ConversionClassTable[6][10] = CC.Narr; 
		ConversionClassTable[6][11] = CC.Err; 
		ConversionClassTable[6][12] = CC.Narr; 
//		single
		ConversionClassTable[7][0] = CC.Err; 
		ConversionClassTable[7][1] = CC.Narr; 
		// Single accepts every integer type and Decimal ([7][10]) as widening, but Double only as
		// narrowing.
		ConversionClassTable[7][2] = CC.Wide; 
		ConversionClassTable[7][3] = CC.Err; 
		ConversionClassTable[7][4] = CC.Wide; 
		ConversionClassTable[7][5] = CC.Wide; 
		ConversionClassTable[7][6] = CC.Wide; 
		ConversionClassTable[7][7] = CC.Same; 
		ConversionClassTable[7][8] = CC.Narr; 
		ConversionClassTable[7][9] = CC.Err; 
		ConversionClassTable[7][10] = CC.Wide; 
		ConversionClassTable[7][11] = CC.Err; 
		ConversionClassTable[7][12] = CC.Narr; 
//		double
		ConversionClassTable[8][0] = CC.Err; 
		ConversionClassTable[8][1] = CC.Narr; 
		ConversionClassTable[8][2] = CC.Wide; 
		ConversionClassTable[8][3] = CC.Err; 
		ConversionClassTable[8][4] = CC.Wide; 
		ConversionClassTable[8][5] = CC.Wide; 
		ConversionClassTable[8][6] = CC.Wide; 
		ConversionClassTable[8][7] = CC.Wide; 
		ConversionClassTable[8][8] = CC.Same; 
		ConversionClassTable[8][9] = CC.Err; 
		ConversionClassTable[8][10] = CC.Wide; 
		ConversionClassTable[8][11] = CC.Err; 
		ConversionClassTable[8][12] = CC.Narr; 
//		datetime
		ConversionClassTable[9][0] = CC.Err; 
		ConversionClassTable[9][1] = CC.Err; 
		ConversionClassTable[9][2] = CC.Err; 
		ConversionClassTable[9][3] = CC.Err; 
		ConversionClassTable[9][4] = CC.Err; 
		ConversionClassTable[9][5] = CC.Err; 
		ConversionClassTable[9][6] = CC.Err; 
		ConversionClassTable[9][7] = CC.Err; 
		ConversionClassTable[9][8] = CC.Err; 
		// DateTime accepts only DateTime (Same) and String (Narr).
		ConversionClassTable[9][9] = CC.Same; 
		ConversionClassTable[9][10] = CC.Err; 
		ConversionClassTable[9][11] = CC.Err; 
		ConversionClassTable[9][12] = CC.Narr;
//		decimal
		ConversionClassTable[10][0] = CC.Err; 
		ConversionClassTable[10][1] = CC.Narr; 
		ConversionClassTable[10][2] = CC.Wide; 
		ConversionClassTable[10][3] = CC.Err; 
		ConversionClassTable[10][4] = CC.Wide; 
		ConversionClassTable[10][5] = CC.Wide; 
		ConversionClassTable[10][6] = CC.Wide; 
		// Decimal accepts integer sources as widening, but Single and Double only as narrowing.
		ConversionClassTable[10][7] = CC.Narr; 
		ConversionClassTable[10][8] = CC.Narr; 
		ConversionClassTable[10][9] = CC.Err; 
		ConversionClassTable[10][10] = CC.Same; 
		ConversionClassTable[10][11] = CC.Err; 
		ConversionClassTable[10][12] = CC.Narr; 
//		ref
		ConversionClassTable[11][0] = CC.Err; 
		ConversionClassTable[11][1] = CC.Err; 
		ConversionClassTable[11][2] = CC.Err; 
		ConversionClassTable[11][3] = CC.Err; 
		ConversionClassTable[11][4] = CC.Err; 
		ConversionClassTable[11][5] = CC.Err; 
		ConversionClassTable[11][6] = CC.Err; 
		ConversionClassTable[11][7] = CC.Err; 
		ConversionClassTable[11][8] = CC.Err; 
		ConversionClassTable[11][9] = CC.Err; 
		ConversionClassTable[11][10] = CC.Err; 
		ConversionClassTable[11][11] = CC.Err; 
		ConversionClassTable[11][12] = CC.Err; 
//		string
		ConversionClassTable[12][0] = CC.Err; 
		ConversionClassTable[12][1] = CC.Narr; 
		ConversionClassTable[12][2] = CC.Narr; 
		// String target: Char is the only widening source, DateTime and every number are
		// narrowing, and the ref slot is Err.
		ConversionClassTable[12][3] = CC.Wide; 
		ConversionClassTable[12][4] = CC.Narr; 
		ConversionClassTable[12][5] = CC.Narr; 
		ConversionClassTable[12][6] = CC.Narr; 
		ConversionClassTable[12][7] = CC.Narr; 
		ConversionClassTable[12][8] = CC.Narr; 
		ConversionClassTable[12][9] = CC.Narr; 
		ConversionClassTable[12][10] = CC.Narr; 
		ConversionClassTable[12][11] = CC.Err; 
		ConversionClassTable[12][12] = CC.Same;
	}
	/**
	 * Wraps a Java String in the string wrapper so the IConvertible tests that follow see it as
	 * TypeCode String; every other value, null included, passes through unchanged. Callers run
	 * this before reading type codes, and it is also why ThrowNoValidOperator and
	 * GetObjectValuePrimitive unwrap the wrapper again.
	 */
	public static Object ToObjectString(Object left)
	{
		if(left instanceof String)
			return new string((String)left);
		return left;
	}/* ToObjectString */
	/**
	 * True when typSrc equals typParent or derives from it; the equality test comes first because
	 * IsSubclassOf is false for a type and itself.
	 */
	public static boolean IsTypeOf(Type typSrc, Type  typParent)
	{
		if(!(typSrc.Equals(typParent)))
			return typSrc.IsSubclassOf(typParent); // (not same type)
		else
			return true; // same type
	}/* IsTypeOf */
	/**
	 * Same rule as the overload above, for a parent given as a Java Class.
	 */
	public static boolean IsTypeOf(Type typSrc, Class  typParent)
	{
		if(!(typSrc.Equals(typParent)))
			return typSrc.IsSubclassOf(typParent); // (not same type)
		else
			return true; // same type
	}/* IsTypeOf */
	/**
	 * Maps a TypeCode to its WiderType index. Every code without a case (Empty, Object, DBNull,
	 * SByte and the unsigned types) maps to t_bad, index 0, whose row and column are all t_bad.
	 */
	private static int VTypeFromTypeCode(TypeCode typ)
	{
		switch((int) typ.value__)
		{
		case 3: // Boolean
			return VType.t_bool;
		case 4: // Char
			return VType.t_char;
		case 6: // Byte
			return VType.t_ui1;
		case 7: // Int16
			return VType.t_i2;
		case 9: // Int32
			return VType.t_i4;
		case 11: // Int64
			return VType.t_i8;
		case 13: // Single
			return VType.t_r4;
		case 14: // Double
			return VType.t_r8;
		case 15: // Decimal
			return VType.t_dec;
		case 16: // DateTime
			return VType.t_date;
		case 18: // String
			return VType.t_str;
		default:
			return VType.t_bad;
		}
	}/* VTypeFromTypeCode */
	/**
	 * Maps a TypeCode to its ConversionClassTable index; codes without a case map to t_bad, whose
	 * row and column are all CC.Err, so such conversions are never widening by table.
	 */
	private static int VType2FromTypeCode(TypeCode typ)
	{
		switch((int) typ.value__)
		{
		case 3: // Boolean
			return VType2.t_bool;
		case 4: // Char
			return VType2.t_char;
		case 6: // Byte
			return VType2.t_ui1;
		case 7: // Int16
			return VType2.t_i2;
		case 9: // Int32
			return VType2.t_i4;
		case 11: // Int64
			return VType2.t_i8;
		case 13: // Single
			return VType2.t_r4;
		case 14: // Double
			return VType2.t_r8;
		case 15: // Decimal
			return VType2.t_dec;
		case 16: // DateTime
			return VType2.t_date;
		case 18: // String
			return VType2.t_str;
		default:
			return VType2.t_bad;
		}
	}/* VType2FromTypeCode */
	/**
	 * Inverse of VTypeFromTypeCode, turning a WiderType result back into a TypeCode. t_bad and any
	 * other value fall to TypeCode.Object, which the operator switches send to their throwing
	 * default branch.
	 */
	private static TypeCode TypeCodeFromVType(int vartyp)
	{
		switch(vartyp)
		{
		case 1: // t_bool
			return TypeCode.Boolean;
		case 2: // t_ui1
			return TypeCode.Byte;
		case 3: // t_i2
			return TypeCode.Int16;
		case 4: // t_i4
			return TypeCode.Int32;
		case 5: // t_i8
			return TypeCode.Int64;
		case 6: // t_dec
			return TypeCode.Decimal;
		case 7: // t_r4
			return TypeCode.Single;
		case 8: // t_r8
			return TypeCode.Double;
		case 9: // t_char
			return TypeCode.Char;
		case 10: // t_str
			return TypeCode.String;
		case 11: // t_date
			return TypeCode.DateTime;
		default:
			return TypeCode.Object;
		}
	}/* TypeCodeFromVType */
	/**
	 * Resolves the runtime Type for a TypeCode by assembly-qualified name, and is used by
	 * CTypeHelper to name the target type in its cast error. Empty (0), code 17 and any other
	 * uncovered value give null.
	 */
	public static Type TypeFromTypeCode(TypeCode vartyp)
	{
		Type	From;
		switch((int) vartyp.value__)
		{
		case 1:
			From = Type.GetType("System.Object,mscorlib", null);
			break;
		case 2:
			From = Type.GetType("System.DBNull,mscorlib", null);
			break;
		case 3:
			From = Type.GetType("System.Boolean,mscorlib", null);
			break;
		case 4:
			From = Type.GetType("System.Char,mscorlib", null);
			break;
		case 5:
			From = Type.GetType("System.SByte,mscorlib", null);
			break;
		case 6:
			From = Type.GetType("System.Byte,mscorlib", null);
			break;
		case 7:
			From = Type.GetType("System.Int16,mscorlib", null);
			break;
		case 8:
			From = Type.GetType("System.UInt16,mscorlib", null);
			break;
		case 9:
			From = Type.GetType("System.Int32,mscorlib", null);
			break;
		case 10:
			From = Type.GetType("System.UInt32,mscorlib", null);
			break;
		case 11:
			From = Type.GetType("System.Int64,mscorlib", null);
			break;
		case 12:
			From = Type.GetType("System.UInt64,mscorlib", null);
			break;
		case 13:
			From = Type.GetType("System.Single,mscorlib", null);
			break;
		case 14:
			From = Type.GetType("System.Double,mscorlib", null);
			break;
		case 15:
			From = Type.GetType("System.Decimal,mscorlib", null);
			break;
		case 16:
			From = Type.GetType("System.DateTime,mscorlib", null);
			break;
		case 18:
			From = Type.GetType("System.String,mscorlib", null);
			break;
		default:
			From = null;
			break;
		}
		return From;
	}/* TypeFromTypeCode */
	/**
	 * True when Type1 is at least as wide as Type2 among numeric types. The test is that the
	 * WiderType result for the pair equals Type1's own index; Int32 against Int16 gives [4][3] =
	 * t_i4, the same as Int32, so true, while Int16 against Int32 gives t_i4, not t_i2, so false.
	 */
	public static boolean IsWiderNumeric(Type Type1, Type Type2)
	{
		TypeCode	tc1;
		TypeCode	tc2;
		int	idxTC1;
		int	idxTC2;

		tc1 = Type.GetTypeCode(Type1);
		tc2 = Type.GetTypeCode(Type2);

		// A non-numeric type on either side returns false before any table lookup.
		if (!Utils.IsNumericTypeCode(tc1))
		{
			return false;
		}

		if (!Utils.IsNumericTypeCode(tc2))
		{
			return false;
		}

		//Boolean behaves differently from other primary types
		if (tc1.value__ == 3 || tc2.value__ == 3)
		{
			return false;
		}

		// Only Type1 is tested for being an enum; an enum Type1 is never reported as wider.
		if (Type1.get_IsEnum())
		{
			return false;
		}
		idxTC1 = VTypeFromTypeCode(tc1);
		idxTC2 = VTypeFromTypeCode(tc2);
		// Decimal against Single gives [6][7] = t_r4, which differs from t_dec, so false: Decimal
		// does not count as wider than Single.
		return (WiderType[idxTC1][idxTC2] == VTypeFromTypeCode(tc1));
	}/* IsWiderNumeric */
	/**
	 * Decides whether converting a FromType value to ToType loses nothing. Object-coded types go
	 * through reflection assignability, primitive pairs through ConversionClassTable, and an enum
	 * target is always refused. Char arrays get special treatment in both directions.
	 */
	public static boolean IsWideningConversion(Type FromType, Type ToType)
	{
		TypeCode	typTo;
		TypeCode	typFrom;
		int	to_type_idx;
		int	from_type_idx;
		int	conversion_class;

		typFrom = Type.GetTypeCode(FromType);
		typTo = Type.GetTypeCode(ToType);

		// The source is a reference type (TypeCode Object), which the table cannot classify.
		if (typFrom.value__ == 1)
		{
			// A char array widens to String or to char[] itself; any other target falls through to
			// the checks below.
			if (FromType.Equals(char[].class))
			{
				//char array is widening to String or char array
				if (typTo.value__ == 18 || ToType.Equals(char[].class))
				{
					return true;
				}
			}

			if (typTo.value__ == 1)
			{
				// Two array types widen only with the same rank and an assignable element type;
				// for example String[] to Object[] passes, while a one-rank array to a two-rank
				// array fails.
				if (FromType.get_IsArray() && ToType.get_IsArray())
				{
					if (FromType.GetArrayRank() == ToType.GetArrayRank())
					{
						return ToType.GetElementType().IsAssignableFrom(FromType.GetElementType());
					}
					else
					{
						return false;
					}
				}
				else
				{
					return ToType.IsAssignableFrom(FromType);
				}
			}
			else
			{
				// A reference-type source never widens to a primitive target.
				return false;
			}
		}
		else if (typTo.value__ == 1)
		{
			// The primitive source is going to a reference-type target.
			if (ToType.Equals(char[].class))
			{
				if (typFrom.value__ == 18)
				{
					//NOT a widening conversion
					return false;
				}
			}
			// Any other primitive source widens to a reference type it can be assigned to.
			return ToType.IsAssignableFrom(FromType);
		}
		else if (ToType.get_IsEnum())
		{
			//We can NEVER widen to an enum type
			return false;
		}
		else
		{
			// Both types are primitive: the table is read as [to][from]. Int16 to Int32 reads
			// [5][4] = Wide, so true; Int32 to Int16 reads [4][5] = Narr, so false.
			to_type_idx = VType2FromTypeCode(typTo);
			from_type_idx = VType2FromTypeCode(typFrom);
			conversion_class = ConversionClassTable[to_type_idx][from_type_idx];
			return (conversion_class == CC.Wide || conversion_class == CC.Same);
		}
	}/* IsWideningConversion */
	/**
	 * Returns the TypeCode an operation on obj1 and obj2 should use. A null operand yields the
	 * other operand's code (Empty when both are null), char arrays count as String, and the rest
	 * comes from WiderType. IsAdd turns on one rule that only the adding case needs; the bitwise,
	 * power and Xor callers pass false.
	 */
	public static TypeCode GetWidestType(Object obj1, Object obj2, boolean IsAdd)
	{
		TypeCode	tc1;
		TypeCode	tc2;
		int	tlong1;
		int	tlong2;
		IConvertible	icv1;
		IConvertible	icv2;

		// Wrapping comes first so a Java String is seen as IConvertible and reports TypeCode
		// String.
		obj1 = ToObjectString(obj1);
		obj2 = ToObjectString(obj2);

		icv1 = null;
		icv2 = null;

		if (obj1 instanceof IConvertible)
		{
			icv1 = (IConvertible) obj1;
		}
		if (obj2 instanceof IConvertible)
		{
			icv2 = (IConvertible) obj2;
		}

		// The IConvertible test has already run on the wrapper. A wrapper whose get_Lows() is null
		// is swapped for its value so the char[] test below can match a raw char array.
		if (obj1 instanceof array){
			array temp = (array)obj1;
			if (temp.get_Lows() == null)
				obj1 = temp.value;
		}
		if (obj2 instanceof array){
			array temp = (array)obj2;
			if (temp.get_Lows() == null)
				obj2 = temp.value;
		}

		if (icv1 != null)
		{
			tc1 = icv1.GetTypeCode_IConvertible();
		}
		else if (obj1 == null)
		{
			tc1 = TypeCode.Empty;
		}
		else if (obj1 instanceof char[])
		{
			tc1 = TypeCode.String;
		}
		else
		{
			tc1 = TypeCode.Object;
		}
		if (icv2 != null)
		{
			tc2 = icv2.GetTypeCode_IConvertible();
		}
		else if (obj2 == null)
		{
			tc2 = TypeCode.Empty;
		}
		else if (obj2 instanceof char[])
		{
			tc2 = TypeCode.String;
		}
		else
		{
			tc2 = TypeCode.Object;
		}

		// A null operand defers entirely to the other operand's code, so Nothing combined with
		// Int32 gives Int32.
		if (obj1 == null)
		{
			return tc2;
		}
		if (obj2 == null)
		{
			return tc1;
		}

		//DBNull together with String is treated as Char when adding
		if (IsAdd && (tc1.value__ == 2 && tc2.value__ == 18
				|| tc1.value__ == 18 && tc2.value__ == 2))
		{
			// Only when IsAdd is set do DBNull and String pair as Char; without it the pair goes
			// to the table, where DBNull maps to t_bad and the result is TypeCode.Object.
			return TypeCode.Char;
		}

		//Check widest in our table
		tlong1 = VTypeFromTypeCode(tc1);
		tlong2 = VTypeFromTypeCode(tc2);
		// Int16 with Double reads [3][8] = t_r8, giving TypeCode.Double; Char with Int32 reads
		// [9][4] = t_bad, giving TypeCode.Object.
		return TypeCodeFromVType(WiderType[tlong1][tlong2]);
	}/* GetWidestType */
	/**
	 * Variant for a right side known only by TypeCode. It has no array unwrapping and no
	 * char-array handling, so a char[] obj1 counts as TypeCode Object.
	 */
	public static TypeCode GetWidestType(Object obj1, TypeCode tc2)
	{
		TypeCode	tc1;
		int	tlong1;
		int	tlong2;
		IConvertible	icv1;

		obj1 = ToObjectString(obj1);

		icv1 = null;

		if (obj1 instanceof IConvertible)
		{
			icv1 = (IConvertible) obj1;
		}

		if (icv1 != null)
		{
			tc1 = icv1.GetTypeCode_IConvertible();
		}
		else if (obj1 == null)
		{
			tc1 = TypeCode.Empty;
		}
		else
		{
			tc1 = TypeCode.Object;
		}

		// A null obj1 returns tc2 as given, without consulting the table.
		if (obj1 == null)
		{
			return tc2;
		}
		else
		{
			tlong1 = VTypeFromTypeCode(tc1);
			tlong2 = VTypeFromTypeCode(tc2);
			return TypeCodeFromVType(WiderType[tlong1][tlong2]);
		}
	}/* GetWidestType */
	/**
	 * Compares two late-bound values, returning a negative number, zero or a positive number, and
	 * can throw for pairs with no comparison rule. The numeric helpers return exactly -1, 0 or 1,
	 * while ObjTstStringString can return any sign-carrying value. Empty compares as zero, an
	 * empty string or DateType.FromObject(null), depending on the other side.
	 */
	public static int ObjTst(Object o1, Object o2, boolean TextCompare)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		// Wrapping first makes a Java String report TypeCode String through IConvertible.
		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		// Type codes are read before array unwrapping, so the char-array checks below rely on tc
		// being Object for such values.
		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();
		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		if (o1 instanceof array){
			array temp = (array)o1;
			if (temp.get_Lows() == null)
				o1 = temp.value;
		}
		if (o2 instanceof array){
			array temp = (array)o2;
			if (temp.get_Lows() == null)
				o2 = temp.value;
		}

		// A left char array is compared as a string when the right side is a String, Empty or
		// another char array; it then gets a string wrapper as its IConvertible so the String
		// cases can read it.
		if (tc1.value__ == 1 && o1 instanceof char[])
		{
			if(tc2.value__ == 18 || tc2.value__ == 0
					|| (tc2.value__ == 1 && (o2 instanceof char[])))
			{
				o1 = new string(new String(CharArrayType.FromObject(o1)));
				icv1 = (IConvertible) o1;
				tc1 = TypeCode.String;
			}
		}

		// A right char array becomes a string only opposite a String or Empty; a char array
		// opposite another char array was already handled by the block above, which turns the pair
		// into String against Object.
		if (tc2.value__ == 1 && o2 instanceof char[])
		{
			if(tc1.value__ == 18 || tc1.value__ == 0)
			{
				o2 = new string(new String(CharArrayType.FromObject(o2)));
				icv2 = (IConvertible) o2;
				tc2 = TypeCode.String;
			}
		}

		//key is the TypeCode value of the left operand * 19 plus that of the right operand
		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			// Nothing equals Nothing.
			case 0:
				return 0;
			// Empty against Boolean: Empty counts as 0 and Boolean as -1 or 0, so Nothing against
			// True compares 0 with -1 and returns 1.
			case 3:
				return ObjTstInt32(0, ToVBBool(icv2));
			case 4:
				// Empty against a number compares the number with that type's zero in the number's
				// own type; Empty against Int32 5 gives ObjTstInt32(0, 5) = -1.
				return ObjTstChar('\0', icv2.ToChar_IConvertible(null));
			case 6:
				return ObjTstByte_U01((byte) 0, icv2.ToByte_IConvertible(null));
			case 7:
				return ObjTstInt16((short) 0, icv2.ToInt16_IConvertible(null));
			case 9:
				return ObjTstInt32(0, icv2.ToInt32_IConvertible(null));
			case 11:
				return ObjTstInt64(0l, icv2.ToInt64_IConvertible(null));
			case 13:
				return ObjTstSingle(0.0f, icv2.ToSingle_IConvertible(null));
			case 14:
				return ObjTstDouble(0.0d, icv2.ToDouble_IConvertible(null));
			case 15:
				return ObjTstDecimal(new Int32(0), icv2);
			case 16:
				return ObjTstDateTime(DateType.FromObject(null), icv2.ToDateTime_IConvertible(null));
			// Empty against String compares as a null left string, which ObjTstStringString treats
			// as empty.
			case 18:
				return ObjTstStringString(null, o2.toString(), TextCompare);
			case 57:
				return ObjTstInt32(ToVBBool(icv1), 0);
			case 60:
				// Boolean against Boolean compares -1 with 0, so True sorts before False, matching
				// ObjTstBoolean.
				return ObjTstInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return ObjTstInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return ObjTstInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
				return ObjTstInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 70:
				return ObjTstSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 71:
				return ObjTstDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 72:
				return ObjTstDecimal(new Int32(ToVBBool(icv1)), icv2);
			case 75:
				// Boolean against String parses the string as a Boolean and compares the two as
				// Booleans, not as numbers.
				return ObjTstBoolean(icv1.ToBoolean_IConvertible(null), BooleanType.FromString(icv2.ToString_IConvertible(null)));
			case 76:
				return ObjTstChar(icv1.ToChar_IConvertible(null), '\0');
			case 80:
				return ObjTstChar(icv1.ToChar_IConvertible(null), icv2.ToChar_IConvertible(null));
			// Char against String (94) and String against Char (346) compare as strings, honoring
			// TextCompare.
			case 94:
			case 346:
				return ObjTstStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null), TextCompare);
			case 114:
				return ObjTstByte_U01(icv1.ToByte_IConvertible(null), (byte) 0);
			case 117:
			case 136:
				return ObjTstInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				// Byte against Byte goes through ObjTstByte_U01, which masks both values to
				// 0..255.
				return ObjTstByte_U01(icv1.ToByte_IConvertible(null), icv2.ToByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return ObjTstInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return ObjTstInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 144:
			case 182:
			case 215:
			case 216:
			case 218:
			case 220:
				return ObjTstInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			// Any pair with Single and no Double, including Decimal with Single (298 and 262),
			// compares as Single.
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				return ObjTstSingle(icv1.ToSingle_IConvertible(null), icv2.ToSingle_IConvertible(null));
			// Any pair with Double, including Decimal with Double, compares as Double.
			case 128:
			case 147:
			case 185:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				return ObjTstDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			// Decimal against an integer type or Decimal compares exactly in Decimal.
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				return ObjTstDecimal(icv1, icv2);
			// A number against a String compares numerically: ObjTstString parses the string as a
			// Double.
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
				return ObjTstString(icv1, tc1, icv2, tc2);
			case 133:
				return ObjTstInt16(icv1.ToInt16_IConvertible(null), (short) 0);
			case 171:
				return ObjTstInt32(icv1.ToInt32_IConvertible(null), 0);
			case 174:
				return ObjTstInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 209:
				return ObjTstInt64(icv1.ToInt64_IConvertible(null), 0l);
			case 212:
				return ObjTstInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 247:
				return ObjTstSingle(icv1.ToSingle_IConvertible(null), 0.0f);
			case 250:
				return ObjTstSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 266:
				return ObjTstDouble(icv1.ToDouble_IConvertible(null), 0.0d);
			case 269:
				return ObjTstDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 285:
				return ObjTstDecimal(icv1, new Int32(0));
			case 288:
				return ObjTstDecimal(icv1, new Int32(ToVBBool(icv2)));
			case 304:
				// DateTime against Empty compares with DateType.FromObject(null) on the right.
				return ObjTstDateTime(icv1.ToDateTime_IConvertible(null), DateType.FromObject(null));
			case 320:
				return ObjTstDateTime(icv1.ToDateTime_IConvertible(null), icv2.ToDateTime_IConvertible(null));
			case 322:
				// DateTime against String parses the string with DateType.FromString, which may
				// throw on text that is not a date.
				return ObjTstDateTime(icv1.ToDateTime_IConvertible(null), DateType.FromString(icv2.ToString_IConvertible(null)));
			case 342:
				// String against Empty compares as a null right string, which ObjTstStringString
				// treats as empty.
				return ObjTstStringString(o1.toString(), null, TextCompare);
			case 345:
				return ObjTstBoolean(BooleanType.FromString(icv1.ToString_IConvertible(null)), icv2.ToBoolean_IConvertible(null));
			// String against a numeric type compares numerically, not textually, so "10" against 9
			// gives 1.
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				return ObjTstString(icv1, tc1, icv2, tc2);
			case 358:
				return ObjTstDateTime(DateType.FromString(icv1.ToString_IConvertible(null)), icv2.ToDateTime_IConvertible(null));
			case 360:
				// String against String is the only pair apart from the Char and Empty cases that
				// uses TextCompare; the numeric routes ignore it.
				return ObjTstStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null), TextCompare);
			default:
				// Pairs with no case, such as DateTime against Int32 (16*19+9), throw
				// InvalidCastException. The return is never reached but lets the method compile.
				ThrowNoValidOperator(o1, o2);
				return 0;
		} // switch
	}/* ObjTst */
	/**
	 * Orders DateTime values by their Ticks count, so an earlier instant always returns -1.
	 */
	public static int ObjTstDateTime(DateTime System_DateTime_x, DateTime System_DateTime_y)
	{
		long	ticks1;
		long	ticks2;

		ticks1 = System_DateTime_x.get_Ticks();
		ticks2 = System_DateTime_y.get_Ticks();
		return (ticks1 < ticks2)?(-1) : (ticks1 == ticks2)?0 : 1;
	}/* ObjTstDateTime */
	/**
	 * True sorts before False because a VB True is -1: (true, false) gives -1.
	 */
	public static int ObjTstBoolean(boolean System_Boolean_x, boolean System_Boolean_y)
	{
		return (System_Boolean_x == System_Boolean_y)?0 : System_Boolean_x?-1 : 1;
	}/* ObjTstBoolean */
	/**
	 * If either value is NaN, both tests fail and the result is 1, so NaN never compares as equal
	 * or less.
	 */
	public static int ObjTstDouble(double d1, double d2)
	{
		return (d1 < d2)?(-1) : (d1 == d2)?0 : 1;
	}/* ObjTstDouble */
	/**
	 * Chars compare by UTF-16 code unit value, with no culture rules.
	 */
	public static int ObjTstChar(char c1, char c2)
	{
		return (c1 < c2)?(-1) : (c1 == c2)?0 : 1;
	}/* ObjTstChar */
	/**
	 * Java bytes are signed, so both values are masked to 0..255 first; 200 is stored as -56 and
	 * would otherwise sort below 100.
	 */
	public static int ObjTstByte_U01(byte d1, byte d2)
	{
		return ((d1 & 0xff) < (d2 & 0xff))?(-1) : ((d1 & 0xff) == (d2 & 0xff))?0 : 1;
	}/* ObjTstByte_U01 */
	public static int ObjTstSingle(float d1, float d2)
	{
		return (d1 < d2)?(-1) : (d1 == d2)?0 : 1;
	}/* ObjTstSingle */
	public static int ObjTstInt16(short d1, short d2)
	{
		return (d1 < d2)?(-1) : (d1 == d2)?0 : 1;
	}/* ObjTstInt16 */
	public static int ObjTstInt32(int d1, int d2)
	{
		return (d1 < d2)?(-1) : (d1 == d2)?0 : 1;
	}/* ObjTstInt32 */
	public static int ObjTstInt64(long d1, long d2)
	{
		return (d1 < d2)?(-1) : (d1 == d2)?0 : 1;
	}/* ObjTstInt64 */
	/**
	 * Converts both sides to Decimal and reduces Decimal.Compare's result to -1, 0 or 1.
	 */
	public static int ObjTstDecimal(IConvertible icv1, IConvertible icv2)
	{
		Decimal	dc1;
		Decimal	dc2;
		int	val;

		dc1 = icv1.ToDecimal_IConvertible(null);
		dc2 = icv2.ToDecimal_IConvertible(null);
		val = Decimal.Compare(dc1, dc2);

		return (val < 0)?(-1) : (val == 0)?0 : 1;
	}/* ObjTstDecimal */
	/**
	 * Compares a string against a number or Boolean numerically: a String is parsed by
	 * DoubleType.FromString, a Boolean becomes -1 or 0, and anything else is read as a Double. The
	 * Double comparison then decides.
	 */
	public static int ObjTstString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;
		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}

		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}

		return ObjTstDouble(d1, d2);
	}/* ObjTstString */
	/**
	 * Compares two strings, treating a null side as the empty string: null against "" gives 0 and
	 * null against "a" gives -1. ObjTst passes null only on one side.
	 */
	public static int ObjTstStringString(String left, String right, boolean TextCompare)
	{
		int	val;

		if (left == null)
		{
			return right.length() > 0?(-1):0;
		}
		else if (right == null)
		{
			return left.length() > 0?(1):0;
		}
		else
		{
			if (TextCompare)
			{
				//ignore case, kana type and width
				val = Utils.GetCultureInfo().get_CompareInfo().Compare(left, right, new CompareOptions(25L));
			}
			else
			{
				// Ordinal comparison looks only at UTF-16 code units, and its result is returned
				// without being reduced to -1, 0 or 1.
				val = string.CompareOrdinal(left, right);
			}

			return val;
		}
	}/* ObjTstStringString */

	//Unary operators
	public static Object PlusObj(Object obj)
	{
		// Unary plus: Nothing becomes Int32 0, strings become Double, a Boolean becomes Int16 -1
		// or 0, numeric values come back unchanged, and any other type throws.
		TypeCode	tc;
		IConvertible	ic;

		if (obj == null)
		{
			return new Int32(0);
		}
		else if (obj instanceof String)
		{
			// A raw Java String is parsed as a number before the IConvertible test, since it is
			// never wrapped here.
			return new DOuble(DoubleType.FromString((String)obj));
		}

		ic = null;

		if (obj instanceof IConvertible)
		{
			ic = (IConvertible) obj;
		}

		tc = (ic==null)?(obj==null?TypeCode.Empty:TypeCode.Object):ic.GetTypeCode_IConvertible();

		switch((int) tc.value__)
		{
			case 0:
				return new Int32(0);
			case 3:
				// Boolean becomes Int16 -1 for True and 0 for False; the BOolean field is read
				// directly when possible, otherwise through IConvertible.
				return new Int16((short)((obj instanceof BOolean?((BOolean)obj).value:ic.ToBoolean_IConvertible(null))?-1:0));
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
				// Numeric operands come back as the same object, without a new box.
				return obj;
			case 18:
				return new DOuble(DoubleType.FromObject(obj));
			default:
				// Char, DateTime, DBNull and reference types have no unary plus and throw
				// InvalidCastException.
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_OneOperand", Utils.VBFriendlyName(obj)));
		}
	}/* PlusObj */
	public static Object NegObj(Object obj)
	{
		// Unary minus: a raw Java String is parsed and negated as a Double; everything else is
		// classified by TypeCode and passed to InternalNegObj.
		if(obj instanceof String)
				return new DOuble(-DoubleType.FromString((String) obj));

		IConvertible	ic;
		TypeCode	tc;
		ic = null;

		if (obj instanceof IConvertible)
		{
			ic = (IConvertible) obj;
		}

		tc = (ic==null)?(obj==null?TypeCode.Empty:TypeCode.Object):ic.GetTypeCode_IConvertible();
		return InternalNegObj(obj, ic, tc);
	}/* NegObj */
	/**
	 * Negates obj according to tc. It is shared with SubObj, which computes Nothing minus X as the
	 * negation of X. Results move to a wider type where the negation would not fit: Int16 to
	 * Int32, Int32 to Int64, Int64 to Decimal.
	 */
	public static Object InternalNegObj(Object obj, IConvertible ic, TypeCode tc)
	{
		long	l_temp;

		switch((int) tc.value__)
		{
			case 0:
				// Negating Nothing gives Int32 0.
				return new Int32(0);
			case 3:
				// A VB True is -1, so its negation is Int16 1; False gives 0.
				return new Int16((short)((obj instanceof BOolean?((BOolean)obj).value:ic.ToBoolean_IConvertible(null)) ? 1 : 0));
			case 6:
				// A Byte is masked to 0..255 and then negated into an Int16, so 200 becomes -200.
				return new Int16((short) -((obj instanceof BYte?((BYte)obj).value:ic.ToByte_IConvertible(null)) & 0xff));
			case 7:
				{
					int val = 0 - (obj instanceof Int16?((Int16)obj).value:ic.ToInt16_IConvertible(null));
					// Only -(-32768) = 32768 leaves the Int16 range, and it comes back as Int32.
					if ((val >= -32768) && (val <= 32767))
						return new Int16((short) val);
					else
						return new Int32(val);
				}
			case 9:
				{
					l_temp = 0-(long) (obj instanceof Int32?((Int32)obj).value:ic.ToInt32_IConvertible(null));
					// The negation runs in long so Integer.MIN_VALUE becomes Int64 2147483648
					// instead of wrapping back to itself.
					if ((l_temp >= Integer.MIN_VALUE) && (l_temp <= Integer.MAX_VALUE))
						return new Int32((int) (l_temp));
					else
						return new Int64(l_temp);
				}
			case 11:
				{
					l_temp = (obj instanceof Int64?((Int64)obj).value:ic.ToInt64_IConvertible(null));
					//negating the minimum value does not fit in Int64
					if (l_temp == Long.MIN_VALUE)
					{
						// -9223372036854775808 negated is returned as Decimal 9223372036854775808.
						return Decimal.Negate(new Decimal(l_temp));
					}
					return new Int64(-l_temp);
				}
			case 13:
				return new Single(-(obj instanceof Single?((Single)obj).value:ic.ToSingle_IConvertible(null)));
			case 14:
				return new DOuble(-(obj instanceof DOuble?((DOuble)obj).value:ic.ToDouble_IConvertible(null)));
			case 15:
				try
				{
					// If the Decimal path throws, the catch negates the value as a Double instead.
					return Decimal.Negate(obj instanceof Decimal? ((Decimal) obj):ic.ToDecimal_IConvertible(null));
				}
				catch (Exception ex)
				{
					return new DOuble(-ic.ToDouble_IConvertible(null));
				}
			case 18:
				// A string wrapper is parsed by DoubleType.FromString and negated as a Double.
				return new DOuble(-DoubleType.FromString(ic.ToString_IConvertible(null)));
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_OneOperand", Utils.VBFriendlyName(obj)));
		}
	}/* InternalNegObj */
	/**
	 * VB Not: bitwise complement for integer types, keeping an enum operand's enum type, and
	 * logical negation for Boolean. Nothing gives -1, while strings, floating values and Decimal
	 * are first converted to Int64.
	 */
	public static Object NotObj(Object obj)
	{
		if (obj == null)
		{
			// Not Nothing complements an Int32 0, giving -1.
			return new Int32(-1);
		}
		else if (obj instanceof String)
		{
			// x ^ -1L flips every bit like ~x, so "5" gives Int64 -6.
			return new Int64(LongType.FromString((String)obj) ^ -1L);
		}

		IConvertible	ic;
		TypeCode	tc;
		Type	type;
		ic = null;

		if (obj instanceof IConvertible)
		{
			ic = (IConvertible) obj;
		}

		// null was already handled, so a missing IConvertible always means TypeCode Object and
		// ends in the throwing default branch.
		tc = (ic==null)?TypeCode.Object:ic.GetTypeCode_IConvertible();

		switch((int) tc.value__)
		{
			case 3:
				// Boolean Not is logical, so True gives False, not a bit pattern.
				return new BOolean(!ic.ToBoolean_IConvertible(null));
			case 6:
				{
					type = Objectpeer.GetType(obj);
					// The complement is computed in int and then truncated to a byte, so 0x0F
					// gives 0xF0. An enum with a Byte base keeps its enum type through
					// Enum.ToObject.
					byte tb = (byte) ~ic.ToByte_IConvertible(null);
					if (type.get_IsEnum())
					{
						return system.Enum.ToObject(type, tb);
					}
					else {
						return new BYte(tb);
					}
				}
			case 7:
				{
					type = Objectpeer.GetType(obj);
					short sh = (short) ~ic.ToInt16_IConvertible(null);
					if (type.get_IsEnum())
					{
						return system.Enum.ToObject(type, sh);
					}
					else {
						return new Int16(sh);
					}
				}
			case 9:
				{
					type = Objectpeer.GetType(obj);
					int it = ~ic.ToInt32_IConvertible(null);
					if (type.get_IsEnum())
					{
						return system.Enum.ToObject(type, it);
					}
					else {
						return new Int32(it);
					}
				}
			case 11:
				{
					type = Objectpeer.GetType(obj);
					// ^ -1L is the same as ~ for a long.
					long lg = ic.ToInt64_IConvertible(null) ^ -1L;
					if(type.get_IsEnum())
					{
						return system.Enum.ToObject(type, lg);
					}
					else {
						return new Int64(lg);
					}
				}
			case 13:
				// Single, Double and Decimal go through Decimal to Int64 before the complement, so
				// Not 5.0 gives Int64 -6.
				return new Int64(Convert.ToInt64(ic.ToDecimal_IConvertible(null)) ^ -1L);
			case 14:
				return new Int64(Convert.ToInt64(ic.ToDecimal_IConvertible(null)) ^ -1L);
			case 15:
				return new Int64(Convert.ToInt64(ic.ToDecimal_IConvertible(null)) ^ -1L);
			case 18:
				// A string wrapper is parsed as a Long and complemented, the same as the raw
				// String case above.
				return new Int64(LongType.FromString(ic.ToString_IConvertible(null)) ^ -1L);
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_OneOperand", Utils.VBFriendlyName(obj)));
		}
	}/* NotObj */

	//Logical Bitwise operators
	public static Object BitAndObj(Object obj1, Object obj2)
	{
		// Bitwise or logical And. The operand type comes from GetWidestType, Boolean pairs of the
		// same type stay logical, integer results keep an enum type when both operands share it,
		// and floating, Decimal and String values are converted to Long.
		Type	type1;
		Type	type2;
		boolean	firstIsEnum;
		boolean	secondIsEnum;

		if (obj1 == null && obj2 == null)
		{
			// Nothing And Nothing gives Int32 0.
			return new Int32(0);
		}

		obj1 = ToObjectString(obj1);
		obj2 = ToObjectString(obj2);

		//Get the types of the Objects.  Enums use these.
		type1 = null;
		type2 = null;
		firstIsEnum = false;
		secondIsEnum = false;

		if (obj1 != null){
			type1 = Type.GetType(obj1.getClass());
			firstIsEnum = type1.get_IsEnum();
		}

		if (obj2 != null){
			type2 = Type.GetType(obj2.getClass());
			secondIsEnum = type2.get_IsEnum();
		}

		// The widest type decides the path; a null operand lets the other operand's type decide.
		switch((int) GetWidestType(obj1, obj2, false).value__)
		{
			case 3:
				// Two Booleans, or a Boolean with Nothing, give a logical Boolean result.
				if (type1 == null || type2 == null || type1.Equals(type2))
				{
					return new BOolean(BooleanType.FromObject(obj1) && BooleanType.FromObject(obj2));
				}
				// Boolean paired with a different type, such as Byte (which WiderType widens to
				// Boolean), is combined bitwise as Short values.
				return new Int16((short) (ShortType.FromObject(obj1) & ShortType.FromObject(obj2)));
			case 6:
				{
					// Both bytes are masked to 0..255 before combining, so the result keeps its
					// 8-bit value.
					byte bi = (byte) (ByteType.FromObject(obj1) & 0xff & (ByteType.FromObject(obj2) & 0xff));
					// The enum type is kept only when both operands are enums of the same type;
					// one enum with a plain number gives a plain number.
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, bi);
					}
					else {
						return new BYte(bi);
					}
				}
			case 7:
				{
					short sh = (short)(ShortType.FromObject(obj1)&ShortType.FromObject(obj2));
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, sh);
					}
					else {
						return new Int16(sh);
					}
				}
			case 9:
				{
					int it = IntegerType.FromObject(obj1)&IntegerType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, it);
					}
					else {
						return new Int32(it);
					}
				}
			case 11:
				{
					long lg = LongType.FromObject(obj1)&LongType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, lg);
					}
					else {
						return new Int64(lg);
					}
				}
			case 13:
			case 14:
			case 15:
			case 18:
				// Single, Double, Decimal and String operands are combined as Long values, so the
				// result is always Int64.
				return new Int64(LongType.FromObject(obj1)&LongType.FromObject(obj2));
			default:
				// Other widest types, such as Char, DateTime or Object, have no And and throw.
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", Utils.VBFriendlyName(obj1), Utils.VBFriendlyName(obj2)));
		}
	}/* BitAndObj */
	public static Object BitOrObj(Object obj1, Object obj2)
	{
		// Bitwise or logical Or, with the same type, Boolean and enum rules as BitAndObj.
		Type	type1;
		Type	type2;
		boolean	firstIsEnum;
		boolean	secondIsEnum;

		if (obj1 == null && obj2 == null)
		{
			return new Int32(0);
		}

		obj1 = ToObjectString(obj1);
		obj2 = ToObjectString(obj2);

		//Get the types of the Objects.  Enums use these.
		type1 = null;
		type2 = null;
		firstIsEnum = false;
		secondIsEnum = false;

		if (obj1 != null)
		{
			type1 = Objectpeer.GetType(obj1);
			firstIsEnum = type1.get_IsEnum();
		}

		if (obj2 != null)
		{
			type2 = Objectpeer.GetType(obj2);
			secondIsEnum = type2.get_IsEnum();
		}

		switch((int) GetWidestType(obj1, obj2, false).value__)
		{
			case 3:
				if (type1 == null || type2 == null || type1.Equals(type2))
				{
					return new BOolean(BooleanType.FromObject(obj1) || BooleanType.FromObject(obj2));
				}
				// A Boolean paired with another type is combined bitwise as Short values, not
				// logically.
				return new Int16((short) (ShortType.FromObject(obj1) | ShortType.FromObject(obj2)));
			case 6:
				{
					// The masks make the byte Or work on unsigned 8-bit values.
					byte bi = (byte) (ByteType.FromObject(obj1) & 0xff | ByteType.FromObject(obj2) & 0xff);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, bi);
					}
					else {
						return new BYte(bi);
					}
				}
			case 7:
				{
					short sh = (short) (ShortType.FromObject(obj1)|ShortType.FromObject(obj2));
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, sh);
					}
					else {
						return new Int16(sh);
					}
				}
			case 9:
				{
					int it = IntegerType.FromObject(obj1)|IntegerType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, it);
					}
					else {
						return new Int32(it);
					}
				}
			case 11:
				{
					long lg = LongType.FromObject(obj1)|LongType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, lg);
					}
					else {
						return new Int64(lg);
					}
				}
			case 13:
			case 14:
			case 15:
			case 18:
				// Non-integer numeric and String operands are combined as Long values, giving
				// Int64.
				return new Int64(LongType.FromObject(obj1)|LongType.FromObject(obj2));
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", Utils.VBFriendlyName(obj1), Utils.VBFriendlyName(obj2)));
		}
	}/* BitOrObj */
	public static Object BitXorObj(Object obj1, Object obj2)
	{
		// Bitwise or logical Xor, with the same type, Boolean and enum rules as BitAndObj; XorObj
		// is the variant that always returns a Boolean.
		Type	type1;
		Type	type2;
		boolean	firstIsEnum;
		boolean	secondIsEnum;

		if (obj1 == null && obj2 == null)
		{
			return new Int32(0);
		}

		type1 = null;
		type2 = null;
		firstIsEnum = false;
		secondIsEnum = false;

		obj1 = ToObjectString(obj1);
		obj2 = ToObjectString(obj2);

		if (obj1 != null)
		{
			type1 = Objectpeer.GetType(obj1);
			firstIsEnum = type1.get_IsEnum();
		}

		if (obj2 != null)
		{
			type2 = Objectpeer.GetType(obj2);
			secondIsEnum = type2.get_IsEnum();
		}

		switch((int) GetWidestType(obj1, obj2, false).value__)
		{
			case 3:
				if (type1 == null || type2 == null || type1.Equals(type2))
				{
					// != between two booleans is their exclusive or.
					return new BOolean(BooleanType.FromObject(obj1) != BooleanType.FromObject(obj2));
				}
				return new Int16((short) (ShortType.FromObject(obj1) ^ ShortType.FromObject(obj2)));
			case 6:
				{
					// Both bytes are masked to 0..255 before the exclusive or.
					byte bi = (byte) (ByteType.FromObject(obj1) & 0xff ^ ByteType.FromObject(obj2) & 0xff);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, bi);
					}
					else {
						return new BYte(bi);
					}
				}
			case 7:
				{
					short sh = (short) (ShortType.FromObject(obj1)^ShortType.FromObject(obj2));
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, sh);
					}
					else {
						return new Int16(sh);
					}
				}
			case 9:
				{
					int it = IntegerType.FromObject(obj1)^IntegerType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, it);
					}
					else {
						return new Int32(it);
					}
				}
			case 11:
				{
					long lg = LongType.FromObject(obj1)^LongType.FromObject(obj2);
					if (firstIsEnum && secondIsEnum && type1.Equals(type2))
					{
						return system.Enum.ToObject(type1, lg);
					}
					else {
						return new Int64(lg);
					}
				}
			case 13:
			case 14:
			case 15:
			case 18:
				// Non-integer numeric and String operands are combined as Long values, giving
				// Int64.
				return new Int64(LongType.FromObject(obj1)^LongType.FromObject(obj2));
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", Utils.VBFriendlyName(obj1), Utils.VBFriendlyName(obj2)));
		}
	}/* BitXorObj */

	//Binary operators
	public static Object AddObj(Object o1, Object o2)
	{
		// Late-bound addition. Numbers add in their own or a wider type, Char, DateTime and String
		// pairs concatenate, a number with a string adds numerically as Double, and Nothing or
		// DBNull beside a value returns that value. Char arrays opposite strings are treated as
		// strings.
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		// Array wrappers whose get_Lows() is null are unwrapped so the char-array checks below can
		// match; type codes were read before this step.
		if (o1 instanceof array){
			array temp = (array)o1;
			if (temp.get_Lows() == null)
				o1 = temp.value;
		}
		if (o2 instanceof array){
			array temp = (array)o2;
			if (temp.get_Lows() == null)
				o2 = temp.value;
		}

		// A char array becomes a string when added to a String, to Nothing or to another char
		// array, and then concatenates.
		if (tc1.value__ == 1 && o1 instanceof char[])
		{
			if(tc2.value__ == 18 || tc2.value__ == 0
					|| (tc2.value__ == 1 && (o2 instanceof char[])))
			{
				o1 = new string(new String(CharArrayType.FromObject(o1)));
				icv1 = (IConvertible) o1 ;
				tc1 = TypeCode.String;
			}
		}
		// A right char array becomes a string only beside a String or Nothing; the char[] + char[]
		// pair was already converted by the block above.
		if (tc2.value__ == 1 && o2 instanceof char[])
		{
			if(tc1.value__ == 18 || tc1.value__ == 0)
			{
				o2 = new string(new String(CharArrayType.FromObject(o2)));
				icv2 = (IConvertible) o2 ;
				tc2 = TypeCode.String;
			}
		}

		//key is the TypeCode value of the left operand * 19 plus that of the right operand
		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			case 0:
				// Nothing + Nothing gives Int32 0.
				return new Int32(0);
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
				// Nothing plus a Boolean or a number gives the right operand unchanged.
				return o2;
			case 18:
			// Nothing + String (18) and DBNull + String (56) give the string operand unchanged.
			case 56:
				return o2;
			case 57:
			case 114:
			case 133:
			case 171:
			case 209:
			case 247:
			case 266:
			case 285:
				// A Boolean or number plus Nothing gives the left operand unchanged.
				return o1;
			case 60:
				// Two Booleans add as Int16 -1/0 values, so True + True = -2.
				return AddInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return AddInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return AddInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
				return AddInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 70:
				return AddSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 71:
				return AddDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 72:
				// Boolean + Decimal passes the Boolean as an Int32 -1 or 0 so the Decimal overload
				// that takes two IConvertibles can be used.
				return AddDecimal(ToVBBoolConv(icv1), icv2);
			case 75:
			// Boolean with String adds numerically as Double through AddString, so True + "2" =
			// 1.0.
			case 345:
				return AddString(icv1, tc1, icv2, tc2);
			case 80:
			case 94:
			case 320:
			case 322:
			case 346:
			case 358:
			case 360:
				// Char, String and DateTime pairs concatenate their string forms: "1" + "2" gives
				// "12" and 'a' + 'b' gives "ab".
				return String.valueOf(StringType.FromObject(o1))+ StringType.FromObject(o2);
			case 117:
			case 136:
				return AddInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				//overflows up to an Int16
				return AddByte_U01(icv1.ToSByte_IConvertible(null), icv2.ToSByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return AddInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return AddInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 144:
			case 182:
			case 215:
			case 216:
			case 218:
			case 220:
				return AddInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			// Any sum involving Single and no Double, including Decimal with Single, is computed
			// by AddSingle.
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				return AddSingle(icv1.ToSingle_IConvertible(null), icv2.ToSingle_IConvertible(null));
			// Any sum involving Double, including Decimal with Double, is a Double.
			case 128:
			case 147:
			case 185:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				return AddDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			// Decimal with an integer type or Decimal adds in Decimal, falling back to Double on
			// overflow.
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				return AddDecimal(icv1, icv2);
			// A number with a String adds numerically: Int32 3 + "2" gives Double 5.0, and text
			// that is not a number makes DoubleType.FromString fail.
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
				return AddString(icv1, tc1, icv2, tc2);
			case 174:
				return AddInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 212:
				return AddInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 250:
				return AddSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 269:
				return AddDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 288:
				return AddDecimal(icv1, ToVBBoolConv(icv2));
			case 342:
			case 344:
				// String + Nothing (342) and String + DBNull (344) give the left operand
				// unchanged.
				return o1;
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				return AddString(icv1, tc1, icv2, tc2);
			default:
				// Pairs with no addition rule, such as DateTime + Int32, throw
				// InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		}
	}/* AddObj */
	/**
	 * Adds two values as Doubles: a String is parsed with DoubleType.FromString, a Boolean counts
	 * as -1 or 0, and anything else is read as a Double. The result is always a Double box.
	 */
	public static Object AddString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;
		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}

		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}

		return new DOuble(d1+ d2);
	}/* AddString */
	/**
	 * Numeric sum of two strings, where a null side counts as 0.0; "2" and null give 2.0.
	 */
	public static Object AddStringString(String left, String right)
	{
		double	d1;
		double	d2;

		d1 = 0.0d;
		d2 = 0.0d;

		if (left != null)
		{
			d1 = DoubleType.FromString(left);
		}

		if (right != null)
		{
			d2 = DoubleType.FromString(right);
		}

		return new DOuble(d1+ d2);
	}/* AddStringString */
	/**
	 * Both bytes are masked to 0..255, so the sum lies in 0..510 and is returned as Byte up to 255
	 * and as Int16 above that; 200 + 100 gives Int16 300.
	 */
	public static Object AddByte_U01(byte i1, byte i2)
	{
		short res= (short) ((i1 & 0xff) + (i2 & 0xff));
		if((res>=0) && (res <= 255))
			return new BYte((byte)res);
		else
			return new Int16(res);
	}/* AddByte_U01 */
	/**
	 * The sum is taken in int, so 32767 + 1 = 32768 is returned as Int32 instead of wrapping.
	 */
	public static Object AddInt16(short i1, short i2)
	{
		int l = (int) i1 + i2;
		if((l>=-32768) && (l <= 32767))
			return new Int16((short) l);
		else
			return new Int32(l);
	}/* AddInt16 */
	/**
	 * The sum is taken in long, so 2147483647 + 1 becomes Int64 2147483648.
	 */
	public static Object AddInt32(int i1, int i2)
	{
		long l = (long) i1 + i2;
		if((l>=-2147483648l) && (l <= 2147483647l))
			return new Int32((int)l);
		else
			return new Int64(l);
	}/* AddInt32 */
	/**
	 * If the sum leaves the Long range, it is redone in Decimal and returned as Decimal.
	 */
	public static Object AddInt64(long i1, long i2)
	{
		try
		{
			return new Int64(Math.addExact(i1, i2));
		}
		catch (ArithmeticException ex)
		{
			// Long.MAX_VALUE + 1 gives Decimal 9223372036854775808.
			return Decimal.Add(new Decimal(i1), new Decimal(i2));
		}
	}/* AddInt64 */
	/**
	 * Adds in double precision and returns a Single when the sum fits in float range.
	 * Float.MAX_VALUE + Float.MAX_VALUE is about 6.8e38, so it comes back as a Double. A NaN fails
	 * both range tests and also comes back as a Double.
	 */
	public static Object AddSingle(float i1, float i2)
	{
		double tmp = (double) (i1) + i2;

		if(tmp <= Float.MAX_VALUE && tmp >= -Float.MAX_VALUE)
		{
			return new Single((float) tmp);
		}
		else
		{
			// An infinite sum stays Single only when an input was already infinite, so Infinity +
			// 1 remains a Single.
			if (DOuble.IsInfinity(tmp) && (Single.IsInfinity(i1) || Single.IsInfinity(i2)))
			{
				return new Single((float) tmp);
			}
			else
			{
				return new DOuble(tmp);
			}
		}
	}/* AddSingle */
	public static Object AddDouble(double i1, double i2)
	{
		return new DOuble(i1 + i2);
	}/* AddDouble */
	/**
	 * A null i1 counts as Decimal zero. On OverflowException the two values are added again as
	 * Doubles and a Double is returned.
	 */
	public static Object AddDecimal(IConvertible i1, int i2)
	{
		Decimal	d1;
		Decimal	d3;

		d1 = (i1==null)?Decimal.Zero: i1.ToDecimal_IConvertible(null);
		d3 = new Decimal(i2);

		try
		{
			return Decimal.Add(d1, d3);
		}
		catch (OverflowException ex)
		{
			return new DOuble(Convert.ToDouble(d1) + Convert.ToDouble(d3));
		}
	}/* AddDecimal */
	/**
	 * Mirror of the overload above, with the int on the left and a null i2 counting as zero.
	 */
	public static Object AddDecimal(int i1,IConvertible i2)
	{
		Decimal	d1;
		Decimal	d2;

		d1 = new Decimal(i1);
		d2 = (i2==null)?Decimal.Zero: i2.ToDecimal_IConvertible(null);

		try
		{
			return Decimal.Add(d1, d2);
		}
		catch (OverflowException ex)
		{
			return new DOuble(Convert.ToDouble(d1) + Convert.ToDouble(d2));
		}
	}/* AddDecimal */
	/**
	 * Decimal sum of two convertible values, with a null i1 counting as zero and a Double returned
	 * when the Decimal sum overflows.
	 */
	public static Object AddDecimal(IConvertible i1, IConvertible i2)
	{
		Decimal	d1;
		Decimal	d2;

		d1 = (i1==null)?Decimal.Zero: i1.ToDecimal_IConvertible(null);
		d2 = i2.ToDecimal_IConvertible(null);

		try
		{
			return Decimal.Add(d1, d2);
		}
		catch (OverflowException ex)
		{
			return new DOuble(Convert.ToDouble(d1) + Convert.ToDouble(d2));
		}
	}/* AddDecimal */
	/**
	 * VB Boolean as an integer: True is -1 and False is 0, which is why True + True is -2 and True
	 * sorts before False.
	 */
	public static int ToVBBool(IConvertible i1)
	{
		return (i1.ToBoolean_IConvertible(null)?-1 : 0);
	}/* ToVBBool */
	/**
	 * Same value as ToVBBool, boxed as an Int32 so the Decimal helpers can take it as an
	 * IConvertible.
	 */
	public static IConvertible ToVBBoolConv(IConvertible i1)
	{
		return (i1.ToBoolean_IConvertible(null)? new Int32(-1) : new Int32(0));
	}/* ToVBBoolConv */
	/**
	 * Late-bound subtraction. Unlike AddObj, strings are always subtracted numerically and there
	 * is no array or char-array handling; Nothing - X is the negation of X and X - Nothing is X.
	 */
	public static Object SubObj(Object o1, Object o2)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		// The key combines both type codes the same way as in AddObj; char arrays, having TypeCode
		// Object, reach the throwing default.
		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			case 0:
				return new Int32(0);
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
				// Nothing minus a Boolean or number is its negation, with the same type widening
				// as NegObj: Nothing - True gives Int16 1.
				return InternalNegObj(o2, icv2, tc2);
			case 18:
				// Nothing - "3" subtracts from 0.0 and gives Double -3.0.
				return SubStringString(null, icv2.ToString_IConvertible(null));
			case 57:
			case 114:
			case 133:
			case 171:
			case 209:
			case 247:
			case 266:
			case 285:
				// A Boolean or number minus Nothing gives the left operand unchanged.
				return o1;
			case 60:
				// True - False is -1 - 0 = Int16 -1.
				return SubInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return SubInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return SubInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
				return SubInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 70:
				return SubSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 71:
				return SubDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 72:
				// Boolean - Decimal passes the Boolean as an Int32 -1 or 0 so the two-IConvertible
				// SubDecimal can be used.
				return SubDecimal(ToVBBoolConv(icv1), icv2);
			case 75:
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
			case 345:
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				// Any String paired with a Boolean or number subtracts numerically as Double
				// through SubString.
				return SubString(icv1, tc1, icv2, tc2);
			case 117:
			case 136:
				return SubInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				//overflows up to an Int16
				return SubByte_U01(icv1.ToSByte_IConvertible(null), icv2.ToSByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return SubInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return SubInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 144:
			case 182:
			case 215:
			case 216:
			case 218:
			case 220:
				return SubInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				// Any difference involving Single and no Double, including Decimal with Single, is
				// computed by SubSingle.
				return SubSingle(icv1.ToSingle_IConvertible(null), icv2.ToSingle_IConvertible(null));
			case 128:
			case 147:
			case 185:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				return SubDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				return SubDecimal(icv1, icv2);
			case 174:
				return SubInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 212:
				return SubInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 250:
				return SubSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 269:
				return SubDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 288:
				return SubDecimal(icv1, ToVBBoolConv(icv2));
			case 342:
				// String minus Nothing parses the string and subtracts 0.0.
				return SubStringString(icv1.ToString_IConvertible(null), null);
			case 360:
				// String minus String is numeric, unlike AddObj, which concatenates: "5" - "2"
				// gives 3.0.
				return SubStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null));
			default:
				// Pairs with no subtraction rule, such as Char or DateTime with anything, throw
				// InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		}
	}/* SubObj */
	/**
	 * Subtracts two values as Doubles, converting them the same way as AddString: a String is
	 * parsed, a Boolean counts as -1 or 0, and anything else is read as a Double.
	 */
	public static Object SubString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;

		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}

		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}

		return new DOuble(d1- d2);
	}/* SubString */
	/**
	 * Numeric difference of two strings, where a null side counts as 0.0, so null minus "3" gives
	 * -3.0.
	 */
	public static Object SubStringString(String left, String right)
	{
		double	d1;
		double	d2;

		d1 = 0.0d;
		d2 = 0.0d;

		if (left != null)
		{
			d1 = DoubleType.FromString(left);
		}

		if (right != null)
		{
			d2 = DoubleType.FromString(right);
		}

		return new DOuble(d1- d2);
	}/* SubStringString */
	/**
	 * Works on unsigned byte values, so the difference lies in -255..255; 10 - 20 = -10 comes back
	 * as Int16, while 20 - 10 stays a Byte.
	 */
	public static Object SubByte_U01(byte i1, byte i2)
	{
		short res = (short) ((i1 & 0xff) - (i2 & 0xff));
		if((res>=0) && (res <= 255))
		{
			return new BYte((byte)res);
		}
		else
		{
			return new Int16(res);
		}
	}/* SubByte_U01 */
	/**
	 * The difference is taken in int, so -32768 - 1 = -32769 comes back as Int32.
	 */
	public static Object SubInt16(short i1, short i2)
	{
		int d = i1 - i2;
		if (d >= -32768 && d <= 32767)
		{
			return new Int16((short) d);
		}
		else
		{
			return new Int32(d);
		}
	}/* SubInt16 */
	/**
	 * The difference is taken in long and comes back as Int64 only when it leaves the Int32 range.
	 */
	public static Object SubInt32(int i1, int i2)
	{
		long l = (long) i1 - i2;
		if((l>=-2147483648l) && (l <= 2147483647l))
		{
			return new Int32((int) (l));
		}
		else
		{
			return new Int64(l);
		}
	}/* SubInt32 */
	/**
	 * When the difference leaves the Long range, it is redone in Decimal.
	 */
	public static Object SubInt64(long i1, long i2)
	{
		try
		{
			return new Int64(Math.subtractExact(i1, i2));
		}
		catch (ArithmeticException ex)
		{
			// Long.MIN_VALUE - 1 gives Decimal -9223372036854775809.
			return Decimal.Subtract(new Decimal(i1), new Decimal(i2));
		}
	}/* SubInt64 */
	/**
	 * Same range rule as AddSingle: a result beyond float range becomes a Double unless an input
	 * was already infinite.
	 */
	public static Object SubSingle(float i1, float i2)
	{
		double tmp = ((double)i1)-i2;

		if(tmp <= Float.MAX_VALUE && tmp >= -Float.MAX_VALUE)
		{
			return new Single((float) tmp);
		}
		else
		{
			if (DOuble.IsInfinity(tmp) && (Single.IsInfinity(i1) || Single.IsInfinity(i2)))
			{
				return new Single((float) tmp);
			}
			else
			{
				return new DOuble(tmp);
			}
		}
	}/* SubSingle */
	public static Object SubDouble(double i1, double i2)
	{
		return new DOuble(i1 - i2);
	}/* SubDouble */
	/**
	 * Neither argument may be null here, unlike the add and divide helpers. If the Decimal
	 * difference overflows, it is recomputed as a Double.
	 */
	public static Object SubDecimal(IConvertible i1, IConvertible i2)
	{
		Decimal	d1;
		Decimal	d2;

		d1 = i1.ToDecimal_IConvertible(null);
		d2 = i2.ToDecimal_IConvertible(null);

		try
		{
			return Decimal.Subtract(d1, d2);
		}
		catch (OverflowException ex)
		{
			return new DOuble(Convert.ToDouble(d1) - Convert.ToDouble(d2));
		}
	}/* SubDecimal */
	/**
	 * Late-bound multiplication. Nothing times anything gives a zero of the other operand's type,
	 * a Boolean counts as -1 or 0, strings multiply numerically as Double, and results widen
	 * rather than wrap.
	 */
	public static Object MulObj(Object o1, Object o2)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			// Nothing times Nothing, Nothing times Int32 and Int32 times Nothing all give Int32 0.
			case 0:
			case 9:
			case 171:
				return new Int32(0);
			// Nothing with a Boolean or Int16 gives Int16 0.
			case 3:
			case 7:
			case 57:
			case 133:
				return new Int16((short) 0);
			// Nothing times a Byte gives an Int16 0, not a Byte.
			case 6:
			case 114:
				return new Int16((short) 0);
			case 11:
			case 209:
				return new Int64(0l);
			case 13:
			case 247:
				return new Single(0.0f);
			case 14:
			case 266:
				return new DOuble(0.0d);
			case 15:
			case 285:
				return Decimal.Zero;
			// Nothing with a String, on either side, gives Double 0.0.
			case 18:
			case 342:
				return new DOuble(0.0d);
			case 60:
				// True * True = (-1) * (-1) = Int16 1.
				return MulInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return MulInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return MulInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
				return MulInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 70:
				return MulSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 71:
				return MulDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 72:
				return MulDecimal(ToVBBoolConv(icv1), icv2);
			case 75:
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
			case 345:
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				// A String paired with a Boolean or number multiplies numerically as Double
				// through MulString.
				return MulString(icv1, tc1, icv2, tc2);
			case 117:
			case 136:
				return MulInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				// Byte * Byte goes to MulByte_U01, which masks both values and widens the product.
				return MulByte_U01(icv1.ToSByte_IConvertible(null), icv2.ToSByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return MulInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return MulInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 144:
			case 182:
			case 215:
			case 216:
			case 218:
			case 220:
				return MulInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				return MulSingle(icv1.ToSingle_IConvertible(null), icv2.ToSingle_IConvertible(null));
			case 128:
			case 147:
			case 185:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				return MulDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				return MulDecimal(icv1, icv2);
			case 174:
				return MulInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 212:
				return MulInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 250:
				return MulSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 269:
				return MulDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 288:
				return MulDecimal(icv1, ToVBBoolConv(icv2));
			case 360:
				// String times String parses both strings, so "3" * "4" gives Double 12.0.
				return MulStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null));
			default:
				// Pairs with no multiplication rule, such as Char or DateTime with anything, throw
				// InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		}
	}/* MulObj */
	/**
	 * Multiplies two values as Doubles, converting them the same way as AddString.
	 */
	public static Object MulString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;

		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}
		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}
		return new DOuble(d1* d2);
	}/* MulString */
	/**
	 * Numeric product of two strings, where a null side counts as 0.0.
	 */
	public static Object MulStringString(String left, String right)
	{
		double	d1;
		double	d2;

		d1 = 0.0d;
		d2 = 0.0d;
		if (left != null)
		{
			d1 = DoubleType.FromString(left);
		}

		if (right != null)
		{
			d2 = DoubleType.FromString(right);
		}

		return new DOuble(d1* d2);
	}/* MulStringString */
	/**
	 * Unsigned bytes give products from 0 to 65025: up to 255 the result stays a Byte, up to 32767
	 * it becomes Int16 (16 * 16 = 256), and beyond that Int32 (200 * 200 = 40000).
	 */
	public static Object MulByte_U01(byte i1, byte i2)
	{
		int res = (i1 & 0xff) * (i2 & 0xff);
		if(res>=0 && res<=255)
		{
			return new BYte((byte)res);
		}
		else if (res>=-32768 && res<=32767)
		{
			return new Int16((short)res);
		}
		else
		{
			return new Int32(res);
		}
	}/* MulByte_U01 */
	/**
	 * The product is taken in int; 300 * 300 = 90000 comes back as Int32.
	 */
	public static Object MulInt16(short i1, short i2)
	{
		int d = i1 * i2;
		if (d >= -32768 && d <= 32767)
		{
			return new Int16((short) d);
		}
		else
		{
			return new Int32(d);
		}
	}/*MulInt16*/
	/**
	 * The product is held in a double, checked by math.checkInt64, and returned as Int32 when it
	 * fits there; 65536 * 65536 = 4294967296 comes back as Int64.
	 */
	public static Object MulInt32(int i1, int i2)
	{
		double d = (double) i1 * i2;
		math.checkInt64(d);
		if (d >= -2147483648L && d <= 2147483647L)
			return new Int32((int) (d));
		else
			return new Int64((long) d);
	}/* MulInt32 */
	/**
	 * When the product leaves the Long range, it is redone in Decimal.
	 */
	public static Object MulInt64(long i1, long i2)
	{
		try
		{
			return new Int64(Math.multiplyExact(i1, i2));
		}
		catch(ArithmeticException ex)
		{
			// 4294967296 * 4294967296 = 2^64 gives Decimal 18446744073709551616.
			return Decimal.Multiply(new Decimal(i1), new Decimal(i2));
		}
	}/* MulInt64 */
	/**
	 * Same range rule as AddSingle: a product beyond float range becomes a Double unless an input
	 * was already infinite.
	 */
	public static Object MulSingle(float i1, float i2)
	{
		double tmp = ((double)i1)* i2;
		if(tmp <= Float.MAX_VALUE && tmp >= -Float.MAX_VALUE)
		{
			return new Single((float) tmp);
		}
		else
		{
			if (DOuble.IsInfinity(tmp) && (Single.IsInfinity(i1) || Single.IsInfinity(i2)))
			{
				return new Single((float) tmp);
			}
			else
			{
				return new DOuble(tmp);
			}
		}
	}/* MulSingle */
	public static Object MulDouble(double i1, double i2)
	{
		return new DOuble(i1* i2);
	}/* MulDouble */
	/**
	 * If the Decimal product overflows, the result is recomputed and returned as a Double.
	 */
	public static Object MulDecimal(IConvertible i1, IConvertible i2)
	{
		Decimal	d1;
		Decimal	d2;

		d1 = i1.ToDecimal_IConvertible(null);
		d2 = i2.ToDecimal_IConvertible(null);

		try
		{
			return Decimal.Multiply(d1, d2);
		}
		catch (OverflowException ex)
		{
			return new DOuble(Convert.ToDouble(d1)* Convert.ToDouble(d2));
		}
	}/* MulDecimal */
	/**
	 * Late-bound division with /, which never returns an integer type. Integer pairs give Double,
	 * pairs involving Single and no Double give Single, and Decimal with integers or Decimal gives
	 * Decimal. Nothing counts as 0 and strings are parsed as numbers, so 7 / 2 gives 3.5.
	 */
	public static Object DivObj(Object o1, Object o2)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			case 0:
				// Nothing / Nothing is 0.0 / 0.0, which is NaN.
				return DivDouble(0.0d, 0.0d);
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
				// Nothing divided by any number is 0.0 divided by that number as a Double, even
				// for Single or Decimal divisors.
				return DivDouble(0.0d, icv2.ToDouble_IConvertible(null));
			case 18:
				// Nothing / "4" divides 0.0 by 4.0.
				return DivStringString(null, icv2.ToString_IConvertible(null));
			case 57:
				// A Boolean divided by Nothing is -1.0 / 0.0 or 0.0 / 0.0, so -Infinity or NaN.
				return DivDouble(ToVBBool(icv1), 0.0d);
			case 60:
				return DivDouble(ToVBBool(icv1), ToVBBool(icv2));
			case 63:
			case 64:
			case 66:
			case 68:
			case 71:
				return DivDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 70:
				// Boolean / Single keeps Single precision through DivSingle.
				return DivSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 72:
				return DivDecimal(ToVBBoolConv(icv1), icv2.ToDecimal_IConvertible(null));
			case 75:
				return DivString(icv1, tc1, icv2, tc2);
			case 114:
			case 133:
			case 171:
			case 209:
			case 247:
			case 266:
			case 285:
				// A number divided by Nothing divides by 0.0 and gives a Double Infinity or NaN
				// instead of throwing.
				return DivDouble(icv1.ToDouble_IConvertible(null), 0.0d);
			case 117:
			case 136:
			case 174:
			case 212:
			case 269:
				return DivDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 120:
			case 121:
			case 123:
			case 125:
			case 128:
			case 139:
			case 140:
			case 142:
			case 144:
			case 147:
			case 177:
			case 178:
			case 180:
			case 182:
			case 185:
			case 215:
			case 216:
			case 218:
			case 220:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				// Integer pairs and any pair with Double divide as Double.
				return DivDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				// Pairs involving Single and no Double, including Decimal with Single, divide
				// through DivSingle.
				return DivSingle(icv1.ToSingle_IConvertible(null),icv2.ToSingle_IConvertible(null));
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				// Decimal with an integer type or Decimal divides in Decimal through DivDecimal.
				return DivDecimal(icv1, icv2);
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
				// A number with a String divides numerically as Double through DivString.
				return DivString(icv1, tc1, icv2, tc2);
			case 250:
				return DivSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 288:
				return DivDecimal(icv1, ToVBBoolConv(icv2));
			case 342:
				return DivStringString(icv1.ToString_IConvertible(null), null);
			case 345:
				return DivString(icv1, tc1, icv2, tc2);
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				return DivString(icv1, tc1, icv2, tc2);
			case 360:
				// "7" / "2" parses both strings and gives Double 3.5.
				return DivStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null));
			default:
				// Pairs with no division rule, such as Char or DateTime with anything, throw
				// InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		} // switch
	}/* DivObj */
	/**
	 * Divides two values as Doubles, converting them the same way as AddString; a zero divisor
	 * gives Infinity or NaN.
	 */
	public static Object DivString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;

		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}
		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}
		return new DOuble(d1/d2);
	}/* DivString */
	/**
	 * Numeric quotient of two strings with null counting as 0.0, so "6" divided by null gives
	 * Infinity.
	 */
	public static Object DivStringString(String icv1, String icv2)
	{
		double	d1;
		double	d2;

		d1 = 0.0d;
		d2 = 0.0d;
		if (icv1 != null)
		{
			d1 = DoubleType.FromString(icv1);
		}

		if (icv2 != null)
		{
			d2 = DoubleType.FromString(icv2);
		}

		return new DOuble(d1/d2);
	}/* DivStringString */
	/**
	 * Double division never throws: 1.0 / 0.0 is Infinity and 0.0 / 0.0 is NaN.
	 */
	public static Object DivDouble(double i1, double i2)
	{
		return new DOuble( (i1)/i2);
	}/* DivDouble */
	/**
	 * Divides in float precision and keeps the Single when the quotient is finite.
	 */
	public static Object DivSingle(float sng1, float sng2)
	{
		float sngb =(sng1)/sng2;
		if (! Single.IsInfinity(sngb))
		{
			return new Single(sngb);
		}
		else
		{
			// A float overflow from finite inputs is redone in double: 3e38 / 0.5 gives Double
			// 6e38, and 1 / 0 gives a Double Infinity.
			if (!Single.IsInfinity(sng1) && !Single.IsInfinity(sng2))
			{
				return new DOuble(( (double) sng1)/ sng2);
			}
			else
			{
				// An infinite input keeps an infinite or NaN Single result.
				return new Single(sngb);
			}
		}
	}/* DivSingle */
	/**
	 * Null operands count as Decimal zero. When the Decimal quotient overflows, both values are
	 * converted to Single and the quotient comes back as a Single.
	 */
	public static Object DivDecimal(IConvertible icv1, IConvertible icv2)
	{
		Decimal	dec1;
		Decimal	dec2;

		if (icv1 == null)
		{
			dec1 = Decimal.Zero;
		}
		else
		{
			dec1 = icv1.ToDecimal_IConvertible(null);
		}

		if (icv2 == null)
		{
			dec2 = Decimal.Zero;
		}
		else
		{
			dec2 = icv2.ToDecimal_IConvertible(null);
		}

		try
		{
			return Decimal.Divide(dec1 , dec2);
		}
		catch (OverflowException ex)
		{
			return new Single(Convert.ToSingle(dec1)/ Convert.ToSingle(dec2));
		}
	}/* DivDecimal */
	public static Object PowObj(Object left, Object right)
	{
		//always returns double
		if (left == null && right == null)
		{
			return new DOuble(1.0D);
		}

		left = ToObjectString(left);
		right = ToObjectString(right);

		// The widest type only screens the operands; every accepted pair is computed as a Double
		// power.
		switch((int) GetWidestType(left, right, false).value__)
		{
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
			case 18:
				// Boolean, numeric and String operands are all converted to Double first, so 2 ^ 3
				// gives Double 8.0.
				return new DOuble(math.Pow(DoubleType.FromObject(left), DoubleType.FromObject(right)));
			default:
				// Char, DateTime, DBNull or reference operands have no power operator and throw.
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", Utils.VBFriendlyName(left), Utils.VBFriendlyName(right)));
		}
	}/* PowObj */
	/**
	 * Late-bound Mod. Integer types keep their type, and a zero divisor throws
	 * DivideByZeroException. Single and Double follow Java's % and give NaN for a zero divisor,
	 * Decimal uses Decimal.Remainder, and strings are parsed as Double; the result's sign follows
	 * the dividend.
	 */
	public static Object ModObj(Object o1, Object o2)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			case 0:
				// Nothing Mod Nothing divides 0 by 0 in ModInt32 and throws DivideByZeroException.
				return ModInt32(0, 0);
			case 3:
				// Nothing Mod Boolean is 0 Mod -1 or 0 Mod 0, and the second throws
				// DivideByZeroException.
				return ModInt16((short) 0, (short) ToVBBool(icv2));
			case 6:
				// Nothing Mod Byte uses a Byte 0 dividend.
				return ModByte_U01((byte) 0, icv2.ToSByte_IConvertible(null));
			case 7:
				return ModInt16((short) 0, (short) ToVBBool(icv2));
			case 9:
				// Nothing Mod x gives 0 of x's type unless x is 0, which throws.
				return ModInt32(0, icv2.ToInt32_IConvertible(null));
			case 11:
				return ModInt64(0l, icv2.ToInt64_IConvertible(null));
			case 13:
				return ModSingle(0.0f, icv2.ToSingle_IConvertible(null));
			case 14:
				return ModDouble(0.0d, icv2.ToDouble_IConvertible(null));
			case 15:
				// A null dividend reaches ModDecimal, which treats it as Decimal zero.
				return ModDecimal(null, icv2);
			case 18:
				// Nothing Mod "3" is 0.0 % 3.0 = 0.0.
				return ModStringString(null, icv2.ToString_IConvertible(null));
			case 57:
				// Boolean Mod Nothing divides by a zero Int16 and so always throws.
				return ModInt16((short) ToVBBool(icv1), (short) 0);
			case 60:
				return ModInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return ModInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return ModInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
				return ModInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 70:
				return ModSingle(ToVBBool(icv1), icv2.ToSingle_IConvertible(null));
			case 71:
				return ModDouble(ToVBBool(icv1), icv2.ToDouble_IConvertible(null));
			case 72:
				// Boolean Mod Decimal passes the Boolean as an Int32 -1 or 0 so ModDecimal can
				// take it as an IConvertible.
				return ModDecimal(ToVBBoolConv(icv1), icv2);
			case 75:
				return ModString(icv1, tc1, icv2, tc2);
			case 114:
				return ModByte_U01(icv1.ToSByte_IConvertible(null), (byte) 0);
			case 117:
			case 136:
				return ModInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				// Byte Mod Byte stays a Byte through ModByte_U01.
				return ModByte_U01(icv1.ToSByte_IConvertible(null), icv2.ToSByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return ModInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return ModInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 144:
			case 182:
			case 215:
			case 216:
			case 218:
			case 220:
				return ModInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			case 127:
			case 146:
			case 184:
			case 222:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 262:
			case 298:
				// Pairs involving Single and no Double, including Decimal with Single, use float
				// %.
				return ModSingle(icv1.ToSingle_IConvertible(null), icv2.ToSingle_IConvertible(null));
			case 128:
			case 147:
			case 185:
			case 223:
			case 261:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 299:
				return ModDouble(icv1.ToDouble_IConvertible(null), icv2.ToDouble_IConvertible(null));
			case 129:
			case 148:
			case 186:
			case 224:
			case 291:
			case 292:
			case 294:
			case 296:
			case 300:
				// Decimal with an integer type or Decimal uses Decimal.Remainder.
				return ModDecimal(icv1, icv2);
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
				// A number with a String computes the remainder as Double through ModString.
				return ModString(icv1, tc1, icv2, tc2);
			case 133:
				return ModInt16(icv1.ToInt16_IConvertible(null), (short) 0);
			case 171:
				// Int32 Mod Nothing divides by 0 and throws DivideByZeroException.
				return ModInt32(icv1.ToInt32_IConvertible(null), 0);
			case 174:
				return ModInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 209:
				return ModInt64(icv1.ToInt64_IConvertible(null), 0l);
			case 212:
				return ModInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 247:
				// Single Mod Nothing is x % 0.0f, which is NaN rather than an exception.
				return ModSingle(icv1.ToSingle_IConvertible(null), 0.0f);
			case 250:
				return ModSingle(icv1.ToSingle_IConvertible(null), ToVBBool(icv2));
			case 266:
				return ModDouble(icv1.ToDouble_IConvertible(null), 0.0d);
			case 269:
				return ModDouble(icv1.ToDouble_IConvertible(null), ToVBBool(icv2));
			case 285:
				// Decimal Mod Nothing passes a null divisor, which ModDecimal turns into Decimal
				// zero.
				return ModDecimal(icv1, null);
			case 288:
				return ModDecimal(icv1, ToVBBoolConv(icv2));
			case 342:
				return ModStringString(icv1.ToString_IConvertible(null), null);
			case 345:
				return ModString(icv1, tc1, icv2, tc2);
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				return ModString(icv1, tc1, icv2, tc2);
			case 360:
				// "7" Mod "3" parses both strings and gives Double 1.0.
				return ModStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null));
			default:
				// Pairs with no Mod rule, such as Char or DateTime with anything, throw
				// InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		} // switch
	}/* ModObj */
	/**
	 * Double remainder of two values converted the same way as AddString; Java's % keeps the
	 * dividend's sign and gives NaN for a zero divisor.
	 */
	public static Object ModString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		double	d1;
		double	d2;

		// Watch for numeric field types which must convert smartly
		if (tc1.value__ == 18)
		{
			d1 = DoubleType.FromString(icv1.ToString_IConvertible(null));
		}
		else if (tc1.value__ == 3)
		{
			d1 = ToVBBool(icv1);
		}
		else
		{
			d1 = icv1.ToDouble_IConvertible(null);
		}

		if (tc2.value__ == 18)
		{
			d2 = DoubleType.FromString(icv2.ToString_IConvertible(null));
		}
		else if (tc2.value__ == 3)
		{
			d2 = ToVBBool(icv2);
		}
		else
		{
			d2 = icv2.ToDouble_IConvertible(null);
		}

		return new DOuble(d1% d2);
	}/* ModString */
	/**
	 * Remainder of two parsed strings with null counting as 0.0, so "7" Mod null is 7.0 % 0.0 =
	 * NaN.
	 */
	public static Object ModStringString(String left, String right)
	{
		double	d1;
		double	d2;

		d1 = 0.0d;
		d2 = 0.0d;
		if (left != null)
		{
			d1 = DoubleType.FromString(left);
		}

		if (right != null)
		{
			d2 = DoubleType.FromString(right);
		}

		return new DOuble(d1% d2);
	}/* ModStringString */
	/**
	 * Testing the raw byte for zero is enough, since only 0 masks to 0. The values are then
	 * treated as unsigned: 200 Mod 7 = 4.
	 */
	public static Object ModByte_U01(byte d1, byte d2)
	{
		if (d2 == 0)
			throw new DivideByZeroException();
		return (new BYte((byte) ((d1 & 0xff) % (d2 & 0xff))));
	}/* ModByte_U01 */
	/**
	 * The remainder's size is below the divisor's, and its sign follows the dividend: -7 Mod 3 =
	 * -1 and 7 Mod -3 = 1.
	 */
	public static Object ModInt16(short i1, short i2)
	{
		if (i2 == 0)
			throw new DivideByZeroException();
		int d = i1 % i2;

		if (d >= -32768 && d <= 32767)
		{
			return new Int16((short) d);
		}
		else
		{
			return new Int32(d);
		}
	}/* ModInt16 */
	/**
	 * The remainder is taken in long, with the same sign rule as ModInt16.
	 */
	public static Object ModInt32(int i1, int i2)
	{
		if (i2 == 0)
			throw new DivideByZeroException();
		long l = (long) i1 % i2;
		if (l >= -2147483648l && l <= 2147483647l)
		{
			return new Int32((int) l);
		}
		else
		{
			return new Int64(l);
		}
	}/* ModInt32 */
	/**
	 * Exact remainder; its sign follows the dividend. A zero divisor throws.
	 */
	public static Object ModInt64(long i1, long i2)
	{
		if (i2 == 0)
		{
			throw new DivideByZeroException();
		}
		// Java's % gives 0 for Long.MIN_VALUE % -1 rather than failing.
		return new Int64(i1 % i2);
	}/* ModInt64 */
	/**
	 * Java float % gives 5.5 % 2 = 1.5 and NaN for a zero divisor.
	 */
	public static Object ModSingle(float sng1, float sng2)
	{
		return (new Single((sng1)% sng2));
	}/* ModSingle */
	/**
	 * Java double % gives 5.5 % 2 = 1.5 and NaN for a zero divisor.
	 */
	public static Object ModDouble(double i1, double i2)
	{
		return (new DOuble((i1)% i2));
	}/* ModDouble */
	/**
	 * A null side counts as Decimal zero, so a missing divisor reaches Decimal.Remainder as a zero
	 * divisor.
	 */
	public static Object ModDecimal(IConvertible i1, IConvertible i2)
	{
		Decimal	dec1;
		Decimal	dec2;

		if (i1 == null)
		{
			dec1 = Decimal.Zero;
		}
		else
		{
			dec1 = i1.ToDecimal_IConvertible(null);
		}

		if (i2 == null)
		{
			dec2 = Decimal.Zero;
		}
		else
		{
			dec2 = i2.ToDecimal_IConvertible(null);
		}

		return Decimal.Remainder(dec1, dec2);
	}/* ModDecimal */
	/**
	 * Late-bound integer division (\). Byte, Int16 and Int32 pairs keep their integer type.
	 * Anything involving Int64, Single, Double or Decimal is converted to Int64 first, strings are
	 * parsed as Long, and a zero divisor throws.
	 */
	public static Object IDivObj(Object o1, Object o2)
	{
		IConvertible	icv1;
		IConvertible	icv2;
		TypeCode	tc1;
		TypeCode	tc2;

		icv1 = null;
		icv2 = null;
		tc1 = null;
		tc2 = null;

		o1 = ToObjectString(o1);
		o2 = ToObjectString(o2);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if (o2 instanceof IConvertible)
		{
			icv2 = (IConvertible) o2;
		}

		tc2 = (icv2==null)?(o2==null?TypeCode.Empty:TypeCode.Object):icv2.GetTypeCode_IConvertible();

		switch((int) tc1.value__ * 19 + (int) tc2.value__)
		{
			case 0:
				// Nothing \ Nothing divides 0 by 0 and throws DivideByZeroException.
				return IDivideInt32(0, 0);
			case 3:
				// Nothing \ False divides by 0 and throws; Nothing \ True gives Int64 0.
				return IDivideInt64(0l, ToVBBool(icv2));
			case 6:
				return IDivideByte_U01((byte) 0, icv2.ToSByte_IConvertible(null));
			case 7:
				return IDivideInt16((short) 0, icv2.ToInt16_IConvertible(null));
			case 9:
				return IDivideInt32(0, icv2.ToInt32_IConvertible(null));
			case 11:
			case 13:
			case 14:
			case 15:
				// Nothing divided by an Int64, Single, Double or Decimal divides 0 by that value
				// converted to Int64.
				return IDivideInt64(0l, icv2.ToInt64_IConvertible(null));
			case 18:
				// A string divisor is parsed by LongType.FromString, not DoubleType.
				return IDivideInt64(0l, LongType.FromString(icv2.ToString_IConvertible(null)));
			case 57:
				return IDivideInt16((short) ToVBBool(icv1), (short) 0);
			case 60:
				return IDivideInt16((short) ToVBBool(icv1), (short) ToVBBool(icv2));
			case 63:
			case 64:
				return IDivideInt16((short) ToVBBool(icv1), icv2.ToInt16_IConvertible(null));
			case 66:
				return IDivideInt32(ToVBBool(icv1), icv2.ToInt32_IConvertible(null));
			case 68:
			case 70:
			case 71:
			case 72:
				// A Boolean dividend with an Int64, floating or Decimal divisor is divided in
				// Int64.
				return IDivideInt64(ToVBBool(icv1), icv2.ToInt64_IConvertible(null));
			case 75:
				// Boolean \ String parses the string as a Long.
				return IDivideInt64(ToVBBool(icv1), LongType.FromString(icv2.ToString_IConvertible(null)));
			case 114:
				return IDivideByte_U01(icv1.ToSByte_IConvertible(null), (byte) 0);
			case 117:
			case 136:
				return IDivideInt16(icv1.ToInt16_IConvertible(null), (short) ToVBBool(icv2));
			case 120:
				return IDivideByte_U01(icv1.ToSByte_IConvertible(null), icv2.ToSByte_IConvertible(null));
			case 121:
			case 139:
			case 140:
				return IDivideInt16(icv1.ToInt16_IConvertible(null), icv2.ToInt16_IConvertible(null));
			case 123:
			case 142:
			case 177:
			case 178:
			case 180:
				return IDivideInt32(icv1.ToInt32_IConvertible(null), icv2.ToInt32_IConvertible(null));
			case 125:
			case 127:
			case 128:
			case 129:
			case 144:
			case 146:
			case 147:
			case 148:
			case 182:
			case 184:
			case 185:
			case 186:
			case 215:
			case 216:
			case 218:
			case 220:
			case 222:
			case 223:
			case 224:
			case 253:
			case 254:
			case 256:
			case 258:
			case 260:
			case 261:
			case 262:
			case 272:
			case 273:
			case 275:
			case 277:
			case 279:
			case 280:
			case 281:
			case 291:
			case 292:
			case 294:
			case 296:
			case 298:
			case 299:
			case 300:
				// Every pair involving Int64, Single, Double or Decimal is converted to Int64 on
				// both sides before dividing.
				return IDivideInt64(icv1.ToInt64_IConvertible(null), icv2.ToInt64_IConvertible(null));
			case 132:
			case 151:
			case 189:
			case 227:
			case 265:
			case 284:
			case 303:
				// A number with a String is parsed as Long values by IDivideString.
				return IDivideString(icv1, tc1, icv2, tc2);
			case 133:
				return IDivideInt16(icv1.ToInt16_IConvertible(null), (short) 0);
			case 171:
				return IDivideInt32(icv1.ToInt32_IConvertible(null), 0);
			case 174:
				return IDivideInt32(icv1.ToInt32_IConvertible(null), ToVBBool(icv2));
			case 209:
			case 247:
			case 266:
			case 285:
				// An Int64, floating or Decimal value divided by Nothing divides by 0 and throws.
				return IDivideInt64(icv1.ToInt64_IConvertible(null), 0l);
			case 212:
			case 250:
			case 269:
			case 288:
				return IDivideInt64(icv1.ToInt64_IConvertible(null), ToVBBool(icv2));
			case 342:
				return IDivideInt64(LongType.FromString(icv1.ToString_IConvertible(null)), 0l);
			case 345:
				return IDivideInt64(LongType.FromString(icv1.ToString_IConvertible(null)), ToVBBool(icv2));
			case 348:
			case 349:
			case 351:
			case 353:
			case 355:
			case 356:
			case 357:
				// A String dividend with a numeric divisor parses the string as a Long and divides
				// in Int64.
				return IDivideInt64(LongType.FromString(icv1.ToString_IConvertible(null)), icv2.ToInt64_IConvertible(null));
			case 360:
				// "7" \ "2" gives Int64 3.
				return IDivideStringString(icv1.ToString_IConvertible(null), icv2.ToString_IConvertible(null));
			default:
				// Pairs with no integer-division rule, such as Char or DateTime with anything,
				// throw InvalidCastException.
				ThrowNoValidOperator(o1, o2);
				return null;
		} // switch
	}/* IDivObj */
	/**
	 * Integer division after conversion to Long. A String is parsed with LongType.FromString, and
	 * a parse failure is reported as an invalid operator; a Boolean counts as -1 or 0, and
	 * anything else is read through ToInt64.
	 */
	public static Object IDivideString(IConvertible icv1, TypeCode tc1, IConvertible icv2, TypeCode tc2)
	{
		long	l1;
		long	l2;

		// Watch for numeric field types which must convert smartly
		l1 = 0L;
		l2 = 0L;

		if (tc1.value__ == 18)
		{
			try
			{
				l1 = LongType.FromString(icv1.ToString_IConvertible(null));
			}
			catch (Exception ex)
			{
				// A failed parse of either string throws InvalidCastException naming both
				// operands, so l1 is never used with its initial 0.
				ThrowNoValidOperator(icv1, icv2);
			}
		}
		else if (tc1.value__ == 3)
		{
			l1 = ToVBBool(icv1);
		}
		else
		{
			l1 = icv1.ToInt64_IConvertible(null);
		}

		if (tc2.value__ == 18)
		{
			try
			{
				l2 = LongType.FromString(icv2.ToString_IConvertible(null));
			}
			catch (Exception ex)
			{
				ThrowNoValidOperator(icv1, icv2);
			}
		}
		else if (tc2.value__ == 3)
		{
			l2 = ToVBBool(icv2);
		}
		else
		{
			l2 = icv2.ToInt64_IConvertible(null);
		}

		// A zero l2 makes the Java long division throw ArithmeticException.
		return new Int64(l1/ l2);
	}/* IDivideString */
	/**
	 * Integer division of two parsed strings, with null counting as 0L; a null or zero divisor
	 * makes the long division throw ArithmeticException.
	 */
	public static Object IDivideStringString(String icv1, String icv2)
	{
		long	l1;
		long	l2;

		l1 = 0L;
		l2 = 0L;

		if (icv1 != null)
		{
			l1 = LongType.FromString(icv1);
		}

		if (icv2 != null)
		{
			l2 = LongType.FromString(icv2);
		}

		return new Int64(l1/ l2);
	}/* IDivideStringString */
	/**
	 * The byte check for zero works because only 0 masks to 0; the division itself is unsigned, so
	 * 200 \ 7 = 28.
	 */
	public static Object IDivideByte_U01(byte d1, byte d2)
	{
		if (d2 == 0)
		{
			throw new DivideByZeroException();
		}
		else
		{
			return new BYte((byte)((d1 & 0xff) / (d2 & 0xff)));
		}
	}/* IDivideByte_U01 */
	public static Object IDivideInt16(short d1, short d2)
	{
		if (d2 == 0)
		{
			throw new DivideByZeroException();
		}
		else
		{
			// The quotient is taken in int, so -32768 \ -1 yields 32768 before math.checkInt16
			// sees it.
			int val = d1 / d2;
			math.checkInt16(val);
			return new Int16((short) val);
		}
	}/* IDivideInt16 */
	public static Object IDivideInt32(int d1, int d2)
	{
		if (d2 == 0)
		{
			throw new DivideByZeroException();
		}
		else
		{
			// The quotient is taken in long, so Integer.MIN_VALUE \ -1 yields 2147483648 before
			// math.checkInt32 sees it.
			long val = (long) d1 / d2;
			math.checkInt32(val);
			return new Int32((int) val);
		}
	}/* IDivideInt32 */
	/**
	 * The quotient is taken in Long and truncated toward zero: 7 \ 2 is 3 and -7 \ 2 is -3.
	 */
	public static Object IDivideInt64(long d1, long d2)
	{
		if (d2 == 0)
		{
			throw new DivideByZeroException();
		}
		else
		{
			// Only Long.MinValue \ -1 leaves the Long range.
			if (d1 == Long.MIN_VALUE && d2 == -1)
				throw new OverflowException();
			// Java long division truncates toward zero, giving the 3 and -3 of the examples above.
			return new Int64(d1 / d2);
		}
	}/* IDivideInt64 */
	/**
	 * Logical Xor that always returns a Boolean: each operand is converted with
	 * BooleanType.FromObject and the two truth values are combined. BitXorObj is the bitwise
	 * variant.
	 */
	public static Object XorObj(Object obj1, Object obj2)
	{
		//Logical XOR of two objects
		if (obj1 == null && obj2 == null)
		{
			return new BOolean(false);
		}

		obj1 = ToObjectString(obj1);
		obj2 = ToObjectString(obj2);

		// The widest type only screens the operands; Char, DateTime, DBNull and reference operands
		// throw.
		switch((int) GetWidestType(obj1, obj2, false).value__)
		{
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
			case 18:
				// The truth values are mapped to 1 and 0, and the xor result is tested against 1,
				// so True Xor 0 gives True.
				return new BOolean(((BooleanType.FromObject(obj1)? 1 : 0)^(BooleanType.FromObject(obj2)? 1 : 0)) == 1);
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", Utils.VBFriendlyName(obj1), Utils.VBFriendlyName(obj2)));
		}
	}/* XorObj */

	// String pattern matching like "[^0-9]"
	public static boolean LikeObj(Object vLeft, Object vRight, CompareMethod CompareOption)
	{
		// Pattern match after converting both operands to String; pattern handling and
		// CompareOption are left entirely to StringType.StrLike.
		return StringType.StrLike(StringType.FromObject(vLeft), StringType.FromObject(vRight),  CompareOption);
	}/* LikeObj */

	//Shift operators
	public static Object ShiftLeftObj(Object o1, int amount)
	{
		// Left shift whose result type follows the operand. The count is masked to the type's
		// width: & 7 for Byte, & 0xf for Int16 and Boolean, & 0x1f for Int32 and Nothing, and &
		// 0x3f for the 64-bit path. Int32 shifted by 33 therefore shifts by 1.
		IConvertible	icv1;
		TypeCode	tc1;

		icv1 = null;
		tc1 = null;

		o1 = ToObjectString(o1);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if(o1 instanceof array){
			array temp = (array)o1;
			if(temp.get_Lows()==null)
			o1 = temp.value;
		}

		//the shift count is taken mod 32, 16, 8 or 64 depending on the type
		switch((int) tc1.value__)
		{
			case 0:
				// Nothing shifts as Int32 0, so the result is always 0.
				return new Int32(0 << (amount & 0x1f));
			case 3:
				// A Boolean shifts as Int16 -1 or 0, so True << 1 gives -2.
				return new Int16((short) ((icv1.ToBoolean_IConvertible(null)?-1 : 0) << (amount & 0xf)));
			case 6:
				// The byte shift runs in int and is then truncated, so the high bits drop out:
				// 0xC0 << 1 gives 0x80.
				return new BYte((byte) (icv1.ToByte_IConvertible(null) << (amount & 7)));
			case 7:
				return new Int16((short) (icv1.ToInt16_IConvertible(null) << (amount & 0xf)));
			case 9:
				return new Int32(icv1.ToInt32_IConvertible(null) << (amount & 0x1f));
			case 11:
			case 13:
			case 14:
			case 15:
				// Int64, Single, Double and Decimal all shift as Int64 after conversion.
				return new Int64(icv1.ToInt64_IConvertible(null) << (amount & 0x3f));
			case 18:
				// A string is parsed as a Long and shifted as Int64.
				return new Int64(LongType.FromString(icv1.ToString_IConvertible(null)) << (amount & 0x3f));
			default:
				// Char, DateTime, DBNull and reference operands cannot be shifted and throw.
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_OneOperand", Utils.VBFriendlyName(o1)));
		}
	}/* ShiftLeftObj */
	public static Object ShiftRightObj(Object o1, int amount)
	{
		// Right shift with the same count masking as ShiftLeftObj. Signed types shift
		// arithmetically, so the sign is kept: Int32 -8 >> 1 gives -4.
		IConvertible	icv1;
		TypeCode	tc1;

		icv1 = null;
		tc1 = null;

		o1 = ToObjectString(o1);

		if (o1 instanceof IConvertible)
		{
			icv1 = (IConvertible) o1;
		}

		tc1 = (icv1==null)?(o1==null?TypeCode.Empty:TypeCode.Object):icv1.GetTypeCode_IConvertible();

		if(o1 instanceof array){
			array temp = (array)o1;
			if(temp.get_Lows()==null)
			o1 = temp.value;
		}

		//the shift count is taken mod 32, 16, 8 or 64 depending on the type
		switch((int) tc1.value__)
		{
			case 0:
				return new Int32(0 >> (amount & 0x1f));
			case 3:
				// True shifts as Int16 -1 and stays -1 for any count, since the sign bit is copied
				// in.
				return new Int16((short) ((icv1.ToBoolean_IConvertible(null)?-1 : 0) >> (amount & 0xf)));
			case 6:
				// The byte is masked to 0..255 first so zeros shift in: 0x80 >> 1 gives 0x40
				// rather than 0xC0.
				return new BYte((byte) ((icv1.ToByte_IConvertible(null) & 0xff) >> (amount & 7)));
			case 7:
				return new Int16((short) (icv1.ToInt16_IConvertible(null) >> (amount & 0xf)));
			case 9:
				return new Int32(icv1.ToInt32_IConvertible(null) >> (amount & 0x1f));
			case 11:
			case 13:
			case 14:
			case 15:
				// Int64, Single, Double and Decimal shift as Int64 after conversion.
				return new Int64(icv1.ToInt64_IConvertible(null) >> (amount & 0x3f));
			case 18:
				// A string is parsed as a Long and shifted as Int64.
				return new Int64(LongType.FromString(icv1.ToString_IConvertible(null)) >> (amount & 0x3f));
			default:
				throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_OneOperand", Utils.VBFriendlyName(o1)));
		}
	}/* ShiftRightObj */

	//Miscellaneous operators
	public static Object StrCatObj(Object vLeft, Object vRight)
	{
		// The & concatenation operator: both operands are converted to strings and joined. DBNull
		// counts as an empty string unless both sides are DBNull.
		boolean	L;
		boolean	R;

		L = vLeft instanceof DBNull;
		R = vRight instanceof DBNull;

		//Return a DBNull if BOTH expressions are DBNull
		if(L && R)
		{
			// Two DBNull operands give the left DBNull itself, not a string.
			return vLeft;
		}

		//DBNull is like an empty String from here on
		if(L)
		{
			vLeft = "";
		}

		if(R)
		{
			vRight = "";
		}

		// "a" & 1 concatenates the string forms and gives "a1".
		return String.valueOf(StringType.FromObject(vLeft))+ StringType.FromObject(vRight);
	}/* StrCatObj */
	/**
	 * Explicit conversion of obj to the primitive type named by toType, using the per-type
	 * FromObject converters; the box type follows the TypeCode. Nothing stays null, and a TypeCode
	 * without a case throws a cast error naming the target through TypeFromTypeCode.
	 */
	public static Object CTypeHelper(Object obj, TypeCode toType)
	{
		if (obj == null)
		{
			return null;
		}

		switch((int) toType.value__)
		{
			case 3:
				return new BOolean(BooleanType.FromObject(obj));
			case 4:
				return new Char(CharType.FromObject(obj));
			case 6:
				return new BYte(ByteType.FromObject(obj));
			case 7:
				return new Int16(ShortType.FromObject(obj));
			case 9:
				return new Int32(IntegerType.FromObject(obj));
			case 11:
				return new Int64(LongType.FromObject(obj));
			case 13:
				return new Single(SingleType.FromObject(obj));
			case 14:
				return new DOuble(DoubleType.FromObject(obj));
			case 15:
				return DecimalType.FromObject(obj);
			case 16:
				return DateType.FromObject(obj);
			case 18:
				// A String target returns the converter's string as it is, with no wrapper.
				return StringType.FromObject(obj);
			default:
				// Targets such as Object, DBNull, SByte or the unsigned types have no converter
				// here and throw InvalidCastException.
				throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(obj), Utils.VBFriendlyName(TypeFromTypeCode(toType))));
		}
	}/* CTypeHelper */
	/**
	 * Converts obj to a runtime Type. An Object target keeps the value, and by-ref markers are
	 * stripped from both types. Reference targets need assignability, with a String allowed to
	 * become a char array, while primitive targets go through the TypeCode overload. Enum targets
	 * are rebuilt from the converted value.
	 */
	public static Object CTypeHelper(Object obj, Type toType)
	{
		Type	From;
		Object	oo;
		boolean changedByReference;

		if (obj == null)
		{
			return null;
		}

		changedByReference = false;

		//Anything can convert successfully to Object
		if(toType.get_Class() == Objectpeer.class)
		{
			return obj;
		}

		From = Objectpeer.GetType(obj);
		//By ref types need to be de-ref'd, but the ref part simply makes no difference
		if (toType.get_IsByRef())
		{
			// Conversion works on the element type, and changedByReference records that a fresh
			// value must be returned even when the types already match.
			toType = toType.GetElementType();
			changedByReference = true;
		}
		if (From.get_IsByRef())
		{
			From = From.GetElementType();
		}

		// From and toType are compared as Type references, so matching types skip conversion
		// entirely.
		if (From != toType && toType.get_Class() != Objectpeer.class)
		{
			TypeCode typ;
			typ = Type.GetTypeCode(toType);

			if (typ.value__ == 1)
			{
				// A reference-type target must be assignable from the source type; otherwise only
				// the String to char[] case is accepted.
				if(toType.get_Class() != Objectpeer.class && !toType.IsAssignableFrom(From))
				{
					if(obj instanceof String && toType.get_Class() == char[].class)
					{
						// A String asked for as char[] is split into a character array by
						// CharArrayType.FromString.
						return CharArrayType.FromString((String)obj);
					}
					throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(From), Utils.VBFriendlyName(toType)));
				}
				return obj;
			}

			// A primitive target converts through the TypeCode overload; an enum target converts
			// to its base type's TypeCode first.
			oo = CTypeHelper(obj, typ);
			if(toType.get_IsEnum())
			{
				// The converted base value is wrapped back into the enum type.
				return system.Enum.ToObject(toType, oo);
			}
			else{
				return oo;
			}
		}

		// Same type with no by-ref marker returns the original object.
		if (!changedByReference)
		{
			return obj;
		}
		// A by-ref target gets a fresh box from GetObjectValuePrimitive, so later writes through
		// the reference do not touch the caller's object.
		oo = GetObjectValuePrimitive(obj);
		if(toType.get_IsEnum())
		{
			return system.Enum.ToObject(toType, oo);
		}
		else{
			return oo;
		}
	}/* CTypeHelper */
	/**
	 * Always throws an InvalidCastException naming both operands. String operands are shown by
	 * their first 32 characters through a resource text, null becomes 'Nothing', and other values
	 * are shown by their VB friendly type name.
	 */
	public static void ThrowNoValidOperator(Object obj1, Object obj2)
	{
		// Wrapped strings are unwrapped first so they are reported as string text, not as a
		// wrapper type.
		if(obj1 instanceof string)
			obj1=((string)obj1).value;
		if(obj2 instanceof string)
			obj2=((string)obj2).value;
		String t1 = Utils.VBFriendlyName(obj1);
		if(obj1 instanceof String)
		{
			// Strings.Left limits the shown text to 32 characters, so a long string cannot flood
			// the message.
			t1 = Utils.GetResourceString("NoValidOperator_StringType1", Strings.Left((String)obj1, 32));
		}
		else if (obj1 == null)
		{
			// Nothing is named literally rather than by a type name.
			t1 = "'Nothing'";
		}
		else
		{
			t1 = Utils.GetResourceString("NoValidOperator_NonStringType1", t1);
		}
		String t2 = Utils.VBFriendlyName(obj2);
		if(obj2 instanceof String)
		{
			t2 = Utils.GetResourceString("NoValidOperator_StringType1", Strings.Left((String)obj2, 32));
		}
		else if (obj2 == null)
		{
			t2 = "'Nothing'";
		}
		else
		{
			t2 = Utils.GetResourceString("NoValidOperator_NonStringType1", t2);
		}

		// This throw is the method's only exit, which is why callers put an unreachable return
		// after their call.
		throw new InvalidCastException(Utils.GetResourceString("NoValidOperator_TwoOperands", t1, t2));
	}/* ThrowNoValidOperator */
	/**
	 * Returns a fresh box for a primitive value, rebuilt through IConvertible by TypeCode. Nothing
	 * stays null, non-convertible references and unlisted codes come back unchanged, and a string
	 * comes back as its Java String. CTypeHelper uses it so a by-ref result is not the caller's
	 * object.
	 */
	public static Object GetObjectValuePrimitive(Object o)
	{
		IConvertible	ifc;

		if (o == null)
		{
			return null;
		}

		o = ToObjectString(o);
		// Values that are not IConvertible are reference types and are returned as the same
		// object.
		if (!(o instanceof IConvertible))
		{
			//Not IConvertible - Reference types
			return o;
		}

		ifc = (IConvertible) o;

		// Each case makes a new box of the same type, so the result equals the input but is not
		// the same object.
		switch((int) ifc.GetTypeCode_IConvertible().value__)
		{
			case 3:
				return new BOolean(ifc.ToBoolean_IConvertible(null));
			case 4:
				return new Char(ifc.ToChar_IConvertible(null));
			case 5:
				return new SByte(ifc.ToSByte_IConvertible(null));
			case 6:
				return new BYte(ifc.ToByte_IConvertible(null));
			case 7:
				return new Int16(ifc.ToInt16_IConvertible(null));
			case 8:
				return new UInt16(ifc.ToUInt16_IConvertible(null));
			case 9:
				return new Int32(ifc.ToInt32_IConvertible(null));
			case 10:
				return new UInt32(ifc.ToUInt32_IConvertible(null));
			case 11:
				return new Int64(ifc.ToInt64_IConvertible(null));
			case 12:
				return new UInt64(ifc.ToUInt64_IConvertible(null));
			case 13:
				return new Single(ifc.ToSingle_IConvertible(null));
			case 14:
				return new DOuble(ifc.ToDouble_IConvertible(null));
			case 15:
				return ifc.ToDecimal_IConvertible(null);
			case 16:
				return ifc.ToDateTime_IConvertible(null);
			case 18:
				// After ToObjectString a String operand is the string wrapper, so its Java String
				// is returned.
				return ((string)o).value;
			default:
				// Empty, DBNull, Object and other unlisted codes return the object as it is.
				return o;
		}
	}/* GetObjectValuePrimitive */
}
