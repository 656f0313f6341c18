// Stand-in for System.Windows.Forms.Button of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): a push button on a JButton whose Click
// handlers run, with the button as sender, when it is pressed.
package system.Windows.Forms;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import system.EventArgs;
import system.eventHandler;

public class button extends Control
{
    private final CopyOnWriteArrayList<eventHandler> click = new CopyOnWriteArrayList<eventHandler>();

    public button()
    {
        super(new JButton());
        final JButton b = (JButton) component;
        b.setMargin(new Insets(2, 4, 2, 4));
        b.addActionListener(e -> OnClick(EventArgs.Empty));
        // Enter presses the focused button, as on Windows.
        b.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pressFocused");
        b.getActionMap().put("pressFocused", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                b.doClick();
            }
        });
    }

    // The text is also the JButton's name, so a button can be found by its caption.
    @Override
    void applyText(String value)
    {
        JButton b = (JButton) component;
        b.setText(value);
        b.setName(value);
    }

    public void add_Click(eventHandler value)
    {
        if (value != null)
        {
            click.add(value);
        }
    }

    public void PerformClick()
    {
        ((JButton) component).doClick();
    }

    void OnClick(EventArgs e)
    {
        for (eventHandler h : click)
        {
            h.Invoke(this, e);
        }
    }

    JButton jbutton()
    {
        return (JButton) component;
    }
}
