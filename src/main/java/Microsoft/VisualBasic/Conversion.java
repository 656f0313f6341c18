package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.DoubleType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.LongType;
import Microsoft.VisualBasic.CompilerServices.ObjectType;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.Utils;

import system.ArgumentException;
import system.ArgumentNullException;
import system.BYte;
import system.Char;
import system.Convert;
import system.DOuble;
import system.Decimal;
import system.IConvertible;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.exception;
import system.math;

import utils.ByrefPtr;

public class Conversion extends Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic" ;
    

// Returns the description of the current error
public static String ErrorToString() 
{
    return Information.Err().get_Description();
} // ErrorToString




public static String ErrorToString(int ErrorNumber) 
{
    if (ErrorNumber >= 65535)
        throw new ArgumentException(Utils.GetResourceString("MaxErrNumber"));

    // A positive number gets 0x800a0000 ORed in, so the mask test below matches it. 5 becomes
    // 0x800a0005, and 0x800a0005 & 0x1fff0000 = 0x000a0000 = 655360, so resource 5 is returned.
    // Numbers of 65535 and above are rejected before this step.
    if (ErrorNumber > 0)
        ErrorNumber |= 0x800a0000;

    // VB errors: keep only the error number
    if ((ErrorNumber & Utils.SCODE_FACILITY) == Utils.FACILITY_CONTROL)
    {
        ErrorNumber &= 0xffff;
        return Utils.GetResourceString(ErrorNumber);
    }

    // Zero yields an empty string. Any other value that fails the mask test yields resource 95.
    switch (ErrorNumber) {
    case 0:
        return "";
    default:
        return Utils.GetResourceString(95);
    }
} // ErrorToString

//----------------------------------------------------------------------------
// Overloads for Fix
//----------------------------------------------------------------------------

public static short Fix (short number) 
{
        return( number);
    }  // Number.Fix(%)

public static int Fix (int number) 
{
        return( number);
    }  // Number.Fix(&)



public static long Fix (long number) 
{
        return( number);
    }  // Number.Fix(^)


/**
 * Fix truncates toward zero, while Int floors. -2.5 gives -2 from Fix and -3 from Int.
 */
public static float Fix (float number) 
{
    if (number < 0)
        return( (float) math.Ceiling(number) );
    else 
        return( (float) math.Floor(number) );
    
    }  // Number.Fix(!)


public static double Fix (double number) 
{
    if (number < 0)
        return( math.Ceiling(number) );
    else 
        return( math.Floor(number) );
    
    }  // Number.Fix(#)


public static Decimal Fix (Decimal number) 
{
    // For a negative Decimal, floor is applied to the absolute value and then negated. This
    // truncates toward zero, so -2.5 gives -2.
    if (Decimal.op_LessThan_Boolean(number, Decimal.Zero) )
        return( Decimal.Negate(Decimal.Floor(Decimal.Negate(number)) ));
    else 
        return Decimal.Floor(number);

    }  // Number.Fix(@)


public static Object Fix (Object number) 
{
    if (number  == null)
        throw new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Number"));

    number  = ObjectType.ToObjectString(number);
    if (number instanceof IConvertible )
    {
        IConvertible convertible = (IConvertible ) number;
        // Type codes: 3 Boolean, 6 Byte, 7 Int16, 9 Int32, 11 Int64, 13 Single, 14 Double, 15 Decimal, 18 String
        switch ((int) convertible.GetTypeCode_IConvertible().value__)
        {
        // Boolean is turned into an Int32, True as -1. Integer types come back as the same object,
        // and a String is parsed and returned as a double.
        case 3:
            return( new Int32(-convertible.ToInt32_IConvertible(null)));
        case 6:
        case 7:
        case 9:
        case 11:
            return( number);
        case 13:
            return( new Single(Fix(convertible.ToSingle_IConvertible(null))));
    
        case 14:
            return( new DOuble(Fix(convertible.ToDouble_IConvertible(null))));

        case 15:
            return( Fix(convertible.ToDecimal_IConvertible(null)));

        case 18:
            return( new DOuble (Fix (DoubleType.FromString(convertible.ToString_IConvertible(null)))));
        default:
            break;
        }
    }
        throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_NotNumericType2", "Number", Objectpeer.GetType(number).get_FullName() )), 13);
    
    }  // Number.Fix(Object)




//----------------------------------------------------------------------------
// Overloads for Int
//----------------------------------------------------------------------------
public static short Int (short number) 
{
        return( number);
    }  // Number.Int(%)

public static int Int (int number) 
{
        return( number);
    }  // Number.Int(&)



public static long Int (long number) 
{
        return( number);
    }  // Number.Int(^)


public static float Int (float number) 
{
        return( (float) math.Floor(number) );
    
    }  // Number.Int(!)


public static double Int (double number) 
{
        return( math.Floor(number) );
    
    }  // Number.Int(#)


public static Decimal Int (Decimal number) 
{
    return Decimal.Floor(number);

    }  // Number.Int(@)


public static Object Int (Object number) 
{
    if (number  == null)
        throw new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Number"));

    number  = ObjectType.ToObjectString(number);
    if (number instanceof IConvertible )
    {
        IConvertible convertible = (IConvertible ) number;
        // Type codes: 3 Boolean, 6 Byte, 7 Int16, 9 Int32, 11 Int64, 13 Single, 14 Double, 15 Decimal, 18 String
        switch ((int) convertible.GetTypeCode_IConvertible().value__)
        {
        case 3:
            return( new Int32(-convertible.ToInt32_IConvertible(null)));
        case 6:
        case 7:
        case 9:
        case 11:
            return( number);
        case 13:
            return( new Single(Int(convertible.ToSingle_IConvertible(null))));

        case 14:
            return( new DOuble(Int(convertible.ToDouble_IConvertible(null))));

        case 15:
            return( Int(convertible.ToDecimal_IConvertible(null)));

        case 18:
            return( new DOuble(Int(DoubleType.FromString(convertible.ToString_IConvertible(null)))));
        default:
            break;
        }
    }
        throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_NotNumericType2", "Number", Objectpeer.GetType(number).get_FullName() )), 13);
    
    }  // Number.Int(Object)


//----------------------------------------------------------------------------
// Overloads for Hex
//----------------------------------------------------------------------------

public static String Hex_U0 (byte number) 
{
    return( BYte.ToString(number, "X"));
    }  // Number.Hex(U0)


public static String Hex (short number) 
{
    return( Int16.ToString(number, "X"));
    }  // Number.Hex(short)


public static String Hex (int number) 
{
    return( Int32.ToString(number, "X"));
    }  // Number.Hex(int)


public static String Hex (long number) 
{
    return( Int64.ToString(number, "X"));
    }  // Number.Hex(long)


public static String Hex (Object  number) 
{
    if (number  == null)
        throw new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Number"));

    number  = ObjectType.ToObjectString( number);
    if (number instanceof IConvertible )
    {
        IConvertible convertible = (IConvertible ) number;
        // Type codes: 6 Byte, 7 Int16, 9 Int32, 11 Int64, 13 Single, 14 Double, 15 Decimal, 18 String
        switch ((int) convertible.GetTypeCode_IConvertible().value__)
        {
        case 6:
            {
                return( Hex_U0(convertible.ToByte_IConvertible(null)) );
            }
        case 7:
            {
                return( Hex(convertible.ToInt16_IConvertible(null)) );
            }
        case 9:
            {
                return( Hex(convertible.ToInt32_IConvertible (null)) );
            }
        // Single, Double and Decimal go through ToInt64 and are formatted as 64-bit values.
        case 11:
        case 13:
        case 14:
        case 15:
        {
            return( Hex(convertible.ToInt64_IConvertible(null)) );
        }

        // A negative value that fits in an int is formatted at 32-bit width, so "-1" gives
        // "FFFFFFFF" rather than sixteen F digits. Zero returns "0" directly.
        case 18:
            {
                long n = LongType.FromString(convertible.ToString_IConvertible(null));
                if (n == 0)
                {
                    return( "0");
                }
                else if (n > 0)
                {
                    return( Hex(n) );
                }
                else if ( n >= Integer.MIN_VALUE)
                {
                    return( Hex((int )n));
                }
                else
                {
                    return( Hex(n));
                }
            }
        default:
            break;
        }   // switch
    }   // IConvertible
    throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValueType2", "Number", Utils.VBFriendlyName(number)));

    }  // Number.Hex(Object)




//----------------------------------------------------------------------------
// Overloads for Oct
//----------------------------------------------------------------------------

public static String Oct_U0 (byte number) 
{
    // Each width is masked to its own size, so a negative value prints as its unsigned bit
    // pattern. A short -1 passes 65535.
    return( Utils.OctFromLong(number & 0xFF) );
    }  // Number.Oct(U0)


public static String Oct (short number) 
{
    return( Utils.OctFromLong( number & 0xFFFFL) );
    }  // Number.Oct(short)


public static String Oct (int number) 
{
    return( Utils.OctFromLong( number & 0xFFFFFFFFL) );
    }  // Number.Oct(int)


public static String Oct (long number) 
{
    return( Utils.OctFromLong(number) );
    }  // Number.Oct(long)


public static String Oct (Object   number) 
{
    if (number ==  null)
        throw new ArgumentNullException(Utils.GetResourceString ("Argument_InvalidNullValue1", "number"));
    
    number = ObjectType.ToObjectString(number);
    if (number instanceof IConvertible )
    {
        IConvertible convertible = (IConvertible )number;
        // Type codes: 6 Byte, 7 Int16, 9 Int32, 11 Int64, 13 Single, 14 Double, 15 Decimal, 18 String
        switch ((int) convertible.GetTypeCode_IConvertible().value__)
        {
        case 6:
            {
                return( Oct_U0(convertible.ToByte_IConvertible(null)) );
            }
        case 7:
            {
                return( Oct(convertible.ToInt16_IConvertible(null)) );
            }
        case 9:
            {
                return( Oct(convertible.ToInt32_IConvertible(null)) );
            }
        case 11:
        case 13:
        case 14:
        case 15:
            {
                return( Oct(convertible.ToInt64_IConvertible(null)) );
            }

        // A negative string value that fits in an int is formatted at 32-bit width, the same as in
        // Hex.
        case 18:
            // Get the value
            {
                long lg = LongType.FromString(convertible.ToString_IConvertible(null) );
                if (lg == 0)
                {
                    return( "0");
                }
                else
                if (lg > 0)
                {
                    return( Oct(lg) );
                }
                else
                if (lg >= Integer.MIN_VALUE)
                {
                    return( Oct((int )lg) );
                }
                else
                {
                    return( Oct(lg) );
                }
            }
        default:
            break;
        }   // switch
    }   // IConvertible
    throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_NotNumericType2", "number", Objectpeer.GetType(number).get_FullName() )), 13);

    }  // Number.Oct(Object)



//----------------------------------------------------------------------------
//  Function:   Str
//
//  Synopsis:   Converts a number to a string representation.
//
//  Arguments:  Number [in]  - any numeric value.
//
//  Returns:    A string representing this value
//
//  Notes:      The string only has a leading space for non-negative
//              numbers to reserve space for the sign.
//
//----------------------------------------------------------------------------


public static String Str (Object  number) 
{
    String result  = null;

    if (number  == null)
        throw new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1", "Number"));

    number = ObjectType.ToObjectString(number);
    if (!(number instanceof IConvertible ))
    {
        throw new InvalidCastException(Utils.GetResourceString("ArgumentNotNumeric1", "Number"));
    }
    else
    {
        IConvertible convertible = (IConvertible )number;
        // Type codes: 2 DBNull, 3 Boolean, 6 Byte, 7 Int16, 9 Int32, 11 Int64, 13 Single, 14 Double, 15 Decimal, 18 String
        switch ((int) convertible.GetTypeCode_IConvertible().value__)
        {
        // DBNull returns "Null", and Boolean returns "True" or "False" without the leading space.
        case 2: 
            return( "Null");
        case 3:
            return( StringType.FromBoolean(convertible.ToBoolean_IConvertible(null)) );
        case 6:
        case 7:
        case 9:
        case 11:
        case 14:
        case 13:
        case 15:
            result = StringType.FromObject(number);
            // Non-negative values get one leading space where a minus sign would go. An empty
            // result gets no space.
            return result.length() > 0 && result.charAt(0) != '-' ? " " + Utils.StdFormat(result) : Utils.StdFormat(result);
        // If the string does not parse as a number, this falls through to default and on to the
        // InvalidCastException below.
        case 18:
            ByrefPtr ptr = new ByrefPtr(0);
            if (DoubleType.TryParse(convertible.ToString_IConvertible(null), 0.0, ptr) )
            {
                result = StringType.FromDouble(ptr.value);
                return result.length() > 0 && result.charAt(0) != '-' ? " " + Utils.StdFormat(result) : Utils.StdFormat(result);
            }
        default:
            break;
        }   // switch
    }   // IConvertable
    throw new InvalidCastException(Utils.GetResourceString("ArgumentNotNumeric1", "Number"));

    }  // Conversion.Str


public static double Val (String str) 
{
    if (str == null)
        return( 0);

    int leng ;
    leng = str.length() ;

    // Skip over leading whitespace in the string.
    // Only these characters count as whitespace here.
    int pos ;
    for (pos = 0; pos < leng; ++pos)
    {
        char ch = str.charAt(pos);

        if (ch != '\t' && ch != '\n' && ch != '\r' && ch != ' ' && ch != Utils.chIntlSpace)
        {
            break;
        }
    }

    // A string that is empty or all whitespace reads as 0.
    if (pos >= leng)
    {
        // empty string reads back as 0 in Basic
        return( 0);
    }

    // A leading & starts a hex or octal number
    char ch = str.charAt(pos);
    // The & test comes before the sign test, so the hex and octal forms take no leading sign.
    if (ch == '&')
    {
        return( HexOrOctValue(str, pos + 1));
    }

    double result = 0;
    boolean isNegative = false;

    // Skip leading + or - signs
    if (ch == '-')
    {
        isNegative = true;
        ++pos;
    }
    else if (ch == '+')
    {
        ++pos;
    }

    // Build up a number in result until we reach the end of the number
    int bits = 0;
    int pointBitCount = 0;
    int pointPos = 0;
    boolean hasPoint = false;
    boolean hasFlag = false;

    while (pos < leng)
    {
        ch = str.charAt(pos);

        // Whitespace inside the number is skipped, not treated as a terminator, so "1 2" reads as
        // 12.
        if (ch == '\t' || ch == '\n' || ch == '\r' || ch == ' ' || ch == Utils.chIntlSpace)
        {
            ++pos;
            continue;
        }
        if (ch == '0')
        {
            if (bits != 0 || hasPoint)
            {
                // Ignore all leading 0 that appear before the .
                result *= 10;
                ++bits;
            }
            ++pos;
            continue;
        }
        if ((ch >= '1') && (ch <= '9'))
        {
            // Adding the character before subtracting '0' still yields the digit value. With
            // result 1 and ch '2', 10 + 50 - 48 = 12.
            result = (result * 10 + ch) - '0';
            ++pos;
            ++bits;
            continue;
        }
        if (ch == '.')
        {
            ++pos;

            // only use the first .
            if (hasPoint)
            {
                break;
            }
            hasPoint = true;
            pointPos = bits;
            continue;
        }
        if (ch == 'e' || ch == 'E' || ch == 'd' || ch == 'D')
        {
            hasFlag = true;
            ++pos;
        }

        // we ran into a trailing designator like % ! # @
        // or an exponent. Exit from the loop and check the next token
        break;
    }

    if (hasPoint)
    {
        pointBitCount = bits - pointPos;
    }

    // Look for an exponent
    if (hasFlag)
    {
        // The exponent allows one sign, which may come before or after digits. Any other character
        // ends it.
        double exponent = 0;
        boolean hasSign = false;
        boolean negSign = false;
        while (pos < leng)
        {
            ch = str.charAt(pos);

            if (ch == '\t' || ch == '\n' || ch == '\r' || ch == ' ' || ch == Utils.chIntlSpace)
            {
                ++pos;
                continue;
            }
            if (ch >= '0' && ch <= '9')
            {
                exponent = (exponent * 10 + ch) - '0';
                ++pos;
                continue;
            }
            if (ch == '+')
            {
                if (!hasSign)
                {
                    hasSign = true;
                    ++pos;
                    continue;
                }
            }
            else if (ch == '-')
            {
                // we have a - sign and we have not already seen a sign
                if (!hasSign)
                {
                    hasSign = true;
                    negSign = true;
                    ++pos;
                    continue;
                }
            }
            // got a bad character. Abandon the rest of the string
            break;
        }
        // Apply the exponent
        if (negSign)
        {
            exponent += pointBitCount;
            result *= math.Pow(10.0, -exponent);
        }
        else
        {
            exponent -= pointBitCount;
            result *= math.Pow(10.0, exponent);
        }
    }
    else if (hasPoint)
    {
        // We had a decimal point but no exponent:
        // divide by the number of digits after the decimal point.
        if (pointBitCount != 0)
        {
            result /= math.Pow(10.0, pointBitCount);
        }
    }

    // An infinite result raises error 6 before the sign is applied.
    if (DOuble.IsInfinity(result))
    {
        throw ExceptionUtils.VbMakeException(6);
    }

    if (isNegative)
        result = -result;

    // Take care of any type postfixes such as %
    if (ch == '%')
    {
        if (pointBitCount > 0)
            throw ExceptionUtils.VbMakeException(13);
        result = math.Round(result);
    }
    else if (ch == '&' )
    {
        if (pointBitCount > 0)
            throw ExceptionUtils.VbMakeException(13);
        result = math.Round(result);
    }
    else if (ch == '!')
    {
        return( (float) result);
    }
    else if (ch == '@')
    {
        return( Convert.ToDouble(new Decimal(result)));
    }

    return( result);
} // Val

/*------------------------------------------------------
Description   : Finds the digit value of a character
Return Value  : Digit Value
------------------------------------------------------*/
public static int Val (char ch) 
{
    // Any character that is not a digit counts as 0.
    if ('0' <=ch && ch <= '9')
    {
        return( ch - '0');
    }
    else
    {
        return( 0);  // non-digits count as 0
    }
    }  // Val

/*------------------------------------------------------
Description   : Returns the Value of a expression 
Return Value  : Value if Expression
-------------------------------------------------------*/
public static double Val (Object Expression) 
{
    // String is tested before Char and before the numeric test. Any other value is turned into a
    // string, and a failure there is rethrown as error 438.
    if (Expression instanceof String )
    {
        return( Val((String )Expression));
    }
    else 
    if (Expression instanceof Char)
    {
        return(Val(((Char)Expression).value ));
    }
    else 
    if (Information.IsNumeric(Expression))
    {
        return( DoubleType.FromObject(Expression));
    }
    else
    {
        try 
        {
            return( Val(StringType.FromObject(Expression)));
        }
        catch(exception e)
        {
            throw ExceptionUtils.VbMakeException(new ArgumentException(Utils.GetResourceString("Argument_InvalidValueType2", "Expression", Utils.VBFriendlyName(Expression))), 438);
        }
    }

    }  // Conversion.val

/*-----------------------------------------------------------
Description   : Function - reads in a hex or octal value
Return Value  : Returns the new Value
------------------------------------------------------------*/
public static  double HexOrOctValue(String inputStr, int start)
{
    // Whitespace is skipped, and leading zeros are not counted. counter counts only significant
    // digits, up to 16 hex or 22 octal.
    int StokenValue = 0;         // Value of the token we are parsing 
    long RTValue   = 0;          // Current Value
    char stoken ;    // Token we were parsing 
    int counter     = 0;        // Counter

    int len, ichar; 

    len = inputStr.length();
    ichar = start;
    // Get the next character; a lone & has none.

    stoken = ichar < len ? inputStr.charAt(ichar++) : '\0';

    // Anything after & other than H or O, or nothing after it, gives 0.
    if ((stoken == 'h') || (stoken == 'H'))
        // parse the hex value 
    {
        while (ichar < len && counter < 17)
        {
            stoken = inputStr.charAt(ichar++);

            if ((stoken == '\t') || (stoken == '\n') || (stoken == '\r') ||
                (stoken == ' ') || (stoken == Utils.chIntlSpace))
            {
                continue;
            }
            else
            if (stoken == '0')
            {
                if (counter == 0)
                {
                    // Ignoring leading 0
                    continue;
                }
                StokenValue = 0;

            }
            else
            if ((stoken >= '1') && (stoken <= '9'))
            {
                StokenValue = (stoken - '0');
            }
            else
            if ((stoken >= 'A') && (stoken <= 'F'))
            {
                StokenValue = (stoken - 'A') + 10;
            }
            else
            if ((stoken >= 'a') && (stoken <= 'f'))
            {
                StokenValue = (stoken - 'a') + 10;
            }
            else
            {  //Done with hex constant
                break; // out of while
            } //if

            // Check to see if we are setting the MSBit of the signed
            // long

            if ((counter == 15) && (RTValue > 0x07ffffffffffffffL))
            {
                RTValue = 16 * (RTValue & (0x07ffffffffffffffL)) ; // Get all of the rest into the long 
                RTValue |= 0x8000000000000000L; // Set the upper bit 
            }
            else
            {
                RTValue *= 16; // Shift one hex digit 
            }//if ((counter == 

            RTValue += (long )StokenValue;
            counter++;

        }//while
        // Skip over anything we don't understand 
        if ((counter == 16) && (ichar + 1 < len))
        {
            stoken = inputStr.charAt(++ichar);
        }

        //
        // We have the hex value.  Make sure that we
        // propagate the sign to the other end of the number
        // if its necessary
        //
        if (counter <= 8)
        {
            if ((counter <= 4) && (stoken != '&'))
            {
                // Sign-extend as a short
                if (((counter > 2) || (stoken == '%')) && (RTValue > Short.MAX_VALUE))
                {
                    RTValue  &= Short.MAX_VALUE; // Get only the low order word
                    RTValue += Short.MIN_VALUE; // propagate the sign as a short
                }//if
            }
            else if (RTValue > Integer.MAX_VALUE)
            {
                RTValue  &= Integer.MAX_VALUE; // Get only the low order dword
                RTValue += 0xFFFFFFFF80000000L; // propagate the sign as an int
            }//if
        }

    }//if hex
    else
    if ((stoken == 'o') || (stoken == 'O'))
        // parse the Octal value 
    {
        while ((ichar < len) && (counter < 22))  
        {
            stoken = inputStr.charAt(ichar++);

            if ((stoken == '\t') || (stoken == '\n') || (stoken == '\r') ||
                (stoken == ' ') || (stoken == Utils.chIntlSpace))
            {
                continue;
            }
            else
            if (stoken == '0') 
            {
                if (counter == 0)
                {
                    // Ignoring leading 0
                    continue;
                }
                StokenValue = 0;
            }
            else 
            if ((stoken >= '1') && (stoken <= '7'))
            {
                StokenValue = (stoken - '0');
            }
            else
            {  //Done with octal constant
                break; // out of while
            } //if

            //
            // Check to see if we need to save a one bit aside
            // so we don't lose any bits
            //
            if (RTValue >= 0x1000000000000000L )
            {
                RTValue &= 0x0fffffffffffffffL; // Mask out the top bit
                RTValue = (8 * RTValue); // Shift one octal digit
                RTValue |= 0x1000000000000000L; // Set the underflow bit
            }
            else
            {
                RTValue = (8 * RTValue); // Shift one octal digit
            }//if

            //
            // Increment the offsets and add the value
            //
            RTValue += (long ) StokenValue;
            counter++;
        }//while
        // Skip over any trailing characters
        if ((counter == 22) && (ichar + 1 < len))
        {
            stoken = inputStr.charAt(++ichar);
        }


        //
        // We have the Octal value.  Make sure that we
        // propagate the sign to the other end of the number
        // if its necessary
        //
        if (RTValue < 0x100000000L)
        {
            if ((RTValue <= 0xffff) && (stoken != '&'))
            {
                if (((RTValue > 0xff) || (stoken == '%')) && (RTValue > 0x7fff))
                {
                    RTValue  &= 0x7fff; // Get only the low order word
                    RTValue += Short.MIN_VALUE; // propagate the sign as a short
                }//if
            }
            else if (RTValue > Integer.MAX_VALUE)
            {
                RTValue  &= Integer.MAX_VALUE; // Get only the low order dword
                RTValue += Integer.MIN_VALUE; // propagate the sign as an int
            }//if
        }//if
    }
    else
    {
        return( 0);
    }

    // A % suffix truncates to 16 bits and an & suffix to 32 bits. Otherwise the 64-bit value is
    // returned as a double.
    if (stoken == '%')
        // Integer
    {
        return( (short) RTValue);
    }

    if (stoken == '&')
        // Long    
    {
        return( (int) RTValue);
    }

    // Always default to a long...
    return( RTValue);
}  // HexOrOctValue







/*-----------------------------------------------------------
Description   : Function - Handles number parsing for Basic
                Compatibility functions.
Return Value  : Returns the Value parsed
------------------------------------------------------------*/

    public static Object ParseInputField (Object Value, VariantType vtInput) 
    {
        return( Value);
    }



}  // Conversion
