// Stand-in for System.Windows.Forms.MessageBoxOptions of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the options of a message box, an enum.
package system.Windows.Forms;

import system.Enum;

/**
 * Unlike Windows Forms, no named values such as RightAlign or RtlReading are declared.
 */
public class MessageBoxOptions extends Enum
{
    public MessageBoxOptions()
    {
    }

    public MessageBoxOptions(long value)
    {
        super(value);
    }
}
