// Stand-in for System.Windows.Forms.MessageBoxIcon of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the icon a message box shows, an enum.
package system.Windows.Forms;

import system.Enum;

public class MessageBoxIcon extends Enum
{
    public static MessageBoxIcon None;
    public static MessageBoxIcon Hand;
    public static MessageBoxIcon Stop;
    public static MessageBoxIcon Error;
    public static MessageBoxIcon Question;
    public static MessageBoxIcon Exclamation;
    public static MessageBoxIcon Warning;
    public static MessageBoxIcon Asterisk;
    public static MessageBoxIcon Information;

    static
    {
        None = new MessageBoxIcon(0L);
        Hand = new MessageBoxIcon(16L);
        Stop = new MessageBoxIcon(16L);
        Error = new MessageBoxIcon(16L);
        Question = new MessageBoxIcon(32L);
        Exclamation = new MessageBoxIcon(48L);
        Warning = new MessageBoxIcon(48L);
        Asterisk = new MessageBoxIcon(64L);
        Information = new MessageBoxIcon(64L);
    }

    public MessageBoxIcon()
    {
    }

    public MessageBoxIcon(long value)
    {
        super(value);
    }
}
