/*
 * Keeps the state of the last captured error. CreateException and SetUnmappedError record a number
 * before an exception is thrown. CaptureException then reads that number and keeps it only if it
 * maps to the same exception type as the caught one, and otherwise derives the number from the
 * type. Clear resets everything, including the recorded number, so the order is create or record,
 * throw, capture.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.Utils;

import system.ArgumentException;
import system.DivideByZeroException;
import system.IO.DirectoryNotFoundException;
import system.IO.EndOfStreamException;
import system.IO.FileNotFoundException;
import system.IO.iOException;
import system.IndexOutOfRangeException;
import system.InvalidCastException;
import system.MissingFieldException;
import system.MissingMemberException;
import system.NullReferenceException;
import system.Objectpeer;
import system.OutOfMemoryException;
import system.OverflowException;
import system.StackOverflowException;
import system.TypeLoadException;
import system.UnauthorizedAccessException;
import system.exception;

import utils.ByrefPtr;

/**
 * The Err object: the error last captured by an error handler, with its number, its description
 * and the line number (Erl) where it happened. Cleared, it holds number 0 and no exception.
 */
public class ErrObject extends Objectpeer
{
	public final static String AN_iNET ="microsoft.visualbasic";
    /**
     * Null when there is no current error. get_Description then returns "".
     */
    private exception m_curException;
    private int m_curNumber;
    private int m_curErl;
    // The number recorded by SetUnmappedError for the exception about to be thrown; the next
    // CaptureException takes it instead of guessing the number from the exception's type.
    private int m_unmappedNumber;

    public ErrObject()
    {
    }

    /**
     * Makes ex the current error. Its number is the one recorded for it when it was made, or else
     * the one its type stands for (e.g. OverflowException 6, FileNotFoundException 53). Capturing
     * the current exception again changes nothing.
     */
    public void CaptureException(exception ex)
    {
        if (ex == m_curException && ex != null)
        {
            return;
        }
        // Read before Clear, because Clear zeroes the recorded number.
        int number = m_unmappedNumber;
        Clear();
        m_curException = ex;
        if (ex != null)
        {
            // A recorded number is ex's only when its type stands for it: one left by an exception
            // that nobody captured is not taken.
            int typed = MapExceptionToNumber(ex);
            // Builds a throwaway exception from the recorded number only to compare type codes.
            // For example, if a NullReferenceException (91) is caught after a number whose built
            // type maps to something else, the exception gets 91.
            boolean same = number != 0 && MapExceptionToNumber(ExceptionUtils.BuildException(number, "", false, new ByrefPtr(0))) == typed;
            m_curNumber = same ? number : typed;
        }
    }

    public void CaptureException(exception ex, int lErl)
    {
        CaptureException(ex);
        // Set after the capture because the capture clears Erl. Capturing the same exception again
        // keeps its number but still updates Erl.
        m_curErl = lErl;
    }

    public void Clear()
    {
        m_curException = null;
        m_curNumber = 0;
        m_curErl = 0;
        m_unmappedNumber = 0;
    }

    /**
     * The exception for error Number with the given message, of the type ExceptionUtils pairs with
     * the number; the number is recorded so that capturing the exception gives it back. Number 0
     * is no error, so it gives "invalid procedure call" (5) instead.
     */
    public exception CreateException(int Number, String Description)
    {
        // Creating an exception discards the current error, even when the 0 branch is taken.
        Clear();
        int number = MapErrorNumber(Number);
        if (number == 0)
        {
            return ExceptionUtils.VbMakeException(5);
        }
        exception ex = ExceptionUtils.BuildException(number, Description, false, new ByrefPtr(0));
        // Recorded only on this branch, so the number-5 exception made for 0 leaves no recorded
        // number.
        m_unmappedNumber = number;
        return ex;
    }

    /**
     * A number from 1 to 65535 (and any other non-negative one) is a VB error number and stays; a
     * negative one is an HRESULT and is mapped to its VB number.
     */
    public int MapErrorNumber(int Number)
    {
        // Zero and positive numbers pass through unchanged, so 0 stays 0 and CreateException
        // treats it as no error.
        return Number < 0 ? Utils.MapHRESULT(Number) : Number;
    }

    /**
     * Records the number of an exception about to be thrown whose type alone would not give it
     * back.
     */
    public void SetUnmappedError(int Number)
    {
        m_unmappedNumber = MapErrorNumber(Number);
    }

    /**
     * The message of the current exception, or the standard text of its number when the message
     * is empty; "" when there is no error.
     */
    public String get_Description()
    {
        if (m_curException == null)
        {
            return "";
        }
        String msg = m_curException.get_Message();
        // Both null and empty messages fall back to the text for m_curNumber.
        if (msg == null || msg.length() == 0)
        {
            msg = Utils.GetResourceString(m_curNumber);
        }
        return msg;
    }

    public int get_Erl()
    {
        return m_curErl;
    }

    /**
     * The number ExceptionUtils.BuildException pairs with the exception's type (the first of them
     * where it pairs several), subclasses before their bases. Exception types it does not pair
     * give 5, invalid procedure call.
     */
    private static int MapExceptionToNumber(exception ex)
    {
        // The order decides the result. Moving iOException above the three checks before it would
        // give all of them 57, and MissingMemberException above MissingFieldException would give
        // it 438.
        if (ex instanceof EndOfStreamException) return 62;
        if (ex instanceof FileNotFoundException) return 53;
        if (ex instanceof DirectoryNotFoundException) return 76;
        if (ex instanceof iOException) return 57;
        if (ex instanceof MissingFieldException) return 422;
        if (ex instanceof MissingMemberException) return 438;
        if (ex instanceof OverflowException) return 6;
        if (ex instanceof OutOfMemoryException) return 7;
        if (ex instanceof IndexOutOfRangeException) return 9;
        if (ex instanceof DivideByZeroException) return 11;
        if (ex instanceof InvalidCastException) return 13;
        if (ex instanceof StackOverflowException) return 28;
        if (ex instanceof TypeLoadException) return 48;
        if (ex instanceof NullReferenceException) return 91;
        if (ex instanceof UnauthorizedAccessException) return 70;
        return 5;
    }
}
