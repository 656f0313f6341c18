// Stand-in for System.Windows.Forms.Form of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): a window whose controls sit at absolute
// positions in its client area; ShowDialog shows it as a modal javax.swing.JDialog.
package system.Windows.Forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.WindowConstants;

import system.InvalidOperationException;
import system.Drawing.Size;
import system.Drawing.point;

public class Form extends Control
{
    // The dialog while the form is shown, else null.
    volatile JDialog dialog;
    private volatile DialogResult dialogResult = DialogResult.None;
    private final Dimension clientSize = new Dimension(292, 266);
    private button acceptButton;
    private button cancelButton;
    private FormBorderStyle formBorderStyle = FormBorderStyle.Sizable;
    private FormStartPosition startPosition = FormStartPosition.WindowsDefaultLocation;
    private point desktopLocation = new point(0, 0);

    public Form()
    {
        // The client area: controls are placed by their own location and size.
        super(new JPanel(null));
    }

    @Override
    void applyText(String value)
    {
        JDialog d = dialog;
        if (d != null)
        {
            d.setTitle(value);
        }
    }

    public void set_ClientSize(Size value)
    {
        clientSize.setSize(value.width, value.height);
        JDialog d = dialog;
        if (d != null)
        {
            component.setPreferredSize(new Dimension(clientSize));
            d.pack();
        }
    }

    // The button pressed by Enter (when the focus is not on another button).
    public void set_AcceptButton(button value)
    {
        acceptButton = value;
        JDialog d = dialog;
        if (d != null)
        {
            d.getRootPane().setDefaultButton(value == null ? null : value.jbutton());
        }
    }

    // The button pressed by Escape.
    public void set_CancelButton(button value)
    {
        cancelButton = value;
    }

    // A JDialog has no maximize or minimize box, so these do nothing.
    public void set_MaximizeBox(boolean value)
    {
    }

    public void set_MinimizeBox(boolean value)
    {
    }

    public void set_FormBorderStyle(FormBorderStyle value)
    {
        formBorderStyle = value;
    }

    public void set_StartPosition(FormStartPosition value)
    {
        startPosition = value;
    }

    // Screen position of the window's top-left corner, used with the Manual start position.
    public void set_DesktopLocation(point value)
    {
        desktopLocation = new point(value.x, value.y);
        JDialog d = dialog;
        if (d != null)
        {
            d.setLocation(value.x, value.y);
        }
    }

    public DialogResult ShowDialog()
    {
        // Windows Forms uses the currently active window as the owner when none is given. Here the
        // owner is null, so the dialog has no owner, and CenterParent centres it on the screen.
        return ShowDialog(null);
    }

    // Shows the form as a modal dialog owned by the owner's window and returns, once the form is
    // closed, its dialog result (Cancel when it was closed without one).
    public DialogResult ShowDialog(IWin32Window owner)
    {
        if (dialog != null)
        {
            throw new InvalidOperationException("Form that is already visible cannot be displayed as a modal dialog box.");
        }
        Window ownerWindow = windowOf(owner);
        JDialog d = new JDialog(ownerWindow, get_Text(), Dialog.ModalityType.APPLICATION_MODAL);
        d.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        d.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                Close();
            }
        });
        long style = formBorderStyle.value__;
        d.setUndecorated(style == FormBorderStyle.None.value__);
        d.setResizable(style == FormBorderStyle.Sizable.value__ || style == FormBorderStyle.SizableToolWindow.value__);
        if (style == FormBorderStyle.FixedToolWindow.value__ || style == FormBorderStyle.SizableToolWindow.value__)
        {
            d.setType(Window.Type.UTILITY);
        }
        component.setPreferredSize(new Dimension(clientSize));
        d.setContentPane(component);
        JRootPane root = d.getRootPane();
        root.setDefaultButton(acceptButton == null ? null : acceptButton.jbutton());
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelButton");
        root.getActionMap().put("cancelButton", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (cancelButton != null)
                {
                    cancelButton.PerformClick();
                }
            }
        });
        d.setFocusTraversalPolicy(new TabOrderPolicy());
        d.pack();
        long start = startPosition.value__;
        Point where;
        if (start == FormStartPosition.Manual.value__)
        {
            where = new Point(desktopLocation.x, desktopLocation.y);
        }
        else if (start == FormStartPosition.CenterScreen.value__)
        {
            where = centred(d.getSize(), null);
        }
        else if (start == FormStartPosition.CenterParent.value__)
        {
            where = centred(d.getSize(), ownerWindow);
        }
        else
        {
            where = null;
        }
        dialogResult = DialogResult.None;
        dialog = d;
        // Blocks until Close hides the dialog.
        showModal(d, where);
        return dialogResult;
    }

    // Closes the form: a form shown modally ends its ShowDialog, with the result Cancel unless
    // one was set.
    public void Close()
    {
        JDialog d = dialog;
        if (d == null)
        {
            return;
        }
        if (dialogResult.value__ == DialogResult.None.value__)
        {
            dialogResult = DialogResult.Cancel;
        }
        dialog = null;
        d.dispose();
    }

    @Override
    public void Dispose(boolean disposing)
    {
        if (disposing)
        {
            Close();
        }
        super.Dispose(disposing);
    }

    // Focus moves through the controls in the order they were added (their tab order), not by
    // their position on screen.
    private static class TabOrderPolicy extends LayoutFocusTraversalPolicy
    {
        TabOrderPolicy()
        {
            setComparator(new Comparator<Component>()
            {
                @Override
                public int compare(Component a, Component b)
                {
                    ArrayList<Integer> pa = path(a);
                    ArrayList<Integer> pb = path(b);
                    for (int i = 0; i < pa.size() && i < pb.size(); i++)
                    {
                        int c = Integer.compare(pa.get(i), pb.get(i));
                        if (c != 0)
                        {
                            return c;
                        }
                    }
                    return Integer.compare(pa.size(), pb.size());
                }
            });
        }

        // Indices of the component and its ancestors in their parents, from the top down.
        private static ArrayList<Integer> path(Component c)
        {
            ArrayList<Integer> p = new ArrayList<Integer>();
            for (Container parent = c.getParent(); parent != null; c = parent, parent = c.getParent())
            {
                int i = 0;
                while (i < parent.getComponentCount() && parent.getComponent(i) != c)
                {
                    i++;
                }
                p.add(0, i);
            }
            return p;
        }
    }
}
