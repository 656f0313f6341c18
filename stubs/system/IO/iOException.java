// Stand-in for System.IO.IOException of the .NET-style class library the code was written against:
// the exception for a failed input or output operation.
package system.IO;

/**
 * No parameterless constructor here, unlike .NET IOException.
 */
public class iOException extends system.exception
{
    public iOException(String message)
    {
        super(message);
    }

    public iOException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
