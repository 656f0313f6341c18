// Stand-in for System.TypeLoadException of the .NET-style class library the code was written against:
// thrown when a type cannot be loaded.
package system;

public class TypeLoadException extends exception
{
    public TypeLoadException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Failure has occurred while loading a type.";
    }
}
