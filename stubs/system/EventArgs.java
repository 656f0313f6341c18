// Stand-in for System.EventArgs of the .NET-style class library the code was written against:
// the base class of event data; Empty is the instance for events that carry none.
package system;

public class EventArgs extends Objectpeer
{
    public static final EventArgs Empty = new EventArgs();

    public EventArgs()
    {
    }
}
