// Stand-in for System.IFormattable of the .NET-style class library the code was written against:
// a value that formats itself with a format string and a culture.
package system;

public interface IFormattable
{
    String ToString_IFormattable(String format, IFormatProvider provider);
}
