package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Information;
import Microsoft.VisualBasic.Strings;

import system.ArrayTypeMismatchException;
import system.Convert;
import system.DateTime;
import system.Globalization.CultureInfo;
import system.Globalization.DateTimeFormatInfo;
import system.Globalization.NumberFormatInfo;
import system.InvalidCastException;
import system.NullReferenceException;
import system.Objectpeer;
import system.Reflection.MethodBase;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Text.Encoding;
import system.Threading.thread;
import system.Type;
import system.TypeCode;
import system.array;
import system.exception;
import system.math;
import system.string;

public class Utils extends Objectpeer
{
   public static final String AN_iNET = "microsoft.visualbasic";
     
     public static final int SEVERITY_ERROR = -2147483648;        
     public static final int FACILITY_CONTROL = 655360;           
     public static final int FACILITY_RPC = 65536;                
     public static final int FACILITY_ITF = 262144;               
     public static final int SCODE_FACILITY = 536805376;        

     public static final int ERROR_INVALID_PARAMETER = 87;        
     public static final char chPeriod = '.';                     
     public static final char chSpace = ' ';                       
     public static final char chIntlSpace = '\u3000';             
     public static final char chZero = '0';                       
     public static final char chHyphen = '-';                      
     public static final char chlntlSpace = '\u3000';              
     public static final char chPlus = '+';                        
     public static final char chNull = '\0';                       
     public static final char chLetterA = 'A';                     
     public static final char chLetterZ = 'Z';                     
     public static final char chColon = ':';                       
     public static final char chSlash = '/';                       
     public static final char chBackslash = '\\';                  
     public static final char chTab = '\t';                        
     public static final char chCharH0A = '\n';                    
     public static final char chCharH0B = '\u000b';                
     public static final char chCharH0C = '\f';                    
     public static final char chCharH0D = '\r';                    
     public static final char chLineFeed = '\n';                   
     public static final char chDblQuote = '"';                    


    public static final String ResourceMsgDefault = "Message text unavailable. Resource file" + " 'Microsoftt.VisualBasic resources' not found.";
    public static final String VBDefaultErrorID = "ID95";
     // The message texts, read from messages.properties (UTF-8) beside this class.
     static java.util.Map<String, String> resource = new java.util.HashMap<String, String>();
     static {
        try (java.io.Reader r = new java.io.InputStreamReader(Utils.class.getResourceAsStream("messages.properties"), "UTF-8"))
        {
            java.util.Properties p = new java.util.Properties();
            p.load(r);
            for (String key : p.stringPropertyNames()) resource.put(key, p.getProperty(key));
        }
        catch (Exception e)
        {
            // no message file: every lookup gives null
        }
     }
     public static char[]    m_achIntlSpace = { ' ', '\u3000'};           
     public static Class VoidType = system.VOid.class;


     
     public static exception GetException(Exception e )
     {
        if (e instanceof exception) return (exception)e;
        if (e == null) return null;

	    Class cls = e.getClass();
	    exception ex = null;
	    if (cls == ClassCastException.class) {
		    ex = new InvalidCastException();
	    }else if (cls == NullPointerException.class) {
		    ex = new NullReferenceException();
        }else {
            ex = new exception(e.getMessage());
            ex.setStackTrace(e.getStackTrace());
            return ex;
	    }
	    //drop the top frame, which points into this method
	    StackTraceElement[] eles = ex.getStackTrace(); 
	    int len = eles.length-1;
	    StackTraceElement[] newele = new StackTraceElement[len];
	    for(int i=0; i<len; ){
		   newele[i++] = eles[i]; 
	    }
	    ex.setStackTrace(newele);
	    return ex;
     }
	
     public static String GetResourceString(int ResourceId)
     {
        return Utils.GetResourceString("ID" + StringType.FromInteger(ResourceId));
     }

     	
  	public static String GetResourceString(String ResourceKey)
  	{

        try
        {
    	  String text = resource.get(ResourceKey);
    	  if(text == null) {text = resource.get(VBDefaultErrorID);}
    	  return text;
        }
        catch(exception ex)
        {
            return ResourceMsgDefault;
        }

  	}
  

    
	public static String GetResourceString(String ResourceKey, boolean NotUsed)
	{
		try
		{
			String text = resource.get(ResourceKey);
			if(text == null)
			text = resource.get(ResourceKey);
			return text;
		}
		catch(exception ex)
		{
   		          return ResourceMsgDefault;			
        }
	}
   
  	// Replaces |1, |2... with the parameters in order.
  	public static String GetResourceString(String ResourceKey, String... Parms)
  	{
        system.Text.StringBuilder sb = new system.Text.StringBuilder(Utils.GetResourceString(ResourceKey));
        for (int i = 0; i < Parms.length; i++) sb.Replace("|" + (i + 1), Parms[i]);
        return sb.ToString();    
  	}

  	public static String GetResourceString(String ResourceKey, String Parm1)
  	{
        system.Text.StringBuilder sb = new system.Text.StringBuilder(Utils.GetResourceString(ResourceKey));
        sb.Replace("|1", Parm1);
        return sb.ToString();    
  	}

     

 	public static String GetResourceString(String ResourceKey, String Parm1, String Parm2)
  	{
        system.Text.StringBuilder sb = new system.Text.StringBuilder(Utils.GetResourceString(ResourceKey));
        sb.Replace("|1", Parm1);
        sb.Replace("|2", Parm2);
        return sb.ToString();    
  	}

     
  	public static String GetResourceString(String ResourceKey, String Parm1, String Parm2, String Parm3)
  	{
        system.Text.StringBuilder sb = new system.Text.StringBuilder(Utils.GetResourceString(ResourceKey));
        sb.Replace("|1", Parm1);
        sb.Replace("|2", Parm2);
        sb.Replace("|3", Parm3);
        return sb.ToString();    
  	}

      
 	public static String GetResourceString(String ResourceKey, String Parm1, String Parm2, String Parm3, String Parm4)
  	{
        system.Text.StringBuilder sb = new system.Text.StringBuilder(Utils.GetResourceString(ResourceKey));
        sb.Replace("|1", Parm1);
        sb.Replace("|2", Parm2);
        sb.Replace("|3", Parm3);
        sb.Replace("|4", Parm4);
        return sb.ToString();    
  	}


     public static String StdFormat(String s)
     {
            //We need to get the decimal separator from the number format info.
            //Since a locale can use "," as a decimal separator, we need
            //to replace it with "." if it's found in the number string.

            NumberFormatInfo numInfo = Utils.GetCultureInfo().get_NumberFormat();
            String MyDecimalSeparator = numInfo.get_NumberDecimalSeparator();
            int decimalIndex = string.IndexOf(s, MyDecimalSeparator);
            if (decimalIndex == -1) return s;

            char chLead1 =  '\0';
            char chLead2 =  '\0';
            char chLead3 =  '\0';

            try {
                chLead1 = s.charAt(0);
                chLead2 = s.charAt(1);
                chLead3 = s.charAt(2);
            } catch(Exception e) {
                //shorter strings leave the remaining leads as '\0'.
            }

            if (s.charAt(decimalIndex) == Utils.chPeriod)
            {
                if (chLead1 == Utils.chZero && chLead2 == Utils.chPeriod)
                {
                    //we got a number of the form 0.XXXXX.
                    //replace it with .XXXXXX
                    return s.substring(1);
                }
                else if ((chLead1 == Utils.chHyphen || chLead1 == Utils.chPlus || chLead1 == Utils.chSpace) &&
                    chLead2 == Utils.chZero && chLead3 == Utils.chPeriod)
                {
                    //we got a number of the form -0.XXXXX.
                    //Remove the 0
                    //replace it with -.XXXXXX
                    StringBuffer news = new StringBuffer(s);
                    news.deleteCharAt(1);
                    return news.toString();                  
                }
                else
                    return s;
            }

            StringBuffer news = new StringBuffer(s);
            news.setCharAt(decimalIndex, Utils.chPeriod);

            if (chLead1 == Utils.chZero && chLead2 == Utils.chPeriod)
            {
                //we got a number of the form 0.XXXXX.
                //replace it with .XXXXXX
                return news.toString().substring(1);
            }
            else if ((chLead1 == Utils.chHyphen || chLead1 == Utils.chPlus || chLead1 == Utils.chSpace) && chLead2 == Utils.chZero && chLead3 == Utils.chPeriod)
            {
                //we got a number of the form -0.XXXXX.
                //Remove the 0
                //replace it with -.XXXXXX
                news.deleteCharAt(1);
                return news.toString();
            }

            return news.toString();

     }


     
     public static String OctFromLong(long Val)
     {
	    boolean isSign = false;
	    long bit = 0;
	    long zero = Convert.ToInt64('0');

            if (Val < 0)
            {
	            //octal allows for an extra bit over the signed 64bit long so we'll remove it
	            //and put it back as a leading 1.
                
                Val = Long.MAX_VALUE + Val + 1;
                //now return back a sign bit with our 1.
                isSign = true;
            }

            String retStr = "";
            do {
		            bit = Val % 8;      //divide by 8 for octal base; remainder will be the
						                            //digital part.

		            Val = Val / 8;

		            //append it to the string and it will display from Lsb to Msb.
                    retStr += StringType.FromChar(Strings.ChrW((int)(bit + zero)));

            }while(Val > 0); //Shift right until empty and we're done.

            //reverse the string to get the Msb first.
            retStr = Strings.StrReverse(retStr);

            // The 63 low bits take 21 octal digits, zero-padded below the leading 1.
            if (isSign) return "1" + "0".repeat(21 - retStr.length()) + retStr;
            return retStr;        
     }

     
     public static void SetTime(DateTime dtTime)
     {
     }
     
     public static void SetDate(DateTime vDate)
     {
     }

     public static DateTimeFormatInfo GetDateTimeFormatInfo() 
     {
           return thread.get_CurrentThread().get_CurrentCulture().get_DateTimeFormat();
     }
 

     public static void ThrowException(int hr)
     {
			throw ExceptionUtils.VbMakeException(hr);
	 }


     //Maps an HRESULT to a VB error number; control facility codes keep their low word.
     public static int MapHRESULT(int lNumber)
     {
		if (lNumber > 0)
		{
			return 0;
		}

	    if((lNumber & SCODE_FACILITY) == FACILITY_CONTROL)
	    {
		    return (lNumber & 0xFFFF);
	    }

	    if(lNumber == -2147467263) {return 32768;}
	    if(lNumber == -2147467262) {return 430;}
	    if(lNumber == -2147467260) {return 287;}
	    if(lNumber == -2147352575) {return 438;}
	    if(lNumber == -2147352573) {return 438;}
	    if(lNumber == -2147352572) {return 448;}
	    if(lNumber == -2147352571) {return 13;}
	    if(lNumber == -2147352570) {return 438;}
	    if(lNumber == -2147352569) {return 446;}
	    if(lNumber == -2147352568) {return 458;}
	    if(lNumber == -2147352566) {return 6;}
	    if(lNumber == -2147352565) {return 9;}
	    if(lNumber == -2147352564) {return 447;}
	    if(lNumber == -2147352563) {return 10;}
	    if(lNumber == -2147352562) {return 450;}
	    if(lNumber == -2147352561) {return 449;}
	    if(lNumber == -2147352559) {return 451;}
	    if(lNumber == -2147352558) {return 11;}
	    if(lNumber == -2147319786) {return 32790;}
	    if(lNumber == -2147319785) {return 461;}
	    if(lNumber == -2147319784) {return 32792;}
	    if(lNumber == -2147319783) {return 32793;}
	    if(lNumber == -2147319780) {return 32796;}
	    if(lNumber == -2147319779) {return 32797;}
	    if(lNumber == -2147319769) {return 32807;}
	    if(lNumber == -2147319768) {return 32808;}
	    if(lNumber == -2147319767) {return 32809;}
	    if(lNumber == -2147319766) {return 32810;}
	    if(lNumber == -2147319765) {return 32811;}
	    if(lNumber == -2147319764) {return 32812;}
	    if(lNumber == -2147319763) {return 32813;}
	    if(lNumber == -2147319762) {return 32814;}
	    if(lNumber == -2147319761) {return 453;}

	    if(lNumber == -2147317571) {return 35005;}
	    if(lNumber == -2147317563) {return 35013;}

	    if(lNumber == -2147316576) {return 13;}
	    if(lNumber == -2147316575) {return 9;}
	    if(lNumber == -2147316574) {return 57;}
	    if(lNumber == -2147316573) {return 322;}
	    if(lNumber == -2147312566) {return 48;}
	    if(lNumber == -2147312509) {return 40067;}
	    if(lNumber == -2147312508) {return 40068;}

	    if(lNumber == -2147287039) {return 32774;}
	    if(lNumber == -2147287038) {return 53;}
	    if(lNumber == -2147287037) {return 76;}
	    if(lNumber == -2147287036) {return 67;}
	    if(lNumber == -2147287035) {return 70;}
	    if(lNumber == -2147287034) {return 32772;}

	    if(lNumber == -2147287032) {return 7;}

	    if(lNumber == -2147287022) {return 67;}
	    if(lNumber == -2147287021) {return 70;}

	    if(lNumber == -2147287015) {return 32771;}
	    if(lNumber == -2147287011) {return 32773;}
	    if(lNumber == -2147287010) {return 32772;}

	    if(lNumber == -2147287008) {return 75;}
	    if(lNumber == -2147287007) {return 70;}

	    if(lNumber == -2147286960) {return 58;}

	    if(lNumber == -2147286928) {return 61;}

	    if(lNumber == -2147286789) {return 32792;}
	    if(lNumber == -2147286788) {return 53;}
	    if(lNumber == -2147286787) {return 32792;}
	    if(lNumber == -2147286786) {return 32768;}

	    if(lNumber == -2147286784) {return 70;}
	    if(lNumber == -2147286783) {return 70;}
	    if(lNumber == -2147286782) {return 32773;}

	    if(lNumber == -2147286781) {return 57;}
	    if(lNumber == -2147286780) {return 32793;}
	    if(lNumber == -2147286779) {return 32793;}
	    if(lNumber == -2147286778) {return 32789;}
	    if(lNumber == -2147286777) {return 32793;}
	    if(lNumber == -2147286776) {return 32793;}

	    if(lNumber == -2147286766) {return 429;}

	    if(lNumber == -2147221164) {return 429;}

	    if(lNumber == -2147221021) {return 429;}
	    if(lNumber == -2147221018) {return 432;}
	    if(lNumber == -2147221014) {return 432;}
	    if(lNumber == -2147221005) {return 429;}
	    if(lNumber == -2147221003) {return 429;}
	    if(lNumber == -2147220994) {return 429;}

	    if(lNumber == -2147024891) {return 70;}  // '80070005'
	    if(lNumber == -2147024882) {return 7;}   // '8007000E'
	    if(lNumber == -2147024809) {return 5;}   // '80070057'

	    if(lNumber == -2147023174) {return 462;}

	    if(lNumber == -2146959355) {return 429;}

	    return lNumber;
     }

     
     public static CultureInfo GetCultureInfo() 
     {
           return thread.get_CurrentThread().get_CurrentCulture();
     }

     
     public static Object SetCultureInfo(CultureInfo Culture) 
     {
           CultureInfo tempCulture = thread.get_CurrentThread().get_CurrentCulture();
           thread.get_CurrentThread().set_CurrentCulture(Culture);
           return tempCulture;
     }


     public static CultureInfo GetInvariantCultureInfo() 
     {
           return CultureInfo.get_InvariantCulture();
     }
     

     public static Encoding GetFileIOEncoding() 
     {
           return Encoding.get_Default();
     }
     
    public static int GetLocaleCodePage() 
    {
        return thread.get_CurrentThread().get_CurrentCulture().get_TextInfo().get_ANSICodePage();
    }
    
    public static boolean IsNumericTypeCode(TypeCode TypCode) {
        switch ((int) TypCode.value__) {
          //Boolean, Byte, Int16, Int32, Int64, Single, Double, Decimal
          case 3:
          case 6:
          case 7:
          case 9:
          case 11:
          case 13:
          case 14:
          case 15:
            return true;
          default:
            return false;
        }
    }

    public static boolean IsNumericType(Type typ) {
        if (typ.get_IsArray())
            return false;
        switch ((int) Type.GetTypeCode(typ).value__) {
          //Boolean, Byte, Int16, Int32, Int64, Single, Double, Decimal
          case 3:
          case 6:
          case 7:
          case 9:
          case 11:
          case 13:
          case 14:
          case 15:
            return true;
          default:
            return false;
        }
    }
    public static boolean IsNumericType(Class typ) {
	    return (
	       (typ == system.BOolean.class) 
	    || (typ == system.BYte.class) 
	    || (typ == system.Int16.class) 
	    || (typ == system.Int32.class) 
	    || (typ == system.Int64.class) 
	    || (typ == system.Single.class) 
	    || (typ == system.DOuble.class) 
	    || (typ == system.Decimal.class)
	    );
    }
    

     public static array CopyArray(array arySrc, array aryDest)
     {
        //Copy from source array to destination array.
        //Copy must be upward compatible - array of different
        //size of the same rank and element type, or element type derived class.
        //Only the last dimension may differ in its upper bound.
            
        //If source array is null, we just return the destination array (no copy needed)
        if (arySrc.value == null)
        {
            return aryDest;
        }        
        
        int savedBound = array.get_Length(arySrc);

        if (savedBound ==0)
        { //unintialized variable or empty array.
            return aryDest;
        }
	    
        int destRank = array.get_Rank(aryDest);
        int srcRank = array.get_Rank(arySrc);
        if (destRank != srcRank)
        {
			//9: subscript out of range
			throw ExceptionUtils.VbMakeException(
				new InvalidCastException(GetResourceString("Array_RankMismatch")), 
					9);
        }

        //every dimension but the last must match
        destRank -= 2;

        for(int i = 0; i<=destRank; i++)
        {
            if (array.GetUpperBound(aryDest, i) != array.GetUpperBound(arySrc, i))
            {
                throw ExceptionUtils.VbMakeException(
					new ArrayTypeMismatchException(GetResourceString("Array_TypeMismatch")), 
					9);
            }
        }
                    
        int targetBound = array.get_Length(aryDest);
        int len = savedBound;

        if (savedBound > targetBound)        
        {
            savedBound = targetBound;
        }

        if (srcRank <= 1)
        {
            array.Copy(arySrc, aryDest, savedBound);
        }
        else
        {
            int saveLength = array.GetLength(arySrc, srcRank - 1);
            int targetLength = array.GetLength(aryDest, srcRank - 1);
            
            if (targetLength == 0)
            { 
            //empty array
                return aryDest;
            }

            int sameRank = math.Min(saveLength, targetLength);

            int saveIndex = 0;
            int targetIndex = 0;

            int arrayCopies = (len / saveLength);

            int count = arrayCopies - 1;
            for(int i = 0; i<=count; i++)
            {
                array.Copy(arySrc, saveIndex, aryDest, targetIndex, sameRank);
                saveIndex += saveLength;
                targetIndex += targetLength;
            }
        }

        return aryDest;
          
     }

     
     public static String VBFriendlyNameOfTypeName(String typename)
     {
        String suffix = "";
        String friendlyName = "";

        //first remove the array suffix
        int len = typename.length() - 1;
        if(typename.charAt(len) == ']')
        {//then this has some sort of rank suffix
            int index = typename.indexOf('[');
            if (index + 1 == len)
            {
                suffix = "()";
            }
            else
                suffix = string.Replace(string.Replace(typename.substring(index, len + 1), '[', '('), ']', ')');
            typename = typename.substring(0, index);   
        }    

        friendlyName = Information.VbTypeName(typename);
        if (friendlyName == null)
            friendlyName = typename;
        
        if ( suffix !=null)
            return friendlyName + AdjustArraySuffix(suffix);
        else
            return friendlyName;

     }
       
     public static String AdjustArraySuffix(String sRank)
     {
	    char ch = '\0';
        int len = sRank.length() -1;
        String result = "";
        for (; len>=0; len--)
        {
               ch = sRank.charAt(len);
               switch(ch)
               {
               case '(':
               result +=")";
               break;            
               case ')':
                  result += "(";
                  break;
               case ',':
               result += StringType.FromChar(ch);
               break;
               default:
                 result =  StringType.FromChar(ch) + result;
                 break;
             }
       }

        return result;
       
     }
     
     public static String GetVbName(String sType)
     {
	    String vbName = Information.VbTypeName(sType);
        if (vbName == null)
        {
            if (StringType.StrCmp(Strings.Left(sType, 9), "msvbalib.", false) == 0)
        {
                    sType = Strings.Mid(sType, 10);
            }
            else if (StringType.StrCmp(Strings.Right(sType, 3), "[?]", false) == 0)
            {
                    vbName = Information.VbTypeName(Strings.Left(sType, Strings.Len(sType) - 3));
                    if (vbName != null)
                {
                        sType = vbName + "()";
                    }
                }
            vbName = sType;
        }
        return vbName;
    }
    
    public static String VBFriendlyName(Object Obj)
    {
	    if (Obj == null) 
	    {
		    return "Nothing";
	    }
        //Get the type of the object
        Type type = Objectpeer.GetType(Obj);

        //If the object is a COM object, just pass the COM type to TypeName
        if (type.get_IsCOMObject())
        {
            return Information.TypeName(Obj);
        }
        return VBFriendlyNameOfTypeName(type.get_Name());
    }

    public static String VBFriendlyName(Type typ)
    {
        return VBFriendlyNameOfTypeName(typ.get_Name());
    }
    
    public static String VBFriendlyName(Type typ, Object o)
    {
        if (typ.get_IsCOMObject() && StringType.StrCmp(typ.get_FullName(), "System.__ComObject", false) == 0)
        {
            return Information.TypeName(o);}
        return VBFriendlyNameOfTypeName(typ.get_Name());
    }
     
    public static String MethodToString(MethodBase Method)
	{ 
        MethodInfo mInfo = (MethodInfo)Method;
        Type retType = mInfo.get_ReturnType(); 
        String text = ""; 
             
        //Overrides first 
        if((0x40 & mInfo.get_Attributes().value__) != 0 && !mInfo.get_DeclaringType().get_IsInterface()) 
        { 
            text = text + "Overrides "; 
        } 
             
        //Access second 
        if(mInfo.get_IsPublic()) 
        { 
            text = text + "Public "; 
        }  
        else if(mInfo.get_IsPrivate()) 
        { 
            text = text + "Private "; 
        } 
        else if(mInfo.get_IsAssembly()) 
        { 
            text = text + "Friend "; 
        } 
             
        //Function or sub? 
        if(retType != null && !retType.Equals(Utils.VoidType)) 
        { 
            text = text + "Function "; 
        } 
        else 
        { 
            text = text + "Sub "; 
        } 
			
        //Name of the property(method)
        text = text + mInfo.get_Name(); 
        text = text + " ("; 
        boolean first = true; 
        ParameterInfo pInfo = null;
        ParameterInfo[] params = mInfo.GetParameters();
        Object defaultVal = null;
        Type type = null;

        int len = params.length;
        for (int i = 0; i<len; i++)
        {
            pInfo = params[i];
     
            if(first) 
            { 
                first = false; 
                text = text + " "; 
            } 
            else 
            { 
                text = text + ", "; 
            } 
     
            //Optional (default value) 
            if(pInfo.get_IsOptional()) 
            { 
                text = text + "Optional "; 
            } 
     
            //ByVal or ByRef 
            if(pInfo.get_ParameterType().get_IsByRef()) 
            { 
                text = text + "ByRef "; 
            } 
            else 
            { 
                text = text + "ByVal "; 
                if(pInfo.get_ParameterType().get_IsArray()) 
                { 
                    Object[] args = pInfo.GetCustomAttributes(
                    	Type.GetType("System.ParamArrayAttribute,mscorlib", null), false); 
                    if(args != null && args.length > 0) 
                    { 
                        text = text + "ParamArray "; 
                    } 
                } 
            } 
            text = text + pInfo.get_Name(); 
            text = text + " As "; 
            if(pInfo.get_ParameterType().get_IsByRef()) 
            { 
                text = text + VBFriendlyNameOfTypeName(
                    pInfo.get_ParameterType().GetElementType().get_FullName());
            } 
            else 
            { 
                text = text + VBFriendlyNameOfTypeName(
                    pInfo.get_ParameterType().get_FullName());
            } 
     
            if(pInfo.get_IsOptional()) 
            { 
                defaultVal = pInfo.get_DefaultValue(); 
                if(defaultVal == null) 
                { 
                    type = Type.GetType("System.Object,mscorlib", null); 
                } 
                else 
                { 
                    type = Objectpeer.GetType(defaultVal); 
                    if(!type.Equals(Utils.VoidType)) 
                    { 
                        if(Type.GetType("System.Enum,mscorlib", null).IsAssignableFrom(type)) 
                        { 
                            text = text + " = "; 
                            text = text + system.Enum.GetName(type, defaultVal); 
                        } 
                        else

                        { 
                            text = text + " = "; 
                            text = text + StringType.FromObject(defaultVal); 
                        } 
                    } 
                } 
            } 
        }

        text = text + " )";
     
        if(retType != null && retType.get_Class() != Utils.VoidType) 
            { 
                text = text + " As "; 
            text = text + VBFriendlyNameOfTypeName(retType.get_FullName());
            } 

     
        return text;
            
    } 



}
