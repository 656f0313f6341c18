// Stand-in for System.BitConverter of the .NET-style class library the code was written against:
// reads base types from byte arrays in little-endian order.
package system;

public class BitConverter extends Objectpeer
{
    /** The Int16 whose low byte is value[startIndex] and high byte value[startIndex + 1]. */
    public static short ToInt16_U0(byte[] value, int startIndex)
    {
        if (value == null)
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: value");
        if (startIndex < 0 || startIndex >= value.length)
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: startIndex");
        if (startIndex > value.length - 2)
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
        return (short) ((value[startIndex] & 0xFF) | ((value[startIndex + 1] & 0xFF) << 8));
    }
}
