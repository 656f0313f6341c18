// Stand-in for System.Windows.Forms.Control of the .NET-style class library the code was written
// against (the Windows Forms class, built on Swing): the base of the controls, each wrapping a
// Swing component placed at an absolute position in its parent.
package system.Windows.Forms;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import system.ArgumentNullException;
import system.Objectpeer;
import system.Drawing.Size;
import system.Drawing.point;

public class Control extends Objectpeer implements IWin32Window
{
    // The Swing component shown for this control (for a Form, its client area).
    final JComponent component;
    private String text = "";
    private ControlCollection controls;
    Control parent;

    Control(JComponent component)
    {
        this.component = component;
        // Windows Forms draws control text in a regular (not bold) face.
        Font font = component.getFont();
        if (font != null)
        {
            component.setFont(font.deriveFont(Font.PLAIN));
        }
    }

    public String get_Text()
    {
        return text;
    }

    // A null text is stored as "", as in .NET.
    public void set_Text(String value)
    {
        text = value == null ? "" : value;
        applyText(text);
    }

    /**
     * Windows Forms shows a control's Text in the control itself, but this base stub only stores
     * it; only subclasses that override this method display it.
     */
    void applyText(String value)
    {
    }

    public void set_Location(point value)
    {
        component.setLocation(value.x, value.y);
    }

    public void set_Size(Size value)
    {
        component.setSize(value.width, value.height);
    }

    public ControlCollection get_Controls()
    {
        if (controls == null)
        {
            controls = new ControlCollection(this);
        }
        return controls;
    }

    // Releases the child controls.
    public void Dispose(boolean disposing)
    {
        // Only the children are disposed here. Unlike Windows Forms, where disposing a control
        // also removes it from its parent, the control stays in its parent's list and its Swing
        // container.
        if (disposing && controls != null)
        {
            for (Control c : controls.list.toArray(new Control[0]))
            {
                c.Dispose(true);
            }
        }
    }

    // The window showing the owner: a Form's open dialog, the window a control sits in, or the
    // window of a java.awt.Component; null when there is none.
    static Window windowOf(IWin32Window owner)
    {
        if (owner instanceof Form)
        {
            Window w = ((Form) owner).dialog;
            if (w != null)
            {
                return w;
            }
        }
        if (owner instanceof Control)
        {
            return SwingUtilities.getWindowAncestor(((Control) owner).component);
        }
        if (owner instanceof Component)
        {
            Component c = (Component) owner;
            return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
        }
        return null;
    }

    // Where a window of the given size is centred on the owner, or on the screen when the owner
    // is null or not showing; kept inside the screen's usable area.
    static Point centred(Dimension size, Window owner)
    {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Rectangle screen = env.getMaximumWindowBounds();
        Point c;
        if (owner != null && owner.isShowing())
        {
            Rectangle r = owner.getBounds();
            c = new Point(r.x + r.width / 2, r.y + r.height / 2);
        }
        else
        {
            c = env.getCenterPoint();
        }
        int x = Math.max(screen.x, Math.min(c.x - size.width / 2, screen.x + screen.width - size.width));
        int y = Math.max(screen.y, Math.min(c.y - size.height / 2, screen.y + screen.height - size.height));
        return new Point(x, y);
    }

    // Shows a modal dialog at the given location (null: where the platform puts it), blocking
    // until it is hidden. Without a window manager the toolkit may report the window at (0, 0)
    // once its peer exists, though it stands where it was put, so the location is set again
    // when the window has opened.
    static void showModal(final JDialog d, final Point where)
    {
        if (where == null)
        {
            d.setLocationByPlatform(true);
        }
        else
        {
            d.setLocation(where);
            d.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowOpened(WindowEvent e)
                {
                    if (!d.getLocation().equals(where))
                    {
                        d.setLocation(where);
                    }
                }
            });
        }
        d.setVisible(true);
    }

    // Stand-in for Control.ControlCollection: the child controls, in the order added (which is
    // also their tab order).
    public static class ControlCollection extends Objectpeer
    {
        private final Control owner;
        final ArrayList<Control> list = new ArrayList<Control>();

        ControlCollection(Control owner)
        {
            this.owner = owner;
        }

        // Adding a control that has another parent moves it here; adding it again does nothing.
        public void Add(Control value)
        {
            if (value == null)
            {
                throw new ArgumentNullException("value");
            }
            if (value.parent == owner)
            {
                return;
            }
            if (value.parent != null)
            {
                value.parent.get_Controls().list.remove(value);
            }
            list.add(value);
            value.parent = owner;
            owner.component.add(value.component);
            owner.component.revalidate();
            owner.component.repaint();
        }
    }
}
