// Stand-in for System.Drawing.Point of the .NET-style class library the code was written against:
// an ordered pair of integer x and y coordinates.
package system.Drawing;

import system.ValueType;

public class point extends ValueType
{
    /**
     * Plain fields stand in for .NET's X and Y properties.
     */
    public int x;
    public int y;

    public point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
