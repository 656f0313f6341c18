/*
 * StructUtils drives this handler over a structure's fields, and each callback reads one field
 * from m_oFile into ref.obj. Arrays branch off first to GetDynamicArray or GetFixedArray, with
 * bounds and string length taken from the field's attributes; other fields dispatch on their type
 * code. Every read passes record 0, which leaves the file position alone, so fields are read back
 * to back in the order the callbacks arrive.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBFixedArrayAttribute;
import Microsoft.VisualBasic.VBFixedStringAttribute;

import system.ArgumentException;
import system.BOolean;
import system.BYte;
import system.Char;
import system.DOuble;
import system.Int16;
import system.Int32;
import system.Int64;
import system.Objectpeer;
import system.Reflection.FieldInfo;
import system.Single;
import system.Type;

import utils.ByrefPtr;

/**
 * Reads one record field at a time from m_oFile, the reading twin of PutHandler: each field is
 * read the way PutHandler writes it, picked by the field's declared type, and the value read is
 * handed back in ref.obj (numbers boxed as Int16, Int32, Single, DOuble...), which StructUtils
 * then stores into the field.
 */
public class GetHandler extends Objectpeer implements IRecordEnum {

	public static final String AN_iNET = "microsoft.visualbasic";
	/**
	 * The shared channel; its position advances with each read, which is what carries one field's
	 * read on to the next.
	 */
	public VB6File m_oFile;

    public GetHandler(VB6File oFile) {
        m_oFile = oFile;
    }

    /**
     * Always returns false. The field types PutHandler rejects are rejected here the same way.
     */
    public final boolean Callback_IRecordEnum(FieldInfo field_info, Object vValue, ByrefPtr ref) {
        // A field with no type is reported as the unsupported type "Empty", error 5.
        Type fieldType = field_info.get_FieldType();
        if (fieldType == null) {
            throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Empty")), 5);
        }
        if (fieldType.get_IsArray()) {
            int fixedStringLength = 0;
            VBFixedArrayAttribute FAAttr = null;
            // Only attributes declared on the field itself are looked at (inherit false), and only
            // the first match is used.
            Object[] attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedArrayAttribute,microsoft.visualbasic", null), false);
            if (attrs != null && attrs.length != 0) {
                FAAttr = (VBFixedArrayAttribute)attrs[0];
            }
            // The element type picks the reader the array helpers use for each element.
            Type eleType = fieldType.GetElementType();
            // As in PutHandler, only arrays of strings read a fixed string length: the attribute's
            // length, or -1 (length-prefixed) when it is absent.
            if (eleType.Equals(system.string.class)) {
                attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedStringAttribute,microsoft.visualbasic", null), false);
                if (attrs != null && attrs.length != 0) {
                    fixedStringLength = ((VBFixedStringAttribute)attrs[0]).get_Length();
                } else {
                    fixedStringLength = -1;
                }
            }
            // Without VBFixedArrayAttribute the array was stored with its descriptor and is
            // rebuilt from it; with the attribute, the bounds come from it and record 0 keeps
            // reading at the current position.
            if (FAAttr == null) {
                m_oFile.GetDynamicArray(vValue, ref, eleType, fixedStringLength);
            } else {
                m_oFile.GetFixedArray(0L, vValue, ref, eleType, FAAttr.FirstBound, FAAttr.SecondBound, fixedStringLength);
            }
            return false;
        }
        // The cases are type-code values, each read with the VB6File reader of that type and boxed
        // in the library's class; codes without a case go to default.
        switch ((int)Type.GetTypeCode(fieldType).value__) {
            case 2:
                throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "DBNull")), 5);
            case 3:
                ref.obj = new BOolean(m_oFile.GetBoolean(0L));
                break;
            case 4:
                ref.obj = new Char(m_oFile.GetChar(0L));
                break;
            case 6:
                ref.obj = new BYte(m_oFile.GetByte(0L));
                break;
            case 7:
                ref.obj = new Int16(m_oFile.GetShort(0L));
                break;
            case 9:
                ref.obj = new Int32(m_oFile.GetInteger(0L));
                break;
            case 11:
                ref.obj = new Int64(m_oFile.GetLong(0L));
                break;
            case 13:
                ref.obj = new Single(m_oFile.GetSingle(0L));
                break;
            case 14:
                ref.obj = new DOuble(m_oFile.GetDouble(0L));
                break;
            case 15:
                // GetDecimal and GetDate already return objects, so their results are stored
                // without boxing.
                ref.obj = m_oFile.GetDecimal(0L);
                break;
            case 16:
                ref.obj = m_oFile.GetDate(0L);
                break;
            case 18:
                // A fixed-length string is read with its declared length (0 passed on as -1, as
                // PutHandler does), any other string with its length prefix.
                Object[] attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedStringAttribute,microsoft.visualbasic", null), false);
                if (attrs != null && attrs.length != 0) {
                    int length = ((VBFixedStringAttribute)attrs[0]).get_Length();
                    if (length == 0) {
                        length = -1;
                    }
                    ref.obj = m_oFile.GetFixedLengthString(0L, length);
                } else {
                    ref.obj = m_oFile.GetLengthPrefixedString(0L);
                }
                break;
            default:
                // A field declared as Object holds a variant: GetObject with ContainedInVariant
                // true reads its stored VT code first and then the value.
                Class cls = fieldType.get_Class();
                if (cls == Objectpeer.class) {
                    m_oFile.GetObject(vValue, ref, 0L, true);
                    break;
                }
                // Exception and Missing fields get their own names in the message; any other
                // unhandled type is named by its type name, all as error 5.
                if (cls == system.exception.class) {
                    throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Exception")), 5);
                }
                if (cls == system.Reflection.Missing.class) {
                    throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Missing")), 5);
                }
                throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), fieldType.get_Name())), 5);
        }
        return false;
    }
}
