/*
 * Reads and writes a binary-mode file on top of VB6RandomFile. Callers see 1-based positions,
 * while m_position and the underlying stream use 0-based ones. Each Input overload reads one text
 * field, through InputStr or by parsing a number with InputNum, converts it with the matching type
 * helper and returns it through the ByrefPtr: in obj for reference types and in value for
 * primitives. Put and Get pass strings to the base PutString and GetFixedLengthString helpers
 * after their access checks.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.OpenAccess;
import Microsoft.VisualBasic.OpenMode;
import Microsoft.VisualBasic.OpenShare;
import Microsoft.VisualBasic.VariantType;

import system.DateTime;
import system.Decimal;

import utils.ByrefPtr;

public class VB6BinaryFile extends VB6RandomFile
{

	public static final String AN_iNET = "microsoft.visualbasic";

	public VB6BinaryFile()
	{
		super();
	}

	public VB6BinaryFile(String FileName, OpenAccess access, OpenShare share)
	{
		super(FileName, access, share, -1);
	}

	public OpenMode GetMode()
	{
		return OpenMode.Binary;
	}

	public long Seek()
	{
		// Returns the 1-based position; an m_position of 0 gives 1.
		return m_position + 1;
	}

	public void Seek(long BaseOnePosition)
	{
		// A position of 0 or below fails with error 63. Otherwise the stream and m_position move
		// together; with a file length of 10, Seek(11) gives position 10 and sets m_eof.
		if(BaseOnePosition <= 0) {
			throw ExceptionUtils.VbMakeException(63);
		} else {
			long pos = BaseOnePosition - 1;
			m_file.set_Position(pos);
			m_position = pos;
			m_eof = m_position >= m_file.get_Length();
			// Dropping the reader's buffered data makes the next read start at the new position
			// instead of at stale buffered text.
			if(m_sr != null)
				m_sr.DiscardBufferedData();
			return;
		}
	}

	public long LOC()
	{
		// Unlike Seek(), this returns the 0-based position, one less.
		return m_position;
	}

	public boolean CanInput()
	{
		return true;
	}

	public boolean CanWrite()
	{
		return true;
	}

	public void Input(Object Value, ByrefPtr ptr)
	{ 
		ptr.obj = InputStr();
	}

	public void Input(String Value, ByrefPtr ptr)
	{
		ptr.obj =  InputStr();
	}

	public void Input(char Value, ByrefPtr ptr)
	{
		String str = InputStr();
		// An empty field gives the character '\0'.
		ptr.value = str.length() > 0 ? str.charAt(0) : '\0';
	}

	public void Input(boolean Value, ByrefPtr ptr)
	{
		// The Boolean result is stored as 1 for true and 0 for false.
		ptr.value = BooleanType.FromString(InputStr()) ? 1 : 0;
	}

	public void Input(short Value, ByrefPtr ptr)
	{
		Value = ShortType.FromObject(InputNum(VariantType.Short));
		ptr.value = Value;
	}

	public void Input_U0(byte Value, ByrefPtr ptr)
	{
		ptr.value = ByteType.FromObject(InputNum(VariantType.Byte));
	}

	public void Input(int Value, ByrefPtr ptr)
	{
		ptr.value = IntegerType.FromObject(InputNum(VariantType.Integer));
	}

	public void Input(long Value, ByrefPtr ptr)
	{
		ptr.value = LongType.FromObject(InputNum(VariantType.Long));
	}

	public void Input(float Value, ByrefPtr ptr)
	{
		ptr.value = SingleType.FromObject(InputNum(VariantType.Single));
	}

	public void Input(double Value, ByrefPtr ptr)
	{
		ptr.value = DoubleType.FromObject(InputNum(VariantType.Double));
	}

	public void Input(Decimal Value, ByrefPtr ptr)
	{
		ptr.obj = DecimalType.FromObject(InputNum(VariantType.Decimal));
	}

	public void Input(DateTime Value, ByrefPtr ptr)
	{
		ptr.obj = DateType.FromString(InputStr());
	}

	public void Put(String Value, long RecordNumber, boolean StringIsFixedLength)
	{
		ValidateWriteable();
		PutString(RecordNumber, Value);
	}

	public void Get(String Value, ByrefPtr ptr, long RecordNumber, boolean StringIsFixedLength) {
		ValidateReadable();
		// The byte count comes from Value encoded with m_ae, but only when ptr.obj is non-null; a
		// null ptr.obj asks for 0 bytes.
		int bytecount = ptr.obj == null ? 0 : m_ae.GetByteCount(Value);
		ptr.obj =  GetFixedLengthString(RecordNumber, bytecount);
	}

	public String InputStr()
	{
		int ch = SkipWhiteSpaceEOF();
		String str;
		// Character code 34 is a double quote. It is consumed and counted in m_position so the
		// position stays in step with the reader before the quoted field is read.
		if(ch == 34) {
			ch = m_sr.Read();
			m_position++;
			str = ReadInField((short)1);
		}else {
			str = ReadInField((short)2);
		}
		// Consuming the trailing whitespace leaves the reader at the start of the next field for
		// the following Input call.
		SkipTrailingWhiteSpace();
		return str;
	}

}
