// Stand-in for System.Collections.ArrayList of the .NET-style class library the code was written
// against: a list of objects that grows as needed.
package system.Collections;

import java.util.ArrayList;

import system.ArgumentOutOfRangeException;
import system.Objectpeer;

public class arrayList extends Objectpeer
{
    private final ArrayList<Object> list;

    public arrayList(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: capacity");
        }
        list = new ArrayList<Object>(capacity);
    }

    private void checkIndex(int index)
    {
        if (index < 0 || index >= list.size())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: index");
        }
    }

    // Appends value and returns its index.
    public int Add(Object value)
    {
        list.add(value);
        return list.size() - 1;
    }

    public int get_Count()
    {
        return list.size();
    }

    public Object get_Item(int index)
    {
        checkIndex(index);
        return list.get(index);
    }

    public void set_Item(int index, Object value)
    {
        checkIndex(index);
        list.set(index, value);
    }
}
