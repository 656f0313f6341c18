// Stand-in for System.Reflection.Missing of the .NET-style class library the code was written
// against: the type of the value that stands for an omitted optional argument; the code only
// compares types with it.
package system.Reflection;

import system.Objectpeer;

/**
 * This stub has no Missing.Value instance, unlike .NET.
 */
public final class Missing extends Objectpeer
{
    private Missing()
    {
    }
}
