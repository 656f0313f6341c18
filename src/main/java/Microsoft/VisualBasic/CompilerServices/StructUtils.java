/*
 * Measures the byte length of values and of user-defined structures by walking their fields.
 * EnumerateUDT checks that the value is a structure and recurses into nested structure fields. It
 * hands every other field to an IRecordEnum callback, and writes the callback's value back into
 * the structure when fGet is set. GetLengthOfType returns fixed sizes for the listed type codes,
 * character counts for strings and char arrays, and sends structures to GetRecordLength.
 * GetRecordLength runs the walk with a fresh StructByteLengthHandler, which keeps a running
 * length, aligns it before each field and pads the total to the pack size.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Information;
import Microsoft.VisualBasic.VBFixedArrayAttribute;
import Microsoft.VisualBasic.VBFixedStringAttribute;
import Microsoft.VisualBasic.VariantType;

import system.ArgumentException;
import system.IConvertible;
import system.Objectpeer;
import system.Reflection.FieldInfo;
import system.Type;
import system.ValueType;
import system.array;

import utils.ByrefPtr;

public class StructUtils extends Objectpeer
{

	public static final String AN_iNET = "microsoft.visualbasic";

    protected static ValueType value;
	
    
    /**
     * Visits the fields returned by GetFields in order. The callback can replace a leaf field's
     * value through the ByrefPtr, and with fGet set that value is stored back into oStruct. The
     * method always returns null.
     */
    public static Object EnumerateUDT(ValueType oStruct, IRecordEnum intfRecEnum,
            boolean fGet)
    {
        FieldInfo fieldinfo;
        VariantType vtp;

        Type structType = oStruct.GetType();
        vtp = Information.VarTypeFromComType(structType);
        // Only a value whose VarType code is 36 is accepted; anything else fails with
        // Argument_InvalidValue1 naming oStruct.
        if (vtp.value__ != 36)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", new String[] {"oStruct"}));

        FieldInfo fields[] = structType.GetFields();

        int lower = 0;
        int upper = fields.length;
        if(upper < lower)
            upper = lower;
        for(int i = lower; i < upper; i++) {
        	fieldinfo = fields[i];
        	Type fType = fieldinfo.get_FieldType();
            // The value is read before the type test so that both the recursive branch and the
            // callback branch can use it.
            Object fValue = fieldinfo.GetValue(oStruct);
        	// A field with the same code 36 is walked recursively with the same callback, so its
        	// leaf fields add to the same running state as the outer ones.
        	if (Information.VarTypeFromComType(fType).value__ == 36)
            {
                // A primitive type that still reports code 36 is rejected with error 5, naming the
                // field and its type.
                if (fType.get_IsPrimitive())
	                throw ExceptionUtils.VbMakeException(
	                		new ArgumentException(
	                				Utils.GetResourceString("Argument_UnsupportedFieldType2", new String[] {
	                					fieldinfo.get_Name(), fType.get_Name()
	                				})
	                		), 5);
            	// The recursive call's return value is ignored; only its side effects through the
            	// callback count.
            	EnumerateUDT((ValueType)fValue, intfRecEnum, fGet);
            } else
            {
            	// Wrapping the value lets the callback hand back a replacement in ptr.obj, which
            	// becomes the value written when fGet is set.
            	ByrefPtr ptr = new ByrefPtr(fValue);
            	intfRecEnum.Callback_IRecordEnum(fieldinfo, fValue, ptr);
            	fValue = ptr.obj;    	
            }
        	// With fGet false nothing is written back, which is how GetRecordLength measures a
        	// structure without changing it.
        	if (fGet)
                fieldinfo.SetValue(oStruct, fValue);
        }

        return null;
    }

    /**
     * PackSize is not read here; structures are measured with a pack size of 1. A null value gives
     * 0 and a string gives its character count.
     */
    public static int GetLengthOfType(Object o, int PackSize) {
        if (o == null)
            return 0;
		if (o instanceof String) 
            return ((String) o).length();

		IConvertible convertible = null;
        if (o instanceof IConvertible)
            convertible = (IConvertible)o;
        if (convertible != null)
        	switch((int)convertible.GetTypeCode_IConvertible().value__)
            {
        	case 3:
                return 2;

            case 4:
                return 2;

            case 6:
                return 1;

            case 7:
                return 2;

        	case 9:
                return 4;

        	case 11:
                return 8;

        	case 13:
                return 4;

        	case 14:
                return 8;
        	case 15:
                return 16;

        	case 16:
                return 8;

            case 18:
                // Type code 18 is measured by the length of the value's toString text.
                return o.toString().length();
            }
        else if (o instanceof array) {
        	array temp = (array) o;
        	// An array wrapper with null lower bounds is replaced by its backing value, so a
        	// wrapped char[] of 5 elements is measured below as 5.
        	if (temp.get_Lows() == null)
				o = temp.value;
        }
		if (o instanceof char[])
            return ((char[])o).length;

		if (o instanceof ValueType)
            return GetRecordLength(o, 1);
		// Any other value fails with error 13.
		throw ExceptionUtils.VbMakeException(13);
    }

    /**
     * Walks the structure with fGet false, so it is not modified. A null value gives 0, and the
     * result includes trailing padding to PackSize from get_Length.
     */
    public static int GetRecordLength(Object o, int PackSize) {
        if (o == null)
            return 0;
        else
        {
	        // A new handler per call means the running length starts at 0 for every measurement.
	        StructByteLengthHandler sblh = new StructByteLengthHandler(PackSize);
	        IRecordEnum recordenum = sblh;
            if (recordenum == null)
                throw ExceptionUtils.VbMakeException(5);
            EnumerateUDT((ValueType)o, recordenum, false);
            return sblh.get_Length();
        }
    }

    /**
     * Adds up the byte size in m_StructLength as EnumerateUDT calls back for each leaf field. The
     * state lives in the instance, so one handler serves a single walk.
     */
    public static class StructByteLengthHandler extends Objectpeer
            implements IRecordEnum
    {

		public StructByteLengthHandler()
        {
        }

        /**
         * With a pack size above 1 the length is padded up to a multiple of it. For example,
         * length 10 and pack 4 give 12.
         */
        public int get_Length()
        {
            return m_PackSize == 1 ? m_StructLength : m_StructLength + (m_PackSize - m_StructLength % m_PackSize) % m_PackSize;
        }

        /**
         * Pads the running length up to a multiple of size before the next field is added. For
         * example, length 5 and size 4 become 8. A size of 0 (a fixed string or a dynamic array)
         * adds no padding.
         */
        public void SetAlignment(int size)
        {
            if(m_PackSize != 1 && size != 0)
                m_StructLength += (size - m_StructLength % size) % size;
        }

        /**
         * Adds one field's aligned size to the running length and never touches ref, so a walk
         * with fGet true would store back the same values. EnumerateUDT does not read the false
         * result.
         */
        final public boolean Callback_IRecordEnum(FieldInfo field_info, Object vValue,
            ByrefPtr ref)
        {
        	VBFixedArrayAttribute vbFAA = null;
            Object[] fAttrs = null;
        	
            Type fType = field_info.get_FieldType();
            // A field with no type is rejected with error 5, naming it as Empty.
            if(fType == null)
	            throw ExceptionUtils.VbMakeException(
	            		new ArgumentException(
	            				Utils.GetResourceString(
	            						"Argument_UnsupportedFieldType2",
	            						new String[] {
	            							field_info.get_Name(), "Empty"
	            						})
	            				), 5);
            
            if (fType.get_IsArray()) {
            	// The attribute type is looked up by its assembly-qualified name, and only the
            	// first matching attribute is used.
            	fAttrs = field_info.GetCustomAttributes(Type.GetType(
            			"Microsoft.VisualBasic.VBFixedArrayAttribute" + "," + "microsoft.visualbasic", null)
            			, false);
                if (fAttrs != null && fAttrs.length != 0)
                	vbFAA = (VBFixedArrayAttribute)fAttrs[0];
                
                Type eleType = fType.GetElementType();
            	int elementSize = 0, count = 0, align = 0;
            	// Without VBFixedArrayAttribute the array counts as one 4-byte item with alignment
            	// 0, so no padding comes before it.
            	if(vbFAA == null) {
            		count = 1;
            		elementSize = 4;
            	}else {
            		count = vbFAA.get_Length();
            		ByrefPtr alignPtr = new ByrefPtr(0);
            		ByrefPtr sizePtr = new ByrefPtr(0);
            		// The element type gives the per-element size and alignment. Example: 3
            		// elements of size 8 and alignment 8, with a running length of 4 and pack 4,
            		// pad to 8 and then add 24, giving 32.
            		GetFieldSize(field_info, eleType, 0, alignPtr, 0, sizePtr);
            		align = (int)alignPtr.value;
            		elementSize = (int)sizePtr.value;
            	}
        		SetAlignment(align);
				m_StructLength += count * elementSize;
            }else {            
				ByrefPtr alignPtr = new ByrefPtr(0);
				ByrefPtr sizePtr = new ByrefPtr(0);
				// A non-array field is aligned to its own alignment and then adds its own size.
				GetFieldSize(field_info, fType, 0, alignPtr, 0, sizePtr);
        		SetAlignment((int)alignPtr.value);
				m_StructLength += (int)sizePtr.value;
            }
            return false;
        }

        // ref1 receives the field alignment, ref2 the field size in bytes
        public void GetFieldSize(FieldInfo field_info, Type FieldType, int align,
        		ByrefPtr ref1, int size, ByrefPtr ref2) {
        	Object[] fAttrs = null;
        	VBFixedStringAttribute vbFSA = null;
                        
            switch ((int)Type.GetTypeCode(FieldType).value__) {
            
            case 2:
                // Type code 2 is rejected with error 5, naming DBNull.
                throw ExceptionUtils.VbMakeException(
                		new ArgumentException(
                				Utils.GetResourceString(
                						"Argument_UnsupportedFieldType2",
                						new String[]{
                							field_info.get_Name(), "DBNull"
                						})
                				), 5);

            case 3:
            	ref1.value = 2.0;
            	ref2.value = 2.0;
                break;

            case 4:
            	ref1.value = 2.0;
            	ref2.value = 2.0;
                break;

            case 6:
            	ref1.value = 1.0;
            	ref2.value = 1.0;
                break;

            case 7:
            	ref1.value = 2.0;
            	ref2.value = 2.0;
                break;

            case 9:
            	ref1.value = 4.0;
            	ref2.value = 4.0;
                break;

            case 11:
            	ref1.value = 8.0;
            	ref2.value = 8.0;
                break;

            case 13:
            	ref1.value = 4.0;
            	ref2.value = 4.0;
                break;

            case 14:
            	ref1.value = 8.0;
            	ref2.value = 8.0;
                break;

            case 15:
            	ref1.value = 16.0;
            	ref2.value = 16.0;
                break;

            case 16:
            	ref1.value = 8.0;
            	ref2.value = 8.0;
                break;

            case 18:
            	fAttrs = field_info.GetCustomAttributes(
						Type.GetType("Microsoft.VisualBasic.VBFixedStringAttribute" +
								"," + "microsoft.visualbasic", null), false);
            	// A VBFixedStringAttribute sets only the size, to its Length, with 0 turned into
            	// -1; the alignment keeps the caller's value.
            	if(fAttrs != null && fAttrs.length != 0) {
            		vbFSA = (VBFixedStringAttribute)fAttrs[0];
            		int len = vbFSA.get_Length();
            		if(len == 0)
						len = -1;
                    ref2.value = len;
            	}else {
                    // A string without the attribute counts as a 4-byte value aligned to 4.
                    ref1.value = 4.0;
                    ref2.value = 4.0;
            	}
                break;
            }
                               
            // These checks run after the switch for every field type.
            Class cls = FieldType.get_Class();
        	// These tests compare the exact class from get_Class, so they reject a field even
        	// after the switch has set a size for it.
        	if(cls == system.exception.class)
	            throw ExceptionUtils.VbMakeException(
	            		new ArgumentException(
	            				Utils.GetResourceString(
            						"Argument_UnsupportedFieldType2",
            						new String[]{
            							field_info.get_Name(), "Exception"
            						})
	            				), 5);
        	if(cls == system.Reflection.Missing.class)
                throw ExceptionUtils.VbMakeException(
                		new ArgumentException(
                				Utils.GetResourceString(
            						"Argument_UnsupportedFieldType2",
            						new String[]{
            							field_info.get_Name(), "Missing"
            						})
                				), 5);
            if(cls == Objectpeer.class)
                throw ExceptionUtils.VbMakeException(
                		new ArgumentException(
                				Utils.GetResourceString(
            						"Argument_UnsupportedFieldType2",
            						new String[]{
            							field_info.get_Name(), "Object"
            						})
                				), 5);
        }
        
        public static final String AN_iNET = "microsoft.visualbasic";
		/**
		 * Running byte total. It starts at 0 and only grows as fields are added.
		 */
		public int m_StructLength;
        /**
         * A value of 1 turns off all padding in both SetAlignment and get_Length.
         */
        public int m_PackSize;

		public StructByteLengthHandler(int PackSize) {
            m_PackSize = PackSize;
        }
    }

}
