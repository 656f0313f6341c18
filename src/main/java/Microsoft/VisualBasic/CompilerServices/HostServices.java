/*
 * A process-wide slot for one IVbHost with no other state; the getter and setter are plain reads
 * and writes of it.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Objectpeer;

/**
 * Holds the host the application registers, if any. Until one is registered (or after it is reset
 * to null) get_VBHost returns null and the runtime falls back on its own defaults.
 */
public class HostServices extends Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic";

    // One host for the whole program; volatile so a host registered on one thread is seen by
    // dialogs shown from another.
    private static volatile IVbHost m_host;

    public HostServices()
    {
    }

    public static IVbHost get_VBHost()
    {
        return m_host;
    }

    public static void set_VBHost(IVbHost Value)
    {
        // No check is made: the last value set wins, and null unregisters the host.
        m_host = Value;
    }
}
