package Microsoft.VisualBasic;

import system.Objectpeer;

public class ControlChars extends Objectpeer 
{

     public static final String AN_iNET ="microsoft.visualbasic";
     
    public static String CrLf ;
    public static String NewLine;
    public static char Cr;
    public static char Lf;
    public static char Back;
    public static char FormFeed;
    public static char Tab;
    public static char VerticalTab ;
    public static char NullChar ;
    public static char Quote;
    
    
    static{
        // Attribute values belonging to ControlChars
        CrLf = "\r\n";
       NewLine ="\r\n";
       Cr = '\r';
       Lf = '\n';
       Back = '\b';
       FormFeed = '\f';
       Tab = '\t';
       VerticalTab = '\u000b';
       NullChar = '\0';
       Quote = '"';
        
    }            
        
}
