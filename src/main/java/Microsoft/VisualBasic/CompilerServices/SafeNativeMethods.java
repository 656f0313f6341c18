/*
 * Answers window queries with fixed values and ignores every argument: IsWindowEnabled and
 * IsWindowVisible return true, and GetWindowThreadProcessId returns 0.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.IntPtr;
import system.Objectpeer;

public class SafeNativeMethods extends Objectpeer {



    public static final String AN_iNET = "microsoft.visualbasic";

    public SafeNativeMethods() {
    }

    public static boolean IsWindowEnabled(IntPtr hwnd){
        return true;
    }

    public static boolean IsWindowVisible(IntPtr hwnd){
        return true;
    }

    /**
     * lpdwProcessId is an int passed by value, so no process id can reach the caller through it.
     */
    public static int GetWindowThreadProcessId(IntPtr hwnd, int lpdwProcessId){
        return 0;
    }

}
