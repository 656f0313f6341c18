/*
 * Records the fixed bounds of an array field in a record; get_Length turns them into an element
 * count for either one or two dimensions.
 */
package Microsoft.VisualBasic;

import system.Attribute;

/**
 * Marks an array field of a record as fixed-size, with the upper bound of each dimension (lower
 * bounds are 0). SecondBound is -1 for a one-dimensional array.
 */
public class VBFixedArrayAttribute extends Attribute
{
	public final static String AN_iNET ="microsoft.visualbasic";
    public int FirstBound;
    public int SecondBound;

    public VBFixedArrayAttribute(int UpperBound1)
    {
        FirstBound = UpperBound1;
        // The -1 marks the one-dimensional case, which get_Length checks for.
        SecondBound = -1;
    }

    public VBFixedArrayAttribute(int UpperBound1, int UpperBound2)
    {
        FirstBound = UpperBound1;
        SecondBound = UpperBound2;
    }

    /**
     * The number of elements, e.g. bounds 3 and 4 give 4 * 5 = 20.
     */
    public int get_Length()
    {
        // A single upper bound of 2 gives 3 elements, which is the size of the Scores field in the
        // file-channel tests.
        return SecondBound == -1 ? FirstBound + 1 : (FirstBound + 1) * (SecondBound + 1);
    }
}
