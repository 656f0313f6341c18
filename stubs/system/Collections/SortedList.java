// Stand-in for System.Collections.SortedList of the .NET-style class library the code was written
// against: key/value pairs kept in key order, reachable by index. Keys are ordered by the default
// comparer: strings by the current culture's comparison, other keys by their natural order.
package system.Collections;

import java.util.ArrayList;
import java.util.List;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.InvalidOperationException;
import system.Objectpeer;
import system.Globalization.CultureInfo;

public class SortedList extends Objectpeer implements IDictionary
{
    private final List<Object> keys = new ArrayList<Object>();
    private final List<Object> values = new ArrayList<Object>();

    // A list holding the pairs of d.
    public SortedList(IDictionary d)
    {
        if (d == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: d");
        }
        for (Object k : d.get_Keys_IDictionary())
        {
            Add(k, d.get_Item_IDictionary(k));
        }
    }

    /**
     * Only a is tried as Comparable here; when a is not comparable but b is, .NET's default
     * comparer compares through b and negates the result, where this stub throws.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compare(Object a, Object b)
    {
        if (a instanceof String && b instanceof String)
        {
            return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare((String) a, (String) b);
        }
        if (a instanceof Comparable)
        {
            try
            {
                return ((Comparable) a).compareTo(b);
            }
            catch (ClassCastException e)
            {
                throw new InvalidOperationException("Failed to compare two elements in the array.", new ArgumentException("Object must be of the same type."));
            }
        }
        throw new InvalidOperationException("Failed to compare two elements in the array.", new ArgumentException("At least one object must implement IComparable."));
    }

    // The index of key, or the complement of the index where it would go.
    private int search(Object key)
    {
        int lo = 0;
        int hi = keys.size() - 1;
        while (lo <= hi)
        {
            int mid = (lo + hi) >>> 1;
            int c = compare(keys.get(mid), key);
            if (c == 0)
            {
                return mid;
            }
            if (c < 0)
            {
                lo = mid + 1;
            }
            else
            {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public void Add(Object key, Object value)
    {
        if (key == null)
        {
            throw new ArgumentNullException("Key cannot be null.\r\nParameter name: key");
        }
        int i = search(key);
        if (i >= 0)
        {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + keys.get(i) + "'  Key being added: '" + key + "'");
        }
        keys.add(~i, key);
        values.add(~i, value);
    }

    public int get_Count()
    {
        return keys.size();
    }

    private void checkIndex(int index)
    {
        if (index < 0 || index >= keys.size())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: index");
        }
    }

    public Object GetKey(int index)
    {
        checkIndex(index);
        return keys.get(index);
    }

    public Object GetByIndex(int index)
    {
        checkIndex(index);
        return values.get(index);
    }

    public Object get_Item(Object key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("Key cannot be null.\r\nParameter name: key");
        }
        int i = search(key);
        return i >= 0 ? values.get(i) : null;
    }

    public Object get_Item_IDictionary(Object key)
    {
        return get_Item(key);
    }

    public Object[] get_Keys_IDictionary()
    {
        return keys.toArray();
    }
}
