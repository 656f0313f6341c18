/*
 * One callback per leaf field lets a single field walk in StructUtils serve any handler, such as
 * GetHandler's field reads.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Reflection.FieldInfo;

import utils.ByrefPtr;

/**
 * Called by StructUtils.EnumerateUDT for each leaf field of a record, with the field's current
 * value; a handler that produces a new value hands it back in ref.obj.
 */
public interface IRecordEnum
{
    boolean Callback_IRecordEnum(FieldInfo field_info, Object vValue, ByrefPtr ref);
}
