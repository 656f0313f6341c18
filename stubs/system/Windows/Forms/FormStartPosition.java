// Stand-in for System.Windows.Forms.FormStartPosition of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the initial position of a form, an enum.
package system.Windows.Forms;

import system.Enum;

public class FormStartPosition extends Enum
{
    public static FormStartPosition Manual;
    public static FormStartPosition CenterScreen;
    public static FormStartPosition WindowsDefaultLocation;
    public static FormStartPosition CenterParent;

    /**
     * WindowsDefaultBounds (3) of Windows Forms is not defined here.
     */
    static
    {
        Manual = new FormStartPosition(0L);
        CenterScreen = new FormStartPosition(1L);
        WindowsDefaultLocation = new FormStartPosition(2L);
        CenterParent = new FormStartPosition(4L);
    }

    public FormStartPosition()
    {
    }

    public FormStartPosition(long value)
    {
        super(value);
    }
}
