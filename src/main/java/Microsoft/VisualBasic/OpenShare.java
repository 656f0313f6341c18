/*
 * Enumerates four sharing levels as Enum instances built once when the class loads, from
 * LockReadWrite at 0 to Shared at 3.
 */
package Microsoft.VisualBasic;

import system.Enum;

/**
 * What other channels may do with an open file; the values are those of system.IO.FileShare,
 * which VB6File builds from them.
 */
public class OpenShare extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static OpenShare LockReadWrite;
     public static OpenShare LockWrite;
     public static OpenShare LockRead;
     public static OpenShare Shared;
     static {
        LockReadWrite = new OpenShare(0L);
        LockWrite = new OpenShare(1L);
        LockRead = new OpenShare(2L);
        // Shared (3) is LockWrite | LockRead in bits, as FileShare.ReadWrite is FileShare.Read |
        // FileShare.Write; LockWrite at 1 matches FileShare.Read, which still lets other channels
        // read.
        Shared = new OpenShare(3L);
     }
   public OpenShare()
    {
        
    }
    public OpenShare(long value)
    {
        super(value);
    }
}
