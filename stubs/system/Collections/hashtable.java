// Stand-in for System.Collections.Hashtable of the .NET-style class library the code was written
// against: a table of key/value pairs, keys compared with equals/hashCode.
package system.Collections;

import java.util.LinkedHashMap;
import java.util.Map;

import system.ArgumentNullException;
import system.Objectpeer;

public class hashtable extends Objectpeer implements IDictionary
{
    /**
     * Keys come out in insertion order here, unlike .NET's Hashtable, whose key order follows its
     * hash buckets.
     */
    private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();

    public hashtable()
    {
    }

    private static void checkKey(Object key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("Key cannot be null.\r\nParameter name: key");
        }
    }

    // The value stored under key; null when there is none.
    public Object get_Item(Object key)
    {
        checkKey(key);
        return map.get(key);
    }

    // Stores value under key, replacing any value already there.
    public void set_Item(Object key, Object value)
    {
        checkKey(key);
        map.put(key, value);
    }

    public Object get_Item_IDictionary(Object key)
    {
        return get_Item(key);
    }

    public Object[] get_Keys_IDictionary()
    {
        return map.keySet().toArray();
    }
}
