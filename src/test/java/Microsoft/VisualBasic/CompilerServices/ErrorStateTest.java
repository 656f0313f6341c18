/*
 * Checks the error state that ProjectData shares across calls: an exception set together with a
 * line number can be read through Err, ErrorToString and Erl until ClearProjectError resets all of
 * them. It also checks message lookup by VB error number and by resource key, including the
 * fallback for an unknown key.
 */
package Microsoft.VisualBasic.CompilerServices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import Microsoft.VisualBasic.Conversion;
import Microsoft.VisualBasic.Information;
import system.ArgumentException;
import system.DivideByZeroException;
import system.OverflowException;
import system.exception;

class ErrorStateTest
{
    @Test
    void errorStateAndMessages()
    {
        exception ex = ExceptionUtils.VbMakeException(11);
        assertInstanceOf(DivideByZeroException.class, ex);
        assertEquals("Division by zero.", ex.get_Message());
        // SetProjectError stores both the exception and the line number 120; every later read sees
        // both until the state is cleared.
        ProjectData.SetProjectError(ex, 120);
        assertEquals("Division by zero.", Information.Err().get_Description());
        assertEquals("Division by zero.", Conversion.ErrorToString());
        assertEquals(120, Information.Erl());
        ProjectData.ClearProjectError();
        assertEquals("", Information.Err().get_Description());
        assertEquals(0, Information.Erl());

        exception created = ProjectData.CreateProjectError(53);
        assertEquals("File not found.", created.get_Message());
        assertEquals("Overflow.", Conversion.ErrorToString(6));
        assertEquals("", Conversion.ErrorToString(0));
        assertEquals("Argument 'Start' is not a valid value.", Utils.GetResourceString("Argument_InvalidValue1", "Start"));
        // An unknown key falls back to the ID95 text, so the two lookups are equal.
        assertEquals(Utils.GetResourceString("ID95"), Utils.GetResourceString("NoSuchKey"));
    }

    @Test
    void errAfterSetProjectErrorTakesTheExceptionsMessage()
    {
        // Setting m_Err to null first checks that Erl still reads 0 when no Err object exists yet.
        ProjectData.GetProjectData().m_Err = null;
        assertEquals(0, Information.Erl());
        // An empty message is replaced by the standard text for the exception's type, while a
        // non-empty message is kept as it is.
        ProjectData.SetProjectError(new OverflowException(""));
        assertEquals("Overflow.", Information.Err().get_Description());
        ProjectData.SetProjectError(new exception("custom text"));
        assertEquals("custom text", Information.Err().get_Description());
        ProjectData.ClearProjectError();
        // Number 65535 is refused with ArgumentException, whereas 0 gives empty text.
        assertThrows(ArgumentException.class, () -> Conversion.ErrorToString(65535));
    }
}
