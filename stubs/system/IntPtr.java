// Stand-in for System.IntPtr of the .NET-style class library the code was written against:
// a platform-sized handle; Zero is the null handle.
package system;

/**
 * Holds no value, unlike .NET IntPtr.
 */
public class IntPtr extends ValueType
{
    public static final IntPtr Zero = new IntPtr();
}
