// Stand-in for System.Windows.Forms.MessageBox of the .NET-style class library the code was
// written against (the Windows Forms class, built on Swing): a modal dialog showing a text, an
// icon and a row of buttons, returning the button pressed.
package system.Windows.Forms;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import system.Objectpeer;

public class MessageBox extends Objectpeer
{
    private static final String[] TEXTS = { "", "OK", "Cancel", "Abort", "Retry", "Ignore", "Yes", "No" };
    private static final int[] MNEMONICS = { 0, 0, 0, KeyEvent.VK_A, KeyEvent.VK_R, KeyEvent.VK_I, KeyEvent.VK_Y, KeyEvent.VK_N };

    // The DialogResult numbers of the buttons of each MessageBoxButtons value.
    private static final int[][] BUTTONS = { { 1 }, { 1, 2 }, { 3, 4, 5 }, { 6, 7, 2 }, { 6, 7 }, { 4, 2 } };

    private MessageBox()
    {
    }

    // Shows text with caption as the title and returns the button pressed. Closing the window
    // (or Escape) is allowed only when there is a Cancel button, which it answers, or a single
    // OK button.
    public static DialogResult Show(IWin32Window owner, String text, String caption, MessageBoxButtons buttons,
        MessageBoxIcon icon, MessageBoxDefaultButton defaultButton, MessageBoxOptions options)
    {
        int kind = (int) buttons.value__;
        if (kind < 0 || kind >= BUTTONS.length)
        {
            // Windows Forms throws InvalidEnumArgumentException, a subclass of ArgumentException,
            // with this message. Here a plain ArgumentException is thrown. An invalid icon or
            // default button is not rejected here: an unknown icon just shows none.
            throw new system.ArgumentException("The value of argument 'buttons' (" + kind + ") is invalid for Enum type 'MessageBoxButtons'.");
        }
        int[] results = BUTTONS[kind];
        int opts = (int) options.value__;

        final JDialog d = new JDialog(Control.windowOf(owner), caption == null ? "" : caption, Dialog.ModalityType.APPLICATION_MODAL);
        d.setResizable(false);
        final AtomicInteger pressed = new AtomicInteger(0);

        // Upper part: the icon and the text on white, as on Windows.
        JPanel body = new JPanel(new BorderLayout(12, 0));
        body.setBackground(Color.WHITE);
        body.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 24));
        Icon image = iconFor((int) icon.value__);
        if (image != null)
        {
            JLabel iconLabel = new JLabel(image);
            iconLabel.setVerticalAlignment(SwingConstants.TOP);
            body.add(iconLabel, BorderLayout.LINE_START);
        }
        WrapLabel message = new WrapLabel(480);
        message.setFont(message.getFont().deriveFont(java.awt.Font.PLAIN));
        message.setText(text == null ? "" : text);
        if ((opts & 0x80000) != 0)
        {
            message.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        body.add(message, BorderLayout.CENTER);

        // Lower part: the buttons, right-aligned.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.TRAILING, 8, 10));
        row.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 4));
        JButton[] jb = new JButton[results.length];
        for (int i = 0; i < results.length; i++)
        {
            final int result = results[i];
            final JButton b = new JButton(TEXTS[result]);
            b.setName(TEXTS[result]);
            b.setFont(b.getFont().deriveFont(java.awt.Font.PLAIN));
            b.setMnemonic(MNEMONICS[result]);
            b.setMargin(new java.awt.Insets(2, 4, 2, 4));
            b.setPreferredSize(new java.awt.Dimension(Math.max(88, b.getPreferredSize().width), 26));
            b.addActionListener(e ->
            {
                pressed.set(result);
                d.dispose();
            });
            b.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pressFocused");
            b.getActionMap().put("pressFocused", new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    b.doClick();
                }
            });
            jb[i] = b;
            row.add(b);
        }

        // What closing the window answers: Cancel if offered, else the lone button's, else
        // nothing (the window then stays open).
        int closeResult = 0;
        for (int r : results)
        {
            if (r == 2)
            {
                closeResult = 2;
            }
        }
        if (closeResult == 0 && results.length == 1)
        {
            closeResult = results[0];
        }
        final int onClose = closeResult;
        d.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        d.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                if (onClose != 0)
                {
                    pressed.set(onClose);
                    d.dispose();
                }
            }
        });
        d.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        d.getRootPane().getActionMap().put("close", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (onClose != 0)
                {
                    pressed.set(onClose);
                    d.dispose();
                }
            }
        });

        // The default button has the focus and answers Enter; one past the last button falls
        // back to the first.
        int def = (int) (defaultButton.value__ >> 8);
        if (def < 0 || def >= jb.length)
        {
            def = 0;
        }
        final JButton defButton = jb[def];
        d.getRootPane().setDefaultButton(defButton);
        d.addWindowFocusListener(new WindowAdapter()
        {
            private boolean done;

            @Override
            public void windowGainedFocus(WindowEvent e)
            {
                if (!done)
                {
                    done = true;
                    defButton.requestFocusInWindow();
                }
            }
        });

        JPanel all = new JPanel(new BorderLayout());
        all.add(body, BorderLayout.CENTER);
        all.add(row, BorderLayout.PAGE_END);
        d.setContentPane(all);
        // DefaultDesktopOnly (0x20000) and ServiceNotification (0x200000) are ignored here, unlike
        // in Windows Forms.
        if ((opts & 0x100000) != 0)
        {
            d.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
        if ((opts & 0x1000) != 0)
        {
            // System modal: stays above other windows.
            d.setAlwaysOnTop(true);
        }
        d.pack();
        // Blocks until a button (or closing) disposes the dialog.
        Control.showModal(d, Control.centred(d.getSize(), d.getOwner()));
        return resultOf(pressed.get());
    }

    private static DialogResult resultOf(int n)
    {
        DialogResult[] all = { DialogResult.None, DialogResult.OK, DialogResult.Cancel, DialogResult.Abort,
            DialogResult.Retry, DialogResult.Ignore, DialogResult.Yes, DialogResult.No };
        return all[n];
    }

    private static Icon iconFor(int icon)
    {
        switch (icon)
        {
        case 16:
            return UIManager.getIcon("OptionPane.errorIcon");
        case 32:
            return UIManager.getIcon("OptionPane.questionIcon");
        case 48:
            return UIManager.getIcon("OptionPane.warningIcon");
        case 64:
            return UIManager.getIcon("OptionPane.informationIcon");
        default:
            return null;
        }
    }
}
