// Stand-in for System.Void of the .NET-style class library the code was written against: the
// type that stands for "no return value" (a method's return type); it has no instances.
package system;

public final class VOid extends ValueType
{
    private VOid()
    {
    }
}
