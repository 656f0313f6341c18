// Stand-in for System.Windows.Forms.FormBorderStyle of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the border style of a form, an enum.
package system.Windows.Forms;

import system.Enum;

public class FormBorderStyle extends Enum
{
    public static FormBorderStyle None;
    public static FormBorderStyle FixedDialog;
    public static FormBorderStyle Sizable;
    public static FormBorderStyle FixedToolWindow;
    public static FormBorderStyle SizableToolWindow;

    /**
     * FixedSingle (1) and Fixed3D (2) of Windows Forms are not defined here.
     */
    static
    {
        None = new FormBorderStyle(0L);
        FixedDialog = new FormBorderStyle(3L);
        Sizable = new FormBorderStyle(4L);
        FixedToolWindow = new FormBorderStyle(5L);
        SizableToolWindow = new FormBorderStyle(6L);
    }

    public FormBorderStyle()
    {
    }

    public FormBorderStyle(long value)
    {
        super(value);
    }
}
