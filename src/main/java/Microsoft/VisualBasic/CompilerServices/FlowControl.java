/*
 * A stateless runtime check for SyncLock targets; it looks only at the object's runtime type
 * through Objectpeer.GetType.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.ArgumentException;
import system.Objectpeer;

public class FlowControl extends Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic";

    /**
     * SyncLock needs a reference type: locking a value type would lock a copy. Throws
     * ArgumentException naming the type for a value type; null and reference types pass.
     */
    public static void CheckForSyncLockOnValueType(Object obj)
    {
        // Testing null first keeps GetType from being asked about a null object, so Nothing passes
        // unchecked.
        if (obj != null && Objectpeer.GetType(obj).get_IsValueType())
        {
            throw new ArgumentException(Utils.GetResourceString("SyncLockRequiresReferenceType1", Utils.VBFriendlyName(obj)));
        }
    }
}
