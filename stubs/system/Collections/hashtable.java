// Stand-in for System.Collections.Hashtable of the .NET-style class library the code was written
// against: a table of key/value pairs, keys compared with equals/hashCode.
package system.Collections;

import java.util.LinkedHashMap;
import java.util.Map;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Objectpeer;

public class hashtable extends Objectpeer implements IDictionary
{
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

    // Adds a new key; a key already present is an error.
    public void Add(Object key, Object value)
    {
        checkKey(key);
        if (map.containsKey(key))
        {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'  Key being added: '" + key + "'");
        }
        map.put(key, value);
    }

    public boolean Contains(Object key)
    {
        checkKey(key);
        return map.containsKey(key);
    }

    public boolean ContainsKey(Object key)
    {
        return Contains(key);
    }

    public void Remove(Object key)
    {
        checkKey(key);
        map.remove(key);
    }

    public void Clear()
    {
        map.clear();
    }

    public int get_Count()
    {
        return map.size();
    }

    public Object get_Item_IDictionary(Object key)
    {
        return get_Item(key);
    }

    public void set_Item_IDictionary(Object key, Object value)
    {
        set_Item(key, value);
    }

    public boolean Contains_IDictionary(Object key)
    {
        return Contains(key);
    }

    public Object[] get_Keys_IDictionary()
    {
        return map.keySet().toArray();
    }

    public int get_Count_ICollection()
    {
        return get_Count();
    }
}
