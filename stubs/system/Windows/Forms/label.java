// Stand-in for System.Windows.Forms.Label of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): a static text, wrapped at word boundaries to
// the label's width and clipped to its height.
package system.Windows.Forms;

public class label extends Control
{
    public label()
    {
        super(new WrapLabel(0));
        // A label takes no focus, so tabbing skips it.
        component.setFocusable(false);
    }

    @Override
    void applyText(String value)
    {
        ((WrapLabel) component).setText(value);
        component.repaint();
    }
}
