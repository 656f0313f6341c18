/*
 * Writes one record field to a VB6File as an IRecordEnum callback. The field's declared type picks
 * a Put method, the value is converted by the matching FromObject helper, and each write is given
 * position 0L. Arrays go to PutDynamicArray or PutFixedArray depending on VBFixedArrayAttribute,
 * and strings use VBFixedStringAttribute to choose PutFixedLengthString or PutStringWithLength.
 * Fields of unsupported types raise an ArgumentException wrapped by ExceptionUtils.VbMakeException
 * with number 5, naming the field and its type.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBFixedArrayAttribute;
import Microsoft.VisualBasic.VBFixedStringAttribute;

import system.ArgumentException;
import system.Objectpeer;
import system.Reflection.FieldInfo;
import system.Type;

import utils.ByrefPtr;

public class PutHandler extends Objectpeer implements IRecordEnum {

	public static final String AN_iNET = "microsoft.visualbasic";
	/**
	 * Only the one-argument constructor sets this; with the no-argument constructor it stays null,
	 * and any callback that reaches a Put call fails.
	 */
	public VB6File m_oFile;
	
    public PutHandler() {
    }

    public PutHandler(VB6File oFile) {
        m_oFile = oFile;
    }

    /**
     * vValue is the field's current value; ref is not read here, and the method returns false
     * after any successful write, otherwise it throws.
     */
    public final boolean Callback_IRecordEnum(FieldInfo field_info, Object vValue, ByrefPtr ref) {
        int fixedStringLength = 0;

        Type fieldType = field_info.get_FieldType();
        if (fieldType == null) {
            // A field with no type is rejected with "Empty" as the type name.
            throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Empty")), 5);
        }
        if (fieldType.get_IsArray()) {
            VBFixedArrayAttribute FAAttr = null;
            // Only the first attribute found is used, and inherited attributes are not searched.
            Object[] attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedArrayAttribute,microsoft.visualbasic", null), false);
            if (attrs != null && attrs.length != 0) {
                FAAttr = (VBFixedArrayAttribute)attrs[0];
            }
            Type eleType = fieldType.GetElementType();
            // fixedStringLength stays 0 for non-string elements, and string elements get -1 when
            // no VBFixedStringAttribute is present.
            if (eleType.Equals(system.string.class)) {
                attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedStringAttribute,microsoft.visualbasic", null), false);
                if (attrs != null && attrs.length != 0) {
                    fixedStringLength = ((VBFixedStringAttribute)attrs[0]).get_Length();
                } else {
                    fixedStringLength = -1;
                }
            }
            // Without VBFixedArrayAttribute the array is written as dynamic. With it, the
            // attribute's bounds are passed along. Either way string elements take the length.
            if (FAAttr == null) {
                m_oFile.PutDynamicArray(0L, vValue, false, fixedStringLength);
            } else {
                m_oFile.PutFixedArray(0L, vValue, eleType, fixedStringLength, FAAttr.FirstBound, FAAttr.SecondBound);
            }
        } else {
            VBFixedStringAttribute FixedStrAttr = null;
            String Str = null;
            // The switch follows the field's declared type, not vValue's runtime type, so an Int32
            // field holding the string "12" is converted by IntegerType.FromObject to 12 before
            // PutInteger.
            switch ((int)Type.GetTypeCode(fieldType).value__) {
                case 2:
                    // DBNull fields cannot be written and are rejected with that name.
                    throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "DBNull")), 5);
                case 3:
                    m_oFile.PutBoolean(0L, BooleanType.FromObject(vValue), false);
                    break;
                case 4:
                    m_oFile.PutChar(0L, CharType.FromObject(vValue), false);
                    break;
                case 6:
                    m_oFile.PutByte_U1(0L, ByteType.FromObject(vValue), false);
                    break;
                case 7:
                    m_oFile.PutShort(0L, ShortType.FromObject(vValue), false);
                    break;
                case 9:
                    m_oFile.PutInteger(0L, IntegerType.FromObject(vValue), false);
                    break;
                case 11:
                    m_oFile.PutLong(0L, LongType.FromObject(vValue), false);
                    break;
                case 13:
                    m_oFile.PutSingle(0L, SingleType.FromObject(vValue), false);
                    break;
                case 14:
                    m_oFile.PutDouble(0L, DoubleType.FromObject(vValue), false);
                    break;
                case 15:
                    m_oFile.PutDecimal(0L, DecimalType.FromObject(vValue), false);
                    break;
                case 16:
                    m_oFile.PutDate(0L, DateType.FromObject(vValue), false);
                    break;
                case 18:
                    // A null value leaves Str null, and it is passed on in that form.
                    if (vValue != null) {
                        Str = Objectpeer.ToString(vValue);
                    }
                    Object[] attrs = field_info.GetCustomAttributes(Type.GetType("Microsoft.VisualBasic.VBFixedStringAttribute,microsoft.visualbasic", null), false);
                    if (attrs != null && attrs.length != 0) {
                        FixedStrAttr = (VBFixedStringAttribute)attrs[0];
                        int length = FixedStrAttr.get_Length();
                        // A declared length of 0 is replaced with -1 before the fixed-length
                        // write.
                        if (length == 0) {
                            length = -1;
                        }
                        m_oFile.PutFixedLengthString(0L, Str, length);
                    } else {
                        m_oFile.PutStringWithLength(0L, Str);
                    }
                    break;
                default:
                    // Types outside the switch are matched by class: Objectpeer fields are written
                    // with PutObject, Exception and Missing are rejected under those names, and
                    // anything else is rejected with the type's own name.
                    Class cls = fieldType.get_Class();
                    if (cls == Objectpeer.class) {
                        // PutObject takes the value first and the position second, unlike the
                        // other Put calls.
                        m_oFile.PutObject(vValue, 0L, true);
                        break;
                    }
                    if (cls == system.exception.class) {
                        throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Exception")), 5);
                    }
                    if (cls == system.Reflection.Missing.class) {
                        throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), "Missing")), 5);
                    }
                    throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_UnsupportedFieldType2", field_info.get_Name(), fieldType.get_Name())), 5);
            }
        }
        return false;
    }
    
}
