/*
 * Keeps a table of VB6File objects indexed by channel number, plus fields for a directory listing
 * in progress. SetChannelObj stores a file in a slot, or with null closes the slot's file and
 * clears it, and GetChannelObj reads the slot back.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Collections.arrayList;
import system.IO.FileAttributes;
import system.IO.FileSystemInfo;
import system.Objectpeer;

public class AssemblyData extends Objectpeer
 {
  public static final String AN_iNET = "microsoft.visualbasic";
  public arrayList m_Files;
  public FileSystemInfo[] m_DirFiles;
  public int m_DirNextFileIndex;
  public FileAttributes m_DirAttributes;
  public String m_DirName;

  public AssemblyData() {
    m_Files=new arrayList(256);
    {
      // Adding null for i = 0 through 255 makes 256 slots, so set_Item can replace any channel
      // from 0 to 255.
      int i=0;
      do
      {
        this.m_Files.Add(null);
      }
      while ((++i)<=255);
    }
  }

  public VB6File GetChannelObj(int lChannel)
  {
    VB6File Result = null;

    // Channels at or past the slot count yield null instead of reading the list.
    if (lChannel < this.m_Files.get_Count())
      Result = ((VB6File)this.m_Files.get_Item(lChannel));

    return Result;
  }

  public void SetChannelObj(int lChannel, VB6File oFile)
  {
    if (this.m_Files == null)
      this.m_Files = new arrayList(256);

    if (oFile == null)
    {
      VB6File obj = ((VB6File)this.m_Files.get_Item(lChannel));

      if (obj != null)
        obj.CloseFile();

      this.m_Files.set_Item(lChannel, null);
    }
    else {
      this.m_Files.set_Item(lChannel, oFile);
    }
  }
}
