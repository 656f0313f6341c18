// Stand-in for System.Windows.Forms.MessageBoxIcon of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the icon a message box shows, an enum.
package system.Windows.Forms;

import system.Enum;

/**
 * Unlike Windows Forms, no named values such as Error or Information are declared.
 */
public class MessageBoxIcon extends Enum
{
    public MessageBoxIcon()
    {
    }

    public MessageBoxIcon(long value)
    {
        super(value);
    }
}
