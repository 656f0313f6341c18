// Stand-in for System.Attribute of the .NET-style class library the code was written against:
// the base class of attributes.
package system;

/**
 * This class can be instantiated, unlike .NET, where Attribute is abstract.
 */
public class Attribute extends Objectpeer
{
    public Attribute()
    {
    }
}
