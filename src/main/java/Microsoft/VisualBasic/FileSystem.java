/*
 * Holds the fixed date and number formats that Write uses, set up once when the class loads, and
 * closes all open channels of one assembly through its per-assembly data.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.AssemblyData;
import Microsoft.VisualBasic.CompilerServices.ProjectData;

import system.Globalization.CultureInfo;
import system.Globalization.DateTimeFormatInfo;
import system.Globalization.NumberFormatInfo;
import system.Objectpeer;
import system.Reflection.Assembly;

/**
 * File channel functions: the formats Write uses, and closing an assembly's files.
 */
public class FileSystem extends Objectpeer
{
	public final static String AN_iNET ="microsoft.visualbasic";

    /**
     * Write's date format: the invariant culture's, with the universal patterns, so "d" gives
     * 2000-01-31, "T" 13:05:00 and "F" 2000-01-31 13:05:00 whatever the current culture.
     */
    public static DateTimeFormatInfo m_WriteDateFormatInfo;

    /**
     * Write's number format: the invariant culture's, with "." as the decimal separator.
     */
    public static NumberFormatInfo m_WriteNumFormatInfo;

    static {
        m_WriteDateFormatInfo = new DateTimeFormatInfo();
        // Only these three patterns are set. Any other pattern keeps whatever a new
        // DateTimeFormatInfo starts with.
        m_WriteDateFormatInfo.set_ShortDatePattern("yyyy-MM-dd");
        m_WriteDateFormatInfo.set_LongTimePattern("HH:mm:ss");
        m_WriteDateFormatInfo.set_FullDateTimePattern("yyyy-MM-dd HH:mm:ss");
        // This is the invariant culture's own instance, shared rather than copied.
        m_WriteNumFormatInfo = CultureInfo.get_InvariantCulture().get_NumberFormat();
    }

    /**
     * Closes every channel the assembly has open and empties its slot.
     */
    public static void CloseAllFiles(Assembly assem)
    {
        AssemblyData oAssemblyData = ProjectData.GetProjectData().GetAssemblyData(assem);
        // The count is read once, before the loop. Closing happens by setting a slot to null and
        // does not shrink the collection, so every index up to count is still visited.
        int count = oAssemblyData.m_Files.get_Count();
        for (int i = 0; i < count; i++)
        {
            // Empty slots are skipped, so an assembly with no open files does nothing.
            if (oAssemblyData.GetChannelObj(i) != null)
            {
                oAssemblyData.SetChannelObj(i, null);
            }
        }
    }
}
