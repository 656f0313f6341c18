// Stand-in for System.Windows.Forms.MessageBoxButtons of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the buttons a message box shows, an enum.
package system.Windows.Forms;

import system.Enum;

/**
 * Unlike Windows Forms, no named values such as OK or YesNo are declared.
 */
public class MessageBoxButtons extends Enum
{
    public MessageBoxButtons()
    {
    }

    public MessageBoxButtons(long value)
    {
        super(value);
    }
}
