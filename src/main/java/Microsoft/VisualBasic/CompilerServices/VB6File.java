/*
 * Provides the shared workings of a file handle for record, binary and sequential text I/O. It
 * holds the open FileStream with a text reader and writer, a binary reader and writer and an
 * encoding, and keeps its own zero-based byte offset in m_position, which the read and write
 * routines advance by the bytes they move. Put methods position with SetRecord and check room with
 * LengthCheck, then write fixed-width binary values, length-prefixed or fixed-length strings, or
 * arrays with a rank-and-bounds header; Get methods read the same layouts back. Sequential input
 * parses fields from the text reader through SkipWhiteSpace, ReadInField and
 * SkipTrailingWhiteSpace, while Print and Write format values as text and pass it to WriteString
 * and WriteLine, which raise error 54 in this class. The constructor only validates its arguments
 * and resolves the path; OpenFile creates the stream, and the reader, writer and encoding fields
 * must be assigned before any method that uses them.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.FileSystem;
import Microsoft.VisualBasic.OpenAccess;
import Microsoft.VisualBasic.OpenMode;
import Microsoft.VisualBasic.OpenShare;
import Microsoft.VisualBasic.SpcInfo;
import Microsoft.VisualBasic.Strings;
import Microsoft.VisualBasic.TabInfo;
import Microsoft.VisualBasic.VariantType;

import system.ArgumentException;
import system.BOolean;
import system.BYte;
import system.Char;
import system.DOuble;
import system.DateTime;
import system.Decimal;
import system.Globalization.NumberFormatInfo;
import system.IndexOutOfRangeException;
import system.Int16;
import system.Int32;
import system.Int64;
import system.Objectpeer;
import system.Single;
import system.Threading.thread;
import system.Type;
import system.ValueType;
import system.array;

import utils.ByrefPtr;

/**
 * Subclasses supply GetMode, which LOC, InputString and the print and write mode checks consult;
 * text output and the typed Get, Put and Input overloads raise error 54 in this class.
 */
public abstract class VB6File extends system.Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic";

    /**
     * Zero-based column of the next output character; SPC, Tab, SetColumn and the 14-column print
     * zones compute their padding from it, and nothing in this class changes it.
     */
    public int m_lCurrentColumn;
    /**
     * Line width for SPC, Tab and SetColumn; 0 means no wrapping, and SetWidth accepts only 0 to
     * 255.
     */
    public int m_lWidth;
    /**
     * Record length in bytes; -1 means none, so LengthCheck imposes no limit and SetRecord and the
     * record-number Lock overloads treat numbers as one-based byte positions, while 0 makes
     * SetRecord do nothing and LOC raise error 51 in mode 4.
     */
    public int m_lRecordLen;
    /**
     * Byte offset where the current record starts, set by SetRecord; LengthCheck refuses writes
     * that would run past this start plus m_lRecordLen.
     */
    public long m_lRecordStart;
    public String m_sPath;
    public String m_sFullPath;
    public OpenMode m_mode;
    public OpenShare m_share;
    public OpenAccess m_access;
    /**
     * Recomputed by Seek and by the input routines after they read; EOF returns it as stored, so a
     * move made only through SeekOffset does not change it.
     */
    public boolean m_eof;
    /**
     * Zero-based byte offset kept by hand beside the stream's own position; the Put, Get and input
     * routines add the bytes they consumed, and LOC, Seek(), GetPos and LengthCheck read it, so
     * any new routine that moves the stream must update it as well.
     */
    public long m_position;
    public system.IO.FileStream m_file;
    public boolean m_fAppend;
    /**
     * True after SetPrintMode and false after SetWriteMode; both reject modes 1, 32 and 4 with
     * error 54 before changing it.
     */
    public boolean m_bPrint;
    public system.IO.StreamWriter m_sw;
    public system.IO.StreamReader m_sr;
    /**
     * In the Put routines m_bw writes numbers, type words and length prefixes, and m_sw writes the
     * string text that follows them.
     */
    public system.IO.BinaryWriter m_bw;
    public system.IO.BinaryReader m_br;
    /**
     * Encoding that turns strings into bytes; positions, length prefixes, fixed-length padding and
     * LineInput use its byte counts rather than string lengths.
     */
    public system.Text.Encoding m_ae;
    public static int lchTab;
    public static int lchCR;
    public static int lchLF;
    public static int lchSpace;
    public static int lchIntlSpace;
    public static int lchDoubleQuote;
    public static int lchPound;
    public static int lchComma;
    public static int EOF_INDICATOR;
    public static int EOF_CHAR;
    public static short FIN_NUMTERMCHAR;
    public static short FIN_LINEINP;
    public static short FIN_QSTRING;
    public static short FIN_STRING;
    public static short FIN_NUMBER;

    public VB6File()
    {
    }

    /**
     * Validates access and share, stores the record length and resolves the path to an absolute
     * one; the file is not opened until OpenFile runs.
     */
    public VB6File(String sPath, OpenAccess access, OpenShare share, int lRecordLen)
    {
        // Access must be 1, 2 or 3 and share 0 to 3; a failed check raises an ArgumentException
        // naming the argument before the later fields are set.
        if (access.value__ != 1 && access.value__ != 3 && access.value__ != 2)
            throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_InvalidValue1", "Access"));

        m_access = access;

        if (share.value__ != 3 && share.value__ != 2 && share.value__ != 0 && share.value__ != 1)
            throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_InvalidValue1", "Share"));

        m_share = share;

        m_lRecordLen = lRecordLen;

        m_sPath = sPath;
        // FileInfo serves only to turn a relative path into the full path that OpenFile and
        // GetAbsolutePath use.
        system.IO.FileInfo f = new system.IO.FileInfo(sPath);

        m_sFullPath = f.get_FullName();
    }

    public String GetAbsolutePath()
    {
        return m_sFullPath;
    }

    public boolean Exists()
    {
        return false;
    }

    /**
     * Opens the file at m_sFullPath, creating it when absent, with the stored access and share
     * values converted straight to FileAccess and FileShare; a SecurityException becomes error 53
     * and other exceptions pass through unchanged.
     */
    public void OpenFile()
    {
        try
        {
            if (system.IO.file.Exists(m_sFullPath))
            {
                m_file = new system.IO.FileStream(m_sFullPath, system.IO.FileMode.Open, new system.IO.FileAccess(m_access.value__), new system.IO.FileShare(m_share.value__));
            }
            else
            {
                m_file = new system.IO.FileStream(m_sFullPath, system.IO.FileMode.Create, new system.IO.FileAccess(m_access.value__), new system.IO.FileShare(m_share.value__));
            }
        }
        catch (system.Security.securityException ex)
        {
            throw ExceptionUtils.VbMakeException(53);
        }
    }

    public void CloseFile()
    {
        CloseTheFile();
    }

    /**
     * Closes the text writer, the text reader and then the stream, nulling each, so a second call
     * finds nothing to close.
     */
    public void CloseTheFile()
    {
        if (m_sw != null)
        {
            m_sw.Close();
            m_sw = null;
        }
        if (m_sr != null)
        {
            m_sr.Close();
            m_sr = null;
        }
        if (m_file != null)
        {
            m_file.Close();
            m_file = null;
        }
    }

    public int GetColumn()
    {
        return m_lCurrentColumn;
    }

    /**
     * Moves output to zero-based column lColumn. If a width is set, output is past column 0 and
     * the target plus one 14-character zone would pass the width, the line is ended instead;
     * otherwise SPC fills the gap and does nothing when the target is not to the right. With width
     * 40 and column 10, lColumn 28 gives 42 > 40 and a new line, while lColumn 20 pads 10 spaces.
     */
    public void SetColumn(int lColumn)
    {
        if ((m_lWidth != 0) && (m_lCurrentColumn != 0) && (((lColumn + 14) > m_lWidth)))
        {
            WriteLine(null);
        }
        else
        {
            SPC(lColumn - m_lCurrentColumn);
        }
    }

    public int GetWidth()
    {
        return m_lWidth;
    }

    /**
     * Any value outside 0 to 255 raises error 5 and keeps the old width.
     */
    public void SetWidth(int RecordWidth)
    {
        if (((RecordWidth < 0) || (RecordWidth > 255)))
        {
            throw ExceptionUtils.VbMakeException(5);
        }
        else
        {
            m_lWidth = RecordWidth;
        }
    }

    /**
     * Print, PrintLine, the Write helpers, SPC, Tab and SetColumn reach the file only through
     * WriteLine and WriteString, and both raise error 54 in this class.
     */
    public void WriteLine(String s)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void WriteString(String s)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public boolean EOF()
    {
        return m_eof;
    }

    /**
     * Length of the open stream in bytes; m_file must already be open.
     */
    public long LOF()
    {
        return m_file.get_Length();
    }

    /**
     * Mode 4 with a record length reports the one-based number of the record holding the current
     * offset, or 0 at offset 0; other files report the one-based byte position. A zero record
     * length in mode 4 raises error 51.
     */
    public long LOC()
    {
        if (((m_lRecordLen != -1) && (GetMode().value__ == 4)))
        {
            // Random file: position in records
            if (m_lRecordLen == 0)
                throw ExceptionUtils.VbMakeException(51);
            // With 10-byte records, offset 25 gives 25 / 10 + 1 = 3, and offset 20, the first byte
            // of record 3, also gives 3.
            return ((m_position == 0) ? 0 : ((m_position / m_lRecordLen) + 1));
        }
        else
        {
            // Other files: position in bytes
            return (m_position + 1);
        }
    }

    public system.IO.Stream GetStream()
    {
        return m_file;
    }

    public system.IO.StreamReader GetStreamReader()
    {
        return m_sr;
    }

    public system.IO.StreamWriter GetStreamWriter()
    {
        return m_sw;
    }

    /**
     * Positions the stream for the record number passed to a Put or Get call: 0 leaves the
     * position alone and -1 means the current position. Positive numbers are one-based, counting
     * records of m_lRecordLen bytes, or single bytes when the length is -1. It updates m_position
     * and m_lRecordStart through SeekOffset but leaves m_eof as it was.
     */
    public void SetRecord(long RecordNumber)
    {
        long number = 0;

        // Nothing to do without a record length or a record number
        if ((m_lRecordLen == 0 || RecordNumber == 0))
        {
            return;
        }

        // With no record length, -1 keeps the position and record n becomes byte offset n - 1, so
        // record 1 is offset 0.
        if (m_lRecordLen == -1)
        {
            // Sequential
            if (RecordNumber == -1)
                return;
            else
                number = (RecordNumber - 1);
        }
        else if (RecordNumber == -1)
        {
            // With -1 and fixed records, an offset that already lies on a record boundary is kept
            // without seeking; any other offset is rounded up to the next boundary.
            number = GetPos();
            if (number == 0)
            {
                // set current at first record
                m_lRecordStart = 0;
                return;
            }

            if ((number % m_lRecordLen == 0))
            {
                m_lRecordStart = number;
                return;
            }
            else
            {
                // Rounds up: with 128-byte records, offset 130 gives 128 * (130 / 128 + 1) = 256,
                // the start of the third record.
                number = (m_lRecordLen * ((number / m_lRecordLen) + 1));
            }
        }
        else
        {
            // Record n of a fixed-length file starts at (n - 1) * m_lRecordLen, so record 3 with
            // 128-byte records is offset 256.
            if (m_lRecordLen == -1)
                number = RecordNumber;
            else
                number = (RecordNumber - 1) * m_lRecordLen;
        }

        // SeekOffset moves both the stream and m_position, and the new offset becomes the record
        // start that LengthCheck measures against.
        SeekOffset(number);
        m_lRecordStart = number;
    }

    /**
     * Moves to a one-based byte position, and values below 1 raise error 63. Seek(1) lands on
     * offset 0, and m_eof becomes true once the offset reaches the stream length.
     */
    public void Seek(long BaseOnePosition)
    {
        if (BaseOnePosition <= 0)
            throw ExceptionUtils.VbMakeException(63);

        // Seek is Base 1, the underlying stream is base 0
        long position = BaseOnePosition - 1;

        // check if the position is beyond the filelength 
        // if it is then we specifically set the length to
        // keep the filelength in sync with the position
        if (position > m_file.get_Length())
            m_file.SetLength(position);

        m_file.set_Position(position);
        m_position = position;
        m_eof = m_position >= m_file.get_Length();
    }

    /**
     * One-based form of m_position, the inverse of Seek(long).
     */
    public long Seek()
    {
        return m_position + 1;
    }

    /**
     * Moves to a zero-based offset with no bounds check and no update of m_eof; SetRecord and
     * ReadString use it to keep m_position and the stream in step.
     */
    public void SeekOffset(long offset)
    {
        m_position = offset;
        m_file.set_Position(offset);
    }

    public long GetPos()
    {
        return m_position;
    }

    public void Lock()
    {
        // Lock entire file
        m_file.Lock(0, 0x7FFFFFFF);
    }

    public void Unlock()
    {
        // Unlock entire file
        m_file.Unlock(0, 0x7FFFFFFF);
    }

    /**
     * Locks one record: the single byte at the one-based position when there is no record length,
     * otherwise m_lRecordLen bytes from (Record - 1) * m_lRecordLen, so record 3 of 50-byte
     * records locks bytes 100 to 149.
     */
    public void Lock(long Record)
    {
        if (m_lRecordLen == -1)
            m_file.Lock(Record - 1, 1);
        else
            m_file.Lock((Record - 1) * m_lRecordLen, m_lRecordLen);
    }

    public void Unlock(long Record)
    {
        if (m_lRecordLen == -1)
            m_file.Unlock(Record - 1, 1);
        else
            m_file.Unlock((Record - 1) * m_lRecordLen, m_lRecordLen);
    }

    /**
     * Locks records RecordStart through RecordEnd inclusive; with 50-byte records, records 2 to 4
     * lock 150 bytes starting at offset 50.
     */
    public void Lock(long RecordStart, long RecordEnd)
    {
        if (m_lRecordLen == -1)
            m_file.Lock(RecordStart - 1, RecordEnd - RecordStart + 1);
        else
            m_file.Lock((RecordStart - 1) * m_lRecordLen, (RecordEnd - RecordStart + 1) * m_lRecordLen);
    }

    public void Unlock(long RecordStart, long RecordEnd)
    {
        if (m_lRecordLen == -1)
            m_file.Unlock(RecordStart - 1, RecordEnd - RecordStart + 1);
        else
            m_file.Unlock((RecordStart - 1) * m_lRecordLen, (RecordEnd - RecordStart + 1) * m_lRecordLen);
    }

    /**
     * Reads one line through the text reader, giving an empty string at end of stream, and
     * advances m_position by the line's encoded bytes plus two for the line break, so "abc" in a
     * one-byte encoding adds 5. m_eof is then set by peeking the next character.
     */
    public String LineInput()
    {
        String str = m_sr.ReadLine();
        if (str == null)
            str = "";

        m_position += m_ae.GetByteCount(str) + 2;
        m_eof = CheckEOF(m_sr.Peek());

        return str;
    }

    /**
     * Raises error 59 when Length bytes do not fit a record: either Length alone exceeds
     * m_lRecordLen, or a write starting at the current offset would pass the end of the current
     * record.
     */
    public void LengthCheck(int Length)
    {
        // no limit on length
        if (m_lRecordLen == -1)
            return;

        if (Length > m_lRecordLen)
            throw ExceptionUtils.VbMakeException(59);
        // With 10-byte records, a record start of 20 and offset 27, a 4-byte write would end at
        // 31, past 30, so it fails.
        if (GetPos() + Length > m_lRecordStart + m_lRecordLen)
            throw ExceptionUtils.VbMakeException(59);
    }

    public boolean CanInput()
    {
        return false;
    }

    public boolean CanWrite()
    {
        return false;
    }

    /**
     * Reads one string field. A quoted field runs to its closing quote; an unquoted one runs to a
     * comma or carriage return and loses its trailing blanks. Leading spaces and tabs are skipped
     * first, and error 62 is raised if the stream ends before any other character.
     */
    public String InputStr()
    {
        String str;

        if (SkipWhiteSpaceEOF() == 34)
        {
            // Consume the quote
            m_sr.Read();
            m_position++;
            // Term type 1 stops at the closing quote without consuming it; SkipTrailingWhiteSpace
            // then takes that quote along with any spaces and the following comma or line break.
            str = ReadInField((short)1);
        }
        else
        {
            str = ReadInField((short)2);
        }

        SkipTrailingWhiteSpace();

        return str;
    }

    /**
     * Reads a number field up to a space, comma, tab or carriage return and returns its text as a
     * String, with no conversion in this method.
     */
    public Object InputNum(VariantType vt)
    {
        // Consume white spaces
        SkipWhiteSpaceEOF();

        // Read in field, stops at Comma or WhiteSpace or CR
        String str = ReadInField((short)3);

        SkipTrailingWhiteSpace();

        return str;
    }

    public abstract OpenMode GetMode();

    /**
     * Reads up to lLen characters one at a time, adding one byte to m_position per character. Mode
     * 32 reads through the binary reader and stops early at end of stream; mode 1 reads through
     * the text reader and raises error 62 on end of stream or Ctrl-Z; other modes raise error 54.
     * Null characters are dropped, so the result can be shorter than lLen.
     */
    public String InputString(int lLen)
    {
        StringBuffer buf = new StringBuffer(lLen);
        // Get the mode that the file is open in
        int mode = (int)GetMode().value__;
        // Read one char at a time from the file given lLen as the #chars to read
        for (int start = 1; start <= lLen; start++)
        {
            int next;
            // Read  the next char
            if (mode == 32)
            {
                next = m_br.Read();
                // Stop at end of file
                if (next == -1)
                    break;
                m_position++;
            }
            else if (mode == 1)
            {
                next = m_sr.Read();
                m_position++;
                // This next line checks for EOF.
                if (next == -1 || next == 0x1A)
                {
                    // EOF char then throw error
                    m_eof = true;
                    // Read past end of file
                    throw ExceptionUtils.VbMakeException(62);
                }
            }
            else
                // Program is reading unsupported mode 
                throw ExceptionUtils.VbMakeException(54);

            // Was a char read? Ignore nulls
            if (next != 0)
                buf.append(Strings.ChrW(next));
        }

        // Set the EOF flag
        if (mode == 32)
            m_eof = (m_br.PeekChar() == -1);
        else
            m_eof = CheckEOF(m_sr.Peek());

        return buf.toString();
    }

    /**
     * Writes Count spaces, fitted to the line width when one is set; a count of zero or less
     * writes nothing.
     */
    public void SPC(int Count)
    {
        int col, width;

        if (Count <= 0)
            return;

        col = GetColumn();
        width = GetWidth();

        if (width != 0)
        {
            // A count of at least the width is reduced modulo the width, so width 10 and Count 25
            // become 5, and at column 2 five spaces are written.
            if (Count >= width)
                Count = Count % width;
            // If the spaces would pass the width, the count is cut by the room left on the line:
            // width 20, column 15 and Count 8 become 8 - 5 = 3 spaces.
            if ((Count + col) > width)
                Count -= width - col;
        }

        // Count now holds the target column, and only the gap from col is written.
        Count += col;
        if (Count < col)
        {
            WriteLine(null);
            col = 0;
        }

        if (Count > col)
            WriteString(Microsoft.VisualBasic.CompilerServices.StringType.FromCharAndCount(' ', Count - col));
    }

    /**
     * Pads to a one-based column, treating values below 1 as 1 and folding columns past the width
     * modulo the width. A target left of the current column ends the line first, so Tab(5) at
     * column 12 writes a line break and then 4 spaces; a target equal to the column writes
     * nothing.
     */
    public void Tab(int Column)
    {
        int col, width;

        if (Column < 1)
            Column = 1;
        // Move to internal base 0 column #
        Column--;

        col = GetColumn();
        width = GetWidth();
        if (width != 0)
        {
            if (Column >= width)
                Column = Column % width;
        }

        if (Column < col)
        {
            WriteLine(null);
            col = 0;
        }

        if (Column > col)
            WriteString(Microsoft.VisualBasic.CompilerServices.StringType.FromCharAndCount(' ', Column - col));
    }

    /**
     * Print calls this before any output, so a file in mode 1, 32 or 4 fails with error 54 before
     * a single item is written.
     */
    public void SetPrintMode()
    {
        int mode = (int)GetMode().value__;

        // Make sure that the user is doing Print on a stream that is opened
        // either Output or Append mode
        if (mode == 1 ||
            mode == 32 ||
            mode == 4)
        {
            throw ExceptionUtils.VbMakeException(54);
        }

        m_bPrint = true;
    }

    public void SetWriteMode()
    {
        int mode = (int)GetMode().value__;

        // Make sure that the user is doing Write on a stream that is opened
        // either Output or Append mode
        if (mode == 1 ||
            mode == 32 ||
            mode == 4)
        {
            throw ExceptionUtils.VbMakeException(54);
        }

        m_bPrint = false;
    }

    /**
     * Null maps to Variant; anything else is classified by its runtime type through VTFromComType.
     */
    public static VT VTType(Object VarName)
    {
        if (VarName != null)
            return VTFromComType(system.Objectpeer.GetType(VarName));
        else
            return VT.Variant;
    }

    /**
     * Maps a runtime type to a variant type code. An array gets the 0x2000 flag added to its
     * element's code, so an Int32 array gives 3 | 8192 = 8195; enums use their underlying integer
     * type, and types that match no case fall through to Error, Structure or Variant.
     */
    public static VT VTFromComType(system.Type typ)
    {
        system.Type typ_element;

        if (typ == null)
        {
            return VT.Variant;
        }
        else if (typ.get_IsArray())
        {
            typ_element = typ.GetElementType();
            // Arrays of arrays are stored as arrays of variants
            if (typ_element.get_IsArray())
                return new VT(8204L);
            VT vt_element = VTFromComType(typ_element);
            // An element that is itself an array, or whose code already carries 0x2000, gives
            // 8204, which is the array flag on Variant (12).
            if ((vt_element.value__ & 8192) != 0)
                return new VT(8204L);
            else
                return new VT(vt_element.value__ | 8192);
        }
        else
        {
            if (typ.get_IsEnum())
            {
                typ = system.Enum.GetUnderlyingType(typ);
            }

            if (typ == null)
                return VT.Empty;
            switch ((int)system.Type.GetTypeCode(typ).value__)
            {
                case 2: // DBNull
                    return VT.DBNull;
                case 3: // Boolean
                    return VT.Boolean;
                case 4: // Char
                    return VT.Char;
                case 6: // Byte
                    return VT.Byte;
                case 7: // Int16
                    return VT.Short;
                case 9: // Int32
                    return VT.Integer;
                case 11: // Int64
                    return VT.Long;
                case 13: // Single
                    return VT.Single;
                case 14: // Double
                    return VT.Double;
                case 15: // Decimal
                    return VT.Decimal;
                case 16: // DateTime
                    return VT.Date;
                case 18: // String
                    return VT._String;
                default:
                {
                    // Missing values and exception types both count as Error; any other value type
                    // becomes Structure and everything else Variant.
                    if (typ.get_Class() == system.Reflection.Missing.class)
                        return VT.Error;
                    if (ObjectType.IsTypeOf(typ, system.exception.class))
                        return VT.Error;
                    if (typ.get_IsValueType())
                        return VT.Structure;
                    return VT.Variant;
                }
            }
        }
    }

    /**
     * Writes a fixed-size array at the given record with no rank or bounds header, so a reader
     * must already know FirstBound and SecondBound; a null ElementType is taken from the array's
     * runtime element type.
     */
    public void PutFixedArray(long RecordNumber, Object arr, system.Type ElementType, int FixedStringLength, int FirstBound, int SecondBound)
    {
        SetRecord(RecordNumber);

        if (ElementType == null) ElementType = system.Objectpeer.GetType(arr).GetElementType();

        PutArrayData(arr, ElementType, FixedStringLength, FirstBound, SecondBound);
    }

    /**
     * Writes an array whose size is kept in the file: an optional variant type word, the rank and
     * bounds header from PutArrayDesc, then the elements. A null array is written as rank 0 with
     * no data, and arrays of more than two dimensions are refused before anything is positioned or
     * written.
     */
    public void PutDynamicArray(long RecordNumber, Object arr, boolean ContainedInVariant, int FixedStringLength)
    {
        int rank = 0;
        int upper = 0;
        int upper2 = 0;

        if (arr != null)
        {
            rank = system.array.get_Rank(arr);
            upper = system.array.GetUpperBound(arr, 0);
        }

        if (rank == 1)
        {
            upper2 = -1;
        }
        else if (rank == 2)
        {
            upper2 = system.array.GetUpperBound(arr, 1);
        }
        else if (rank != 0)
        {
            throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_UnsupportedArrayDimensions"));
        }

        SetRecord(RecordNumber);

        if (ContainedInVariant)
        {
            // The variant type word must carry the array flag, 8195 for an Int32 array; an Int32
            // array of 5 elements in a variant takes 2 + 2 + 8 + 5 * 4 = 32 bytes.
            short typ = (short)VTType(arr).value__;
            if ((typ & 0x2000) == 0)
                throw ExceptionUtils.VbMakeException(458);
            m_bw.Write(typ);
            m_position += 2;
        }

        PutArrayDesc(arr, rank);

        if (rank == 0)
            return;

        PutArrayData(arr, system.Objectpeer.GetType(arr).GetElementType(), FixedStringLength, upper, upper2);
    }

    /**
     * Writes the rank as a 16-bit value, then each dimension's length and lower bound as 32-bit
     * values, so a two-dimensional array takes 2 + 2 * 8 = 18 bytes; GetArrayDesc reads the same
     * layout back.
     */
    public void PutArrayDesc(Object arr, int rank)
    {
        // Dimensionality
        m_bw.Write((short)rank);
        m_position += 2;

        if (rank == 0)
            return;

        // Bounds dimension
        for (int i = 0; i < rank; i++)
        {
            m_bw.Write(system.array.GetLength(arr, i));
            m_bw.Write(system.array.GetLowerBound(arr, i));
            m_position += 8;
        }
    }

    /**
     * Writes the elements of a one- or two-dimensional array, walking 0 through FirstBound (and 0
     * through SecondBound unless it is -1) with the first index varying fastest, so a 2 x 2 array
     * goes (0,0), (1,0), (0,1), (1,1). Slots past the array's real upper bounds are written from a
     * null value through the same conversion as real elements, and numeric and string elements
     * pass LengthCheck before their bytes are written.
     */
    public void PutArrayData(Object arr, system.Type typ, int FixedStringLength, int FirstBound, int SecondBound)
    {
        int second, first, vt;
        int i, ii;
        int n;
        Object o;
        String blanks = null;
        char[] chars = null;
        String text;
        int lByteCount;

        // Upper bounds of the first and second dimension
        int upper0 = 0, upper1 = 0;

        int upperBound = 0;

        if (arr == null)
        {
            upper0 = -1;
            upper1 = -1;
        }
        else
        {
            upperBound = system.array.GetUpperBound(arr, 0);
            // An array longer than the declared FirstBound is refused; a shorter one is padded
            // with null slots.
            if ((upperBound > FirstBound))
                throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_ArrayDimensionsDontMatch"));
        }

        if (typ == null)
            typ = system.Objectpeer.GetType(arr).GetElementType();

        // One code chooses the encoding of every element; codes carrying the array flag reach the
        // default branch and raise error 13, and codes with no case raise error 458.
        vt = (int)VTFromComType(typ).value__;

        if (SecondBound == -1)
        {
            second = 0;
            first = FirstBound;

            if (arr != null)
            {
                upper0 = system.array.GetUpperBound(arr, 0);
            }
        }
        else
        {
            second = SecondBound;
            first = FirstBound;
            if (arr != null)
            {
                if ((system.array.get_Rank(arr) != 2) ||
                    (system.array.GetUpperBound(arr, 1) != SecondBound))
                    throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_ArrayDimensionsDontMatch"));
                upper0 = system.array.GetUpperBound(arr, 0);
                upper1 = system.array.GetUpperBound(arr, 1);
            }
        }

        // For string elements a FixedStringLength of 0 is replaced by the length of element 0, and
        // a result still 0 raises an ArgumentException; a positive length writes each element
        // padded or cut to that many bytes, and a negative one writes each element behind a 16-bit
        // byte count.
        if (vt == 8)
        {
            if (FixedStringLength == 0)
            {
                o = (SecondBound == -1) ? system.array.GetValue(arr, 0) : system.array.GetValue(arr, 0, 0);
                if (o != null)
                {
                    FixedStringLength = system.Objectpeer.ToString(o).length();
                }
            }

            if (FixedStringLength == 0)
                throw new system.ArgumentException(Microsoft.VisualBasic.CompilerServices.Utils.GetResourceString("Argument_InvalidFixedLengthString"));

            if (FixedStringLength > 0)
            {
                blanks = Strings.StrDup(FixedStringLength, ' ');
                chars = blanks.toCharArray();
            }
        }

        for (i = 0; i <= second; i++)
        {
            for (ii = 0; ii <= first; ii++) // 0 based
            {
                try
                {
                    // Elements beyond the array's bounds are written as empty values
                    o = (SecondBound == -1) ?
                            ((ii > upper0) ? null : system.array.GetValue(arr, ii)) :
                            ((ii > upper0) ? null : (i > upper1) ? null : system.array.GetValue(arr, ii, i));
                }
                catch (system.IndexOutOfRangeException ex)
                {
                    // An index that the bounds checks above did not catch is written as the
                    // integer 0 converted to the element type.
                    o = new system.Int32(0);
                }
                switch (vt)
                {
                    case 2: // Short
                        n = 2;
                        LengthCheck(n);
                        m_bw.Write(Microsoft.VisualBasic.CompilerServices.ShortType.FromObject(o));
                        m_position += n;
                        break;
                    case 3: // Integer
                        n = 4;
                        LengthCheck(n);
                        m_bw.Write(Microsoft.VisualBasic.CompilerServices.IntegerType.FromObject(o));
                        m_position += n;
                        break;
                    case 4: // Single
                        n = 4;
                        LengthCheck(n);
                        m_bw.Write(Microsoft.VisualBasic.CompilerServices.SingleType.FromObject(o));
                        m_position += n;
                        break;

                    case 5: // Double
                        n = 8;
                        LengthCheck(n);
                        m_bw.Write(Microsoft.VisualBasic.CompilerServices.DoubleType.FromObject(o));
                        m_position += n;
                        break;

                    case 20: // Long
                        n = 8;
                        LengthCheck(n);
                        m_bw.Write(Microsoft.VisualBasic.CompilerServices.LongType.FromObject(o));
                        m_position += n;
                        break;

                    case 7: // Date
                        n = 8;
                        LengthCheck(n);
                        system.DateTime dt = Microsoft.VisualBasic.CompilerServices.DateType.FromObject(o);
                        m_bw.Write(dt.ToOADate());
                        m_position += n;
                        break;

                    case 11: // Boolean
                        n = 2;
                        LengthCheck(n);
                        // Booleans are 16-bit values, -1 for true and 0 for false, as in
                        // PutBoolean.
                        m_bw.Write((short)(Microsoft.VisualBasic.CompilerServices.BooleanType.FromObject(o) ? -1 : 0));
                        m_position += n;
                        break;

                    case 17: // Byte
                        n = 1;
                        LengthCheck(n);
                        m_bw.Write_U0(Microsoft.VisualBasic.CompilerServices.ByteType.FromObject(o));
                        m_position += n;
                        break;
                    case 18: // Char
                        n = 2;
                        LengthCheck(n);
                        m_bw.Write((short)Microsoft.VisualBasic.CompilerServices.CharType.FromObject(o));
                        m_sw.Flush();
                        m_position += n;
                        break;

                    case 8: // String
                        // A missing element of a fixed-length string array becomes the prepared
                        // blanks, counted as exactly FixedStringLength bytes.
                        text = (o == null) ? ((FixedStringLength > 0) ? blanks : "") : o.toString();

                        if (o == null && FixedStringLength > 0)
                        {
                            lByteCount = FixedStringLength;
                        }
                        else
                        {
                            // The byte count must fit the 16-bit length prefix, so more than 32767
                            // bytes raises error 5 wrapping an ArgumentException; the check
                            // applies to fixed-length strings too.
                            lByteCount = m_ae.GetByteCount(text);
                            // restriction on how many bytes read or write
                            if (lByteCount > Short.MAX_VALUE)
                                throw ExceptionUtils.VbMakeException(new system.ArgumentException(Utils.GetResourceString("FileIO_StringLengthExceeded")), 5);
                        }

                        // Take fixed length into account
                        if (FixedStringLength > 0)
                        {
                            LengthCheck(FixedStringLength);

                            // A longer element is cut to the fixed length, as PutFixedLengthString
                            // does, so the next field starts where the layout says.
                            if (lByteCount > FixedStringLength)
                            {
                                // Cuts by bytes and then recounts, because decoding the first
                                // FixedStringLength bytes of a multi-byte string can give fewer
                                // bytes back; with length 4, "abcdef" in a one-byte encoding
                                // becomes "abcd" with no padding.
                                text = m_ae.GetString_U0(m_ae.GetBytes(text), 0, FixedStringLength);
                                lByteCount = m_ae.GetByteCount(text);
                            }
                            // Each text write is flushed at once so its characters reach the file
                            // before the next value written through m_bw.
                            m_sw.Write(text);
                            m_sw.Flush();
                            if (lByteCount < FixedStringLength)
                            {
                                // The shortfall is taken from the blanks array, so "ab" with
                                // length 5 gets three spaces and m_position still advances by
                                // exactly 5.
                                m_sw.Write(chars, 0, FixedStringLength - lByteCount);
                                m_sw.Flush();
                            }
                            m_position += FixedStringLength;
                        }
                        else
                        {
                            n = lByteCount;
                            // Room is checked for the 2-byte prefix plus the text, and the prefix
                            // goes through m_bw before the text goes through m_sw.
                            LengthCheck(n + 2);

                            // Write the count down
                            m_bw.Write((short)lByteCount);
                            m_sw.Write(text);
                            m_sw.Flush();
                            m_position += 2 + n;
                        }
                        break;

                    case 10: // Error
                        throw ExceptionUtils.VbMakeException(13);

                    case 12: // Variant
                        // Variant and structure elements go through PutObject, which raises error
                        // 54 in this class.
                        PutObject(o, 0L, true);
                        break;

                    case 14: // Decimal, stored as currency
                        n = 8;
                        LengthCheck(n);
                        // ToOACurrency stores the value times 10000 as a 64-bit integer, so 1.5 is
                        // written as 15000 and digits beyond four decimal places are not kept.
                        m_bw.Write(system.Decimal.ToOACurrency(Microsoft.VisualBasic.CompilerServices.DecimalType.FromObject(o)));
                        m_position += n;
                        break;

                    case 36: // Structure
                        PutObject(o, 0L, false);
                        break;

                    default:
                        if ((vt & 0x2000) != 0)
                        {
                            throw ExceptionUtils.VbMakeException(13);
                        }
                        else
                        {
                            throw ExceptionUtils.VbMakeException(458);
                        }
                }
            }
        }
    }

    /**
     * Writes s as exactly length bytes with no prefix: longer strings are cut, shorter ones padded
     * with spaces, and an empty or null string becomes length null characters. The text is
     * prepared before SetRecord positions the file.
     */
    public void PutFixedLengthString(long RecordNumber, String s, int length)
    {
        int c;
        char padch = ' ';

        if (s == null)
            s = "";
        // An empty string is padded with nulls
        if (Microsoft.VisualBasic.CompilerServices.StringType.StrCmp(s, "", false) == 0)
            padch = (char)0;

        c = m_ae.GetByteCount(s);
        if ((c > length))
        {
            // Left(s, length) is a byte cut only when every character is one byte, which equal
            // counts prove; with length 4, "abcdef" becomes "abcd".
            if ((c == s.length()))
            {
                // Single byte per character
                s = Microsoft.VisualBasic.Strings.Left(s, length);
            }
            else
            {
                // Mixed byte string
                byte[] ab = m_ae.GetBytes(s); // does not have NULL at end
                s = m_ae.GetString_U0(ab, 0, length);
                // Note length changes (one or two bytes) once it has been cropped back
                // because last read char may have trailing byte
                c = m_ae.GetByteCount(s);
            }
        }
        // Padding uses padch, so "abc" with length 5 gets two spaces and "" with length 3 becomes
        // three nulls.
        if ((c < length))
        {
            s = s + Microsoft.VisualBasic.Strings.StrDup(length - c, padch);
        }

        SetRecord(RecordNumber);
        LengthCheck(length);
        m_sw.Write(s);
        // m_position advances by length, the size the cutting and padding aimed for.
        m_position += length;
    }

    /**
     * Writes a string in variant form: type word 8, a 16-bit byte count, then the text, so "hi" in
     * a one-byte encoding takes 2 + 2 + 2 = 6 bytes.
     */
    public void PutVariantString(long RecordNumber, String s)
    {
        int lCnt, l;

        if (s == null) s = "";
        lCnt = m_ae.GetByteCount(s);
        SetRecord(RecordNumber);
        l = 4 + lCnt;

        LengthCheck(l);

        // VARIANT DATAs have a simple type code folloed by the data
        // with strings, the data part is a length prefixed string
        m_bw.Write((short)8);

        // Write out length prefix
        m_bw.Write((short)lCnt);
        if ((lCnt > 0))
            m_sw.Write(s);

        m_position += l;
    }

    /**
     * Writes only the string's bytes, with no prefix or padding; an empty or null string writes
     * nothing and leaves m_position where SetRecord put it.
     */
    public void PutString(long RecordNumber, String s)
    {
        int c;

        if (s == null) s = "";
        c = m_ae.GetByteCount(s);

        SetRecord(RecordNumber);
        LengthCheck(c);
        if ((c > 0))
            m_sw.Write(s);
        m_position += c;
    }

    /**
     * Writes a 16-bit byte count followed by the text, the layout ReadString() reads back; ""
     * writes only the count 0, which ReadString() returns as null.
     */
    public void PutStringWithLength(long RecordNumber, String s)
    {
        int c;

        if (s == null)
            s = "";
        c = m_ae.GetByteCount(s);
        SetRecord(RecordNumber);

        LengthCheck(c + 2);

        // Put length prefix
        m_bw.Write((short)c);
        if (c != 0)
            m_sw.Write(s);
        m_position += c + 2;
    }

    /**
     * Stores the date as the 8-byte double from ToOADate, preceded by type word 7 when
     * ContainedInVariant, for 10 bytes in all.
     */
    public void PutDate(long RecordNumber, DateTime dt, boolean ContainedInVariant)
    {
        int n = 8;
        if ((ContainedInVariant))
            n += 2;

        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)7);          // Put out VT_DATE type info
        m_bw.Write(dt.ToOADate());
        m_position += n;
    }

    /**
     * The numeric Put methods share one pattern: the size grows by 2 for a leading type word when
     * ContainedInVariant, SetRecord positions, LengthCheck checks the whole size, then the type
     * word and value are written and m_position advances by that size. A Short in a variant takes
     * 4 bytes: type 2, then the value.
     */
    public void PutShort(long RecordNumber, short i, boolean ContainedInVariant)
    {
        int n = 2;
        if ((ContainedInVariant))
            n += 2;

        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)2);         // Put out VT_I2 type info
        m_bw.Write(i);
        m_position += n;
    }

    public void PutInteger(long RecordNumber, int l, boolean ContainedInVariant)
    {
        int n = 4;
        if ((ContainedInVariant))
            n += 2;

        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)3);                   // Put out VT_I4 type info
        m_bw.Write(l);
        m_position += n;
    }

    public void PutLong(long RecordNumber, long l, boolean ContainedInVariant)
    {
        int n = 8;
        if ((ContainedInVariant))
            n += 2;

        SetRecord(RecordNumber);
        LengthCheck(n);

        if ((ContainedInVariant))
            m_bw.Write((short)20);                       // Put out VT_I8 type info
        m_bw.Write(l);
        m_position += n;
    }

    /**
     * A byte takes 1 byte, or 3 with the type word 17 in front.
     */
    public void PutByte_U1(long RecordNumber, byte byt, boolean ContainedInVariant)
    {
        int n = 1;
        if ((ContainedInVariant))
            n += 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)17);                    // Put out VT_UI1 type info
        m_bw.Write_U0(byt);
        m_position += n;
    }

    public void PutChar(long RecordNumber, char ch, boolean ContainedInVariant)
    {
        int n = 2;
        if ((ContainedInVariant))
            n += 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)18);                      // Put out VT_UI2 type info
        m_bw.Write((short)ch);
        m_position += n;
    }

    public void PutSingle(long RecordNumber, float sng, boolean ContainedInVariant)
    {
        int n = 4;
        if ((ContainedInVariant))
            n += 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)4);                       // Put out VT_R4 type info
        m_bw.Write(sng);
        m_position += n;
    }

    public void PutDouble(long RecordNumber, double dbl, boolean ContainedInVariant)
    {
        int n = 8;
        if ((ContainedInVariant))
            n = n + 2;

        SetRecord(RecordNumber);
        LengthCheck(n);

        if ((ContainedInVariant))
            m_bw.Write((short)5);                       // Put out VT_R8 type info
        m_bw.Write(dbl);
        m_position += n;
    }

    /**
     * Writes only a type word of 0 with no value after it, 2 bytes in all.
     */
    public void PutEmpty(long RecordNumber)
    {
        int n = 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        m_bw.Write((short)0);
        m_position += n;
    }

    public void PutBoolean(long RecordNumber, boolean b, boolean ContainedInVariant)
    {
        int n = 2;
        if ((ContainedInVariant))
            n = n + 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)11);                       // Put out VT_BOOL type info
        // 0xFFFF cast to short is -1, so true is stored with all bits set and false as 0;
        // GetBoolean treats any nonzero value as true.
        if ((b))
            m_bw.Write((short)0xFFFF);
        else
            m_bw.Write((short)0);
        m_position += n;
    }

    /**
     * Stores a Decimal in 16 bytes: its own type word 14, a scale byte, a sign byte, then the
     * 96-bit integer as hi, lo and mid 32-bit words; a variant adds a second type word 14 in
     * front, for 18 bytes. GetDecimal reads the same order back.
     */
    public void PutDecimal(long RecordNumber, Decimal dec, boolean ContainedInVariant)
    {
        int n = 16;
        if ((ContainedInVariant))
            n += 2;
        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)14);                       // Put out VT_DECIMAL type info

        // GetBits gives lo, mid and hi in elements 0 to 2 and the flags in element 3, whose bits
        // 16 to 23 hold the scale; 1.23 is the integer 123 with scale 2 and is written as 14, 2,
        // 0, then 0, 123, 0.
        int[] bits = Decimal.GetBits(dec);

        // hi word of the flags has the scale
        byte scale = (byte)((bits[3] & 0x7FFFFFFF) / 65536);

        // bit 31 has the sign
        byte sign = 0;
        if ((bits[3] & 0x80000000) != 0)
            sign = (byte)0x80;

        // The decimal's own type word
        m_bw.Write((short)14);
        // Write out the scale and sign bytes
        m_bw.Write_U0(scale);
        m_bw.Write_U0(sign);

        // hi first, then lo and mid
        m_bw.Write(bits[2]);
        m_bw.Write(bits[0]);
        m_bw.Write(bits[1]);

        m_position += n;
    }

    /**
     * Currency takes the 8 bytes from ToOACurrency, plus type word 6 in a variant; GetCurrency
     * reverses it with FromOACurrency.
     */
    public void PutCurrency(long RecordNumber, Decimal dec, boolean ContainedInVariant)
    {
        int n = 8;
        if ((ContainedInVariant))
            n += 2;

        SetRecord(RecordNumber);
        LengthCheck(n);
        if ((ContainedInVariant))
            m_bw.Write((short)6);                   // Put out VT_CY type info
        m_bw.Write(system.Decimal.ToOACurrency(dec));
        m_position += n;
    }

    /**
     * Writes a structure's fields at the given record by having StructUtils.EnumerateUDT walk the
     * value and hand each field to a PutHandler bound to this file; a null structure raises
     * NullPointerException before any positioning.
     */
    public void PutRecord(long RecordNumber, system.ValueType o)
    {
        if ((o == null))
            throw new java.lang.NullPointerException();

        SetRecord(RecordNumber);

        IRecordEnum re = new PutHandler(this);
        if ((re == null))
            throw ExceptionUtils.VbMakeException(5);

        Microsoft.VisualBasic.CompilerServices.StructUtils.EnumerateUDT(o, re, false);
    }

    /**
     * Reverse of VTFromComType for scalar codes, resolving each by its assembly-qualified name;
     * Empty gives null and any code not listed, array-flagged ones included, raises error 458.
     */
    public Type ComTypeFromVT(VT vtype)
    {
        switch ((int)vtype.value__)
        {
            case 0: // Empty
                return null;
            case 1: // DBNull
                return system.Type.GetType("System.DBNull,mscorlib", null);
            case 2: // Short
                return system.Type.GetType("System.Int16,mscorlib", null);
            case 3: // Integer
                return system.Type.GetType("System.Int32,mscorlib", null);
            case 4: // Single
                return system.Type.GetType("System.Single,mscorlib", null);
            case 5: // Double
                return system.Type.GetType("System.Double,mscorlib", null);
            case 7: // Date
                return system.Type.GetType("System.DateTime,mscorlib", null);
            case 8: // String
                return system.Type.GetType("System.String,mscorlib", null);
            case 10: // Error
                return system.Type.GetType("System.Exception,mscorlib", null);
            case 11: // Boolean
                return system.Type.GetType("System.Boolean,mscorlib", null);
            case 12: // Variant
                return system.Type.GetType("System.Object,mscorlib", null);
            case 14: // Decimal
                return system.Type.GetType("System.Decimal,mscorlib", null);
            case 17: // Byte
                return system.Type.GetType("System.Byte,mscorlib", null);
            case 18: // Char
                return system.Type.GetType("System.Char,mscorlib", null);
            case 20: // Long
                return system.Type.GetType("System.Int64,mscorlib", null);
            default:
                throw ExceptionUtils.VbMakeException(458);
        }
    }

    /**
     * Allocates a zero-based array of FirstBound + 1 elements (by SecondBound + 1 when
     * two-dimensional) of FieldType, stores it in ref.obj, positions at the record and fills it
     * with GetArrayData; the old contents are not read.
     */
    public void GetFixedArray(long RecordNumber, Object arr, ByrefPtr ref, system.Type FieldType, int FirstBound, int SecondBound, int FixedStringLength)
    {
        system.array newArray;

        if (SecondBound == -1)
            newArray = system.array.CreateInstance(FieldType, FirstBound + 1);
        else
            newArray = system.array.CreateInstance(FieldType, FirstBound + 1, SecondBound + 1);

        // When the caller's reference holds the array wrapper, the new wrapper replaces it;
        // otherwise the wrapper's underlying value is stored, so the reference keeps the form it
        // had.
        if (ref.obj instanceof system.array)
        {
            ref.obj = newArray;
        }
        else
        {
            ref.obj = newArray.value;
        }

        SetRecord(RecordNumber);
        GetArrayData(ref.obj, FieldType, FirstBound, SecondBound, FixedStringLength);
    }

    /**
     * Reads a dynamic array at the current position: GetArrayDesc rebuilds it from the stored rank
     * and bounds, ref.obj receives it in the same form as in GetFixedArray, and its upper bounds
     * drive GetArrayData. No record number is taken, so the caller must position first.
     */
    public void GetDynamicArray(Object arr, ByrefPtr ref, system.Type t, int FixedStringLength)
    {
        system.array newArray;

        newArray = GetArrayDesc(t);
        if (ref.obj instanceof system.array)
        {
            ref.obj = newArray;
        }
        else
        {
            ref.obj = newArray.value;
        }

        int rank = system.array.get_Rank(ref.obj);
        int upper = system.array.GetUpperBound(ref.obj, 0);
        int upper2;

        if (rank == 1)
        {
            upper2 = -1;
        }
        else
        {
            upper2 = system.array.GetUpperBound(ref.obj, 1);
        }

        GetArrayData(ref.obj, t, upper, upper2, FixedStringLength);

        return;
    }

    /**
     * Reads the header PutArrayDesc writes, a 16-bit rank then a 32-bit length and lower bound per
     * dimension, advancing m_position by 2 plus 8 per dimension. Rank 0 gives an empty
     * one-dimensional array of typ.
     */
    public system.array GetArrayDesc(system.Type typ)
    {
        int[] lengths;
        int[] lowerBounds;
        int rank = m_br.ReadInt16();
        m_position += 2;
        if (rank == 0)
        {
            return system.array.CreateInstance(typ, 0);
        }

        // Bounds dimension
        lengths = new int[rank];
        lowerBounds = new int[rank];
        for (int i = 0; i < rank; i++)
        {
            lengths[i] = m_br.ReadInt32();
            lowerBounds[i] = m_br.ReadInt32();
            m_position += 8;
        }

        return system.array.CreateInstance(typ, lengths, lowerBounds);
    }

    // Strings
    public String GetLengthPrefixedString(long RecordNumber)
    {
        SetRecord(RecordNumber);

        // At end of file the result is the empty string; otherwise ReadString() reads the 16-bit
        // count and text, and returns null when the count is 0.
        if (EOF())
            return "";
        else
            return ReadString();
    }

    /**
     * Reads ByteLength bytes decoded with m_ae; a length of 0 returns null.
     */
    public String GetFixedLengthString(long RecordNumber, int ByteLength)
    {
        SetRecord(RecordNumber);

        return ReadString(ByteLength);
    }

    // Date
    public DateTime GetDate(long RecordNumber)
    {
        SetRecord(RecordNumber);

        // The double is the OLE Automation form that PutDate writes with ToOADate.
        double oadate = m_br.ReadDouble();
        m_position += 8;

        return DateTime.FromOADate(oadate);
    }

    /**
     * The scalar readers position with SetRecord, read a fixed width from the binary reader and
     * advance m_position by that width; unlike the Put methods they do no LengthCheck and read no
     * variant type word.
     */
    public short GetShort(long RecordNumber)
    {
        SetRecord(RecordNumber);

        short value = m_br.ReadInt16();
        m_position += 2;
        return value;
    }

    public int GetInteger(long RecordNumber)
    {
        SetRecord(RecordNumber);

        int value = m_br.ReadInt32();
        m_position += 4;
        return value;
    }

    public long GetLong(long RecordNumber)
    {
        SetRecord(RecordNumber);

        long value = m_br.ReadInt64();
        m_position += 8;
        return value;
    }

    public byte GetByte(long RecordNumber)
    {
        SetRecord(RecordNumber);

        byte value = m_br.ReadByte();
        m_position += 1;
        return value;
    }

    /**
     * Chars are stored as 16-bit values, matching PutChar.
     */
    public char GetChar(long RecordNumber)
    {
        SetRecord(RecordNumber);

        char value = (char)m_br.ReadInt16();
        m_position += 2;
        return value;
    }

    public float GetSingle(long RecordNumber)
    {
        SetRecord(RecordNumber);

        float value = m_br.ReadSingle();
        m_position += 4;
        return value;
    }

    public double GetDouble(long RecordNumber)
    {
        SetRecord(RecordNumber);

        double value = m_br.ReadDouble();
        m_position += 8;
        return value;
    }

    /**
     * Reads the 16-byte layout PutDecimal writes, skipping its own leading type word; a variant
     * type word in front of it is not consumed here.
     */
    public Decimal GetDecimal(long RecordNumber)
    {
        SetRecord(RecordNumber);

        // Skip the type word
        m_br.ReadInt16();
        // The scale
        byte scale = m_br.ReadByte();

        // Any nonzero sign byte means a negative value.
        boolean sign = m_br.ReadByte() != 0;

        // Written as hi, lo, mid
        int high = m_br.ReadInt32();
        int low = m_br.ReadInt32();
        int mid = m_br.ReadInt32();

        m_position += 16;

        // The stored hi, lo, mid words are passed back in the constructor's lo, mid, hi order.
        return new Decimal(low, mid, high, sign, scale);
    }

    // Currency
    public Decimal GetCurrency(long RecordNumber)
    {
        SetRecord(RecordNumber);

        // Reverses PutCurrency: FromOACurrency divides the 64-bit integer back by 10000.
        long value = m_br.ReadInt64();
        m_position += 8;
        return Decimal.FromOACurrency(value);
    }

    public boolean GetBoolean(long RecordNumber)
    {
        SetRecord(RecordNumber);

        boolean value = m_br.ReadInt16() != 0;
        m_position += 2;
        return value;
    }

    /**
     * Fills the structure held in ptr.obj field by field at the given record, with
     * StructUtils.EnumerateUDT passing each field to a GetHandler bound to this file; o is not
     * read, and a null ptr.obj raises NullPointerException.
     */
    public void GetRecord(long RecordNumber, ValueType o, ByrefPtr ptr, boolean ContainedInVariant)
    {
        if ((ptr.obj == null))
            throw new java.lang.NullPointerException();

        SetRecord(RecordNumber);

        IRecordEnum re = new GetHandler(this);
        if ((re == null))
            throw ExceptionUtils.VbMakeException(5);

        Microsoft.VisualBasic.CompilerServices.StructUtils.EnumerateUDT((ValueType)ptr.obj, re, true);
    }

    /**
     * Fills an existing array in place, walking elements in the same order as PutArrayData with
     * the first index varying fastest. Strings read exactly FixedStringLength bytes when it is 0
     * or more (0 gives null) and a length-prefixed string when it is negative.
     */
    public void GetArrayData(Object arr, Type typ, int FirstBound, int SecondBound, int FixedStringLength)
    {
        if (arr == null)
            throw new ArgumentException(Utils.GetResourceString("Argument_ArrayNotInitialized"));

        if (typ == null)
            typ = Objectpeer.GetType(arr).GetElementType();

        int vt = (int)VTFromComType(typ).value__;
        int first = FirstBound;
        int second = (SecondBound == -1) ? 0 : SecondBound;
        Object o = null;
        boolean inVariant = false;

        for (int i = 0; i <= second; i++)
        {
            for (int k = 0; k <= first; k++)
            {
                switch (vt)
                {
                    case 2: // Short
                        o = new Int16(m_br.ReadInt16());
                        m_position += 2;
                        break;
                    case 3: // Integer
                        o = new Int32(m_br.ReadInt32());
                        m_position += 4;
                        break;
                    case 4: // Single
                        o = new Single(m_br.ReadSingle());
                        m_position += 4;
                        break;
                    case 5: // Double
                        o = new DOuble(m_br.ReadDouble());
                        m_position += 8;
                        break;
                    case 7: // Date
                        o = DateTime.FromOADate(m_br.ReadDouble());
                        m_position += 8;
                        break;
                    case 8: // String
                        if (FixedStringLength >= 0)
                            o = ReadString(FixedStringLength);
                        else
                            o = ReadString();
                        break;
                    // Error elements read nothing, so the slot receives whatever o held from the
                    // previous element, or null for the first one.
                    case 10: // Error
                        break;
                    case 11: // Boolean
                        o = new BOolean(m_br.ReadInt16() != 0);
                        m_position += 2;
                        break;
                    case 12: // Variant
                        // Variant and structure elements are read by GetObject starting from the
                        // slot's current value, and GetObject raises error 54 in this class.
                        inVariant = true;
                        // fall through
                    case 36: // Structure
                    {
                        o = (SecondBound == -1) ? array.GetValue(arr, k) : array.GetValue(arr, k, i);
                        ByrefPtr ptr = new ByrefPtr(o);
                        GetObject(o, ptr, 0L, inVariant);
                        o = ptr.obj;
                        break;
                    }
                    // Decimal elements use the 8-byte currency form PutArrayData writes, not the
                    // 16-byte form of GetDecimal.
                    case 14: // Decimal, stored as currency
                        o = Decimal.FromOACurrency(m_br.ReadInt64());
                        m_position += 8;
                        break;
                    case 17: // Byte
                        o = new BYte(m_br.ReadByte());
                        m_position += 1;
                        break;
                    case 18: // Char
                        o = new Char((char)m_br.ReadInt16());
                        m_position += 2;
                        break;
                    case 20: // Long
                        o = new Int64(m_br.ReadInt64());
                        m_position += 8;
                        break;
                    default:
                        // Codes without the array flag raise error 458; with the flag cleared,
                        // Variant arrays raise error 13, codes above 12 other than 14, 17, 18 and
                        // 20 raise 458, and the rest store o as it stands.
                        if ((vt & 0x2000) == 0)
                            throw ExceptionUtils.VbMakeException(458);
                        vt ^= 0x2000;
                        if (vt == 12)
                            throw ExceptionUtils.VbMakeException(13);
                        if (vt > 12 && vt != 17 && vt != 14 && vt != 18 && vt != 20)
                            throw ExceptionUtils.VbMakeException(458);
                        break;
                }
                try
                {
                    if (SecondBound == -1)
                        array.SetValue(arr, o, k);
                    else
                        array.SetValue(arr, o, k, i);
                }
                catch (IndexOutOfRangeException ex)
                {
                    // A slot outside the array's bounds means the bounds passed in and the array
                    // disagree.
                    throw new ArgumentException(Utils.GetResourceString("Argument_ArrayDimensionsDontMatch"));
                }
            }
        }
    }

    /**
     * A Column of -1 moves to the next 14-column print zone through SetColumn; any other value
     * goes to Tab(Column).
     */
    public void PrintTab(TabInfo ti)
    {
        if (ti.Column == -1)
        {
            // Move to the next 14-column print zone
            int column = GetColumn();
            // Column 20 targets 20 + (14 - 6) = 28, column 14 moves a whole zone to 28, and column
            // 0 targets 14.
            SetColumn(column + (14 - column % 14));
        }
        else
        {
            Tab(ti.Column);
        }
    }

    // Positive numbers get a leading space, all numbers a trailing one
    private String AddSpaces(String s)
    {
        // The sign comes from the current thread's culture, so 5 prints as " 5 " and -5 as "-5 ";
        // a sign of several characters is compared as a prefix.
        String negsign = thread.get_CurrentThread().get_CurrentCulture().get_NumberFormat().get_NegativeSign();
        if (negsign.length() == 1)
        {
            return s.charAt(0) == negsign.charAt(0) ? s + " " : " " + s + " ";
        }
        return StringType.StrCmp(Strings.Left(s, negsign.length()), negsign, false) == 0
                ? s + " "
                : " " + s + " ";
    }

    /**
     * Prints the items, then ends the line through WriteLine(null).
     */
    public void PrintLine(Object[] Output)
    {
        Print(Output);
        WriteLine(null);
    }

    /**
     * Turns each item into text and writes it, starting every item except the first and those
     * right after a Tab or Spc at the next 14-column zone. Null gives "", DBNull "Null", numbers
     * go through AddSpaces, dates get a trailing space and strings are written as they are;
     * unsupported types raise an ArgumentException naming the type.
     */
    public void Print(Object[] Output)
    {
        // The mode is checked first, so a file in the wrong mode fails before any item is written.
        SetPrintMode();
        if (Output != null && Output.length > 0)
        {
            int length = Output.length;
            // Index of the last Tab or Spc item
            int pos = -1;
            for (int i = 0; i < length; i++)
            {
                String str = null;
                Object o = Output[i];
                Type type;
                if (o == null)
                {
                    type = null;
                    str = "";
                }
                else
                {
                    type = Objectpeer.GetType(o);
                    // Enums print as their underlying integer type.
                    if (type.get_IsEnum())
                    {
                        type = system.Enum.GetUnderlyingType(type);
                    }
                }
                if (type == null)
                {
                    str = "";
                }
                else
                {
                    switch ((int)Type.GetTypeCode(type).value__)
                    {
                        case 2: // DBNull
                            str = "Null";
                            break;
                        case 3: // Boolean
                            str = StringType.FromBoolean(BooleanType.FromObject(o));
                            break;
                        case 4: // Char
                            str = StringType.FromChar(CharType.FromObject(o));
                            break;
                        case 6: // Byte
                            str = AddSpaces(StringType.FromByte_U0(ByteType.FromObject(o)));
                            break;
                        case 7: // Int16
                            str = AddSpaces(StringType.FromInteger(ShortType.FromObject(o)));
                            break;
                        case 9: // Int32
                            str = AddSpaces(StringType.FromInteger(IntegerType.FromObject(o)));
                            break;
                        case 11: // Int64
                            str = AddSpaces(StringType.FromLong(LongType.FromObject(o)));
                            break;
                        case 13: // Single
                            str = AddSpaces(StringType.FromSingle(SingleType.FromObject(o)));
                            break;
                        case 14: // Double
                            str = AddSpaces(StringType.FromDouble(DoubleType.FromObject(o)));
                            break;
                        case 15: // Decimal
                            str = AddSpaces(StringType.FromDecimal(DecimalType.FromObject(o)));
                            break;
                        case 16: // DateTime
                            str = StringType.FromDate(DateType.FromObject(o)) + " ";
                            break;
                        case 18: // String
                            str = o.toString();
                            break;
                        default:
                            if (type.Equals(TabInfo.class))
                            {
                                if (o == null)
                                {
                                    o = new TabInfo();
                                }
                                PrintTab((TabInfo)o);
                                pos = i;
                                continue;
                            }
                            if (type.Equals(SpcInfo.class))
                            {
                                if (o == null)
                                {
                                    o = new SpcInfo();
                                }
                                SPC(((SpcInfo)o).Count);
                                pos = i;
                                continue;
                            }
                            if (type.Equals(system.Reflection.Missing.class))
                            {
                                // A Missing argument prints this fixed text instead of failing.
                                str = "Error 448";
                                break;
                            }
                            throw new ArgumentException(Utils.GetResourceString("Argument_UnsupportedIOType1",
                                    Utils.VBFriendlyName(type)));
                    }
                }
                // Items not right after a Tab or Spc start at the next print zone
                if (pos != i - 1)
                {
                    // If writing "a" from column 0 leaves the column at 1, the next item "b" is
                    // padded to 1 + (14 - 1) = 14.
                    int column = GetColumn();
                    SetColumn(column + (14 - column % 14));
                }
                WriteString(str);
            }
        }
    }

    /**
     * Single, Double and Decimal are formatted with the NumberFormatInfo passed in, which
     * InternalWriteHelper takes from the invariant culture; Decimal uses "G29" to keep all its
     * significant digits.
     */
    private String IOStrFromSingle(float Value, NumberFormatInfo NumberFormat)
    {
        return Single.ToString(Value, null, NumberFormat);
    }

    private String IOStrFromDouble(double Value, NumberFormatInfo NumberFormat)
    {
        return DOuble.ToString(Value, null, NumberFormat);
    }

    private String IOStrFromDecimal(Decimal Value, NumberFormatInfo NumberFormat)
    {
        return Value.ToString("G29", NumberFormat);
    }

    /**
     * The format follows which parts are set. "T" is used when only the time is set (the date is
     * 1/1/0001) and "d" when only the date is set. "F" is used when both are.
     */
    public String FormatUniversalDate(DateTime dt)
    {
        // Time only, date only, or both
        String format = "T";
        // Only hour, minute and second are tested, so a time with nothing but milliseconds counts
        // as no time; a value whose year, month and day are all 1 gives "T" even at midnight, and
        // any other day at midnight gives "d".
        boolean isday = false;
        if (dt.get_Year() != 1 || dt.get_Month() != 1 || dt.get_Day() != 1)
        {
            isday = true;
            format = "d";
        }
        if (dt.get_Hour() + dt.get_Minute() + dt.get_Second() != 0 && isday)
        {
            format = "F";
        }
        // FileSystem.m_WriteDateFormatInfo supplies the patterns behind "T", "d" and "F".
        return dt.ToString(format, FileSystem.m_WriteDateFormatInfo);
    }

    /**
     * Writes items separated by commas. itemType starts as the SpcInfo type, so there is no comma
     * before the first item or after a Spc item. A null item writes "#ERROR 448#" and leaves
     * itemType unchanged.
     */
    private void InternalWriteHelper(Object[] Output)
    {
        // SpcInfo's type is looked up by assembly-qualified name and also serves as the marker
        // meaning no comma is due.
        Type spcType = Type.GetType("Microsoft.VisualBasic.SpcInfo,microsoft.visualbasic", null);
        // Type of the previous item; no separator before the first item or after a Spc item
        Type itemType = spcType;
        // Numbers in Write output use invariant-culture formatting.
        NumberFormatInfo formatinfo = Utils.GetInvariantCultureInfo().get_NumberFormat();
        int length = Output.length;
        for (int i = 0; i < length; i++)
        {
            Object obj = Output[i];
            // No comma is written before a null item.
            if (obj == null)
            {
                WriteString("#ERROR 448#");
            }
            else
            {
                // Writing 1, "a" and True gives 1,"a",#TRUE#: no comma before the first item, then
                // one before each later item.
                if (!itemType.Equals(spcType))
                {
                    WriteString(",");
                }
                itemType = Objectpeer.GetType(obj);
                if (itemType.Equals(spcType))
                {
                    SpcInfo spcinfo = (SpcInfo)obj;
                    SPC(spcinfo.Count);
                }
                else if (itemType.Equals(TabInfo.class))
                {
                    TabInfo tabinfo = (TabInfo)obj;
                    // Tab items with a negative column are skipped without any movement.
                    if (tabinfo.Column >= 0)
                    {
                        PrintTab(tabinfo);
                    }
                }
                else if (itemType.Equals(system.Reflection.Missing.class))
                {
                    WriteString("#ERROR 448#");
                }
                else
                {
                    switch ((int)Type.GetTypeCode(itemType).value__)
                    {
                        case 2: // DBNull
                            WriteString("#NULL#");
                            break;
                        case 3: // Boolean
                            WriteString(BooleanType.FromObject(obj) ? "#TRUE#" : "#FALSE#");
                            break;
                        case 4: // Char
                            WriteString(StringType.FromChar(CharType.FromObject(obj)));
                            break;
                        case 6: // Byte
                            WriteString(StringType.FromByte_U0(ByteType.FromObject(obj)));
                            break;
                        case 7: // Int16
                            WriteString(StringType.FromInteger(ShortType.FromObject(obj)));
                            break;
                        case 9: // Int32
                            WriteString(StringType.FromInteger(IntegerType.FromObject(obj)));
                            break;
                        case 11: // Int64
                            WriteString(StringType.FromLong(LongType.FromObject(obj)));
                            break;
                        case 13: // Single
                            WriteString(IOStrFromSingle(SingleType.FromObject(obj), formatinfo));
                            break;
                        case 14: // Double
                            WriteString(IOStrFromDouble(DoubleType.FromObject(obj), formatinfo));
                            break;
                        case 15: // Decimal
                            WriteString(IOStrFromDecimal(DecimalType.FromObject(obj), formatinfo));
                            break;
                        case 16: // DateTime
                            WriteString(FormatUniversalDate(DateType.FromObject(obj)));
                            break;
                        case 18: // String
                            // Strings are wrapped in double quotes with any inner quotes doubled.
                            WriteString(GetQuotedString(obj.toString()));
                            break;
                        default:
                            if (obj instanceof array)
                            {
                                array temp = (array)obj;
                                // A wrapper with no lower bounds is unwrapped to its raw value so
                                // a char array inside it is written as plain text; any other
                                // unsupported type raises error 5.
                                if (temp.get_Lows() == null)
                                {
                                    obj = temp.value;
                                }
                            }
                            if (obj instanceof char[])
                            {
                                WriteString(new String(CharArrayType.FromObject(obj)));
                                break;
                            }
                            throw ExceptionUtils.VbMakeException(5);
                    }
                }
            }
        }
    }

    /**
     * Writes the items, then ends the line with no trailing comma.
     */
    public void WriteLineHelper(Object[] Output)
    {
        InternalWriteHelper(Output);
        WriteLine(null);
    }

    /**
     * Writes the items and leaves a comma after the last one.
     */
    public void WriteHelper(Object[] Output)
    {
        InternalWriteHelper(Output);
        WriteString(",");
    }

    private void WriteByte_U0(byte b)
    {
        WriteString(StringType.FromByte_U0(b));
    }

    private void WriteChar(char ch)
    {
        WriteString(GetQuotedString(StringType.FromChar(ch)));
    }

    private void WriteInteger(int l)
    {
        WriteString(StringType.FromInteger(l));
    }

    private void WriteLong(long l8)
    {
        WriteString(StringType.FromLong(l8));
    }

    private void WriteSingle(float sng)
    {
        WriteString(StringType.FromSingle(sng));
    }

    private void WriteDouble(double dbl)
    {
        WriteString(StringType.FromDouble(dbl));
    }

    private void WriteBool(boolean istrue)
    {
        WriteString(istrue ? "#TRUE#" : "#FALSE#");
    }

    private void WriteDate(DateTime dt)
    {
        WriteString(FormatUniversalDate(dt));
    }

    private void WriteDec(Decimal dec)
    {
        WriteString(dec.ToString("G", FileSystem.m_WriteNumFormatInfo));
    }

    private void WriteSpaces(int SpaceCount)
    {
        SetWriteMode();
        SPC(SpaceCount);
    }

    /**
     * Encloses Value in double quotes, doubling each quote inside it. Value must not be null.
     */
    public String GetQuotedString(String Value)
    {
        StringBuffer buf = new StringBuffer(Value.length() + 2);
        buf.append('"');
        // Each pass copies the text before the next quote, writes two quotes and drops that part,
        // so He said "hi" becomes "He said ""hi""" once the outer quotes are added.
        int position = Value.indexOf('"', 0);
        while (position >= 0)
        {
            buf.append(Value.substring(0, position));
            buf.append("\"\"");
            Value = Value.substring(position + 1);
            // A quote at the very end leaves nothing to search, so the loop stops here.
            if (Value.length() == 0)
            {
                position = -1;
                continue;
            }
            position = Value.indexOf('"', 0);
        }
        buf.append(Value);
        buf.append('"');
        return buf.toString();
    }

    /**
     * Record numbers must be at least 1; 0 and negative numbers raise error 63.
     */
    public void ValidateRec(long RecordNumber)
    {
        if (RecordNumber < 1L)
        {
            throw ExceptionUtils.VbMakeException(63);
        }
    }

    /**
     * Each GetObject, Get, PutObject, Put and Input overload from here on raises error 54 in this
     * class; PutArrayData and GetArrayData reach PutObject and GetObject for variant and structure
     * elements.
     */
    public void GetObject(Object Value, ByrefPtr ref, long RecordNumber, boolean ContainedInVariant)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(ValueType Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(Object Value, ByrefPtr ref, long RecordNumber, boolean ArrayIsDynamic, boolean StringIsFixedLength)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(boolean Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get_U0(byte Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(short Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(int Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(long Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(char Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(float Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(double Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(Decimal Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(String Value, ByrefPtr ref, long RecordNumber, boolean StringIsFixedLength)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Get(DateTime Value, ByrefPtr ref, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void PutObject(Object Value, long RecordNumber, boolean ContainedInVariant)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(Object Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(ValueType Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(Object Value, long RecordNumber, boolean ArrayIsDynamic, boolean StringIsFixedLength)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(boolean Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put_U0(byte Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(short Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(int Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(long Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(char Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(float Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(double Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(Decimal Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(String Value, long RecordNumber, boolean StringIsFixedLength)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Put(DateTime Value, long RecordNumber)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(Object obj1, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(boolean Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(short Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(int Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(double Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(long Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(char Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(float Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input_U0(byte Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(Decimal Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(String Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    public void Input(DateTime Value, ByrefPtr ref)
    {
        throw ExceptionUtils.VbMakeException(54);
    }

    /**
     * Consumes spaces, ideographic spaces and tabs and returns the next character without
     * consuming it; line breaks are not skipped. At end of stream or Ctrl-Z it sets m_eof and
     * returns that value, -1 or 26.
     */
    public int SkipWhiteSpace()
    {
        int ch = m_sr.Peek();

        if (CheckEOF(ch))
        {
            m_eof = true;
            return ch;
        }

        do
        {
            // Spaces and tabs
            if (IntlIsSpace(ch) || ch == 9)
            {
                m_sr.Read();
                m_position++;

                ch = m_sr.Peek();

                if (CheckEOF(ch))
                {
                    m_eof = true;
                    return ch;
                }
            }
            else
            {
                // Reached a NON-WhiteSpace char
                return ch;
            }
        }
        while (true);
    }

    /**
     * Maps a field type to its terminator characters: 0 stops at a carriage return, 1 at a double
     * quote, 2 at a comma or carriage return, 3 and 6 at a space, comma, tab or carriage return;
     * any other value raises error 5.
     */
    public String GetFileInTerm(short iTermType)
    {
        switch (iTermType)
        {
            case 0:
                return "\r";
            case 1:
                return "\"";
            case 2:
                return ",\r";
            case 3:
            case 6:
                return " ,\t\r";
            default:
                throw ExceptionUtils.VbMakeException(5);
        }
    }

    public boolean IntlIsSpace(int lch)
    {
        // Space or ideographic space
        if (lch == 32 || lch == 12288)
            return true;

        return false;
    }

    public boolean IntlIsDoubleQuote(int lch)
    {
        return lch == 34;
    }

    public boolean IntlIsComma(int lch)
    {
        return lch == 44;
    }

    /**
     * Like SkipWhiteSpace, but raises error 62 when only whitespace remains, so the field read
     * that follows has a character to start from.
     */
    public int SkipWhiteSpaceEOF()
    {
        int ch = SkipWhiteSpace();
        if (CheckEOF(ch))
            //EOF was reached before a non-whitespace character could be encountered
            throw ExceptionUtils.VbMakeException(62);
        return ch;
    }

    /**
     * Consumes what follows a field: one space, tab or closing quote plus any further spaces and
     * tabs, then either a carriage return with an optional line feed or a single comma. In "abc
     * ,def" after "abc" it takes both spaces and the comma and stops at "d". A lone line feed is
     * left in place, and m_eof is set whenever the end is reached.
     */
    public void SkipTrailingWhiteSpace()
    {
        int ch = m_sr.Peek();

        if (CheckEOF(ch))
        {
            m_eof = true;
            return;
        }

        // If its a space, double quote or tab char - consume it
        if (IntlIsSpace(ch) || IntlIsDoubleQuote(ch) || ch == 9)
        {
            m_sr.Read();
            m_position++;

            // Consume all trailing Spaces
            // (whitespace after a double-quote are ignored)
            ch = m_sr.Peek();

            if (CheckEOF(ch))
            {
                m_eof = true;
                return;
            }

            do
            {
                if (IntlIsSpace(ch) || ch == 9)
                {
                    m_sr.Read();
                    m_position++;

                    ch = m_sr.Peek();

                    if (CheckEOF(ch))
                    {
                        m_eof = true;
                        return;
                    }
                }
                else
                {
                    // Reached a NON-WhiteSpace char
                    break;
                }
            }
            while (true);
        }

        if (ch == 13)
        {
            // If its a \r consume it

            ch = m_sr.Read();
            m_position++;

            if (CheckEOF(ch))
            {
                m_eof = true;
                return;
            }
            if (m_sr.Peek() == 10)
            {
                // If its a \n consume it
                ch = m_sr.Read();
                m_position++;
            }
        }
        else if (IntlIsComma(ch))
        {
            ch = m_sr.Read();
            m_position++;
        }

        ch = m_sr.Peek();
        if (CheckEOF(ch))
        {
            m_eof = true;
            return;
        }
    }

    /**
     * Reads characters until one of the terminators for iTermType, which stays unread, or the end
     * of stream; null characters are dropped and m_eof is set if the end was reached. Types 2 and
     * 3 are right-trimmed, so type 2 on "abc  ,x" returns "abc" and leaves the comma for
     * SkipTrailingWhiteSpace.
     */
    public String ReadInField(short iTermType)
    {
        int ch;
        // Used to delimit the input field
        String terminators;

        StringBuffer sb = new StringBuffer();

        // Set the terminator string
        terminators = GetFileInTerm(iTermType);

        ch = m_sr.Peek();
        if (!CheckEOF(ch))
        {
            do
            {
                if (terminators.indexOf(Strings.ChrW(ch)) != -1)
                {
                    break;
                }

                ch = m_sr.Read();
                m_position++;

                // Nulls are dropped
                if ((ch != 0))
                {
                    sb.append(Strings.ChrW(ch));
                }

                ch = m_sr.Peek();
            }
            while (!CheckEOF(ch));
            if (CheckEOF(ch))
                m_eof = true;
        }
        else
        {
            // if its at the end of the file
            m_eof = true;
        }

        // Unquoted strings and numbers lose their trailing blanks
        if (iTermType != 2 && iTermType != 3)
            return sb.toString();
        return Strings.RTrim(sb.toString());
    }

    /**
     * Reads exactly ByteLength bytes through the binary reader and decodes them with m_ae; 0
     * returns null rather than an empty string, and m_position advances by the requested length.
     */
    public String ReadString(int ByteLength)
    {
        if (ByteLength == 0)
        {
            return null;
        }

        byte[] bytes = m_br.ReadBytes(ByteLength);
        m_position += ByteLength;

        return m_ae.GetString_U0(bytes);
    }

    /**
     * Reads a 16-bit count and then that many characters through the text reader, turning an early
     * end of stream into null characters; a count of 0 returns null. The count is used as a number
     * of characters, which matches the bytes only in a one-byte encoding.
     */
    public String ReadString()
    {
        int len = 0;
        StringBuffer sb = new StringBuffer();
        long pos;

        system.IO.StreamReader sr = GetStreamReader();

        len = m_br.ReadInt16();
        m_position += 2;
        if (len == 0)
        {
            return null;
        }

        // The count is checked against the current record before any text is read.
        LengthCheck(len);

        pos = GetPos();
        for (int i = 1; i <= len; i++)
        {
            int next = sr.Read();
            m_position++;
            if (next == -1) next = 0;
            sb.append(Strings.ChrW(next));
        }

        // The text reader may have fetched more bytes than it returned, so the stream and
        // m_position are reset to just past the counted bytes, where the next binary read must
        // start.
        SeekOffset(pos + len);
        return sb.toString();
    }

    private boolean CheckEOF(int lChar)
    {
        // -1 at end of stream, 26 is the Ctrl-Z end of file char
        return (lChar == -1 || lChar == 26);
    }

}
