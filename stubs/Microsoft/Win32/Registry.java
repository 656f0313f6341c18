// Stand-in for Microsoft.Win32.Registry: stands in for the Windows registry of the .NET-style class
// library the code was written against, its root keys kept in the JDK's user preferences
// (java.util.prefs), so what one run writes the next run reads.
package Microsoft.Win32;

import java.util.prefs.Preferences;

public final class Registry extends system.Objectpeer
{
    /**
     * HKEY_CURRENT_USER: the user preferences root, a preferences node per key below it.
     */
    public static final RegistryKey CurrentUser = new RegistryKey(Preferences.userRoot(), "HKEY_CURRENT_USER", true, true);

    private Registry()
    {
    }
}
