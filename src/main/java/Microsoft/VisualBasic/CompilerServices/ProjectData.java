/*
 * Holds shared runtime state in one lazily created instance reached through GetProjectData: a
 * random seed, two native handles and a table of AssemblyData keyed by assembly. The static
 * helpers route error reporting through the ErrObject from Information.Err, and EndApp closes
 * files and ends the process.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.ErrObject;
import Microsoft.VisualBasic.FileSystem;
import Microsoft.VisualBasic.Information;

import system.Collections.hashtable;
import system.IntPtr;
import system.Objectpeer;
import system.Reflection.Assembly;
import system.environment;
import system.exception;

public class ProjectData extends Objectpeer
{

    public ProjectData()
    {
        // Every new instance starts with the same fixed seed.
        m_rndSeed = 327680;
        m_AssemblyData = new hashtable();
    }

    public void Finalize()
    {
        // Only the two handle fields are reset to IntPtr.Zero; nothing else is released here.
        m_numprsPtr = IntPtr.Zero;
        m_DigitArray = IntPtr.Zero;
    }

    public AssemblyData GetAssemblyData(Assembly assem)
    {
        // A missing entry is created and stored on first request, so later calls for the same
        // assembly return the same AssemblyData.
        AssemblyData assemblydata = (AssemblyData)m_AssemblyData.get_Item(assem);
        if(assemblydata == null)
        {
            assemblydata = new AssemblyData();
            m_AssemblyData.set_Item(assem, assemblydata);
        }
        return assemblydata;
    }

    public static ProjectData GetProjectData()
    {
        // The first call creates the instance in the static field, and every later call returns
        // that same object.
        if(m_oProject == null)
            m_oProject = new ProjectData();
        return m_oProject;
    }

    public static exception CreateProjectError(int hr)
    {
        ErrObject errobject = Information.Err();
        // Err is cleared first, then hr is mapped to the error number whose resource text becomes
        // the message, while hr itself is passed to CreateException.
        errobject.Clear();
        int i = errobject.MapErrorNumber(hr);
        return errobject.CreateException(hr, Utils.GetResourceString(i));
    }

    public static void SetProjectError(exception ex)
    {
        Information.Err().CaptureException(ex);
    }

    public static void SetProjectError(exception ex, int lErl)
    {
        Information.Err().CaptureException(ex, lErl);
    }

    public static void ClearProjectError()
    {
        Information.Err().Clear();
    }

    public static void EndApp()
    {
        // Files belonging to the assembly that called EndApp are closed before exit code 0 ends
        // the process.
        FileSystem.CloseAllFiles(Assembly.GetCallingAssembly());
        environment.Exit(0);
    }

    public static final String AN_iNET = "microsoft.visualbasic";
    public ErrObject m_Err;
    public int m_rndSeed;
    public IntPtr m_numprsPtr;
    public IntPtr m_DigitArray;
    public hashtable m_AssemblyData;
    public static ProjectData m_oProject;
}
