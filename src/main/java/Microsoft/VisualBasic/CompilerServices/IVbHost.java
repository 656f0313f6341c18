/*
 * The runtime only reads from a host through these two getters, and it finds the host through
 * HostServices.get_VBHost, which returns null while none is registered.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Windows.Forms.IWin32Window;

/**
 * What a host application tells the runtime about itself once registered through
 * HostServices.set_VBHost: the window that owns the dialogs the runtime shows and the title those
 * dialogs carry when the caller gives none.
 */
public interface IVbHost
{
    final public static String AN_iNET = "microsoft.visualbasic";

    /**
     * The window dialogs such as MsgBox are shown over; null lets them have no owner.
     */
    public abstract IWin32Window GetParentWindow_IVbHost();

    /**
     * The title MsgBox uses when it is called without one.
     */
    public abstract String GetWindowTitle_IVbHost();
}
