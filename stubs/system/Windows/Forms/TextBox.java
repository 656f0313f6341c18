// Stand-in for System.Windows.Forms.TextBox of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): a single-line edit box on a JTextField.
package system.Windows.Forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import system.Drawing.Size;

public class TextBox extends Control
{
    public TextBox()
    {
        super(new JTextField());
        // Like a Windows edit box, entering it by keyboard or on activation selects its text.
        component.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                if (!e.isTemporary() && e.getCause() != FocusEvent.Cause.MOUSE_EVENT)
                {
                    ((JTextField) component).selectAll();
                }
            }
        });
    }

    // What the box shows now, including what the user typed.
    @Override
    public String get_Text()
    {
        return ((JTextField) component).getText();
    }

    @Override
    void applyText(String value)
    {
        JTextField field = (JTextField) component;
        field.setText(value);
        field.setCaretPosition(0);
    }

    // A single-line box keeps the height its font needs, whatever height is asked for.
    @Override
    public void set_Size(Size value)
    {
        component.setSize(value.width, component.getPreferredSize().height);
    }
}
