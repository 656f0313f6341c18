// Stand-in for System.Windows.Forms.DialogResult of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the value a dialog box returns, an enum.
package system.Windows.Forms;

import system.Enum;

public class DialogResult extends Enum
{
    public static DialogResult None;
    public static DialogResult OK;
    public static DialogResult Cancel;
    public static DialogResult Abort;
    public static DialogResult Retry;
    public static DialogResult Ignore;
    public static DialogResult Yes;
    public static DialogResult No;

    static
    {
        None = new DialogResult(0L);
        OK = new DialogResult(1L);
        Cancel = new DialogResult(2L);
        Abort = new DialogResult(3L);
        Retry = new DialogResult(4L);
        Ignore = new DialogResult(5L);
        Yes = new DialogResult(6L);
        No = new DialogResult(7L);
    }

    public DialogResult()
    {
    }

    public DialogResult(long value)
    {
        super(value);
    }
}
