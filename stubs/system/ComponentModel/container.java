// Stand-in for System.ComponentModel.Container of the .NET-style class library the code was
// written against: holds non-visual components and disposes them together.
package system.ComponentModel;

import system.Objectpeer;

public class container extends Objectpeer
{
    public container()
    {
    }

    // No member to add components is called, so a container never holds any and there is
    // nothing to release here.
    public void Dispose()
    {
    }
}
