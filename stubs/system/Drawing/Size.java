// Stand-in for System.Drawing.Size of the .NET-style class library the code was written against:
// an ordered pair of integers, a width and a height.
package system.Drawing;

import system.ValueType;

public class Size extends ValueType
{
    /**
     * Plain fields stand in for .NET's Width and Height properties.
     */
    public int width;
    public int height;

    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
