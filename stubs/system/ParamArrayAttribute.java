// Stand-in for System.ParamArrayAttribute of the .NET-style class library the code was written
// against: marks the parameter that takes a variable number of arguments (the last parameter of a
// Java varargs method).
package system;

public class ParamArrayAttribute extends Attribute
{
    public ParamArrayAttribute()
    {
    }
}
