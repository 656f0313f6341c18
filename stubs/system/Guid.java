// Stand-in for System.Guid of the .NET-style class library the code was written against: a
// 128-bit identifier; the code only names the type.
package system;

public class Guid extends ValueType
{
}
