/*
 * Defines six window-style constants as instances of the system Enum base, each built once in the
 * static initializer from its numeric value. Both constructors also set the inherited type field
 * to 2.
 */
package Microsoft.VisualBasic;

import system.Enum;

public class AppWinStyle extends Enum
{
    public final static String AN_iNET ="microsoft.visualbasic";
    public static AppWinStyle Hide ;
    public static AppWinStyle NormalFocus;
    public static AppWinStyle MinimizedFocus;
    public static AppWinStyle MaximizedFocus;
    public static AppWinStyle NormalNoFocus;
    public static AppWinStyle MinimizedNoFocus;
     static {
        Hide = new AppWinStyle(0);
        NormalFocus = new AppWinStyle(1);
        MinimizedFocus = new AppWinStyle(2);
        MaximizedFocus = new AppWinStyle(3);
        NormalNoFocus = new AppWinStyle(4);
        MinimizedNoFocus = new AppWinStyle(6);
     }
     
    /**
     * The no-argument form leaves the value to the Enum default, but still sets type to 2 like the
     * valued form.
     */
    public AppWinStyle()
    {
        super();
        type = 2;
    }

    public AppWinStyle(long value)
    {
        super(value);
        type = 2;
    }
}
