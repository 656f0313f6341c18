// Stand-in for System.Windows.Forms.MessageBoxButtons of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the buttons a message box shows, an enum.
package system.Windows.Forms;

import system.Enum;

public class MessageBoxButtons extends Enum
{
    public static MessageBoxButtons OK;
    public static MessageBoxButtons OKCancel;
    public static MessageBoxButtons AbortRetryIgnore;
    public static MessageBoxButtons YesNoCancel;
    public static MessageBoxButtons YesNo;
    public static MessageBoxButtons RetryCancel;

    static
    {
        OK = new MessageBoxButtons(0L);
        OKCancel = new MessageBoxButtons(1L);
        AbortRetryIgnore = new MessageBoxButtons(2L);
        YesNoCancel = new MessageBoxButtons(3L);
        YesNo = new MessageBoxButtons(4L);
        RetryCancel = new MessageBoxButtons(5L);
    }

    public MessageBoxButtons()
    {
    }

    public MessageBoxButtons(long value)
    {
        super(value);
    }
}
