/*
 * Implements string functions over Java strings: character-code conversion, searching, filtering,
 * splitting and joining, trimming and substrings, case and script conversion, and formatting of
 * numbers, currency, percentages, dates and named formats. Positions taken and returned by the
 * public routines are 1-based. Binary searches use one shared invariant CompareInfo; text
 * comparisons and culture-dependent output read the culture from Utils.GetCultureInfo or the
 * current thread. Several routines build on each other: Replace splits and rejoins,
 * GetNumberFormatString uses Replace, Format tries FormatNamed first, and the number, currency and
 * percent formatters get a pattern from the helper builders before handing it to IFormattable. The
 * yes/no, on/off and true/false format styles are cached per culture under one shared lock.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.BooleanType;
import Microsoft.VisualBasic.CompilerServices.CharType;
import Microsoft.VisualBasic.CompilerServices.DateType;
import Microsoft.VisualBasic.CompilerServices.DoubleType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.FlowControl;
import Microsoft.VisualBasic.CompilerServices.ObjectType;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.StructUtils;
import Microsoft.VisualBasic.CompilerServices.Utils;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.BOolean;
import system.BitConverter;
import system.Char;
import system.Convert;
import system.DOuble;
import system.DateTime;
import system.Decimal;
import system.Globalization.CompareInfo;
import system.Globalization.CompareOptions;
import system.Globalization.CultureInfo;
import system.Globalization.NumberFormatInfo;
import system.Globalization.StringInfo;
import system.Globalization.TextElementEnumerator;
import system.IConvertible;
import system.IFormatProvider;
import system.IFormattable;
import system.Int32;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.Text.Decoder;
import system.Text.Encoding;
import system.Threading.thread;
import system.TimeSpan;
import system.Type;
import system.ValueType;
import system.array;
import system.exception;
import system.string;

import utils.ByrefPtr;

public class Strings extends Objectpeer
{
	public final static String AN_iNET = "microsoft.visualbasic";

	/**
	 * Shared invariant-culture CompareInfo. Every binary-mode search (InStr, InStrRev, Split) and
	 * every named-format name match uses it, so those results do not change with the current
	 * culture.
	 */
	public static CompareInfo m_InvariantCompareInfo = CultureInfo.get_InvariantCulture().get_CompareInfo();

	/**
	 * Indexed by the culture's NumberNegativePattern. The 'n' stands for the digit pattern that
	 * GetNumberFormatString substitutes later; for example, pattern 1 yields "n;-n".
	 */
	private static String[] NumberNegativeFormatStrings = { "(n)", "-n", "- n", "n-", "n -" };
	/**
	 * Indexed by a currency negative pattern number. '$' marks the currency symbol and 'n' the
	 * digits, and both are replaced in GetCurrencyFormatString. Entries 0, 4, 14 and 15 are the
	 * parenthesized forms.
	 */
	private static String[] CurrencyNegativeFormatStrings = { "($n)", "-$n", "$-n", "$n-", "(n$)", "-n$", "n-$", "n$-", "-n $", "-$ n", "n $-", "$ n-", "$- n", "n- $", "($ n)", "(n $)" };
	/**
	 * Indexed by the culture's CurrencyPositivePattern, with the same '$' and 'n' placeholders as
	 * the negative table.
	 */
	private static String[] CurrencyPositiveFormatStrings = { "$n", "n$", "$ n", "n $" };

	// -----------------------------------------------------------------------------------
	//
	//   Strings Module - Common string routines
	//
	// -----------------------------------------------------------------------------------

	private static Object m_SyncObject = new Object();
	/**
	 * Each culture/style pair caches the resource-based boolean format style for the CultureInfo
	 * object last seen. m_SyncObject guards all three pairs.
	 */
	private static CultureInfo m_LastUsedYesNoCulture ;
	private static String m_CachedYesNoFormatStyle ;

	private static CultureInfo m_LastUsedOnOffCulture ;
	private static String m_CachedOnOffFormatStyle ;

	private static CultureInfo m_LastUsedTrueFalseCulture ;
	private static String m_CachedTrueFalseFormatStyle ;

	/**
	 * True for the ASCII space and the ideographic space U+3000, the same two characters that
	 * LTrim, RTrim and Trim test before trimming.
	 */
	private static boolean IsSpace(char ch)
	{
	        return ((ch == ' ') || (ch == '　'));
	}

	// =========================================================================
	// ASCII & ANSI conversion routines
	// =========================================================================

	public static int Asc(char AString)
	{
		int val = AString;
		// Codes below 128 are returned as they are, without asking the encoding.
		if (val < 128)
			return val;

		try
		{
			// The result depends on the file I/O encoding from Utils. Single-byte encodings give
			// 0..255, and double-byte encodings can give a two-byte code.
			Encoding encode = Utils.GetFileIOEncoding();
			char[] chars = new char[]{AString};

			// GetMaxByteCount(1) of 1 marks a single-byte encoding. The byte is masked with 0xff
			// so that codes 128..255 do not come out negative.
			if (encode.GetMaxByteCount(1) == 1)
			{
				byte[] bytes = new byte[1];
				encode.GetBytes_U3(chars, 0, 1, bytes, 0);
				return bytes[0] & 0xff;
			}

			byte[] bytes = new byte[2];
			int count = encode.GetBytes_U3(chars, 0, 1, bytes, 0);
			// A character that still encodes to one byte in a multibyte encoding returns that
			// byte, unsigned.
			if (count == 1)
				return bytes[0] & 0xff;

			// The two bytes are swapped so that, read little-endian, the lead byte becomes the
			// high-order byte. The value read is a signed 16-bit number, so a pair whose lead byte
			// is 0x80 or above gives a negative code.
			byte temp = bytes[0];
			bytes[0] = bytes[1];
			bytes[1] = temp;
			return BitConverter.ToInt16_U0(bytes, 0);
		}
		catch(exception e)
		{
			throw e;
		}
	}
	/**
	 * Only the first char matters. Null and "" both throw rather than returning 0.
	 */
	public static int Asc(String AString)
	{
		if ((AString == null) || (AString.length() == 0))
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_LengthGTZero1", "String"));
		}

		char ch = AString.charAt(0);
		return Strings.Asc(ch);
	}
	/**
	 * Returns the UTF-16 code unit of the first char with no encoding involved, so the result can
	 * be any value from 0 to 65535.
	 */
	public static int AscW(String AString)
	{
		if ((AString == null) || (AString.length() == 0))
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_LengthGTZero1", "String"));
		}
		return AString.charAt(0);
	}

	public static int AscW(char AString)
	{
		return (int)AString;
	}

	public static char Chr
	(
			int CharCode
	)
	{
		// As an int, 0xffff8000 is -32768, so the test rejects codes below -32768 or above 65535.
		// Negative values down to -32768 pass.
		if
		(
				 (CharCode < 0x0000FFFF && CharCode < 0xffff8000)
				 ||
				 (CharCode > 0x0000FFFF)
		)
			throw new ArgumentException(Utils.GetResourceString("Argument_RangeTwoBytes1", "CharCode"));
		// Only 0..127 skip the encoding. Every other code, negative ones included, is decoded
		// through the locale code page.
		if ((CharCode < 0) || (CharCode > 127))
		{

			try
			{
				Encoding locEncoding = Encoding.GetEncoding(Utils.GetLocaleCodePage());
				// A single-byte code page can decode only 0..255, so negative values and values
				// above 255 raise error 5.
				if ((locEncoding.GetMaxByteCount(1) == 1) && ((CharCode < 0) || (CharCode > 255)))
				{
					throw ExceptionUtils.VbMakeException(5);
				}

				char[] charArray = new char[2];
				byte[] shortArray = new byte[2];
				Decoder locDec = locEncoding.GetDecoder();

				// A code in 0..255 is decoded as one byte. Otherwise the high byte goes first as
				// the lead byte. For example, -32448 (0xFFFF8140) masks to 0x8100, giving the
				// bytes 0x81 and 0x40.
				if (CharCode >= 0 && CharCode <= 255)
				{
					shortArray[0] = (byte) (CharCode & 0xff);
					locDec.GetChars_U0(shortArray, 0, 1, charArray, 0);
				}
				else
				{
					shortArray[0] = (byte) (((CharCode & 0xff00) / (0xff + 1)));
					shortArray[1] = (byte) (CharCode & 0xff);
					locDec.GetChars_U0(shortArray, 0, 2, charArray, 0);
				}

				// Only the first decoded char is returned.
				return charArray[0];
			}
			catch(exception ex)
			{
				throw ex;
			}
		}
		else
		{
			return Convert.ToChar(CharCode);
		}
	}

	public static char ChrW
	(
			int CharCode
	)
	{
		// Same range as Chr. Masking with 0xFFFF turns a negative value into its unsigned code
		// unit; for example, -1 becomes U+FFFF.
		if ((CharCode < 0x0000FFFF && CharCode < 0xffff8000) || CharCode > 0x0000FFFF)
			throw new ArgumentException(Utils.GetResourceString("Argument_RangeTwoBytes1", "CharCode"));
		return Convert.ToChar(CharCode & 0xFFFF);
	}

	// =========================================================================
	// Array handling routines
	// =========================================================================

	//
	// Match an array of objects.
	//
	public static String[] Filter
	(
			Object[] Source,
			String Match,
			boolean Include,
			CompareMethod Compare
	)
	{
		int i;
		String[] sourceArray;
		// UBound of dimension 1 is the last index, so the copy holds UBound + 1 strings.
		int dimension = Information.UBound(Source, 1);
		sourceArray = new String[dimension + 1];
		// Any failure, whether converting an element or inside the string overload, is rethrown as
		// an ArgumentException about the Source value type.
		try
		{
			for (i = 0; i <= dimension; i++)
			{
				sourceArray[i] = StringType.FromObject(Source[i]);
			}
			return Strings.Filter(sourceArray, Match, Include, Compare);
		}
		catch(exception ex)
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValueType2", "Source", "String"));
		}
	}

	//
	// Match an array of strings.
	//
	public static String[] Filter
	(
			String[] Source,
			String Match,
			boolean Include,
			CompareMethod Compare
	)
	{
		try
		{

			// A null or empty Match returns null, not an empty array.
			if ((Match == null) || (Match.length() == 0))
				return null;

			int sourceLength = Source.length;
			CultureInfo culInfo = Utils.GetCultureInfo();
			CompareInfo comInfo = culInfo.get_CompareInfo();
			CompareOptions comOpt = CompareOptions.None;

			// CompareMethod value 1 (text) ignores case. Otherwise the current culture's
			// CompareInfo compares with no options, so here the binary mode is culture-based
			// rather than invariant.
			if (Compare.value__ == 1)
				comOpt = CompareOptions.IgnoreCase;

			String[] strs = new String[sourceLength];
			int cc = 0;
			for(int i = 0; i < sourceLength; i++)
			{
				String str = Source[i];
				// Null entries are skipped. An entry is kept when "contains Match" equals Include,
				// so Include=false keeps the strings that do not match.
				if ((str != null) && (((comInfo.IndexOf(str, Match, comOpt)) >= 0) == Include))
				{
					strs[cc++] = str;
				}
			}

			// No hits gives a zero-length array. When every element matched, the working buffer
			// already has the exact size and is returned without copying.
			if (cc == 0)
				return new String[]{};

			if (cc == sourceLength)
				return strs;

			String[] returnArray = new String[cc];
			for(int i = 0; i < cc; i++)
				returnArray[i] = strs[i];
			return returnArray;
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	//
	// Find a substring within a string.
	//
	public static int InStr
	(
			String String1,
			String String2,
			CompareMethod Compare
	)
	{
		// The helpers return a 0-based index or -1, so adding 1 gives a 1-based position, with 0
		// meaning not found. This overload searches from position 1.
		if (Compare.value__ == 0)
			return InternalInStrBinary(0, String1, String2) + 1;
		else
			return InternalInStrText(0, String1, String2) + 1;
	}

	//
	// Find a substring within a string.
	//
	public static int InStr
	(
			int Start,
			String String1,
			String String2,
			CompareMethod Compare
	)
	{
		// Start is 1-based and must be at least 1. It is passed on as a 0-based index.
		if (Start < 1)
			throw new ArgumentException(Utils.GetResourceString("Argument_GEZero1", "Start"));

		if (Compare.value__ == 0)
			return InternalInStrBinary(Start-1, String1, String2) + 1;
		else
			return InternalInStrText(Start-1, String1, String2) + 1;
	}

	/**
	 * Returns a 0-based index or -1. A start past the end, or an empty or null source, gives -1.
	 * An empty or null sFind returns StartPos itself, so InStr(3, "abc", "") yields 3. The search
	 * is ordinal (option 0x40000000) on the invariant CompareInfo.
	 */
	public static int InternalInStrBinary
	(
			int StartPos,
			String sSrc,
			String sFind
	)
	{
		int srcLength = (sSrc == null ? 0 : sSrc.length());

		if(StartPos > srcLength || srcLength == 0)
		return -1;

		if (sFind == null || sFind.length() == 0)
			return StartPos;
		else
			return m_InvariantCompareInfo.IndexOf(sSrc, sFind, StartPos, new CompareOptions(0x40000000));
	}



	/**
	 * Same rules as InternalInStrBinary, but the search ignores case under the current culture's
	 * CompareInfo.
	 */
	public static int InternalInStrText
	(
			int lStartPos,
			String sSrc,
			String sFind
	)
	{
		int srcLength = (sSrc == null ? 0 : sSrc.length());
		if (lStartPos > srcLength || srcLength == 0)
		return -1;
		if (sFind == null || sFind.length() == 0)
			return lStartPos;
		else
			return Utils.GetCultureInfo().get_CompareInfo().IndexOf(sSrc, sFind, lStartPos, CompareOptions.IgnoreCase);
	}

	//
	// Find a substring within a string starting from the end of the string.
	//
	public static int InStrRev
	(
			String StringCheck,
			String StringMatch,
			int Start,
			CompareMethod Compare
	)
	{
		try
		{
			// Start is 1-based from the left. -1 means the end of the string; 0 and any value
			// below -1 throw.
			if ((Start == 0) || (Start < -1))
				throw new ArgumentException(Utils.GetResourceString("Argument_MinusOneOrGTZero1", "Start"));

			int srcLength = (StringCheck == null ? 0 : StringCheck.length());
			if (Start == -1)
				Start = srcLength;

			// A start past the end, or an empty or null StringCheck, gives 0 (not found).
			if(Start > srcLength || srcLength == 0)
			return 0;

			// An empty or null StringMatch returns Start itself.
			if (StringMatch == null || StringMatch.length() == 0)
				return Start;
			else
			{
				// LastIndexOf scans backwards from index Start - 1 over Start chars, which covers
				// the whole prefix. For example, InStrRev("abcabc", "bc", -1) searches all six
				// chars, finds index 4 and returns 5.
				if (Compare.value__ == 0)
					return m_InvariantCompareInfo.LastIndexOf(StringCheck, StringMatch, Start - 1, Start, new CompareOptions(0x40000000)) + 1;
				else
					return Utils.GetCultureInfo().get_CompareInfo().LastIndexOf(StringCheck, StringMatch, Start - 1, Start, CompareOptions.IgnoreCase) + 1;
			}
		}
		catch(exception exp)
		{
			throw exp;
		}
	}


	//
	// Return a string from an array.
	//
	public static String Join
	(
			Object[] SourceArray,
			String Delimiter
	)
	{
		// Every element is converted with StringType.FromObject, and a failure becomes an
		// ArgumentException naming SourceArray.
		int arrayLength = Information.UBound(SourceArray, 1);
		String[] strArray = new String[arrayLength + 1];
		try
		{
			for (int i = 0; i <= arrayLength; i++)
			{
				strArray[i] = StringType.FromObject(SourceArray[i]);
			}
		}
		catch(exception ex)
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValueType2", "SourceArray", "String"));
		}
		return Join(strArray, Delimiter);
	}


	//
	// Return a string from an array.
	//
	public static String Join
	(
			String[] SourceArray,
			String Delimiter
	)
	{
		try
		{
			// A null or zero-length array yields null rather than "".
			if (IsArrayEmpty(SourceArray))
				return null;

			// Only single-dimension arrays are joined.
			if (array.get_Rank(SourceArray) != 1)
				throw new ArgumentException( Utils.GetResourceString("Argument_RankEQOne1"));

			return (string.Join(Delimiter, (String[])SourceArray));
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	/// <summary>
	///    Returns a string containing the string contained in Value,
	///    converted to lower case.
	/// </summary>
	public static String LCase
	(
			String Value
	)
	{
		try
		{
			// A null Value stays null here, whereas UCase turns null into "".
			if (Value == null)
				return null;
			else
				return (thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().ToLower(Value));
		}
		catch(exception e)
		{
			throw e;
		}
	}

	/// <summary>
	///    Returns a char containing the char contained in Value,
	///    converted to lower case.
	/// </summary>
	public static char LCase
	(
			char Value
	)
	{
		try
		{
			// Lower-cases with the current thread culture's TextInfo, not with
			// Utils.GetCultureInfo.
			return (thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().ToLower(Value));
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	// =========================================================================
	// String handling routines
	// =========================================================================

	/// <summary>
	///    Returns the length of a String variable, or the number of
	///    bytes required to hold a variable.
	/// </summary>

	public static int Len(String Expression)
	{
		// Length in chars, with null counted as 0.
		if (Expression == null)
			return 0;
		else
			return (Expression.length());
	}

	/**
	 * The fixed-width overloads return the storage size of the type in bytes and ignore the value.
	 */
	public static int Len(char Expression)
	{
		return 2;
	}

	public static int Len_U0(byte Expression)
	  {
	    return 1;
	  }

	public static int Len(short Expression)
	{
		return 2;
	}

	public static int Len(int Expression)
	{
		return 4;
	}

	public static int Len(long Expression)
	{
		return 8;
	}

	public static int Len(float Expression)
	  {
	    return 4;
	  }

	  public static int Len(double Expression)
	  {
	    return 8;
	  }

	public static int Len(boolean Expression)
	{
		return 2;
	}

	public static int Len(Decimal Expression)
	{
		return 8;
	}

	public static int Len(DateTime Expression)
	{
		return 8;
	}

	/// <summary>
	///    Returns the number of bytes used to represent
	///    a particular object or simple data type.
	/// </summary>

	public static int Len(Object Expression)
	{
		if (Expression == null)
			return 0;

		// Expression first passes through ObjectType.ToObjectString. Primitive values then report
		// a fixed byte size chosen by TypeCode, and strings report their char count.
		Expression = ObjectType.ToObjectString(Expression);

		if (Expression instanceof IConvertible)
		{
			IConvertible convertible = (IConvertible)Expression;
			// Type codes not listed fall through to the ValueType test below.
			switch ((int)convertible.GetTypeCode_IConvertible().value__)
			{
				case 3: // Boolean
					return 2;
				case 4: // Char
					return 2;
				case 6: // Byte
					return 1;
				case 7: // Int16
					return 2;
				case 9: // Int32
					return 4;
				case 11: // Int64
					return 8;
				case 13: // Single
					return 4;
				case 14: // Double
					return 8;
				case 15: // Decimal
					return 16;
				case 16: // DateTime
					return 8;
				case 18: // String
					return Expression.toString().length();
			}
		}
		else
		{
			// A wrapped array with no lower bounds is unwrapped to its backing value, so a plain
			// char[] reports its length.
			if (Expression instanceof array)
			{
				array temp = (array)Expression;
	            if (temp.get_Lows() == null)
	                Expression = temp.value;
			}

    	    if (Expression instanceof char[])
            {
                return ((char[])Expression).length;
            }
		}

		// Other value types are measured as records by StructUtils. Anything else raises error 13.
		if (Expression instanceof ValueType)
		{
	        return StructUtils.GetRecordLength(Expression, 1);
		}
		else
		{
			throw (ExceptionUtils.VbMakeException(13));
		}
	}


	//
	// Replace a substring inside a string with another substring.
	//
	public static String Replace
	(
	  String Expression,
	  String Find,
	  String Replacement,
	  int Start,
	  int Count,
	  CompareMethod Compare
	)
	{
		String returnStr = "";
		try
		{
			// Count -1 means replace every match. Start is 1-based and must be positive.
			if (Count < -1)
				throw new ArgumentException(Utils.GetResourceString("Argument_GEMinusOne1", "Count"));

			if (Start <= 0)
				throw new ArgumentException(Utils.GetResourceString("Argument_GTZero1", "Start"));

			// A null Expression, or a Start past its end, returns null.
			if (Expression == null || Start > Expression.length())
				return null;

			// The result begins at Start, so the characters before it are dropped, not kept. For
			// example, Replace("abcabc", "a", "x", 3, -1, ...) returns "cxbc".
			if (Start != 1)
				Expression = Expression.substring((Start-1));


			if (Find == null || Find.length() == 0)
				return Expression;

			// With Count 0 or an empty Find, the (possibly shortened) string is returned
			// unchanged.
			if (Count == 0)
				return Expression;

			else if (Count == -1)
				Count = Expression.length();

			// Splitting into at most Count + 1 pieces and joining them with Replacement replaces
			// the first Count matches. For example, "a-b-c" with "-", "+" and Count 1 splits into
			// "a" and "b-c", then joins to "a+b-c". With Count -1 the string length is used, which
			// is at least the number of possible matches.
			return (Join(Split(Expression, Find, Count + 1, Compare), Replacement));
		}
		catch(exception exp)
		{
			throw exp;
		}
	}


	//
	// Return a string consisting of a specified number of spaces.
	//
	public static String Space
	(
			int Number
	)
	{
		// Negative counts throw, and zero gives "".
		if (Number < 0)
			throw new ArgumentOutOfRangeException( Utils.GetResourceString("Argument_GEZero1", "Number"));

		return StringType.FromCharAndCount(' ', Number);
	}

	//
	// Split a string into an array.
	//
	public static String[] Split
	(
			String Expression,
			String Delimiter,
			int Limit,
			CompareMethod Compare
	)
	{
		try
		{
			// A null or empty Expression yields a one-element array holding "", never an empty
			// array.
			if ((Expression == null) || (Expression.length() == 0))
			{
				String[] returnArray = {""};
				return returnArray;
			}

			// -1 means no limit. Length + 1 pieces is the most any delimiter can produce.
			if (Limit == -1)
				Limit = Expression.length() + 1;

			String[] returnArray = null;
			int deliLength = (Delimiter == null ? 0 : Delimiter.length());

			// An empty or null Delimiter returns the whole string as the only element.
			if (deliLength == 0)
			{
				returnArray = new String[1];
				returnArray[0] = Expression;
				return returnArray;
			}
			else
			{
				return SplitHelper(Expression, Delimiter, Limit, (int) Compare.value__);
			}
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	/// <summary>
	///    Split a string into an array.
	/// </summary>
	private static String[] SplitHelper
	(
			String sSrc,
			String sFind,
			int cMaxSubStrings,
			int Compare
	)
	{
		// cMaxSubStrings caps the number of pieces, and the last piece holds the unsplit
		// remainder. Compare 0 searches ordinally with the invariant CompareInfo; any other value
		// ignores case under the current culture.
		int findLen = sFind == null ? 0 : sFind.length();
		int srcLen = sSrc == null ? 0 : sSrc.length();

		if (findLen == 0)
			return new String[] { sSrc };

		if (srcLen == 0)
		{
			return new String[] { sSrc };
		}
		else
		{
			// The buffer starts with at most 20 slots plus one spare. It grows by 20 and never
			// beyond cMaxSubStrings + 1.
			int count = 20;
			if (count > cMaxSubStrings)
			{
				count = cMaxSubStrings;
			}
			String[] temp = new String[count + 1];
			CompareOptions cOpt;
			CompareInfo cInfo;
			if (Compare == 0)
			{
				cOpt = new CompareOptions(0x40000000);
				cInfo = m_InvariantCompareInfo;
			}
			else
			{
				cOpt = CompareOptions.IgnoreCase;
				cInfo = Utils.GetCultureInfo().get_CompareInfo();
			}
			int i = 0;
			int cc = 0;
			do
			{
				// i is the start of the current piece. Each match ends a piece and moves i past
				// the delimiter.
				int index = cInfo.IndexOf(sSrc, sFind, i, cOpt);
				// Trace of "a,b,,c" split on "," with limit 3: the pieces "a" and "b" are cut,
				// then cc + 1 reaches 3 and the remainder ",c" becomes the last piece.
				if ((index == -1) || ((cc + 1) == cMaxSubStrings))
				{
					String str = sSrc.substring(i);
					if (str == null)
						str = "";
					temp[cc] = str;
					break;
				}
				else
				{
					String str = sSrc.substring(i,index);
					if (str == null)
						str = "";
					temp[cc++] = str;
					i = findLen + index;
					// Once cc passes the current capacity, the filled slots are copied into a
					// larger buffer.
					if (cc > count)
					{
						count += 20;
						if (count > cMaxSubStrings)
						{
							count = cMaxSubStrings + 1;
						}
						String[] temp2 = new String[count + 1];
						for (int k = 0; k < cc; k++)
						{
							temp2[k] = temp[k];
						}
						temp = temp2;
					}
				}
			} while (true);
			// The buffer is returned as it is when exactly full. Otherwise the cc + 1 used slots
			// are copied out.
			if ((cc + 1) == temp.length)
			{
				return temp;
			}
			String[] res = new String[cc + 1];
			for (int j = 0; j <= cc; j++)
			{
				res[j] = temp[j];
			}
			return res;
		}
	}

	// =========================================================================
	// String comparison and conversion routines
	// =========================================================================

	/// <summary>
	///    Returns a left-aligned string of the specified length.
	/// </summary>
	public static String LSet
	(
			String Source,
			int Length
	)
	{
		// A Length of 0 gives "", and a null Source gives Length spaces. A longer Source is cut to
		// its first Length chars, and a shorter one is padded with spaces on the right.
		if (Length == 0)
			return "";
		else if (Source == null)
			return StringType.FromCharAndCount(' ', Length);
		else if (Length <= Source.length())
			return Source.substring(0, Length);
		else
			return string.PadRight(Source, Length);
	}


	/// <summary>
	///    Returns a right-aligned string of the specified length.
	/// </summary>
	public static String RSet
	(
			String Source,
			int Length
	)
	{
		// Same as LSet, but padding goes on the left. A longer Source is still cut to its leftmost
		// Length chars.
		if (Length == 0)
			return "";
		else if (Source == null)
			return StringType.FromCharAndCount(' ', Length);
		else if (Length <= Source.length())
			return Source.substring(0, Length);
		else
			return string.PadLeft(Source, Length);
	}

	/// <summary>
	///    Returns the string result of a character duplicated a specified number of time.
	/// </summary>
	public static Object StrDup
	(
			int Number,
			Object Character
	)
	{
		if (Number < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValue1", "Number"));

		if (Character == null)
			throw new ArgumentNullException( Utils.GetResourceString("Argument_InvalidNullValue1", "Character"));

		// A wrapped string is unwrapped so that the String branch uses only its first char; for
		// example, StrDup(3, "xyz") gives "xxx".
		if (Character instanceof string) Character = ((string) Character).value;
		if (Character instanceof String)
		{
			String str = (String)Character;
			if (str.length() == 0)
				throw new ArgumentException( Utils.GetResourceString("Argument_LengthGTZero1", "Character"));
			return (StringType.FromCharAndCount(str.charAt(0), Number));
		}
		else
		{
			// Any other value must convert to a char. A failed conversion becomes an
			// ArgumentException naming Character.
			try
			{
				return (StringType.FromCharAndCount(CharType.FromObject(Character),Number));
			}
			catch(exception ex)
			{
				throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValue1", "Character"));
			}
		}
	}

	/// <summary>
	///    Returns the string result of a character duplicated a specified number of time.
	/// </summary>
	public static String StrDup
	(
			int Number,
			char Character
	)
	{
		// A Number of zero gives "".
		if (Number < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEZero1", "Number"));

		return StringType.FromCharAndCount(Character, Number);
	}

	/// <summary>
	///    Returns the string result of a character duplicated a specified number of time.
	/// </summary>
	public static String StrDup
	(
			int Number,
			String Character
	)
	{
		if (Number < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEZero1", "Number"));

		// Only the first char of Character is repeated.
		if (Character == null || Character.length() == 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_LengthGTZero1", "Character"));

		return StringType.FromCharAndCount(Character.charAt(0), Number);
	}

	// =========================================================================
	// String manipulation routines
	// =========================================================================

	/// <summary>
	///    Returns a string or variant containing the characters from the specified
	///    expression, arranged in reverse order.
	/// </summary>
	public static String StrReverse
	(
			String Expression
	)
	{
		// Null and "" both give "".
		if (Expression == null || Expression.length() == 0)
		return "";

		int len = Expression.length();

		// The scan stops at the first combining mark or surrogate. Without one, reversing the char
		// array is enough.
		for (int i = 0; i < len; i++)
		{
			int cat;
			cat = (int)Char.GetUnicodeCategory(Expression.charAt(i)).value__;

			// Unicode categories 5, 6 and 7 are the combining marks and 16 is a surrogate. From
			// the first such char on, reversal must keep text elements whole; a mark's element
			// starts at the base char before it.
			if
			(
					((cat == 16) || (cat == 5)) || ((cat == 6) || (cat == 7))
			)
			{
				return InternalStrReverse(Expression, (cat == 16 || i == 0) ? i : i - 1, len);
			}
		}
		char[] chars = Expression.toCharArray();
		array.Reverse(chars);
		return new String(chars);
	}

	/**
	 * Fills buf from the back. Chars before SrcIndex are copied one at a time, so their order
	 * flips. Each text element from SrcIndex on is copied with its own chars kept in order. Trace
	 * of "abe" followed by U+0301: SrcIndex is 2, "a" and "b" go to the last two slots, and the
	 * element "e"+U+0301 fills slots 0 and 1, giving e, U+0301, b, a.
	 */
	public static String InternalStrReverse(String Expression, int SrcIndex, int Length)
	{
		StringBuffer buf = new StringBuffer(Length);
		buf.setLength(Length);

		// The code uses the enumerator's element indexes directly as positions in Expression.
		TextElementEnumerator textEnum = StringInfo.GetTextElementEnumerator(Expression, SrcIndex);
		if (!textEnum.MoveNext())
		return ("");

		int start = 0;
		int end = Length - 1;

		while (start < SrcIndex)
		{
			buf.setCharAt(end--, Expression.charAt(start++));
		}
		// textIndex holds the start of the current element. The loop advances to the next element
		// to learn where the current one ends, and Length closes the last one.
		int textIndex = textEnum.get_ElementIndex();


		while (end >= 0)
		{
			SrcIndex = textIndex;
			if (textEnum.MoveNext())
				textIndex = textEnum.get_ElementIndex();
			else
				textIndex = Length;

			for (start = textIndex - 1; start >= SrcIndex; start--)
			{
				buf.setCharAt(end--, Expression.charAt(start));
			}
		}
		return (buf.toString());
	}

	/// <summary>
	///    Returns a string containing the string in Value, converted to upper case.
	/// </summary>
	public static String UCase
	(
			String Value
	)
	{
		try
		{
			// A null Value gives "" here, unlike LCase.
			if (Value == null)
				return "";
			else
				return (thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().ToUpper(Value));
		}
		catch(exception e)
		{
			throw e;
		}
	}

	/// <summary>
	///    Returns a char containing the char in Value, converted to upper case.
	/// </summary>
	public static char UCase
	(
			char Value
	)
	{
		try
		{
			return (thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().ToUpper(Value));
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	// =========================================================================
	// Module constants
	// =========================================================================

	private static int CODEPAGE_SIMPLIFIED_CHINESE = 936;
	private static int CODEPAGE_TRADITIONAL_CHINESE = 950;

	private static CompareOptions STANDARD_COMPARE_FLAGS = new CompareOptions(25);
	private static int InvariantCultureID = 127;

	// =========================================================================
	// Module variables
	// =========================================================================

	// Supported format names
	private static String NAMEDFORMAT_FIXED = "fixed";
	/**
	 * FormatNamed matches these lower-case names case-insensitively, and their lengths (5 to 14
	 * chars) select its switch branch.
	 */
	private static String NAMEDFORMAT_YES_NO = "yes/no";
	private static String NAMEDFORMAT_ON_OFF = "on/off";
	private static String NAMEDFORMAT_PERCENT = "percent";
	private static String NAMEDFORMAT_STANDARD = "standard";
	private static String NAMEDFORMAT_CURRENCY = "currency";
	private static String NAMEDFORMAT_LONG_TIME = "long time";
	private static String NAMEDFORMAT_LONG_DATE = "long date";
	private static String NAMEDFORMAT_SCIENTIFIC = "scientific";
	private static String NAMEDFORMAT_TRUE_FALSE = "true/false";
	private static String NAMEDFORMAT_SHORT_TIME = "short time";
	private static String NAMEDFORMAT_SHORT_DATE = "short date";
	private static String NAMEDFORMAT_MEDIUM_DATE = "medium date";
	private static String NAMEDFORMAT_MEDIUM_TIME = "medium time";
	private static String NAMEDFORMAT_GENERAL_DATE = "general date";
	private static String NAMEDFORMAT_GENERAL_NUMBER = "general number";

	//
	// Named Formats in the order that they are supported by VB.
	//
	public static class NamedFormats extends system.Enum
	{
		public NamedFormats()
		{
		}
		public NamedFormats(long v)
		{
			super(v);
		}
		public final static String AN_iNET = "microsoft.visualbasic";
		public static NamedFormats UNKNOWN = new NamedFormats(0);
		public static NamedFormats GENERAL_NUMBER = new NamedFormats(1);
		public static NamedFormats LONG_TIME = new NamedFormats(2);
		public static NamedFormats MEDIUM_TIME = new NamedFormats(3);
		public static NamedFormats SHORT_TIME = new NamedFormats(4);
		public static NamedFormats GENERAL_DATE = new NamedFormats(5);
		public static NamedFormats LONG_DATE = new NamedFormats(6);
		public static NamedFormats MEDIUM_DATE = new NamedFormats(7);
		public static NamedFormats SHORT_DATE = new NamedFormats(8);
		public static NamedFormats FIXED = new NamedFormats(9);
		public static NamedFormats STANDARD = new NamedFormats(10);
		public static NamedFormats PERCENT = new NamedFormats(11);
		public static NamedFormats SCIENTIFIC = new NamedFormats(12);
		public static NamedFormats CURRENCY = new NamedFormats(13);
		public static NamedFormats TRUE_FALSE = new NamedFormats(14);
		public static NamedFormats YES_NO = new NamedFormats(15);
		public static NamedFormats ON_OFF = new NamedFormats(16);
	};

	//
	// Current format type
	//
	public static class FormatType extends system.Enum
	{
		public FormatType()
		{
		};
		public FormatType(long v)
		{
			super(v);
		}
		public final static String AN_iNET = "microsoft.visualbasic";

		/**
		 * GetFormatString reads these as ints: 0 number, 1 percent, 2 currency.
		 */
		public static FormatType Number = new FormatType(0);
		public static FormatType Percent = new FormatType(1);
		public static FormatType Currency = new FormatType(2);
	};

	/// <summary>
	///    Indicates whether the string is a named format string.
	/// </summary>
	public static boolean FormatNamed
	(
			Object Expression,
			String Style,
			String ReturnValue,
			ByrefPtr ptr
	)
	{
		// Style must not be null. Its length picks the branch, one char at a fixed position tells
		// apart the names of that length, and a full case-insensitive invariant compare confirms
		// the match. The result goes to ptr.obj with true returned. Any other style returns false
		// and leaves ptr.obj null. Conversion failures of Expression propagate to the caller.
		int styleLen = Style.length();
	    ptr.obj = null; //to avoid possible mistakes

	    switch (styleLen)
	    {
	        case 5: // "fixed"
	            {
					char chr = Style.charAt(0);
	                if (((chr != 'f') && (chr != 'F')) || (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_FIXED, CompareOptions.IgnoreCase) != 0))
	                    return false;
	                // Fixed uses two decimals and no grouping; for example, 1234.5 gives 1234.50
	                // with the culture's decimal separator.
	                ptr.obj = DOuble.ToString(DoubleType.FromObject(Expression), "0.00", null);
	                return true;
	            }

	        case 8: // "standard", "currency"
	            {
	                {
						char chr = Style.charAt(0);
	                    if ((chr != 's') && (chr != 'S'))
	                    {
	                        if (((chr != 'c') && (chr != 'C')) || (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_CURRENCY, CompareOptions.IgnoreCase) != 0))
	                            return false;
	                        // Currency uses the standard "C" format of the current culture.
	                        ptr.obj = DOuble.ToString(DoubleType.FromObject(Expression), "C", null);
	                        return true;
	                    }

	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_STANDARD, CompareOptions.IgnoreCase) != 0)
	                        return false;
	                    // Standard uses "N2", which groups digits and shows two decimals.
	                    ptr.obj = DOuble.ToString(DoubleType.FromObject(Expression), "N2", null);
	                    return true;
	                }
	            }

	        case 6: // "yes/no", "on/off"
	            {
					char chr = Style.charAt(0);
	                if ((chr == 'y') || (chr == 'Y'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_YES_NO, CompareOptions.IgnoreCase) != 0)
	                    	return false;
	                    // True maps to -1 and false to 0, and the cached culture resource string
	                    // serves as the Int32 format, so the text shown comes from that resource.
	                    ptr.obj = Int32.ToString(((BooleanType.FromObject(Expression)) ? -1 : 0), get_CachedYesNoFormatStyle(), null);

	                    // Yes
	                    return true;
	                }
	                else if ((chr == 'o') || (chr == 'O'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_ON_OFF, CompareOptions.IgnoreCase) != 0)
	                    	return false;
	                    ptr.obj = Int32.ToString(
	                    ((BooleanType.FromObject(Expression)) ? -1 : 0),
	                    get_CachedOnOffFormatStyle(),
	                    null);

	                    // On
	                    return true;
	                }
	                return false;
	            }

	        case 7: // "percent"
	            {
						char chr = Style.charAt(0);
	                if (((chr != 'p') && (chr != 'P')) || (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_PERCENT, CompareOptions.IgnoreCase) != 0))
	                    return false;
	                // Percent uses "0.00%", which multiplies by 100; for example, 0.125 gives
	                // 12.50%.
	                ptr.obj = DOuble.ToString(DoubleType.FromObject(Expression), "0.00%", null);
	                return true;
	            }

	        case 11: // "medium date", "medium time"
	            {
					// Index 7 is the first char of the second word in "medium date" and "medium
					// time". Medium time and medium date use the long "T" and "D" patterns.
					char chr = Style.charAt(7);
	                if ((chr == 't') || (chr == 'T'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_MEDIUM_TIME, CompareOptions.IgnoreCase) != 0)
	                        return false;
	                    ptr.obj = DateType.FromObject(Expression).ToString("T", null);
	                    return true;
	                }
	                else if ((chr == 'd') || (chr == 'D'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_MEDIUM_DATE, CompareOptions.IgnoreCase) != 0)
	                        return false;
	                    ptr.obj = DateType.FromObject(Expression).ToString("D", null);
	                    return true;
	                }
	                return false;
	            }

	        case 9: // "long time", "long date"
	            {
					// Index 5 separates "long time" from "long date".
					char chr = Style.charAt(5);
	                if ((chr == 't') || (chr == 'T'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_LONG_TIME, CompareOptions.IgnoreCase) != 0)
	                    	return false;
	                    ptr.obj = DateType.FromObject(Expression).ToString("T", null);
	                    return true;
	                }
	                else if ((chr == 'd') || (chr == 'D'))
	                {
	                    if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_LONG_DATE, CompareOptions.IgnoreCase) != 0)
	                    	return false;
	                    ptr.obj = DateType.FromObject(Expression).ToString("D", null);
	                    return true;
	                }
	                return false;
	            }

	        case 10: // "scientific", "true/false", "short date", "short time"
	            {
	 			// Index 6 separates the four 10-char names: 'i' in "scientific", 'a' in
	 			// "true/false", and 'd' and 't' in "short date" and "short time".
	 			switch(Style.charAt(6))
	                {
	                    case 'i':
	                    case 'I':
	                        if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_SCIENTIFIC, CompareOptions.IgnoreCase) != 0)
	                            return false;
	                        double dou;
	                        dou = DoubleType.FromObject(Expression);
	                        // NaN and infinities use the general format. Finite values get two
	                        // decimals and a two-digit exponent; for example, 1234.5 gives
	                        // 1.23E+03.
	                        if ((DOuble.IsNaN(dou)) || (DOuble.IsInfinity(dou)))
	                            ptr.obj = DOuble.ToString(dou, "G", null);
	                        else
	                            ptr.obj = DOuble.ToString(dou, "0.00E+00", null);
	                        return true;

	                    case 'a':
	                    case 'A':
	                        if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_TRUE_FALSE, CompareOptions.IgnoreCase) != 0)
	                            return false;
	                        ptr.obj = Int32.ToString(((BooleanType.FromObject(Expression)) ? -1 : 0), get_CachedTrueFalseFormatStyle(), null);
	                        return true;

	                    case 'd':
	                    case 'D':
	                        if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_SHORT_DATE, CompareOptions.IgnoreCase) != 0)
	                            return false;
	                        // Short date and short time use the "d" and "t" patterns.
	                        ptr.obj = DateType.FromObject(Expression).ToString("d", null);
	                        return true;

	                    case 't':
	                    case 'T':
	                        if (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_SHORT_TIME, CompareOptions.IgnoreCase) != 0)
	                            return false;
	                        ptr.obj = DateType.FromObject(Expression).ToString("t", null);
	                        return true;
	                }
	                return false;
	            }

	        case 12: // "general date"
	            {
						char chr = Style.charAt(0);
	                if (((chr != 'g') && (chr != 'G')) || (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_GENERAL_DATE, CompareOptions.IgnoreCase) != 0))
	                    return false;
													// General date uses "G", the short date plus the
													// long time.
													ptr.obj = DateType.FromObject(Expression).ToString("G", null);

	                return true;
	            }

	        case 14: // "general number"
	            {
					char chr = Style.charAt(0);
	                if (((chr != 'g') && (chr != 'G')) || (m_InvariantCompareInfo.Compare(Style, NAMEDFORMAT_GENERAL_NUMBER, CompareOptions.IgnoreCase) != 0))
	                    return false;
	                // General number uses "G" with no fixed number of decimals.
	                ptr.obj = DOuble.ToString(DoubleType.FromObject(Expression), "G", null);
	                return true;
	            }

	    }

	    return false;

	}

	//
	// Return a cached variation of the true/false normalized format style.
	//


	public static String get_CachedTrueFalseFormatStyle()
	{
		// The style is reloaded only when Utils.GetCultureInfo returns a different CultureInfo
		// object than last time. The check is by reference, so an equal but distinct object also
		// causes a reload.
		CultureInfo culInfo;
		culInfo = Utils.GetCultureInfo();

		Object obj = m_SyncObject;
		FlowControl.CheckForSyncLockOnValueType(obj);
		// Holding m_SyncObject keeps each culture field and its cached style in step across
		// threads.
		synchronized(obj)
		{
			if (m_LastUsedTrueFalseCulture != culInfo)
			{
				m_LastUsedTrueFalseCulture = culInfo;
				m_CachedTrueFalseFormatStyle = Utils.GetResourceString("TrueFalseFormatStyle");
			}
			return m_CachedTrueFalseFormatStyle;
		}
		 // SyncLock
	}

	//
	// Return a cached variation of the on/off normalized format style.
	//
	public static String get_CachedOnOffFormatStyle()
	{
		// Same caching as get_CachedTrueFalseFormatStyle, for the on/off resource.
		CultureInfo culInfo;
		culInfo = Utils.GetCultureInfo();

		Object obj = m_SyncObject;
		FlowControl.CheckForSyncLockOnValueType(obj);
		synchronized(obj)
		{
			if (m_LastUsedOnOffCulture != culInfo)
			{
				m_LastUsedOnOffCulture = culInfo;
				m_CachedOnOffFormatStyle = Utils.GetResourceString("OnOffFormatStyle");
			} // If
			return m_CachedOnOffFormatStyle;
		} // SyncLock
	}

	//
	// Return a cached variation of the yes/no normalized format style.
	//


	public static String get_CachedYesNoFormatStyle()
	{
		// Same caching as get_CachedTrueFalseFormatStyle, for the yes/no resource.
		CultureInfo culInfo;
		culInfo = Utils.GetCultureInfo();

		Object obj = m_SyncObject;
		FlowControl.CheckForSyncLockOnValueType(obj);
		synchronized(obj)
		{
			if (m_LastUsedYesNoCulture != culInfo)
			{
				m_LastUsedYesNoCulture = culInfo;
				m_CachedYesNoFormatStyle = Utils.GetResourceString("YesNoFormatStyle");
			} // If
			return m_CachedYesNoFormatStyle;
		} // SyncLock
	}

	/// <summary>
	///    Returns a formatted expression.
	/// </summary>
	public static String Format
	(
			Object Expression,
			String Style
	)
	{
		try
		{
			IFormatProvider provider = null;
			// Null, or an object with no type, formats as "".
			if ((Expression == null) || (Objectpeer.GetType(Expression) == null))
			{
				return "";
			}
			// With no style, the value is simply converted to a string.
			if ((Style == null) || (Style.length() == 0))
			{
				return StringType.FromObject(Expression);
			}
			// type is the TypeCode number that drives the switch below.
			int type = (int)Convert.GetTypeCode(Expression).value__;
			if (Style.length() > 0)
			{
				try
				{
					  ByrefPtr ptr = new ByrefPtr(null);
					// Named styles take priority over custom patterns. If named formatting throws,
					// for example because Expression cannot convert, the plain string form is
					// returned instead of an error.
					if (FormatNamed(Expression, Style, null, ptr))
					{
						return (String)ptr.obj;
					}
				}
				catch(exception ex)
				{
					return StringType.FromObject(Expression);
				}
			}
			IFormattable format = null;
			// Non-formattable values are accepted only as String (18) or Boolean (3); anything
			// else throws.
			if (Expression instanceof IFormattable)
			{
				format = (IFormattable)Expression;
			}
			else
			{
				type = (int)Convert.GetTypeCode(Expression).value__;
				if ((type != 18) && (type != 3))
				{
					throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValue1", "Expression"));
				}
			}
			switch (type)
			{
				case 0:
				return ("");

				case 2:
				return ("");

				// Booleans and strings go through composite formatting with Style as the composite
				// string, so the value appears only where Style has a placeholder such as "{0}".
				case 3:
				return string.Format(provider, Style, new Object[] { StringType.FromBoolean(((IConvertible) Expression).ToBoolean_IConvertible(null)) });

				case 6:
				return format.ToString_IFormattable(Style, provider);

				case 7:
				return format.ToString_IFormattable(Style, provider);

				case 9:
				return format.ToString_IFormattable(Style, provider);

				case 11:
				return format.ToString_IFormattable(Style, provider);

				case 13:
				// Assigning the literal 0.0f replaces negative zero, which compares equal to 0.0f,
				// with positive zero before formatting.
				float fl = ((IConvertible) Expression).ToSingle_IConvertible(null);
				if ((Style != null) && (Style.length() != 0))
				{
					if (fl == 0.0f)
					{
						fl = 0.0f;
					}
					return Single.ToString(fl, Style, provider);
				}
				return StringType.FromSingle(fl);

				case 14:
				// Same negative-zero replacement, for doubles.
				double dou = ((IConvertible) Expression).ToDouble_IConvertible(null);
				if ((Style != null) && (Style.length() != 0))
				{
					if (dou == 0.0)
					{
						dou = 0.0;
					}
					return DOuble.ToString(dou, Style, provider);
				}
				return StringType.FromDouble(dou);

				case 16:
				return format.ToString_IFormattable(Style, provider);

				case 4:
				return format.ToString_IFormattable(Style, provider);

				case 1:
				return format.ToString_IFormattable(Style, provider);

				case 15:
				return format.ToString_IFormattable(Style, provider);

				case 18:
				return string.Format(provider, Style, new Object[] { Expression });
			}
			// Type codes not listed use the value's own IFormattable.
			return format.ToString_IFormattable(Style, provider);
		}
		catch(Exception ex)
		{
			throw Utils.GetException(ex);
		}
	}

	// -------------------------------------------------------------------------
	// FormatCurrency
	//
	//  Formats a value as currency according to the current culture.
	//  Use the NumDigitsAfterDecimal argument to specify how many places
	//  to the right of the decimal are displayed. Use the IncludeLeadingDigit
	//  argument to specify whether a leading zero is displayed for fractional values.
	//  Use the UseParensForNegativeNumbers argument to specify whether or not to place
	//  negative values within parentheses. Use the GroupDigits argument to specify
	//  whether or not numbers are grouped using the group delimiter.
	//
	// -------------------------------------------------------------------------
	public static String FormatCurrency
	(
			Object Expression,
			int NumDigitsAfterDecimal,
			TriState IncludeLeadingDigit,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits
	)
	{
		try
		{
			// Each TriState must be -1, 0 or -2. NumDigitsAfterDecimal is capped at 99 here.
			ValidateTriState(IncludeLeadingDigit);
			ValidateTriState(UseParensForNegativeNumbers);
			ValidateTriState(GroupDigits);

			if (NumDigitsAfterDecimal > 99)
				throw new ArgumentException( Utils.GetResourceString("Argument_Range0to99_1", "NumDigitsAfterDecimal"));

			if (Expression == null)
				return ("");

			Class cls = Expression.getClass();

			// A String is parsed to a double first. Any other class that Utils does not treat as
			// numeric throws InvalidCastException.
			if (cls == String.class)
			{
				Expression = new DOuble(DoubleType.FromObject(Expression));
			}
			else if (!Utils.IsNumericType(cls))
			{
				throw new InvalidCastException( Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Expression), "Currency"));
			}

			IFormattable format = (IFormattable)Expression;

			// With zero decimals, any value of magnitude 1 or more forces IncludeLeadingDigit to
			// True, so GetCurrencyFormatString returns the standard "C" pattern. Only values
			// strictly between -1 and 1 can keep the custom pattern.
			if (0 == NumDigitsAfterDecimal)
			{
				double val = DoubleType.FromObject(Expression);
				if (val >= 1 || val <= -1)
				{
					IncludeLeadingDigit = TriState.True;
				}
			}

					utils.ByrefPtr ptr = new utils.ByrefPtr(null);
			// ptr receives a FormatInfoHolder wrapping the adjusted NumberFormatInfo. It is passed
			// as the format provider so the pattern's currency settings apply.
			String currencyFormatStr = GetCurrencyFormatString(IncludeLeadingDigit, NumDigitsAfterDecimal, UseParensForNegativeNumbers, GroupDigits, null, ptr);

			return format.ToString_IFormattable(currencyFormatStr, (IFormatProvider)ptr.obj);
		}
		catch(Exception ex)
		{
			throw Utils.GetException(ex);
		}
	}

	// -------------------------------------------------------------------------
	// FormatDateTime
	//
	//  Formats a string as a date or time according to user preference.
	//  The way the date or time information contained within a numeric expression
	//  is displayed is determined by the NamedFormat argument.
	//
	// -------------------------------------------------------------------------
	/// <summary>
	/// Returns an expression formatted as a date or time.
	/// </summary>
	public static String FormatDateTime
	(
			DateTime Expression,
			DateFormat NamedFormat
	)
	{

		try
		{
			String pattern = null;
			switch ((int)NamedFormat.value__)
			{
				case 0:
					{
						// For the general format, a time of day equal to the whole tick count
						// means the date part is zero, so only the time is shown. A zero time of
						// day shows only the short date. Otherwise date and time ("G") are shown.
						TimeSpan timeSpan = Expression.get_TimeOfDay();

						if (timeSpan.get_Ticks() == Expression.get_Ticks())
						{
							pattern = "T";
						}
						else if (timeSpan.get_Ticks() == 0)
						{
							pattern = "d";
						}
						else
						{
							pattern = "G";
						}
						break;
					}
				case 1:
					{
						pattern = "D";
						break;
					}
				case 2:
					{
						pattern = "d";
						break;
					}
				case 3:
					{
						pattern = "T";
						break;
					}
				case 4:
					{
						// Short time uses a fixed 24-hour "HH:mm", whatever the culture's patterns
						// are.
						pattern = "HH:mm";
						break;
					}
				// Any other DateFormat value raises error 5.
				default:
					{
						throw ExceptionUtils.VbMakeException(0x5);
					}
			}
			return Expression.ToString(pattern,null);
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	/// <summary>
	///    Returns an expression formatted as a number.
	/// </summary>

	public static String FormatNumber
	(
			Object Expression,
			int NumDigitsAfterDecimal,
			TriState IncludeLeadingDigit,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits
	)
	{
		try
		{
			ValidateTriState(IncludeLeadingDigit);
			ValidateTriState(UseParensForNegativeNumbers);
			ValidateTriState(GroupDigits);

			if (Expression == null)
				return ("");
			Type type;

			// Strings parse to a double and Booleans become -1.0 or 0.0, so FormatNumber(True,
			// ...) formats -1.
			if (Expression instanceof String || Expression instanceof string)
			{
				Expression = new DOuble(DoubleType.FromObject(Expression));
			}
			else
			{
				if (Expression instanceof BOolean)
				{
					Expression = ((BooleanType.FromObject(Expression)) ? new DOuble(-1.0) : new DOuble(0.0));
				}
				else
				{
					type = Objectpeer.GetType(Expression);

					// Other types must be numeric, or InvalidCastException is thrown.
					if (!Utils.IsNumericType(type))
					{
						throw new InvalidCastException( Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(type), "Currency"));
					}
				}
			}
			IFormattable format = (IFormattable)Expression;
			// The pattern comes from GetNumberFormatString and is applied with a null provider,
			// that is, the current culture.
			return format.ToString_IFormattable((GetNumberFormatString(NumDigitsAfterDecimal, IncludeLeadingDigit, UseParensForNegativeNumbers, GroupDigits)), null);
		}
		catch(ClassCastException castEx)
		{
			// A ClassCastException from the IFormattable cast is turned into InvalidCastException.
			throw new InvalidCastException();
		}
		catch(exception ex)
		{
			throw ex;
		}
	}


	// -------------------------------------------------------------------------
	// GetFormatString
	//
	//  Returns a valid .Net format string
	// -------------------------------------------------------------------------
	public static String GetFormatString
	(
			int NumDigitsAfterDecimal,
			TriState IncludeLeadingDigit,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits,
			FormatType FormatTypeValue
	)
	{
		String subPattern;

		StringBuffer buf = new StringBuffer(30);
		CultureInfo culInfo;

		culInfo = Utils.GetCultureInfo();

		NumberFormatInfo numFormatInfo = culInfo.get_NumberFormat();

		// A NumDigitsAfterDecimal of -1 takes the culture default for the format type, and lower
		// values raise error 5.
		if (NumDigitsAfterDecimal < -1)
			throw ExceptionUtils.VbMakeException(0x5);

		// formtype is 0 for number, 1 for percent and 2 for currency, as in FormatType.
		int formtype = (int)FormatTypeValue.value__;

		if (NumDigitsAfterDecimal == -1)
		{
			//  This is the singular case where we support defaulting
			if (formtype == 1 || formtype == 0)
			{
				//    Number or Percent
				NumDigitsAfterDecimal = numFormatInfo.get_NumberDecimalDigits();
			}
			else if (formtype == 2)
			{
				//    Currency
				NumDigitsAfterDecimal = numFormatInfo.get_CurrencyDecimalDigits();
			};
		}

		// GroupDigits -2 (default) becomes True unless the culture's group sizes for this format
		// type are empty.
		if ((int)GroupDigits.value__ == -2)
		{
			GroupDigits = TriState.True;
			if (formtype == 1)
			{
				//    Percent
				if (IsArrayEmpty(numFormatInfo.get_PercentGroupSizes()))
					GroupDigits = TriState.False;
			}
			else if (formtype == 0)
			{
				//    Number
				if (IsArrayEmpty(numFormatInfo.get_NumberGroupSizes()))
					GroupDigits = TriState.False;
			}
			else if (formtype == 2)
			{
				//    Currency
				if (IsArrayEmpty(numFormatInfo.get_CurrencyGroupSizes()))
					GroupDigits = TriState.False;
			}
		};

		// Default parentheses are True only when the number or currency negative pattern is 0.
		// Percent keeps False.
		if ((int)UseParensForNegativeNumbers.value__ == -2)
		{
			UseParensForNegativeNumbers = TriState.False;
			if (formtype == 0)
			{
				//    Number
				if (numFormatInfo.get_NumberNegativePattern() == 0)
					UseParensForNegativeNumbers = TriState.True;
			}
			else if (formtype == 2)
			{
				//    Currency
				if (numFormatInfo.get_CurrencyNegativePattern() == 0)
				{
					UseParensForNegativeNumbers = TriState.True;
				}
			}
		};

		// TYPE = 0   num
		//        1   percent
		//        2   currency
		//
		// Group digits: "#,##" prefix when grouping is requested
		String groupDigitStr  = (((int)GroupDigits.value__ == -1) ? "#,##" : "");

		// Leading digit: "0" to include it, "#" otherwise
		String includeLeadDigitStr  = (((int)IncludeLeadingDigit.value__ != 0) ? "0" : "#");

		//
		//  Construct the pattern.
		//

			String numDigitStr  = (NumDigitsAfterDecimal > 0 ? ("."+(StringType.FromCharAndCount('0', NumDigitsAfterDecimal))) : "");

			// The pattern is laid out as [currency symbol] + "#,##" when grouping + "0" or "#" +
			// "." and the decimals + [percent symbol]. For example, percent with 2 decimals, a
			// leading digit, grouping and a "%" symbol gives "#,##0.00%".
			if (formtype == 2)
				buf.append(numFormatInfo.get_CurrencySymbol());

			buf.append(groupDigitStr);
			buf.append(includeLeadDigitStr);
			buf.append(numDigitStr);

			if (formtype == 1)
				buf.append(numFormatInfo.get_PercentSymbol());

			// Use parens for negative numbers: format string + ;(format string)
			if ((int)UseParensForNegativeNumbers.value__ == -1)
			{
				// With parentheses, the same pattern is repeated as the negative section, as in
				// "#,##0;(#,##0)".
				subPattern = buf.toString();
				buf.append(";(");
				buf.append(subPattern);
				buf.append(')');
			};

			return buf.toString();
	}

	// -------------------------------------------------------------------------
	// GetCurrencyFormatString
	//
	// -------------------------------------------------------------------------

	public static String GetCurrencyFormatString
	(
			TriState IncludeLeadingDigit,
			int NumDigitsAfterDecimal,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits,
			IFormatProvider formatProvider,
			ByrefPtr ptr
	)
	{
		String pattern = "C";

		CultureInfo culInfo;

		culInfo = Utils.GetCultureInfo();
	    NumberFormatInfo numFormatInfo = culInfo.get_NumberFormat();

		// The NumberFormatInfo is cloned so the changes below never touch the culture's own
		// instance.
		numFormatInfo = (NumberFormatInfo)numFormatInfo.Clone();

	    // GroupDigits False sets a single group size of 0, which turns grouping off. True and
	    // default keep the culture's sizes.
	    if ((int)GroupDigits.value__ == 0)
	        numFormatInfo.set_CurrencyGroupSizes(new int[] { 0 });

	    int PositivePattern = numFormatInfo.get_CurrencyPositivePattern();
	    int NegativePattern = numFormatInfo.get_CurrencyNegativePattern();

	    // The default follows the culture. Patterns 0, 4, 14 and 15 of
	    // CurrencyNegativeFormatStrings are the parenthesized ones.
	    if ((int)UseParensForNegativeNumbers.value__ == -2)
	    {
	        switch (NegativePattern)
	        {
	            case 0:
	            case 4:
	            case 14:
	            case 15:
	                UseParensForNegativeNumbers = TriState.True;
	                break;
	            default:
	                UseParensForNegativeNumbers = TriState.False;
	                break;
	        }
	    }
	    else if ((int)UseParensForNegativeNumbers.value__ == 0)
	    {
	        // False maps each parenthesized pattern to a minus-sign form with the same symbol
	        // placement. For example, 0 "($n)" becomes 1 "-$n", 14 "($ n)" becomes 9 "-$ n", and
	        // 15 "(n $)" becomes 10 "n $-".
	        switch (NegativePattern)
	        {
	            case 0:
	                NegativePattern = 1;
	                break;
	            case 4:
	                NegativePattern = 5;
	                break;
	            case 14:
	                NegativePattern = 9;
	                break;
	            case 15:
	                NegativePattern = 10;
	                break;
	        }
	    }
	    else 
	    {
	        // True maps every pattern to the parenthesized form with the same symbol side and
	        // spacing. For example, 2 "$-n" becomes 0 "($n)" and 8 "-n $" becomes 15 "(n $)".
	        UseParensForNegativeNumbers = TriState.True;
	        switch (NegativePattern)
	        {
	            case 0:
	            case 1:
	            case 2:
	            case 3:
	                NegativePattern = 0;
	                break;
	            case 4:
	            case 5:
	            case 6:
	            case 7:
	                NegativePattern = 4;
	                break;
	            case 14:
	            case 9:
	            case 11:
	            case 12:
	                NegativePattern = 14;
	                break;
	            case 15:
	            case 8:
	            case 10:
	            case 13:
	                NegativePattern = 15;
	                break;
	        }
	    }
	    numFormatInfo.set_CurrencyNegativePattern(NegativePattern);
	    // -1 takes the culture's currency decimals.
	    if (NumDigitsAfterDecimal == -1)
	        NumDigitsAfterDecimal = numFormatInfo.get_CurrencyDecimalDigits();
	    numFormatInfo.set_CurrencyDecimalDigits(NumDigitsAfterDecimal);

	    // The holder is set before the early return below, so callers always receive the adjusted
	    // format info.
	    ptr.obj = new FormatInfoHolder(numFormatInfo);
	    
	    // Unless the leading digit is False, the standard "C" format with the adjusted info is
	    // enough.
	    if ((int)IncludeLeadingDigit.value__ != 0)
	        return pattern;

	    // Format as a number to strip off the currency symbol and separators.
	    // Currency array holds strings to format the number with different positive & negative patterns.
	    //
	    numFormatInfo.set_NumberGroupSizes(numFormatInfo.get_CurrencyGroupSizes());
	    numFormatInfo.set_NumberDecimalDigits(numFormatInfo.get_CurrencyDecimalDigits());
	    // Without a leading digit, a custom pattern is built from the positive and negative
	    // pattern numbers. '$' is replaced by the currency symbol and 'n' by the digit part.
	    // Trace: positive 0, negative 1, grouping on, 2 decimals and symbol "€" give
	    // "€#,###.00;-€#,###.00".
	    String str = CurrencyPositiveFormatStrings[PositivePattern] + ";" + CurrencyNegativeFormatStrings[NegativePattern];
	    // The digit part is "#" or "0" without grouping, and "#,###" or "#,##0" with it; "#" is
	    // chosen when the leading digit is False.
	    String format = (((int)GroupDigits.value__ == 0) ? (((int)IncludeLeadingDigit.value__ == 0) ? "#" : "0") : (((int)IncludeLeadingDigit.value__ == 0) ? "#,###" : "#,##0"));
	 
	    if (NumDigitsAfterDecimal > 0)
	        format = format + "." + StringType.FromCharAndCount('0', NumDigitsAfterDecimal);
	    
	    // The replacement is skipped when the culture's symbol is already "$".
	    if (string.CompareOrdinal("$", numFormatInfo.get_CurrencySymbol()) != 0)
	        str = string.Replace((str), "$", (numFormatInfo.get_CurrencySymbol()));
	    
	    str = string.Replace((str), "n", (format));
	    return str;
	}

	  
	// -------------------------------------------------------------------------
	// GetNumberFormatString
	//
	//  Returns a valid .Net format string for a number
	// -------------------------------------------------------------------------

	public static String GetNumberFormatString
	(
			int NumDigitsAfterDecimal,
			TriState IncludeLeadingDigit,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits
	)
	{
		CultureInfo culInfo;

		culInfo = Utils.GetCultureInfo();

		NumberFormatInfo numFormatInfo = culInfo.get_NumberFormat();

		// -1 takes the culture default, and values outside -1..99 throw.
		if (NumDigitsAfterDecimal == -1)
		{
			NumDigitsAfterDecimal = numFormatInfo.get_NumberDecimalDigits();
		}
		else if (NumDigitsAfterDecimal>99 || NumDigitsAfterDecimal < -1)
			throw new ArgumentException( Utils.GetResourceString("Argument_Range0to99_1", "NumDigitsAfterDecimal"));

		// The default groups only when the culture defines group sizes.
		if ((int)GroupDigits.value__ == -2)
		{
			if (numFormatInfo.get_NumberGroupSizes() != null &&numFormatInfo.get_NumberGroupSizes().length != 0)
				GroupDigits = TriState.True;
			else
				GroupDigits = TriState.False;
		};

		// NegativePattern indexes NumberNegativeFormatStrings.
		int NegativePattern = numFormatInfo.get_NumberNegativePattern();

		if ((int)UseParensForNegativeNumbers.value__ == -2)
		{
			if (NegativePattern == 0)
				UseParensForNegativeNumbers = TriState.True;
			else
				UseParensForNegativeNumbers = TriState.False;
		}
		else if ((int)UseParensForNegativeNumbers.value__ == 0)
		{
			// With False, pattern 0 "(n)" becomes 1 "-n". The other patterns already have no
			// parentheses.
			if (NegativePattern ==  0)
				NegativePattern = 1;
		}
		else
		{
			// With True, patterns 0 to 4 all become 0, "(n)".
			UseParensForNegativeNumbers = TriState.True;
			switch (NegativePattern)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					NegativePattern = 0;
					break;
			}
		}

		//  If the setting is still the default, parentheses are used.

		if ((int)UseParensForNegativeNumbers.value__ == -2)
			UseParensForNegativeNumbers = TriState.True;

		// For example, NegativePattern 1 gives "n;-n".
		String pattern = ("n;".concat(String.valueOf(NumberNegativeFormatStrings[NegativePattern])));

		// Acts as dummy to make code below shorter/easier to read
		String subString = "";

		// Put leading digit
		if ((int) IncludeLeadingDigit.value__ != 0)
			subString = "0";
		else
			subString = "#";

		// Put grouping signs according to the culture's group sizes
		if ((int)GroupDigits.value__ != 0 &&numFormatInfo.get_NumberGroupSizes().length != 0)
		{
			// A single group size g puts "#," and then g '#' before the lead digit, so size 3 with
			// a leading digit gives "#,###0". With several sizes, the first contributes size - 1
			// '#' and each further size prepends ",##...,". For example, {3, 2} gives ",##,##0".
			if (numFormatInfo.get_NumberGroupSizes().length == 1)
			{
				subString = "#," + StringType.FromCharAndCount('#', numFormatInfo.get_NumberGroupSizes()[0]) + subString;
			}
			else
			{
				subString = (StringType.FromCharAndCount('#', (numFormatInfo.get_NumberGroupSizes()[0] -1)))+subString;
				for (int i = 1, loopTo = array.GetUpperBound(numFormatInfo.get_NumberGroupSizes(), 0);
						i <= loopTo; i++)
				{
					subString = "," + StringType.FromCharAndCount('#', numFormatInfo.get_NumberGroupSizes()[i]) + "," + subString;
				}

			}
		}

		// Number of decimal digits to display
		if (NumDigitsAfterDecimal > 0)
			subString = subString + "." + StringType.FromCharAndCount('0', NumDigitsAfterDecimal);

		// Every 'n' in the pattern is replaced through this class's Replace (split and join). For
		// example, "n;-n" with "#,###0.00" becomes "#,###0.00;-#,###0.00".
		return Replace( pattern, "n", subString, 1, -1, CompareMethod.Binary);
	}

	// -------------------------------------------------------------------------
	// FormatPercent
	//
	//  Formats a value as a percentage according to the current culture.
	//  Use the NumDigitsAfterDecimal argument to specify how many places
	//  to the right of the decimal are displayed. Use the IncludeLeadingDigit
	//  argument to specify whether a leading zero is displayed for fractional values.
	//  Use the UseParensForNegativeNumbers argument to specify whether or not to place
	//  negative values within parentheses. Use the GroupDigits argument to specify
	//  whether or not numbers are grouped using the group delimiter.
	//
	// -------------------------------------------------------------------------
	public static String FormatPercent
	(
			Object Expression,
			int NumDigitsAfterDecimal,
			TriState IncludeLeadingDigit,
			TriState UseParensForNegativeNumbers,
			TriState GroupDigits
	)
	{

		// The digit count is checked only inside GetFormatString, which rejects values below -1.
		ValidateTriState(IncludeLeadingDigit);
		ValidateTriState(UseParensForNegativeNumbers);
		ValidateTriState(GroupDigits);

		if (Expression == null)
			return ("");

		Type type;
		type = Objectpeer.GetType(Expression);

		// Strings parse to a double. Other types must pass Utils.IsNumericType or
		// InvalidCastException is thrown.
		if (Expression instanceof String || Expression instanceof string)
		{
			Expression = new DOuble(DoubleType.FromObject(Expression));
		}
		else if (!Utils.IsNumericType(type))
		{
			throw new InvalidCastException( Utils.GetResourceString("InvalidCast_FromTo",Utils.VBFriendlyName(Expression), "numeric"));
		}

		IFormattable format = (IFormattable)Expression;

		String formatStr = GetFormatString(NumDigitsAfterDecimal, IncludeLeadingDigit, UseParensForNegativeNumbers, GroupDigits, FormatType.Percent);

		// A null provider means the current culture, whose percent symbol GetFormatString has
		// already put in the pattern.
		return format.ToString_IFormattable(formatStr, null);
	}

	// ==========================================================================
	//
	//   !!!  CompilerServices Routines
	//
	// Compiler Services.
	// ==========================================================================

	//
	// Return a specific character in a string.  Implements StringName.Chars to index
	// into a string.
	//
	public static char GetChar
	(
			String str,
			int Index
	)
	{
		// Index is 1-based and must lie between 1 and the length. A null str throws.
		if (str == null)
			throw new ArgumentException( Utils.GetResourceString("Argument_LengthGTZero1", "String"));

		if (Index < 1)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEOne1", "Index"));

		if (Index > str.length())
			throw new ArgumentException( Utils.GetResourceString("Argument_IndexLELength2", "Index", "String"));

		return str.charAt(Index - 1);
	}

	//
	// Returns the specified number of leftmost characters of a string.
	//
	public static String Left
	(
			String str,
			int Length
	)
	{
		// A negative Length throws, and null or zero gives "". A Length at or beyond the string's
		// length returns str itself.
		if (Length < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEZero1", "Length") );

		if (Length == 0 || str == null)
			return "";
		else if (Length < str.length())
			return str.substring(0, Length);
		else
			return (str);
	}

	//
	// Trims spaces from the left side of a string.
	//
	public static String LTrim(String str)
	{
		if (str == null || str.length() == 0)
			return "";

		char firstChr = str.charAt(0);

		// Trimming runs only when the first char is an ASCII or ideographic space, and then
		// removes every leading char found in Utils.m_achIntlSpace. Otherwise str is returned
		// without making a new string.
		if ((firstChr == ' ') || (firstChr == '　'))
			return (string.TrimStart(str, Utils.m_achIntlSpace));
		else
			return str;
	}

	//
	// Returns the specified number of characters from a string, starting with the
	// character indicated by Start.
	//
	public static String Mid
	(
			String str,
			int Start
	)
	{
		try
		{
			// Null stays null here, while the three-argument form returns "" for null.
			if (str == null)
				return null;
			else
				return (Mid(str, Start, str.length()));
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	//
	// Returns the specified number of characters from a string, starting with the
	// character indicated by Start.
	//
	public static String Mid
	(
			String str,
			int Start,
			int Length
	)
	{
		if (Start <= 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GTZero1", "Start"));

		if (Length < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEZero1", "Length"));

		if (Length == 0 || str == null)
			return "";

		int strLength;
		strLength = str.length();

		if (Start > strLength)
			return "";
		else
		{
			int end;

			// Start is 1 based, while substring indexing is 0 based.
			end = Length + Start - 1;

			// end is an exclusive index clamped to the length. Mid("hello", 2, 3) gives end 4 and
			// substring(1, 4) = "ell", and Mid("hello", 4, 10) gives "lo".
			if (end >= strLength)
				end = strLength;

			return str.substring(Start - 1, end);
		}
	}

	//
	// Returns the specified number of rightmost characters of a string.
	//
	public static String Right
	(
			String str,
			int Length
	)
	{
		if (Length < 0)
			throw new ArgumentException( Utils.GetResourceString("Argument_GEZero1", "Length"));

		if (Length == 0 || str == null)
			return "";

		int strLength = str.length();

		// Keeps the last Length chars; for example, Right("hello", 2) is "lo".
		if (Length < strLength)
			return str.substring(strLength - Length);
		else
			return (str);
	}

	//
	// Trims spaces from the right side of a string.
	//
	public static String RTrim(String str)
	{
		try
		{
			if (str == null || str.length() == 0)
				return("");
			char chr = str.charAt(str.length() -1);

			// Trimming runs only when the last char is an ASCII or ideographic space.
			if ((chr == ' ') || (chr == '　'))
				return (string.TrimEnd(str, Utils.m_achIntlSpace));
			else
				return str;
		}
		catch (exception e)
		{
			throw e;
		}
	}

	//
	// Trims spaces from the left and right side of a string.
	//
	public static String Trim(String str)
	{
		try
		{
			if (str == null || str.length() == 0)
				return "";

			// Trimming runs when either end is a space, and then both ends are trimmed.
			char chr  = str.charAt(0);

			if ((chr == ' ') || (chr == '　'))
				return (string.Trim(str, Utils.m_achIntlSpace));

			chr = str.charAt(str.length() - 1);
			if ((chr == ' ') || (chr == '　'))
				return (string.Trim(str, Utils.m_achIntlSpace));
			else
				return str;
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	//
	// Compare two strings - textual or binary semantics.
	//
	public static int StrComp(
	  String String1,
	  String String2,
	  CompareMethod Compare
	)
	{

		try
		{
			// string.Equals also treats two nulls as equal.
			if (string.Equals(String1, String2))
			return 0;

			int compareValue = 0;

			// Compare 0 is binary and 1 is text, and any other value throws. The result is reduced
			// to -1, 0 or 1.
			if (Compare.value__ == 0)
			{
				compareValue = StringType.StrCmp(String1, String2, false);
			}

			else if (Compare.value__ == 1)
			{
				compareValue = StringType.StrCmp(String1, String2, true);
			}
			else
			{
				throw new ArgumentException( Utils.GetResourceString("Argument_InvalidValue1", "Compare"));
			}

			if (compareValue == 0)
			// converts from -1, 0, 1 to vbCompareLess, vbCompareEqual, vbCompareGreater...
				return 0;
			else
			{
				if (compareValue > 0)
					return 1;
				else
					return -1;
			}
		}
		catch(exception ex)
		{
			throw ex;
		}
	}

	private static boolean IsValidCodePage(int codepage)
	{
		try
		{
			// Any exception while loading the encoding counts as the code page being unavailable.
			if (Encoding.GetEncoding(codepage) != null)
			{
				return true;
			}
		}

		catch(exception e)
		{

		}
		return false;

	}

	/**
	 * Upper-cases only the first letter and leaves the rest as it is; for example, "  hello world"
	 * becomes "  Hello world". A new string is returned.
	 */
	protected static String popupper(String str)
	{
		int i, len;
		len = str.length();
		char[] ch = str.toCharArray();
		for(i=0;i<len;i++)
		if(!Character.isWhitespace(str.charAt(i)) && Character.isLetter(str.charAt(i)))
		{
			ch[i] = Character.toUpperCase(ch[i]);
			break;
		}
		return new String(ch);
	}

	public static String StrConv(String str, VbStrConv Conversion, int LocaleID)
	{
		int dwMapFlags = 0;
		int lang;
		CultureInfo cinfo = null;

		// Locale IDs 0 and 1 mean the current culture. An ID that CultureInfo does not accept
		// throws.
		if (LocaleID == 0 || LocaleID == 1)
		LocaleID = Utils.GetCultureInfo().get_LCID();

		try
		{
			cinfo = new CultureInfo(LocaleID);
		}
		catch(exception e)
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_LCIDNotSupported1", StringType.FromInteger(LocaleID)));
		}
		// The low 10 bits of the locale ID are compared below with 17, 18 and 4.
		lang = LocaleID & 0x3ff;

		//  Test for "impossible" values

		int conval = (int)Conversion.value__;

		// Allowed bits: case (0x3), wide/narrow (0xc), katakana/hiragana (0x30),
		// Chinese conversions (0x300) and linguistic casing (0x400)
		if ((conval & ~0x73f) != 0)
		{
			throw new ArgumentException( Utils.GetResourceString("Argument_InvalidVbStrConv"));
		}

		// Simplified (0x100) and traditional (0x200) Chinese
		int conver = (conval & 0x300);
		// Requesting both Chinese directions throws. Either direction alone needs code pages 936
		// and 950 both available.
		if (conver != 0)
		{
			if (conver == 0x300)
				throw new ArgumentException( Utils.GetResourceString("Argument_StrConvSCandTC"));
			if (conver == 0x100)
			{
				if (!IsValidCodePage(CODEPAGE_SIMPLIFIED_CHINESE) ||
						!IsValidCodePage(CODEPAGE_TRADITIONAL_CHINESE))
					throw new ArgumentException( Utils.GetResourceString("Argument_SCNotSupported"));
				else
					dwMapFlags |= 0x2000000;
			}
			else if (conver == 0x200)
			{
				if (!IsValidCodePage(CODEPAGE_SIMPLIFIED_CHINESE) ||
						!IsValidCodePage(CODEPAGE_TRADITIONAL_CHINESE))
					throw new ArgumentException( Utils.GetResourceString("Argument_TCNotSupported"));
				else
					dwMapFlags |= 0x4000000;
			}
		}
		// The case bits pick a map flag. A request for only lower or only upper case, with no
		// other bits, returns at once through TextInfo.
		switch(conval & 3)
		{
			case 0:
				// no casing; linguistic casing (0x400) requires one
				if ((conval & 0x400) != 0)
					throw new ArgumentException( Utils.GetResourceString("LinguisticRequirements"));
			break;

			case 2:
				// only lowercase
				if (conval == 2)
					return (cinfo.get_TextInfo().ToLower(str));
				// Combined with other conversions, lower-casing is done char by char in
				// vbLCMapString.
				dwMapFlags |= 0x100;
			break;

			case 1:
				// only uppercase
				if (conval == 1)
					return (cinfo.get_TextInfo().ToUpper(str));
				dwMapFlags |= 0x200;
			break;

			// Proper case sets no flag here; ProperCaseString handles it at the end.
			case 3:
				// proper case
			break;
		}

		// Katakana (0x10) and hiragana (0x20) need a Japanese locale
		if ((conval & 0x30) != 0)
		{
			if (lang != 17 ||!ValidLCID(LocaleID))
			{
				throw new ArgumentException( Utils.GetResourceString("Argument_JPNNotSupported"));
			}
		}

		// Wide (0x4) and narrow (0x8) need a Japanese, Korean or Chinese locale
		if ((conval & 0xc) != 0)
		{
			if ((lang != 17 && lang != 18 && lang != 4 ))
			{
				throw new ArgumentException( Utils.GetResourceString("Argument_WideNarrowNotApplicable"));
			}
			else if (!ValidLCID(LocaleID))
			{
				throw new ArgumentException( Utils.GetResourceString("Argument_LocalNotSupported"));
			}
		}

		// The width bits map to vbLCMapString flags, and 12 (both) is rejected.
		switch(conval & 0xc)
		{
			case 0:
				// no full/half width conversion is necessary
			break;

			case 4:
				dwMapFlags |= 0x800000;
			break;

			case 8:
				dwMapFlags |= 0x400000;
			break;

			case 12:
				throw new ArgumentException( Utils.GetResourceString("Argument_IllegalWideNarrow"));
		}
		// 0x20 sets 0x100000 and 0x10 sets 0x200000, the flags vbLCMapString reads as hiragana and
		// katakana; requesting both throws.
		switch(conval & 0x30)
		{
			case 0:
			// no hiragana/katakana conversion is necessary
			break;
			case 0x30:
			throw new ArgumentException( Utils.GetResourceString("Argument_IllegalKataHira"));
			case 0x20:
			dwMapFlags |= 0x100000;
			break;
			case 0x10:
			dwMapFlags |= 0x200000;
		}

		// Proper case comes first. Otherwise any collected flag goes through vbLCMapString; for
		// example, upper case plus wide (1 | 4) sets 0x200 | 0x800000. A request that sets no
		// flag, such as conval 0, returns str unchanged.
		if ((conval & 3) == 3)
			return ProperCaseString(cinfo,dwMapFlags, str);
		else if (dwMapFlags != 0)
			return vbLCMapString(cinfo,dwMapFlags, str);
		else
			return str;
	}

	/**
	 * True when CultureInfo accepts the ID; any exception gives false.
	 */
	public static boolean ValidLCID(int LocaleID)
	{
		boolean returnBool = false;

		try
		{
			CultureInfo culInfo;
			culInfo = new CultureInfo(LocaleID);
			returnBool = true;

		}
		catch(exception ex)
		{
			returnBool = false;
		}

		return returnBool;
	}

	/**
	 * Lower-cases first, together with any other mapping flags, because ToTitleCase leaves words
	 * that are entirely upper case as they are. For example, "HELLO WORLD" becomes "Hello World".
	 */
	private static String ProperCaseString
	(
			CultureInfo loc,
			int dwMapFlags,
			String sSrc
	)
	{

		int       length = (sSrc == null ? 0 : sSrc.length());
		if (length== 0)
		    return ("");


		sSrc = vbLCMapString(loc, (dwMapFlags | 0x100), sSrc);
		sSrc = loc.get_TextInfo().ToTitleCase(sSrc);

		return sSrc;
	}

	/**
	 * Maps each char by flag: 0x100/0x200 to lower/upper case, 0x800000/0x400000 to wide/narrow,
	 * 0x2000000/0x4000000 to simplified/traditional Chinese, and 0x100000/0x200000 to
	 * hiragana/katakana. Null or "" returns "".
	 */
	public static String vbLCMapString
	(
			CultureInfo loc,
			int dwMapFlags,
			String sSrc
	)
	{
		int srcLen = sSrc==null ? 0 : sSrc.length();

		if(srcLen == 0)
		return("");

		StringBuffer buf = new StringBuffer(sSrc);

		boolean tolower = (dwMapFlags & 0x100) != 0 ;
		boolean toupper = (dwMapFlags & 0x200) != 0 ;
		boolean todblwidth = (dwMapFlags & 0x800000) != 0 ;
		boolean tosglwidth = (dwMapFlags & 0x400000) != 0 ;
		boolean tosimpchinese = (dwMapFlags & 0x2000000) != 0 ;
		boolean totradchinese = (dwMapFlags & 0x4000000) != 0 ;
		boolean tokatakana = (dwMapFlags & 0x200000) != 0 ;
		boolean tohiragana = (dwMapFlags & 0x100000) != 0 ;

		String simp = null, trad = null;
		if(tosimpchinese || totradchinese)
		{
			// The two ConvertTable arrays serve as parallel tables: a char found at one index in
			// one table is replaced by the char at the same index in the other.
			simp = new String(ConvertTable.SimpChChars);
			trad = new String(ConvertTable.TradChChars);
		}

		sSrc = null; //Cleanup to save memory

		char c;
		int index, index1;

		// The width and script tests look at the char as the case step left it, so upper case and
		// wide together give full-width capitals.
		for(int i = 0; i < srcLen; i++)
		{
			c = buf.charAt(i);
			if(tolower && Character.isUpperCase(c))
			buf.setCharAt(i, Character.toLowerCase(c));
			if(toupper && Character.isLowerCase(c))
			buf.setCharAt(i, Character.toUpperCase(c));
			c = buf.charAt(i);
			// Wide maps space to U+3000 and shifts 0x21..0x7E by 0xFEE0, so 'A' (0x41) becomes
			// U+FF21. Narrow undoes this for U+3000 and U+FF01..U+FF5E.
			if(todblwidth)
			if(c == ' ')
			buf.setCharAt(i, (char)(c + 0x3000 - 0x0020));
			else if(c > 0x0020 && c < 0x007f)
			buf.setCharAt(i, (char)(c + 0xff00 - 0x0020));
			if(tosglwidth)
			if(c == 0x3000)
			buf.setCharAt(i, (char)(c - 0x3000 + 0x0020));
			else if(c > 0xff00 && c < 0xff5f)
			buf.setCharAt(i, (char)(c - 0xff00 + 0x0020));
			// The simplified lookup takes the last match in the traditional table, and the
			// traditional lookup takes the first match in the simplified table.
			if(tosimpchinese && (index=trad.lastIndexOf(c)) >= 0)
			buf.setCharAt(i, simp.charAt(index));
			if(totradchinese && (index1=simp.indexOf(c)) >= 0)
			buf.setCharAt(i, trad.charAt(index1));
			// Hiragana shifts katakana U+30A1..U+30F3 down by 0x60, and katakana does the reverse
			// for U+3041..U+3093.
			if(tohiragana && c >= 0x30a1 && c <= 0x30f3)
			buf.setCharAt(i, (char)(c + (0x3041 - 0x30a1)));
			if(tokatakana && c >= 0x3041 && c <= 0x3093)
			buf.setCharAt(i, (char)(c + (0x30a1 - 0x3041)));
		}
		return buf.toString();
	}

	private static void ValidateTriState(TriState Param)
	{
		// A TriState must be -1 (True), 0 (False) or -2 (default); any other value raises error 5.
		if ((int)Param.value__ != -1 && (int)Param.value__ != 0 && (int)Param.value__ != -2)
			throw ExceptionUtils.VbMakeException(5);
	}

	private static boolean IsArrayEmpty(Object ary)
	{
		// Null counts as empty, and any other value is measured with array.get_Length.
		return ary == null ? true : array.get_Length(ary) == 0; 
	}
}
