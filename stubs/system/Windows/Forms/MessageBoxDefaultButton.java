// Stand-in for System.Windows.Forms.MessageBoxDefaultButton of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the default button of a message box, an enum.
package system.Windows.Forms;

import system.Enum;

public class MessageBoxDefaultButton extends Enum
{
    public static MessageBoxDefaultButton Button1;
    public static MessageBoxDefaultButton Button2;
    public static MessageBoxDefaultButton Button3;

    static
    {
        Button1 = new MessageBoxDefaultButton(0L);
        Button2 = new MessageBoxDefaultButton(256L);
        Button3 = new MessageBoxDefaultButton(512L);
    }

    public MessageBoxDefaultButton()
    {
    }

    public MessageBoxDefaultButton(long value)
    {
        super(value);
    }
}
