/*
 * Builds runtime exceptions from Visual Basic error numbers. VbMakeException and ThrowException1
 * look up the resource message for numbers 1 through 65535 and pass it to VbMakeExceptionEx.
 * VbMakeExceptionEx asks BuildException for the exception type that matches the number. It records
 * the number on the Err object when BuildException leaves its flag set.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.Information;

import system.ArgumentException;
import system.DivideByZeroException;
import system.IO.EndOfStreamException;
import system.IO.FileNotFoundException;
import system.IO.iOException;
import system.IndexOutOfRangeException;
import system.InvalidCastException;
import system.InvalidOperationException;
import system.MissingFieldException;
import system.MissingMemberException;
import system.NullReferenceException;
import system.Objectpeer;
import system.OutOfMemoryException;
import system.OverflowException;
import system.StackOverflowException;
import system.TypeLoadException;
import system.exception;

import utils.ByrefPtr;

public class ExceptionUtils extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";

  public static void ThrowException1(int hr, String Parm1)
  {
    int nPos = 0;

    String Msg = "";

    if ((hr > 0) && (hr <= 65535))
    {
      Msg = Utils.GetResourceString(hr);
    }
    if (Msg == null)
      Msg = "";

    // Only the first "%1" is replaced, so "Cannot open %1" with Parm1 "a.txt" becomes "Cannot open
    // a.txt"; text without a placeholder is used as is.
    nPos = Msg.indexOf("%1");
    if (nPos >= 0)
    {
      Msg = Msg.substring(0, nPos) + Parm1 + Msg.substring(nPos + 2);
    }

    // The method never returns normally. For hr 0, BuildException yields null, and throwing null
    // raises a NullPointerException in Java.
    throw VbMakeExceptionEx(hr, Msg);
  }

  public static exception VbMakeException(int hr)
  {
    String Msg = "";

    if ((hr > 0) && (hr <= 65535))
    {
      Msg = Utils.GetResourceString(hr);
    }
    return VbMakeExceptionEx(hr, Msg);
  }

  public static exception VbMakeException(exception ex, int hr)
  {
    // The given exception is returned unchanged; only the number is recorded.
    Information.Err().SetUnmappedError(hr);

    return ex;
  }

  public static exception VbMakeExceptionEx(int Number, String sMsg)
  {
   ByrefPtr unmapped=new ByrefPtr(0);
    exception e = BuildException(Number, sMsg, false, unmapped);
    // SetUnmappedError runs exactly when BuildException left the flag at 1, which it does for
    // every number it matches, 0 included.
    if (unmapped.value!=0)
    {
      Information.Err().SetUnmappedError(Number);
    }

    return e;
  }

  public static exception BuildException(int Number, String Description, boolean VBDefinedError, ByrefPtr Unmapped)
  {
   // The flag starts at 1 and is cleared only on the final fallback, so every listed number leaves
   // it set, including 0 and the plain-exception numbers 429 and 462.
   Unmapped.value=1.0;

    // Number 0 produces no exception object.
    if (Number == 0)
      return null;

    if ((Number == 3) || (Number == 20) || (Number == 94) || (Number == 100))
      return new InvalidOperationException(Description);

    if ((Number == 5) || (Number == 448) || (Number == 446) || (Number == 449))
      return new ArgumentException(Description);

    if (Number == 438)
      return new MissingMemberException(Description);

    if (Number == 6)
      return new OverflowException(Description);

    if ((Number == 7) || (Number == 14))
      return new OutOfMemoryException(Description);

    if (Number == 9)
      return new IndexOutOfRangeException(Description);

    if (Number == 11)
      return new DivideByZeroException(Description);

    if (Number == 13)
      return new InvalidCastException(Description);

    if (Number == 28)
      return new StackOverflowException(Description);

    if (Number == 48)
      return new TypeLoadException(Description);

    if (Number == 53)
      return new FileNotFoundException(Description);

    if (Number == 62)
      return new EndOfStreamException(Description);

    if ((Number == 57) || (Number == 52) || (Number == 54) || (Number == 55) || (Number == 58) || (Number == 59) || (Number == 61) || (Number == 63) || (Number == 67) || (Number == 68) || (Number == 70) || (Number == 71) || (Number == 74) || (Number == 75))
      return new iOException(Description);

    if ((Number == 76) || (Number == 432))
      return new FileNotFoundException(Description);

    if (Number == 91)
      return new NullReferenceException(Description);

    if (Number == 422)
      return new MissingFieldException(Description);

    if ((Number == 429) || (Number == 462))
    {
      return new exception(Description);
    }

    // Numbers not listed above still get a plain exception carrying the description.
    Unmapped.value=0.0;
    return new exception(Description);
  }
}
