// Stand-in for System.Collections.IDictionary of the .NET-style class library the code was
// written against: a collection of key/value pairs. Keys come out as a Java array in the
// dictionary's own order.
package system.Collections;

public interface IDictionary
{
    Object get_Item_IDictionary(Object key);

    Object[] get_Keys_IDictionary();
}
