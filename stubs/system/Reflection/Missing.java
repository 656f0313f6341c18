// Stand-in for System.Reflection.Missing of the .NET-style class library the code was written
// against: the one value that stands for an omitted optional argument.
package system.Reflection;

import system.Objectpeer;

public final class Missing extends Objectpeer
{
    public static final Missing Value = new Missing();

    private Missing()
    {
    }
}
