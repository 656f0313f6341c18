// Stand-in for System.ValueType of the .NET-style class library the code was written against:
// the base of value types (structures and enums).
package system;

public class ValueType extends Objectpeer
{
    public ValueType()
    {
    }
}
