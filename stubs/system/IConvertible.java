// Stand-in for System.IConvertible of the .NET-style class library the code was written against:
// a value that reports its TypeCode and converts itself to the base types; a conversion that
// .NET refuses throws system.InvalidCastException.
package system;

/**
 * Unlike .NET's IConvertible, this interface declares no ToType, so no conversion to a Type chosen
 * at run time goes through it.
 */
public interface IConvertible
{
    TypeCode GetTypeCode_IConvertible();

    boolean ToBoolean_IConvertible(IFormatProvider provider);

    /** Byte as a Java byte holding the unsigned bits (200 comes back as (byte) 200). */
    byte ToByte_IConvertible(IFormatProvider provider);

    char ToChar_IConvertible(IFormatProvider provider);

    DateTime ToDateTime_IConvertible(IFormatProvider provider);

    Decimal ToDecimal_IConvertible(IFormatProvider provider);

    double ToDouble_IConvertible(IFormatProvider provider);

    short ToInt16_IConvertible(IFormatProvider provider);

    int ToInt32_IConvertible(IFormatProvider provider);

    long ToInt64_IConvertible(IFormatProvider provider);

    byte ToSByte_IConvertible(IFormatProvider provider);

    float ToSingle_IConvertible(IFormatProvider provider);

    String ToString_IConvertible(IFormatProvider provider);

    /** UInt16 in an int (0..65535). */
    int ToUInt16_IConvertible(IFormatProvider provider);

    /** UInt32 in a long (0..4294967295). */
    long ToUInt32_IConvertible(IFormatProvider provider);

    /** UInt64 as a long holding the unsigned bits. */
    long ToUInt64_IConvertible(IFormatProvider provider);
}
