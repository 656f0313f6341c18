// Stand-in for System.EventHandler of the .NET-style class library the code was written against:
// a delegate bound to a method (and its target object) taking (Object sender, EventArgs e).
package system;

import system.Reflection.MethodInfo;

public class eventHandler extends Objectpeer
{
    private final Object target;
    private final MethodInfo method;

    // target is null for a static method.
    public eventHandler(Object target, MethodInfo method)
    {
        if (method == null)
        {
            throw new ArgumentNullException("method");
        }
        this.target = target;
        this.method = method;
    }

    public void Invoke(Object sender, EventArgs e)
    {
        method.Invoke(target, new Object[] { sender, e });
    }
}
