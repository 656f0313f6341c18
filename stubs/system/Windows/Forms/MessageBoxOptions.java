// Stand-in for System.Windows.Forms.MessageBoxOptions of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the options of a message box, an enum.
package system.Windows.Forms;

import system.Enum;

public class MessageBoxOptions extends Enum
{
    public static MessageBoxOptions DefaultDesktopOnly;
    public static MessageBoxOptions RightAlign;
    public static MessageBoxOptions RtlReading;
    public static MessageBoxOptions ServiceNotification;

    static
    {
        DefaultDesktopOnly = new MessageBoxOptions(131072L);
        RightAlign = new MessageBoxOptions(524288L);
        RtlReading = new MessageBoxOptions(1048576L);
        ServiceNotification = new MessageBoxOptions(2097152L);
    }

    public MessageBoxOptions()
    {
    }

    public MessageBoxOptions(long value)
    {
        super(value);
    }
}
