// Stand-in for System.Array of the .NET-style class library the code was written against:
// a wrapper around a Java array (of any rank: n nested Java levels form a rectangular array of
// rank n) carrying .NET lower bounds, and the static Array members over Java arrays or wrappers.
// Indexes given to these members are .NET indexes: they count from the lower bound.
package system;

import java.lang.reflect.Array;

import utils.Boxing;

public class array extends Objectpeer
{
    // The Java array.
    public Object value;
    // Lower bound of each dimension; null when all are 0.
    private int[] lows;
    // Lengths given at creation, kept for the dimensions that an empty Java array cannot show.
    private int[] lengths;
    private Object lengthsOf;

    public array(Object value)
    {
        this.value = value;
    }

    public array(Object value, int[] lows)
    {
        this.value = value;
        set_Lows(lows);
    }

    public int[] get_Lows()
    {
        return lows;
    }

    public void set_Lows(int[] lows)
    {
        boolean any = false;
        if (lows != null)
        {
            for (int l : lows)
            {
                any |= l != 0;
            }
        }
        this.lows = any ? lows.clone() : null;
    }

    // ---- the Java array behind an argument ----

    private static Object javaArray(Object a)
    {
        if (a == null)
        {
            throw new NullReferenceException();
        }
        if (a instanceof array)
        {
            Object v = ((array) a).value;
            if (v == null)
            {
                throw new NullReferenceException();
            }
            return v;
        }
        if (!a.getClass().isArray())
        {
            throw new InvalidCastException("Unable to cast object of type '" + Objectpeer.GetType(a).get_FullName() + "' to type 'System.Array'.");
        }
        return a;
    }

    private static int[] lowsOf(Object a, int rank)
    {
        int[] l = a instanceof array ? ((array) a).lows : null;
        return l != null && l.length == rank ? l : new int[rank];
    }

    private static int rankOf(Object javaArr)
    {
        int rank = 0;
        for (Class<?> c = javaArr.getClass(); c.isArray(); c = c.getComponentType())
        {
            rank++;
        }
        return rank;
    }

    private static Class<?> elementClass(Object javaArr)
    {
        Class<?> c = javaArr.getClass();
        while (c.isArray())
        {
            c = c.getComponentType();
        }
        return c;
    }

    private static int[] lengthsOf(Object a, Object javaArr)
    {
        int rank = rankOf(javaArr);
        if (a instanceof array && ((array) a).lengthsOf == javaArr && ((array) a).lengths.length == rank)
        {
            return ((array) a).lengths.clone();
        }
        int[] dims = new int[rank];
        Object level = javaArr;
        for (int k = 0; k < rank; k++)
        {
            if (level == null)
            {
                break;
            }
            dims[k] = Array.getLength(level);
            level = (k < rank - 1 && dims[k] > 0) ? Array.get(level, 0) : null;
        }
        return dims;
    }

    private static void checkDimension(int rank, int dimension)
    {
        if (dimension < 0 || dimension >= rank)
        {
            throw new IndexOutOfRangeException();
        }
    }

    // ---- shape ----

    public static int get_Rank(Object a)
    {
        return rankOf(javaArray(a));
    }

    // The number of elements in all dimensions.
    public static int get_Length(Object a)
    {
        Object j = javaArray(a);
        long n = 1;
        for (int d : lengthsOf(a, j))
        {
            n *= d;
        }
        if (n > Integer.MAX_VALUE)
        {
            throw new OverflowException();
        }
        return (int) n;
    }

    public static int GetLength(Object a, int dimension)
    {
        Object j = javaArray(a);
        int[] dims = lengthsOf(a, j);
        checkDimension(dims.length, dimension);
        return dims[dimension];
    }

    public static int GetLowerBound(Object a, int dimension)
    {
        Object j = javaArray(a);
        int rank = rankOf(j);
        checkDimension(rank, dimension);
        return lowsOf(a, rank)[dimension];
    }

    public static int GetUpperBound(Object a, int dimension)
    {
        Object j = javaArray(a);
        int[] dims = lengthsOf(a, j);
        checkDimension(dims.length, dimension);
        return lowsOf(a, dims.length)[dimension] + dims[dimension] - 1;
    }

    // ---- elements ----

    // The innermost Java array holding the element at the given .NET indexes, and the Java index
    // in it.
    private static Object[] slot(Object a, int[] indexes)
    {
        Object j = javaArray(a);
        int rank = rankOf(j);
        if (indexes.length != rank)
        {
            throw new ArgumentException(indexes.length == 1 ? "Array was not a one-dimensional array."
                : indexes.length == 2 ? "Array was not a two-dimensional array."
                : "Indices length does not match the array rank.");
        }
        int[] low = lowsOf(a, rank);
        Object level = j;
        for (int k = 0; k < rank; k++)
        {
            int i = indexes[k] - low[k];
            if (level == null || i < 0 || i >= Array.getLength(level))
            {
                throw new IndexOutOfRangeException();
            }
            if (k == rank - 1)
            {
                return new Object[] { level, Integer.valueOf(i) };
            }
            level = Array.get(level, i);
        }
        throw new IndexOutOfRangeException();
    }

    private static Object get(Object[] s)
    {
        Object level = s[0];
        return Boxing.box(Array.get(level, ((Integer) s[1]).intValue()), level.getClass().getComponentType());
    }

    private static void set(Object[] s, Object v)
    {
        Object level = s[0];
        Class<?> comp = level.getClass().getComponentType();
        try
        {
            Object w = Boxing.unbox(v, comp);
            if (w != null && !comp.isPrimitive() && !comp.isInstance(w))
            {
                throw new InvalidCastException("Object cannot be stored in an array of this type.");
            }
            Array.set(level, ((Integer) s[1]).intValue(), w);
        }
        catch (IllegalArgumentException e)
        {
            throw new InvalidCastException("Object cannot be stored in an array of this type.");
        }
    }

    public static Object GetValue(Object a, int index)
    {
        return get(slot(a, new int[] { index }));
    }

    public static Object GetValue(Object a, int index1, int index2)
    {
        return get(slot(a, new int[] { index1, index2 }));
    }

    public static void SetValue(Object a, Object value, int index)
    {
        set(slot(a, new int[] { index }), value);
    }

    public static void SetValue(Object a, Object value, int index1, int index2)
    {
        set(slot(a, new int[] { index1, index2 }), value);
    }

    // ---- creation ----

    // The Java element class for a .NET element type: the library's boxes of primitive types
    // give the Java primitive, as the compiled code declares such arrays.
    private static Class<?> javaElement(Type elementType)
    {
        if (elementType == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: elementType");
        }
        Class<?> c = elementType.get_Class();
        if (c == void.class || c == VOid.class)
        {
            throw new ArgumentException("Arrays of System.Void are not supported.");
        }
        if (c == Int32.class) return int.class;
        if (c == Int16.class) return short.class;
        if (c == Int64.class) return long.class;
        if (c == BYte.class) return byte.class;
        if (c == DOuble.class) return double.class;
        if (c == Single.class) return float.class;
        if (c == BOolean.class) return boolean.class;
        if (c == Char.class) return char.class;
        if (c == string.class) return String.class;
        return c;
    }

    public static array CreateInstance(Type elementType, int... lengths)
    {
        return CreateInstance(elementType, lengths, null);
    }

    // A new array of the given lengths and lower bounds (null bounds: all 0).
    public static array CreateInstance(Type elementType, int[] lengths, int[] lowerBounds)
    {
        Class<?> c = javaElement(elementType);
        if (lengths == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: lengths");
        }
        if (lengths.length == 0)
        {
            throw new ArgumentException("Must provide at least one rank.");
        }
        if (lowerBounds != null && lowerBounds.length != lengths.length)
        {
            throw new ArgumentException("The arrays of lengths and lower bounds must have the same number of elements.");
        }
        for (int l : lengths)
        {
            if (l < 0)
            {
                throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: lengths");
            }
        }
        array r = new array(Array.newInstance(c, lengths), lowerBounds);
        r.lengths = lengths.clone();
        r.lengthsOf = r.value;
        return r;
    }

    // ---- copying ----

    private static int[] indexesOf(int[] dims, int linear)
    {
        int[] idx = new int[dims.length];
        for (int k = dims.length - 1; k >= 0; k--)
        {
            int d = dims[k] == 0 ? 1 : dims[k];
            idx[k] = linear % d;
            linear /= d;
        }
        return idx;
    }

    private static Object[] flatSlot(Object j, int[] dims, int linear)
    {
        int[] idx = indexesOf(dims, linear);
        Object level = j;
        for (int k = 0; k < idx.length - 1; k++)
        {
            level = Array.get(level, idx[k]);
        }
        return new Object[] { level, Integer.valueOf(idx[idx.length - 1]) };
    }

    // Copies length elements, counted in row-major order over all dimensions, from the start of
    // source to the start of destination.
    public static void Copy(Object source, Object destination, int length)
    {
        Object s = javaArray(source);
        Object d = javaArray(destination);
        Copy(source, lowsOf(source, rankOf(s))[0], destination, lowsOf(destination, rankOf(d))[0], length);
    }

    // Copies length elements from source at sourceIndex to destination at destinationIndex; the
    // indexes count in row-major order from the lower bound of the first dimension.
    public static void Copy(Object source, int sourceIndex, Object destination, int destinationIndex, int length)
    {
        if (source == null || destination == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: " + (source == null ? "sourceArray" : "destinationArray"));
        }
        Object s = javaArray(source);
        Object d = javaArray(destination);
        int rank = rankOf(s);
        if (rank != rankOf(d))
        {
            throw new RankException("Source array and destination array must have the same number of dimensions.");
        }
        int si = sourceIndex - lowsOf(source, rank)[0];
        int di = destinationIndex - lowsOf(destination, rank)[0];
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("Non-negative number required.\r\nParameter name: length");
        }
        if (si < 0 || di < 0)
        {
            throw new ArgumentOutOfRangeException("Number was less than the array's lower bound in the first dimension.");
        }
        int[] sd = lengthsOf(source, s);
        int[] dd = lengthsOf(destination, d);
        if ((long) si + length > get_Length(source) || (long) di + length > get_Length(destination))
        {
            throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
        }
        Class<?> sc = elementClass(s);
        Class<?> dc = elementClass(d);
        Object[] buffer = new Object[length];
        for (int k = 0; k < length; k++)
        {
            Object[] slot = flatSlot(s, sd, si + k);
            buffer[k] = Array.get(slot[0], ((Integer) slot[1]).intValue());
        }
        for (int k = 0; k < length; k++)
        {
            Object v = buffer[k];
            Object w;
            if (dc.isPrimitive())
            {
                if (!sc.isPrimitive() && v == null)
                {
                    throw new InvalidCastException("At least one element in the source array could not be cast down to the destination array type.");
                }
                try
                {
                    w = Boxing.unbox(v, dc);
                }
                catch (IllegalArgumentException e)
                {
                    throw new ArrayTypeMismatchException("Source array type cannot be assigned to destination array type.");
                }
            }
            else
            {
                w = sc.isPrimitive() ? Boxing.box(v, sc) : v;
                if (w != null && !dc.isInstance(w))
                {
                    if (sc.isPrimitive())
                    {
                        throw new ArrayTypeMismatchException("Source array type cannot be assigned to destination array type.");
                    }
                    throw new InvalidCastException("At least one element in the source array could not be cast down to the destination array type.");
                }
            }
            Object[] slot = flatSlot(d, dd, di + k);
            try
            {
                Array.set(slot[0], ((Integer) slot[1]).intValue(), w);
            }
            catch (IllegalArgumentException e)
            {
                throw new ArrayTypeMismatchException("Source array type cannot be assigned to destination array type.");
            }
        }
    }

    // Reverses the order of the elements of a one-dimensional array.
    public static void Reverse(Object a)
    {
        Object j = javaArray(a);
        if (rankOf(j) != 1)
        {
            throw new RankException("Only single dimensional arrays are supported for the requested action.");
        }
        for (int i = 0, k = Array.getLength(j) - 1; i < k; i++, k--)
        {
            Object t = Array.get(j, i);
            Array.set(j, i, Array.get(j, k));
            Array.set(j, k, t);
        }
    }
}
