/*
 * Carries one mutable public short, State, which starts at 0 and is read and written directly by
 * its users.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Objectpeer;

public class StaticLocalInitFlag extends Objectpeer {



    public static final String AN_iNET = "microsoft.visualbasic";

    public StaticLocalInitFlag() {
    }

    public short State;
}
