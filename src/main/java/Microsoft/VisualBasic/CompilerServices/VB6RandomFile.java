/*
 * Random-mode channel whose public Put and Get overloads are the entry points: each checks the
 * access bits, then writes or reads a bare value through the VB6File helper of its type. Object
 * arguments go through PutObject and GetObject, which use the variant layout with a 2-byte VT
 * code. Arrays branch to the dynamic helpers, which carry a descriptor, or to the fixed ones, and
 * structures to PutRecord and GetRecord. The helpers share m_position with the direct reads and
 * writes here, so any byte moved outside a helper must be added to it by hand.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.OpenAccess;
import Microsoft.VisualBasic.OpenMode;
import Microsoft.VisualBasic.OpenShare;

import system.DateTime;
import system.Decimal;
import system.ValueType;

import utils.ByrefPtr;

/**
 * A channel opened for Random access, and the base of VB6BinaryFile. OpenFile puts a reader and a
 * writer pair over the one FileStream: m_br and m_bw move binary values, m_sr and m_sw move text,
 * all in the file encoding m_ae. Every Put and Get checks the access first, then hands the work to
 * the VB6File helper of its type, which positions at the record (-1 continues at the current
 * position) and advances m_position by the bytes it moves.
 * <p>
 * Primitive results of Get go back through ref.value; strings, dates, decimals, structures,
 * arrays and objects through ref.obj.
 */
public class VB6RandomFile extends VB6File
{
    public static final String AN_iNET = "microsoft.visualbasic";

    public VB6RandomFile()
    {
        super();
    }

    /**
     * lRecordLen goes to VB6File along with the name, access and share; no stream is opened until
     * OpenFile.
     */
    public VB6RandomFile(String FileName, OpenAccess access, OpenShare share, int lRecordLen)
    {
        super(FileName, access, share, lRecordLen);
    }

    public OpenMode GetMode()
    {
        return OpenMode.Random;
    }

    /**
     * Opens the stream, then the readers when the access allows reading (Read 1, ReadWrite 3) and
     * the writers when it allows writing (Write 2, ReadWrite 3). The text writer flushes after each
     * write, so text sent through m_sw reaches the stream before the next m_bw value, and fields
     * land in the order they are put. The text reader does not look for a byte order mark: the
     * bytes at the start of the file are data.
     */
    public void OpenFile()
    {
        // The base call opens m_file first; the readers and writers below wrap it and would have
        // nothing to wrap before it.
        super.OpenFile();

        // The encoding is fetched on each open, so all four readers and writers of this channel
        // share it.
        m_ae = Utils.GetFileIOEncoding();

        // The access value is read as bit flags: ReadWrite 3 sets both bits and gets all four
        // objects; Read 1 leaves m_bw and m_sw null, Write 2 leaves m_br and m_sr null.
        int access = (int)m_access.value__;

        if ((access & 1) != 0)
        {
            m_br = new system.IO.BinaryReader(m_file, m_ae);
            m_sr = new system.IO.StreamReader(m_file, m_ae, false);
        }

        if ((access & 2) != 0)
        {
            m_bw = new system.IO.BinaryWriter(m_file, m_ae);
            m_sw = new system.IO.StreamWriter(m_file, m_ae);
            m_sw.set_AutoFlush(true);
        }
    }

    /**
     * CloseTheFile closes m_sw first, so its text reaches the file, then m_sr and the stream. The
     * binary reader and writer go after it, over the stream already closed.
     */
    public void CloseFile()
    {
        CloseTheFile();

        // Fields are nulled so a second CloseFile skips them; they are already null on a channel
        // whose access lacked that direction.
        if (m_bw != null)
        {
            m_bw.Close();
            m_bw = null;
        }
        if (m_br != null)
        {
            m_br.Close();
            m_br = null;
        }
    }

    /**
     * Raises 75 (path/file access error) on a channel opened Write only.
     */
    public void ValidateReadable()
    {
        // E.g. Write 2 & 1 is 0 and raises; ReadWrite 3 & 1 is 1 and passes.
        if ((m_access.value__ & 1) == 0)
            throw ExceptionUtils.VbMakeException(new system.IO.iOException(Utils.GetResourceString(ResID.FileOpenedNoRead)), 75);
    }

    /**
     * Raises 75 (path/file access error) on a channel opened Read only.
     */
    public void ValidateWriteable()
    {
        // E.g. Read 1 & 2 is 0 and raises; Write 2 and ReadWrite 3 pass.
        if ((m_access.value__ & 2) == 0)
            throw ExceptionUtils.VbMakeException(new system.IO.iOException(Utils.GetResourceString(ResID.FileOpenedNoWrite)), 75);
    }

    /**
     * Writes Value with the layout of its VT code. When ContainedInVariant, the 2-byte code comes
     * first, e.g. an Integer takes 6 bytes: 3, then the value. Nothing (null) is written as the
     * code 0 alone and DBNull as the code 1 alone. A structure can only be written as itself (not
     * in a variant), since nothing in the file would tell GetObject its layout.
     */
    public void PutObject(Object Value, long RecordNumber, boolean ContainedInVariant)
    {
        // PutObject checks again because it can also be called directly, not only through the Put
        // overloads.
        ValidateWriteable();

        // Nothing is handled before VTType, which is therefore never asked about null.
        if (Value == null)
        {
            PutEmpty(RecordNumber);
            return;
        }

        // VTType gives the VT code; array codes carry the 0x2000 bit over the element's code.
        int vt = (int)VTType(Value).value__;

        switch (vt)
        {
            case 1: // DBNull
                // DBNull has no helper, so its code is written here: position set, LengthCheck
                // called for the 2 bytes, code 1 written as a short, and m_position advanced by
                // hand.
                SetRecord(RecordNumber);
                LengthCheck(2);
                m_bw.Write((short)1);
                m_position += 2;
                break;
            case 2: // Short
                // Each helper is told ContainedInVariant and writes the VT code before the value
                // only when it is true.
                PutShort(RecordNumber, ShortType.FromObject(Value), ContainedInVariant);
                break;
            case 3: // Integer
                PutInteger(RecordNumber, IntegerType.FromObject(Value), ContainedInVariant);
                break;
            case 4: // Single
                PutSingle(RecordNumber, SingleType.FromObject(Value), ContainedInVariant);
                break;
            case 5: // Double
                PutDouble(RecordNumber, DoubleType.FromObject(Value), ContainedInVariant);
                break;
            case 7: // Date
                PutDate(RecordNumber, DateType.FromObject(Value), ContainedInVariant);
                break;
            case 8: // String
                // In a variant a string goes through PutVariantString; on its own it gets an Int16
                // byte count and then its bytes.
                if (ContainedInVariant)
                    PutVariantString(RecordNumber, system.Objectpeer.ToString(Value));
                else
                    PutStringWithLength(RecordNumber, system.Objectpeer.ToString(Value));
                break;
            case 10: // Error
                // Error values cannot be stored and raise error 13.
                throw ExceptionUtils.VbMakeException(13);
            case 11: // Boolean
                PutBoolean(RecordNumber, BooleanType.FromObject(Value), ContainedInVariant);
                break;
            case 14: // Decimal
                PutDecimal(RecordNumber, DecimalType.FromObject(Value), ContainedInVariant);
                break;
            case 17: // Byte
                PutByte_U1(RecordNumber, ByteType.FromObject(Value), ContainedInVariant);
                break;
            case 18: // Char
                PutChar(RecordNumber, CharType.FromObject(Value), ContainedInVariant);
                break;
            case 20: // Long
                PutLong(RecordNumber, LongType.FromObject(Value), ContainedInVariant);
                break;
            case 36: // Structure
                if (ContainedInVariant)
                    throw ExceptionUtils.VbMakeException(new system.ArgumentException(Utils.GetResourceString(ResID.Argument_PutObjectOfValueType1, Utils.VBFriendlyName(Value))), 5);
                PutRecord(RecordNumber, (ValueType)Value);
                break;
            // E.g. an Integer array has code 0x2003, so the bit is set and it is written with its
            // descriptor; -1 makes string elements length-prefixed. Codes without the bit have no
            // layout here and raise error 458.
            default:
                // An array is written with its descriptor, after its VT code when in a variant.
                if ((vt & 0x2000) != 0)
                    PutDynamicArray(RecordNumber, Value, ContainedInVariant, -1);
                else
                    throw ExceptionUtils.VbMakeException(458);
                break;
        }
    }

    /**
     * Reads a value laid out as PutObject writes it. When ContainedInVariant, the VT code is read
     * first at the record and the value follows it straight away; otherwise the type of Value, the
     * caller's current value, says what to read (a structure is filled field by field). Numbers
     * come back boxed (Int16, Int32, Single, DOuble, BOolean, BYte, Char, Int64), code 0 as null.
     */
    public void GetObject(Object Value, ByrefPtr ref, long RecordNumber, boolean ContainedInVariant)
    {
        // The check comes first so a Write-only channel fails before m_br, which is null there, is
        // touched.
        ValidateReadable();

        int vt;

        if (ContainedInVariant)
        {
            // The position is set at the record before the code is read, since m_br reads wherever
            // the stream stands.
            SetRecord(RecordNumber);
            vt = m_br.ReadInt16();
            // The code is read straight through m_br, bypassing the helpers, so m_position is
            // advanced by hand to stay in step.
            m_position += 2;
            // Record 0 leaves the position alone, so the value is read right after its code.
            RecordNumber = 0L;
        }
        else
        {
            vt = (int)VTType(Value).value__;
        }

        switch (vt)
        {
            case 0: // Empty
                // Code 0 is Empty and comes back as null, the mirror of PutEmpty.
                ref.obj = null;
                break;
            case 1: // DBNull
                ref.obj = system.DBNull.Value;
                break;
            case 2: // Short
                // The primitive readers return raw values, so each is boxed in the library class
                // for ref.obj.
                ref.obj = new system.Int16(GetShort(RecordNumber));
                break;
            case 3: // Integer
                ref.obj = new system.Int32(GetInteger(RecordNumber));
                break;
            case 4: // Single
                ref.obj = new system.Single(GetSingle(RecordNumber));
                break;
            case 5: // Double
                ref.obj = new system.DOuble(GetDouble(RecordNumber));
                break;
            case 6: // Currency
                ref.obj = GetCurrency(RecordNumber);
                break;
            case 7: // Date
                ref.obj = GetDate(RecordNumber);
                break;
            case 8: // String, after its Int16 byte count in either layout
                ref.obj = GetLengthPrefixedString(RecordNumber);
                break;
            case 11: // Boolean
                ref.obj = new system.BOolean(GetBoolean(RecordNumber));
                break;
            case 14: // Decimal
                ref.obj = GetDecimal(RecordNumber);
                break;
            case 17: // Byte
                ref.obj = new system.BYte(GetByte(RecordNumber));
                break;
            case 18: // Char
                ref.obj = new system.Char(GetChar(RecordNumber));
                break;
            case 20: // Long
                ref.obj = new system.Int64(GetLong(RecordNumber));
                break;
            case 36: // Structure, never in a variant
                // A code 36 read from a variant is refused with error 458, since nothing stored
                // says the structure's layout.
                if (ContainedInVariant)
                    throw ExceptionUtils.VbMakeException(458);
                // With nothing in ref.obj, Value itself becomes the structure filled in place.
                if (ref.obj == null)
                    ref.obj = Value;
                GetRecord(RecordNumber, (ValueType)Value, ref, false);
                break;
            default:
                if ((vt & 0x2000) == 0)
                    throw ExceptionUtils.VbMakeException(458);
                // An array: the element type comes from the stored code in a variant, else from
                // the caller's array.
                system.Type typ;
                if (ContainedInVariant)
                {
                    // The array bit is cleared to find the element code: 0x2005 gives 5, Double
                    // elements.
                    typ = ComTypeFromVT(new VT(vt & ~0x2000));
                }
                else
                {
                    typ = system.Objectpeer.GetType(Value).GetElementType();
                    // Only this path needs to position: in a variant the code was just read, so
                    // the stream already stands at the array.
                    SetRecord(RecordNumber);
                }
                // -1 makes string elements read with their length prefixes.
                GetDynamicArray(Value, ref, typ, -1);
                break;
        }
    }

    public void Put(Object Value, long RecordNumber)
    {
        ValidateWriteable();
        // Always written as a variant: a boxed Int32 takes 6 bytes, its code 3 and then 4 bytes of
        // value.
        PutObject(Value, RecordNumber, true);
    }

    public void Put(ValueType Value, long RecordNumber)
    {
        ValidateWriteable();
        // A structure is written with its own field layout and no VT code; Java picks this
        // overload for any ValueType argument.
        PutRecord(RecordNumber, Value);
    }

    /**
     * An array is written with a descriptor when ArrayIsDynamic, else as bare elements up to its
     * own bounds. String elements are fixed-length (the first element's length) when
     * StringIsFixedLength, else length-prefixed. Anything else is written as a variant.
     */
    public void Put(Object Value, long RecordNumber, boolean ArrayIsDynamic, boolean StringIsFixedLength)
    {
        ValidateWriteable();

        int vt = (int)VTType(Value).value__;
        // Non-arrays fall back to the variant layout, code first.
        if ((vt & 0x2000) == 0)
        {
            PutObject(Value, RecordNumber, true);
            return;
        }

        // 0 makes PutArrayData take the length of the first element, -1 writes a prefix.
        int FixedStringLength = StringIsFixedLength ? 0 : -1;

        if (ArrayIsDynamic)
        {
            // The descriptor lets Get rebuild the array from the file rather than from the
            // caller's bounds.
            PutDynamicArray(RecordNumber, Value, false, FixedStringLength);
        }
        else
        {
            // Fixed arrays support one or two dimensions only.
            int rank = system.array.get_Rank(Value);
            if (rank != 1 && rank != 2)
                throw new system.ArgumentException(Utils.GetResourceString(ResID.Argument_UnsupportedArrayDimensions));
            // Only upper bounds are passed: an array indexed 0 to 4 gives upper 4, and upper2
            // stays -1 for one dimension.
            int upper = system.array.GetUpperBound(Value, 0);
            int upper2 = (rank == 2) ? system.array.GetUpperBound(Value, 1) : -1;
            // The bare elements carry no bounds, so Get must be given an array of the same shape
            // to read them back.
            PutFixedArray(RecordNumber, Value, null, FixedStringLength, upper, upper2);
        }
    }

    public void Put(boolean Value, long RecordNumber)
    {
        ValidateWriteable();
        // The primitive overloads write the bare value with no VT code: an int takes 4 bytes.
        PutBoolean(RecordNumber, Value, false);
    }

    public void Put_U0(byte Value, long RecordNumber)
    {
        ValidateWriteable();
        PutByte_U1(RecordNumber, Value, false);
    }

    public void Put(short Value, long RecordNumber)
    {
        ValidateWriteable();
        PutShort(RecordNumber, Value, false);
    }

    public void Put(int Value, long RecordNumber)
    {
        ValidateWriteable();
        PutInteger(RecordNumber, Value, false);
    }

    public void Put(long Value, long RecordNumber)
    {
        ValidateWriteable();
        PutLong(RecordNumber, Value, false);
    }

    public void Put(char Value, long RecordNumber)
    {
        ValidateWriteable();
        PutChar(RecordNumber, Value, false);
    }

    public void Put(float Value, long RecordNumber)
    {
        ValidateWriteable();
        PutSingle(RecordNumber, Value, false);
    }

    public void Put(double Value, long RecordNumber)
    {
        ValidateWriteable();
        PutDouble(RecordNumber, Value, false);
    }

    public void Put(Decimal Value, long RecordNumber)
    {
        ValidateWriteable();
        PutDecimal(RecordNumber, Value, false);
    }

    /**
     * A fixed-length string is written as its bytes alone, any other with an Int16 byte count
     * first.
     */
    public void Put(String Value, long RecordNumber, boolean StringIsFixedLength)
    {
        ValidateWriteable();
        if (StringIsFixedLength)
            PutString(RecordNumber, Value);
        else
            PutStringWithLength(RecordNumber, Value);
    }

    public void Put(DateTime Value, long RecordNumber)
    {
        ValidateWriteable();
        PutDate(RecordNumber, Value, false);
    }

    /**
     * The structure in ref.obj is filled in place.
     */
    public void Get(ValueType Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        GetRecord(RecordNumber, Value, ref, false);
    }

    /**
     * Mirrors Put(Object, long, boolean, boolean). A dynamic array is rebuilt from its descriptor;
     * a fixed one keeps the bounds of Value, and with StringIsFixedLength its string elements are
     * read at the length of Value's first element. Anything else is read as a variant.
     */
    public void Get(Object Value, ByrefPtr ref, long RecordNumber, boolean ArrayIsDynamic, boolean StringIsFixedLength)
    {
        ValidateReadable();

        int vt = (int)VTType(Value).value__;
        // A non-array is read as a variant: its stored VT code, not Value's type, decides what
        // comes back.
        if ((vt & 0x2000) == 0)
        {
            GetObject(Value, ref, RecordNumber, true);
            return;
        }

        // The element type comes from the caller's array.
        system.Type typ = system.Objectpeer.GetType(Value).GetElementType();

        if (ArrayIsDynamic)
        {
            // GetDynamicArray reads at the current position.
            SetRecord(RecordNumber);
            GetDynamicArray(Value, ref, typ, -1);
        }
        else
        {
            int rank = system.array.get_Rank(Value);
            if (rank != 1 && rank != 2)
                throw new system.ArgumentException(Utils.GetResourceString(ResID.Argument_UnsupportedArrayDimensions));
            int upper = system.array.GetUpperBound(Value, 0);
            int upper2 = (rank == 2) ? system.array.GetUpperBound(Value, 1) : -1;

            // A negative length makes GetArrayData read length-prefixed strings.
            int FixedStringLength = -1;
            if (StringIsFixedLength)
            {
                // The same length PutArrayData takes when given 0.
                Object o = (rank == 1) ? system.array.GetValue(Value, 0) : system.array.GetValue(Value, 0, 0);
                FixedStringLength = (o == null) ? 0 : system.Objectpeer.ToString(o).length();
                if (FixedStringLength == 0)
                    throw new system.ArgumentException(Utils.GetResourceString(ResID.Argument_InvalidFixedLengthString));
            }

            // The caller's array supplies the bounds, so it must have the shape used when writing.
            GetFixedArray(RecordNumber, Value, ref, typ, upper, upper2, FixedStringLength);
        }
    }

    public void Get(boolean Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        // The boolean goes back in ref.value as 1 for True and 0 for False.
        ref.value = GetBoolean(RecordNumber) ? 1 : 0;
    }

    /**
     * The byte goes back unsigned, 0 to 255.
     */
    public void Get_U0(byte Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        // Masking turns a negative Java byte into its unsigned value: -1 becomes 255.
        ref.value = GetByte(RecordNumber) & 0xFF;
    }

    public void Get(short Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        // Each primitive Get puts the bare value read into ref.value, with no VT code involved.
        ref.value = GetShort(RecordNumber);
    }

    public void Get(int Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.value = GetInteger(RecordNumber);
    }

    public void Get(long Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.value = GetLong(RecordNumber);
    }

    public void Get(char Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.value = GetChar(RecordNumber);
    }

    public void Get(float Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.value = GetSingle(RecordNumber);
    }

    public void Get(double Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.value = GetDouble(RecordNumber);
    }

    public void Get(Decimal Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        // Decimal and date results are objects and go back through ref.obj, not ref.value.
        ref.obj = GetDecimal(RecordNumber);
    }

    /**
     * A fixed-length string reads as many bytes as Value takes in m_ae; any other reads its Int16
     * byte count first.
     */
    public void Get(String Value, ByrefPtr ref, long RecordNumber, boolean StringIsFixedLength)
    {
        ValidateReadable();
        if (StringIsFixedLength)
        {
            // E.g. "abc" in an encoding of one byte per character reads 3 bytes; a null Value
            // reads 0.
            int ByteLength = (Value == null) ? 0 : m_ae.GetByteCount(Value);
            ref.obj = GetFixedLengthString(RecordNumber, ByteLength);
        }
        else
        {
            ref.obj = GetLengthPrefixedString(RecordNumber);
        }
    }

    public void Get(DateTime Value, ByrefPtr ref, long RecordNumber)
    {
        ValidateReadable();
        ref.obj = GetDate(RecordNumber);
    }

}
