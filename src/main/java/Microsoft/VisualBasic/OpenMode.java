/*
 * Enumerates the five open modes as Enum instances that are built once when the class loads; each
 * mode is a separate bit, so modes can be OR-ed into one mask.
 */
package Microsoft.VisualBasic;

import system.Enum;

/**
 * The mode a file channel is opened in. Each value is its own bit.
 */
public class OpenMode extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static OpenMode Input;
     public static OpenMode Output;
     public static OpenMode Random;
     public static OpenMode Append;
     public static OpenMode Binary;
     static {
        Input = new OpenMode(1L);
        Output = new OpenMode(2L);
        Random = new OpenMode(4L);
        Append = new OpenMode(8L);
        // No member has the value 16, so Binary is 32, one bit above Append.
        Binary = new OpenMode(32L);
     }
   public OpenMode()
    {
        
    }
    public OpenMode(long value)
    {
        super(value);
    }
}
