/*
 * Declares native entry points for locale string mapping, numeric parsing and moving files. It
 * also holds a few plain Java members and the COM-style interfaces IProvideClassInfo, IDispatch,
 * ITypeInfo and ITypeLib, whose methods return results through ByrefPtr and array arguments.
 * GetLogicalDrives is the only member with logic of its own: it builds a drive-letter bitmask from
 * the file system roots and caches it in the static localDrives, where -1 means not yet computed.
 * VariantChangeType and MessageBeep do no work.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VariantType;

import java.io.File;

import system.Guid;
import system.IntPtr;
import system.Objectpeer;

import utils.ByrefPtr;

public class UnsafeNativeMethods extends Objectpeer
{

	public static final String AN_iNET = "microsoft.visualbasic";

	/**
	 * Each native method needs a JNI implementation registered at run time; without one, the call
	 * throws UnsatisfiedLinkError.
	 */
	public static native int LCMapStringA(int i, int j, short[] word, int k, short[] word1, int l);
	
    public static native int LCMapString(int i, int j, String str, int k, String str1, int l);
    
    public static native int VarParseNumFromStr(String String, int i, int j, IntPtr intptr, 
            IntPtr intptr1);

    public static native Object VarNumFromParseNum(IntPtr intptr, IntPtr intptr1, int i);

    /**
     * The body is empty: dest and Src are not read or changed, and no conversion takes place.
     */
    public static void VariantChangeType(Object dest, Object Src, short wFlags, VariantType vt) {
    }

    /**
     * Returns 0 for any uType and has no other effect.
     */
    public static int MessageBeep(int uType) {
    	return 0;
    }

    public static native int MoveFile(String sourceFileName, String destFileName);

    // bit n is set for each root whose first character is the n-th letter after 'A'
    public static int GetLogicalDrives() {
        // The mask is computed once per class load, so roots added or removed after the first call
        // are not seen.
        if(UnsafeNativeMethods.localDrives != -1)
            return UnsafeNativeMethods.localDrives;
        File roots[] = File.listRoots();
        int mask = 0;
        int len = roots.length;
        for(int i = 0; i < len; i++) {
        	// Example: roots C:\ and D:\ give shifts 2 and 3, so the mask is 4 | 8 = 12. A root
        	// without a drive letter, such as /, sets no bit.
        	int shift = roots[i].toString().charAt(0) - 65;
        	// Characters outside A to Z fall out of range and are skipped. A lowercase drive
        	// letter such as c gives a shift of 34 and sets no bit.
        	if (shift >= 0 && shift < 26)
        		mask |= 1 << shift;
        }
        UnsafeNativeMethods.localDrives = mask;
        return localDrives;
    }

	public UnsafeNativeMethods() {}

	public interface IProvideClassInfo {
        final public static String AN_iNET = "microsoft.visualbasic";
        public abstract ITypeInfo GetClassInfo_IProvideClassInfo();
    }


    public interface IDispatch {
        final public static String AN_iNET = "microsoft.visualbasic";
        public abstract int GetTypeInfoCount_IDispatch();

        public abstract int GetTypeInfo_IDispatch(int i,
        		int lcid, ITypeInfo itypeinfo, ByrefPtr ptrTSub);

        public abstract int GetIDsOfNames_IDispatch();

        public abstract int Invoke_IDispatch();
    }

    public interface ITypeInfo {
        final public static String AN_iNET = "microsoft.visualbasic";
        public abstract int GetTypeAttr_ITypeInfo(IntPtr intptr);

        public abstract int GetFuncDesc_ITypeInfo(int i, IntPtr intptr);

        public abstract int GetVarDesc_ITypeInfo(int i, IntPtr intptr);

        public abstract int GetNames_ITypeInfo(int i, String[] str1,
                int j, int k);

        public abstract int GetRefTypeOfImplType_ITypeInfo(int i, int refType);

        public abstract int GetImplTypeFlags_ITypeInfo(int i, int implTypeFlags);

        public abstract int GetIDsOfNames_ITypeInfo(IntPtr intptr, int refType, IntPtr intptr2);

        public abstract int Invoke_ITypeInfo();

        public abstract int GetDocumentation_ITypeInfo(int i, String str,
                ByrefPtr strDspName, String help_str, ByrefPtr help_strhndl, int helpfile, 
                ByrefPtr strHelpFile, String str2, ByrefPtr str2ptr);

        public abstract int GetRefTypeInfo_ITypeInfo(IntPtr intptr,
                ITypeInfo itypeinfo);

        public abstract int AddressOfMember_ITypeInfo();

        public abstract int CreateInstance_ITypeInfo(IntPtr intptr, 
                Guid Iid, Object guid);

        public abstract int GetMops_ITypeInfo(int i, String mops);

        public abstract int GetContainingTypeLib_ITypeInfo(ITypeLib itypelib[], int i[]);

        public abstract void ReleaseTypeAttr_ITypeInfo(IntPtr intptr);

        public abstract void ReleaseFuncDesc_ITypeInfo(IntPtr intptr);

        public abstract void ReleaseVarDesc_ITypeInfo(IntPtr intptr);
    }

    public interface ITypeLib {
        final public static String AN_iNET = "microsoft.visualbasic";
        public abstract void RemoteGetTypeInfoCount_ITypeLib(int i[]);

        public abstract void GetTypeInfo_ITypeLib(int i, ITypeInfo itypeinfo[]);

        public abstract void GetTypeInfoOfGuid_ITypeLib(Guid guid, ITypeInfo itypeinfo[]);

        public abstract void RemoteGetDocumentation_ITypeLib(int i, int refPtr,
                String strCacheBstrs[], String strCacheOffsets[], int helpcontext[], 
                String strHelpFileBstrs[]);

        public abstract void RemoteIsName_ITypeLib(String str, int lhashVal,
                IntPtr intptr2[], String strLibBstrs[]);

        public abstract void RemoteFindName_ITypeLib(String str, int lhashVal,
                ITypeInfo[] infos, int memberId[], short index[], String strLibBstrs[]);

        public abstract void LocalReleaseTLibAttr_ITypeLib();
    }

    public static int MEMBERID_NIL;
    public static int LCID_US_ENGLISH;
    /**
     * -1 means not yet computed. A computed mask is never negative, because only bits 0 to 25 can
     * be set.
     */
    static int localDrives = -1;
}
