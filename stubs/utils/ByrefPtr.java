// Stand-in for the by-reference argument holder of the .NET-style class library the code was
// written against: a callee writes its result into obj (objects) or value (numbers) and the caller
// reads it back.
package utils;

public class ByrefPtr
{
    public Object obj;
    public double value;

    public ByrefPtr(Object obj)
    {
        this.obj = obj;
    }

    public ByrefPtr(int value)
    {
        this.value = value;
    }

    public ByrefPtr(long value)
    {
        this.value = value;
    }
}
