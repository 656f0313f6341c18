/*
 * Defines file attribute values as shared FileAttribute instances made when the class loads. Each
 * non-zero value is a single bit, so attributes combine by OR; for example, ReadOnly | Hidden = 3
 * and Normal sets no bit.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class FileAttribute extends Enum
{
	public final static String AN_iNET ="microsoft.visualbasic";
     public static FileAttribute Normal;
     public static FileAttribute ReadOnly;
     public static FileAttribute Hidden;
     public static FileAttribute System;
     public static FileAttribute Volume;
     public static FileAttribute Directory;
     public static FileAttribute Archive;
     static {
        Normal = new FileAttribute(0L);
        ReadOnly = new FileAttribute(1L);
        Hidden = new FileAttribute(2L);
        System = new FileAttribute(4L);
        Volume = new FileAttribute(8L);
        Directory = new FileAttribute(16L);
        Archive = new FileAttribute(32L);
     }
   public FileAttribute()
    {
        
    }
    public FileAttribute(long value)
    {
        super(value);
    }
}
