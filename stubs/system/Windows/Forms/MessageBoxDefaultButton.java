// Stand-in for System.Windows.Forms.MessageBoxDefaultButton of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the default button of a message box, an enum.
package system.Windows.Forms;

import system.Enum;

/**
 * Unlike Windows Forms, no named values such as Button1 are declared.
 */
public class MessageBoxDefaultButton extends Enum
{
    public MessageBoxDefaultButton()
    {
    }

    public MessageBoxDefaultButton(long value)
    {
        super(value);
    }
}
