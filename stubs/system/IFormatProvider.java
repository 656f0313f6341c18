// Stand-in for System.IFormatProvider of the .NET-style class library the code was written
// against: supplies formatting objects (NumberFormatInfo, DateTimeFormatInfo) for a culture.
package system;

public interface IFormatProvider
{
    Object GetFormat_IFormatProvider(Type formatType);
}
