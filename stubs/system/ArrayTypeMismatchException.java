// Stand-in for System.ArrayTypeMismatchException of the .NET-style class library the code was written against:
// thrown when an element of the wrong type is stored in an array.
package system;

public class ArrayTypeMismatchException extends exception
{
    public ArrayTypeMismatchException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to access an element as a type incompatible with the array.";
    }
}
