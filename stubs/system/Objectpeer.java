// Stand-in for System.Object of the .NET-style class library the code was written against:
// the common base class of the library's own classes.
package system;

public class Objectpeer
{
    public Objectpeer()
    {
    }
}
