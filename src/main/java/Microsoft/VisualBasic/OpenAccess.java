/*
 * Enumerates the three access kinds as Enum instances that the static block creates once.
 */
package Microsoft.VisualBasic;

import system.Enum;

/**
 * The access a file channel is opened with; the values are those of system.IO.FileAccess, which
 * VB6File builds from them.
 */
public class OpenAccess extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static OpenAccess Read;
     public static OpenAccess Write;
     public static OpenAccess ReadWrite;
     static {
        Read = new OpenAccess(1L);
        Write = new OpenAccess(2L);
        // ReadWrite is 3, which is Read | Write in bits, so a bit test for either access also
        // holds for ReadWrite.
        ReadWrite = new OpenAccess(3L);
     }
   public OpenAccess()
    {
        
    }
    public OpenAccess(long value)
    {
        super(value);
    }
}
