/*
 * Exercises the Interaction module: choice and range helpers, environment and command line,
 * external processes, saved settings, late-bound calls, object creation and Swing dialogs. Each
 * dialog test first starts a helper thread with press and then makes the blocking call. That
 * thread finds the dialog, fills it in and clicks it on the Swing event thread, so the call
 * returns with the chosen answer. Settings tests make their application name unique with
 * System.nanoTime, because saved settings outlast a run.
 */
package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import Microsoft.VisualBasic.CompilerServices.HostServices;
import Microsoft.VisualBasic.CompilerServices.IVbHost;
import Microsoft.VisualBasic.CompilerServices.Utils;
import system.ArgumentException;
import system.Int32;
import system.MissingMemberException;
import system.Windows.Forms.IWin32Window;
import system.exception;
import system.IO.FileNotFoundException;

class InteractionTest
{
    /**
     * Target of the CallByName tests. Get and Let on the name Balance reach get_Balance and
     * set_Balance, Method reaches Deposit, and Set on Owner writes the public field.
     */
    public static class Account
    {
        private int balance;
        public String Owner = "nobody";

        public int get_Balance()
        {
            return balance;
        }

        public void set_Balance(int value)
        {
            balance = value;
        }

        public int Deposit(int amount)
        {
            balance += amount;
            return balance;
        }
    }

    @Test
    void choiceHelpers()
    {
        Object[] choices = { "a", "b", "c" };
        // The index keeps only its whole part, so 2.7 picks the second choice, b; 4 is past the
        // three choices and gives null.
        assertEquals("b", Interaction.Choose(2.7, choices));
        assertNull(Interaction.Choose(4, choices));
        assertEquals("yes", Interaction.IIf(true, "yes", "no"));
        // Arguments run as condition and value pairs. The value after the first true condition is
        // returned, null comes back when none is true, and an odd count, as at 127, throws.
        assertEquals("second", Interaction.Switch(new Object[] { new system.BOolean(false), "first", new system.BOolean(true), "second" }));
        assertNull(Interaction.Switch(new Object[] { new system.BOolean(false), "first" }));
        assertThrows(ArgumentException.class, () -> Interaction.Switch(new Object[] { new system.BOolean(true) }));
        // Each bound is padded to the digit count of stop + 1, here 100 with three digits, so 23
        // in steps of 10 from 0 falls in " 20: 29".
        assertEquals(" 20: 29", Interaction.Partition(23, 0, 99, 10));
    }

    @Test
    void partitionRanges()
    {
        // Below start, the lower bound is blank and the upper one is start - 1; above stop, as at
        // 135, the lower bound is stop + 1 and the upper one is blank.
        assertEquals("   : -1", Interaction.Partition(-5, 0, 99, 10));
        assertEquals("100:   ", Interaction.Partition(150, 0, 99, 10));
        assertEquals(" 95: 99", Interaction.Partition(97, 0, 99, 5));
        // With steps of 15 the last range runs from 90 to 104 and is cut at stop, 99. At 138 stop
        // + 1 is 10, so the width drops to two characters.
        assertEquals(" 90: 99", Interaction.Partition(99, 0, 99, 15));
        assertEquals(" 7: 7", Interaction.Partition(7, 1, 9, 1));
        // A stop that is not above start throws, and so does a zero interval.
        assertThrows(ArgumentException.class, () -> Interaction.Partition(1, 5, 5, 1));
        assertThrows(ArgumentException.class, () -> Interaction.Partition(1, 0, 5, 0));
    }

    @Test
    void environment()
    {
        String path = System.getenv("PATH");
        assertEquals(path, Interaction.Environ("PATH"));
        // The name is trimmed before lookup.
        assertEquals(path, Interaction.Environ("  PATH "));
        String first = Interaction.Environ(1);
        String name = first.substring(0, first.indexOf('='));
        assertEquals(System.getenv(name), first.substring(name.length() + 1));
        int count = Math.min(255, System.getenv().size());
        // Each index from 1 up to the number of variables, capped at 255, gives a distinct
        // name=value entry. The check at 155 expects fewer than 255 variables, so that 255 is past
        // the last one.
        assertEquals(count, java.util.stream.IntStream.rangeClosed(1, count)
                .mapToObj(Interaction::Environ).filter(e -> e.contains("=")).distinct().count());
        assertEquals("", Interaction.Environ(255));
        String[] args = system.environment.GetCommandLineArgs();
        String rest = String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length));
        // Command gives the arguments after the program name, joined by spaces.
        assertEquals(rest, Interaction.Command());
    }

    @Test
    void environRefusesOutOfRangeIndexesAndBlankNames()
    {
        assertThrows(ArgumentException.class, () -> Interaction.Environ(0));
        assertThrows(ArgumentException.class, () -> Interaction.Environ(256));
        assertThrows(ArgumentException.class, () -> Interaction.Environ("  "));
    }

    @Test
    void processes() throws Exception
    {
        java.io.File marker = java.io.File.createTempFile("shell", ".txt");
        // The file is deleted so that it exists again only if the shell command creates it.
        marker.delete();
        // Waiting with no timeout returns 0 once the process ends. At 176, a 100 ms timeout on a
        // two-second sleep returns the process id while the process still runs.
        assertEquals(0, Interaction.Shell("touch " + marker.getPath(), AppWinStyle.NormalFocus, true, -1));
        assertTrue(marker.delete());
        int id = Interaction.Shell("sleep 2", AppWinStyle.NormalFocus, true, 100);
        assertTrue(ProcessHandle.of(id).get().isAlive());
        assertThrows(FileNotFoundException.class,
                () -> Interaction.Shell("/no/such/program", AppWinStyle.Hide, false, -1));
        Interaction.Beep();
    }

    @Test
    void settings()
    {
        String app = "InteractionTest" + System.nanoTime();
        Interaction.SaveSetting(app, "Startup", "Top", "75");
        Interaction.SaveSetting(app, "Startup", "Left", "50");
        assertEquals("75", Interaction.GetSetting(app, "Startup", "Top", "0"));
        // Each entry is a name and value pair; their order is not relied on, so they are compared
        // through a map.
        String[][] all = Interaction.GetAllSettings(app, "Startup");
        assertEquals(2, all.length);
        java.util.Map<String, String> read = new java.util.HashMap<String, String>();
        for (String[] pair : all)
            read.put(pair[0], pair[1]);
        assertEquals(java.util.Map.of("Top", "75", "Left", "50"), read);
        Interaction.DeleteSetting(app, "Startup", "Top");
        assertEquals("gone", Interaction.GetSetting(app, "Startup", "Top", "gone"));
        // A null section and key delete the whole application, after which GetAllSettings gives
        // null.
        Interaction.DeleteSetting(app, null, null);
        assertNull(Interaction.GetAllSettings(app, "Startup"));
    }

    @Test
    void missingSettingsGiveTheDefaultOrAnError()
    {
        String app = "InteractionTest" + System.nanoTime();
        assertEquals("dflt", Interaction.GetSetting(app, "None", "Key", "dflt"));
        // A null default reads back as an empty string. Deleting a missing key or section throws,
        // and so does an empty section name.
        assertEquals("", Interaction.GetSetting(app, "None", "Key", null));
        assertThrows(ArgumentException.class, () -> Interaction.DeleteSetting(app, "None", "Key"));
        assertThrows(ArgumentException.class, () -> Interaction.DeleteSetting(app, "None", null));
        assertThrows(ArgumentException.class, () -> Interaction.GetSetting(app, "", "Key", "x"));
    }

    @Test
    void lateBoundCalls()
    {
        Account acct = new Account();
        Interaction.CallByName(acct, "Balance", CallType.Let, new Object[] { new Int32(40) });
        // The member name matches without regard to case and the string argument "2" is converted
        // to int, so 40 + 2 gives 42, returned as an Int32.
        assertEquals(42, ((Int32) Interaction.CallByName(acct, "deposit", CallType.Method, new Object[] { "2" })).value);
        assertEquals(42, ((Int32) Interaction.CallByName(acct, "Balance", CallType.Get, new Object[0])).value);
        Interaction.CallByName(acct, "Owner", CallType.Set, new Object[] { "Ann" });
        assertEquals("Ann", acct.Owner);
        // 3 is none of the call types, so the call is refused.
        assertThrows(ArgumentException.class,
                () -> Interaction.CallByName(acct, "Balance", new CallType(3), new Object[0]));
    }

    @Test
    void callByNameOfAMissingMemberOrObject()
    {
        assertThrows(MissingMemberException.class,
                () -> Interaction.CallByName(new Account(), "Withdraw", CallType.Method, new Object[0]));
        exception ex = assertThrows(exception.class,
                () -> Interaction.CallByName(null, "Balance", CallType.Get, new Object[0]));
        assertEquals(Utils.GetResourceString(91), ex.get_Message());
    }

    @Test
    void objectCreation()
    {
        assertInstanceOf(java.util.ArrayList.class, Interaction.CreateObject("java.util.ArrayList", ""));
        // A server name equal to this machine's name still creates the object.
        assertInstanceOf(Account.class, Interaction.CreateObject(Account.class.getName(), system.environment.get_MachineName()));
        assertInstanceOf(java.util.ArrayList.class, Interaction.GetObject("", "java.util.ArrayList"));
        // A file path, an empty class name and an unknown class all fail with the same message.
        exception file = assertThrows(exception.class, () -> Interaction.GetObject("/tmp/book.xls", null));
        assertEquals(Utils.GetResourceString(429), file.get_Message());
        exception empty = assertThrows(exception.class, () -> Interaction.CreateObject("", ""));
        assertEquals(Utils.GetResourceString(429), empty.get_Message());
        exception missing = assertThrows(exception.class, () -> Interaction.CreateObject("No.Such.Class", null));
        assertEquals(Utils.GetResourceString(429), missing.get_Message());
    }

    // --- dialogs, driven from another thread as a user would ---

    private static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        // Searches depth first. A non-null text casts the match to AbstractButton, so text is only
        // given together with a button type.
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container)
            {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Starts a thread that waits for a dialog showing the button, types text (when given) and
     * presses the button. When none shows up in time it closes every window, so that the call under
     * test returns and fails instead of hanging.
     */
    private static Thread press(String typed, String button, AtomicReference<String> title)
    {
        Thread t = new Thread(() -> {
            try
            {
                AtomicBoolean pressed = new AtomicBoolean();
                // Up to 400 polls 50 ms apart, about 20 seconds, before giving up.
                for (int i = 0; i < 400 && !pressed.get(); i++)
                {
                    Thread.sleep(50);
                    // Components are read and clicked only on the event thread, and invokeAndWait
                    // finishes each poll before the next sleep.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                        {
                            AbstractButton b = w instanceof Dialog && w.isShowing() ? find(w, AbstractButton.class, button) : null;
                            // The flag keeps a second matching dialog from being clicked in the
                            // same poll.
                            if (b == null || pressed.get())
                                continue;
                            if (title != null)
                                title.set(((Dialog) w).getTitle());
                            if (typed != null)
                                find(w, JTextField.class, null).setText(typed);
                            b.doClick();
                            pressed.set(true);
                        }
                    });
                }
                if (!pressed.get())
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                            w.dispose();
                    });
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    @Test
    void messageBox() throws Exception
    {
        AtomicReference<String> title = new AtomicReference<String>();
        // With a host installed and no title given, the dialog takes the host's window title;
        // finally removes the host so later tests see none.
        HostServices.set_VBHost(new IVbHost()
        {
            public IWin32Window GetParentWindow_IVbHost()
            {
                return null;
            }

            public String GetWindowTitle_IVbHost()
            {
                return "Host title";
            }
        });
        try
        {
            Thread t = press(null, "No", title);
            // 3 asks for Yes, No and Cancel, 32 for the question icon, and 256 makes the second
            // button the default.
            MsgBoxResult r = Interaction.MsgBox("Save?", new MsgBoxStyle(3 + 32 + 256), null);
            t.join();
            assertEquals(MsgBoxResult.No.value__, r.value__);
            assertEquals("Host title", title.get());
        }
        finally
        {
            HostServices.set_VBHost(null);
        }
        // Without a host, the title argument is shown as given.
        Thread t = press(null, "Retry", title);
        assertEquals(MsgBoxResult.Retry.value__, Interaction.MsgBox("Disk?", MsgBoxStyle.RetryCancel, "Drive").value__);
        t.join();
        assertEquals("Drive", title.get());
    }

    /** Without a window manager, focus can settle late, so the call is repeated for a while. */
    private static boolean activates(Window w, Runnable activate) throws InterruptedException
    {
        // Up to 40 attempts 50 ms apart, about two seconds.
        for (int i = 0; i < 40 && !w.isActive(); i++)
        {
            activate.run();
            Thread.sleep(50);
        }
        return w.isActive();
    }

    @Test
    void appActivateFindsThisProgramsOwnWindows() throws Exception
    {
        javax.swing.JFrame accounts = new javax.swing.JFrame("Ledger - Accounts");
        javax.swing.JFrame ledger = new javax.swing.JFrame("Ledger");
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                accounts.setVisible(true);
                ledger.setVisible(true);
            });
            // Titles match without regard to case. "LEDGER -" begins only the first title, while
            // "ledger" activates the frame titled exactly Ledger, not the other frame whose title
            // it also begins.
            assertTrue(activates(accounts, () -> Interaction.AppActivate("LEDGER -")));
            assertTrue(activates(ledger, () -> Interaction.AppActivate("ledger")));
            assertThrows(ArgumentException.class, () -> Interaction.AppActivate("Payroll"));
            // This process's own id is accepted; the next id, which has no window of this program,
            // throws.
            Interaction.AppActivate((int) ProcessHandle.current().pid());
            assertThrows(ArgumentException.class, () -> Interaction.AppActivate((int) ProcessHandle.current().pid() + 1));
        }
        finally
        {
            accounts.dispose();
            ledger.dispose();
        }
    }

    @Test
    void messageBoxStyleWithAFieldOutOfRangeFallsBackToOkOnly() throws Exception
    {
        Thread t = press(null, "OK", null);
        // 4 asks for Yes and No, but 80 in the icon bits is above the largest icon value, 64, so
        // only an OK button shows.
        assertEquals(MsgBoxResult.OK.value__, Interaction.MsgBox("Hi", new MsgBoxStyle(4 + 80), "T").value__);
        t.join();
    }

    @Test
    void inputBoxes() throws Exception
    {
        Thread t = press("Alice", "OK", null);
        // OK returns the typed text in place of the default Bob.
        assertEquals("Alice", Interaction.InternalInputBox("Name?", "Who", "Bob", 100, 100, null));
        t.join();
        t = press("ignored", "Cancel", null);
        // Cancel yields an empty string, neither the typed text nor the default.
        Interaction.InputBoxHandler handler = new Interaction.InputBoxHandler("Name?", "Who", "Bob", -1, -1, null);
        handler.StartHere();
        t.join();
        assertEquals("", handler.get_Result());
        AtomicReference<String> title = new AtomicReference<String>();
        t = press(null, "OK", title);
        // OK without typing returns the default, Dave, and the title argument becomes the dialog's
        // title.
        assertEquals("Dave", Interaction.InputBox("Name?", "Swing", "Dave", 10, 10));
        t.join();
        assertEquals("Swing", title.get());
    }
}
