// Stand-in for System.RankException of the .NET-style class library the code was written against:
// thrown when an array has the wrong number of dimensions.
package system;

public class RankException extends exception
{
    public RankException(String message)
    {
        super(message);
    }

    @Override
    protected String DefaultMessage()
    {
        return "Attempted to operate on an array with the incorrect number of dimensions.";
    }
}
