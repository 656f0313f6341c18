/*
 * Static helpers in the manner of Visual Basic's Interaction module: starting programs and raising
 * this program's windows, reading the command line and environment, input and message dialogs,
 * late-bound calls, value pickers (Choose, IIf, Switch, Partition), settings under the current
 * user's registry hive, and object creation by ProgID. Command and Environ(int) cache their first
 * computed result in static fields and return it on later calls. The settings methods check their
 * names with CheckPathComponent, build the key path with FormRegKey, then open the key and close
 * it in a finally block. Partition builds its text through InsertSpaces and InsertNumber, which
 * hand back their string through ByrefPtr.obj.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.BooleanType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.HostServices;
import Microsoft.VisualBasic.CompilerServices.IVbHost;
import Microsoft.VisualBasic.CompilerServices.LateBinding;
import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.Utils;
import Microsoft.Win32.Registry;
import Microsoft.Win32.RegistryKey;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import system.ArgumentException;
import system.Collections.IDictionary;
import system.Collections.SortedList;
import system.ComponentModel.container;
import system.EventArgs;
import system.Guid;
import system.IO.FileNotFoundException;
import system.Objectpeer;
import system.Reflection.Assembly;
import system.Type;
import system.Windows.Forms.Form;
import system.Windows.Forms.FormBorderStyle;
import system.Windows.Forms.FormStartPosition;
import system.Windows.Forms.IWin32Window;
import system.Windows.Forms.MessageBox;
import system.Windows.Forms.MessageBoxButtons;
import system.Windows.Forms.MessageBoxDefaultButton;
import system.Windows.Forms.MessageBoxIcon;
import system.Windows.Forms.MessageBoxOptions;
import system.Windows.Forms.TextBox;
import system.Windows.Forms.button;
import system.Windows.Forms.label;
import system.array;
import system.environment;
import system.exception;
import system.math;
import system.string;

import utils.ByrefPtr;

public class Interaction extends Objectpeer
{
	final static public String AN_iNET = "microsoft.visualbasic";


	/**
	 * A Windows Forms dialog that InternalInputBox creates, shows modally, disposes and then reads
	 * Output from.
	 */
	public static class VBInputBox extends Form
	{
		final static public String AN_iNET = "microsoft.visualbasic";

		/**
		 * Created by InitializeComponent and disposed by Dispose(true); the no-argument
		 * constructor leaves it null.
		 */
		public container components;

		public TextBox TextBox;
		public label Label;
		public button OKButton;
		public button MyCancelButton;
		/**
		 * InitializeComponent sets it to "", and only OKButton_Click changes it, so Cancel or
		 * closing the window yields "".
		 */
		public String Output;


		//////////////////////////////////////////////////////////////////////////
		//	Purpose:	To accept and display the parameters passed from InputBox
		//

		public VBInputBox( String Prompt, String Title, String DefaultResponse, int XPos, int YPos )
		{
			// InitializeComponent lays out the label, text box and buttons, makes OK the accept
			// button and Cancel the cancel button, and finds the click handlers by their method
			// names through reflection, so renaming OKButton_Click or MyCancelButton_Click breaks
			// the wiring. XPos and YPos both -1 center the form on screen. Otherwise a lone -1
			// becomes 600 for X or 350 for Y, so XPos 100 with YPos -1 places the form at (100,
			// 350).
			InitializeComponent( Prompt, Title, DefaultResponse, XPos, YPos );
		}

		/**
		 * Builds no controls and leaves every field null; InitializeComponent fills them.
		 */
		public VBInputBox()
		{

		}

		public void Dispose( boolean disposing )
		{
			// True releases the component container first, then the base form's resources.
			if( disposing )
			{
				components.Dispose();
			}
			super.Dispose( disposing );
		}

		//////////////////////////////////////////////////////////////////////////
		//	Purpose:	InitializeComponent is all the controls, form properties,
		//				and events associated with the instance; you set up and
		//				calls this in the constructor.
		//

		public void InitializeComponent( String Prompt, String Title, String DefaultResponse, int XPos, int YPos )
		{
			this.components = new system.ComponentModel.container();
			Output="";
			this.Label = new system.Windows.Forms.label();
			this.Label.set_Text(Prompt );
			this.Label.set_Size( new system.Drawing.Size( 250, 80 ) );
			this.Label.set_Location( new system.Drawing.point( 10, 10 ) );

			this.TextBox = new TextBox();
			this.TextBox.set_Text(DefaultResponse );
			this.TextBox.set_Size( new system.Drawing.Size( 335, 50 ) );
			this.TextBox.set_Location( new system.Drawing.point( 10, 90 ) );

			this.OKButton = new button();
			this.OKButton.set_Text("OK" );
			this.OKButton.set_Size( new system.Drawing.Size( 60, 22 ) );
			this.OKButton.set_Location( new system.Drawing.point( 290, 12 ) );

			Class argTypes[] = {Object.class, EventArgs.class};
			this.OKButton.add_Click( new system.eventHandler(this, system.Reflection.MethodInfo.GetMethodInfo(VBInputBox.class,   "OKButton_Click",   argTypes)));

			super.set_AcceptButton( this.OKButton );

			this.MyCancelButton = new button();
			this.MyCancelButton.set_Text("Cancel" );
			this.MyCancelButton.set_Size(new system.Drawing.Size(60, 22));
			this.MyCancelButton.set_Location(new system.Drawing.point(290, 40));

			this.MyCancelButton.add_Click( new system.eventHandler(this, system.Reflection.MethodInfo.GetMethodInfo(VBInputBox.class,   "MyCancelButton_Click",   argTypes)));

			super.set_CancelButton( this.MyCancelButton );

			super.set_ClientSize( new system.Drawing.Size( 353, 120 ) );

			super.set_Text(Title );

			this.get_Controls().Add( this.TextBox );
			this.get_Controls().Add( this.Label );
			this.get_Controls().Add( this.OKButton );
			this.get_Controls().Add( this.MyCancelButton );

			super.set_MaximizeBox( false );
			super.set_MinimizeBox( false );
			super.set_FormBorderStyle( FormBorderStyle.FixedDialog );
			if( XPos == -1 && YPos == -1 )
			{
				super.set_StartPosition( system.Windows.Forms.FormStartPosition.CenterScreen );
			}
			else
			{
				if( XPos == -1 )
				{
					XPos = 600;
				}
				if( YPos == -1 )
				{
					YPos = 350;
				}
				super.set_StartPosition( FormStartPosition.Manual );
				super.set_DesktopLocation( new system.Drawing.point( XPos, YPos ) );
			}
		}

		//////////////////////////////////////////////////////////////////////////
		//	Purpose:	The user clicked the OK button, so the text is saved here
		//

		public void OKButton_Click( Object sender, system.EventArgs e )
		{
			// The text is read before Close, so Output still holds it after ShowDialog returns.
			Output = TextBox.get_Text();
			super.Close();
		}

		//////////////////////////////////////////////////////////////////////////
		//	Purpose:	The user clicked the Cancel button
		//

		public void MyCancelButton_Click( Object sender, system.EventArgs e )
		{
			// Leaves Output untouched, so the caller gets "".
			super.Close();
		}
	}

	// Holds the InputBox parameters, runs InternalInputBox with them and keeps the result.
	public static class InputBoxHandler extends Objectpeer
	{
		final static public String AN_iNET = "microsoft.visualbasic";

		public InputBoxHandler()
		{}

		/**
		 * Only stores the arguments; nothing is shown until StartHere runs.
		 */
		public InputBoxHandler( String Prompt, String Title, String DefaultResponse, int XPos, int YPos, IWin32Window ParentWindow )
		{
			m_Prompt = Prompt;
			m_Title = Title;
			m_DefaultResponse = DefaultResponse;
			m_XPos = XPos;
			m_YPos = YPos;
			m_ParentWindow = ParentWindow;
		}

		/**
		 * Runs the dialog on the calling thread and returns after it closes; get_Result gives null
		 * before this.
		 */
		public void StartHere()
		{
			m_Result = InternalInputBox( m_Prompt, m_Title, m_DefaultResponse, m_XPos, m_YPos, m_ParentWindow );
		}

		public String get_Result()
		{
			return m_Result;
		}

		//Variables used by the handler class to parameter pass
		public String m_Prompt;
		public String m_Title;
		public String m_DefaultResponse;
		public int m_XPos;
		public int m_YPos;
		public String m_Result;
		public IWin32Window m_ParentWindow;
	}

	static public interface IPersistFile
	{
		final static public String AN_iNET = "microsoft.visualbasic";

		public void GetClassID_IPersistFile( Guid classId, ByrefPtr ppClassId );

		public void IsDirty_IPersistFile();

		public void Load_IPersistFile( String pszFileName, int dwMode );

		public void Save_IPersistFile( String pszFileName, int fRemember );

		public void SaveCompleted_IPersistFile( String pszFileName );

		public String GetCurFile_IPersistFile();

	}

	public static int Shell( String Pathname, AppWinStyle Style, boolean Wait, int Timeout )
	{
		{
			java.lang.Process process = null;
			try
			{
				// Runtime.exec(String) splits Pathname at whitespace, so a path with spaces is
				// read as a command followed by arguments.
				process = java.lang.Runtime.getRuntime().exec( Pathname );
				// With Wait, a program that ends within Timeout milliseconds (-1: no limit) gives
				// 0. Otherwise the result is its process id.
				if( Wait && ( Timeout < 0 ? process.waitFor() >= 0 : process.waitFor( Timeout, java.util.concurrent.TimeUnit.MILLISECONDS ) ) )
					return 0;
			}
			catch( InterruptedException expt )
			{
				// An interrupted wait leaves the program running.
				Thread.currentThread().interrupt();
			}
			catch( java.lang.Exception expt )
			{
				// Any other failure, from starting the program or from waiting on it, is reported
				// as FileNotFoundException.
				throw new FileNotFoundException();
			}
			// Reached when Wait is false, when the timeout passes, or after an interrupted wait.
			// pid() is a long, and the cast keeps its low 32 bits.
			return (int) process.pid();
		}
	}

	public static void AppActivate( int ProcessId )
	{
		// Only this program's own windows can be reached from Java, so only its own id has any.
		for( java.awt.Window window : java.awt.Window.getWindows() )
		{
			// The test sits inside the loop, so when there are no windows the loop never runs and
			// any id, even this program's own, ends in the exception.
			if( ProcessId != ProcessHandle.current().pid() )
				break;
			// The first showing window in getWindows order is raised; hidden ones are passed over.
			if( window.isShowing() )
			{
				window.toFront();
				window.requestFocus();
				return;
			}
		}
		throw new ArgumentException( Utils.GetResourceString( "ProcessNotFound" ) );
	}

	static public void AppActivate( String Title )
	{
		// The window is one of this program's own forms and dialogs: a window of another program
		// can't be reached from Java. An exact title, ignoring case, wins over one that begins
		// with Title.
		java.awt.Window found = null;
		for( java.awt.Window window : java.awt.Window.getWindows() )
		{
			// Only Frame and Dialog carry a title; any other window gets null and is skipped.
			String text = window instanceof java.awt.Frame ? ( (java.awt.Frame) window ).getTitle() : window instanceof java.awt.Dialog ? ( (java.awt.Dialog) window ).getTitle() : null;
			// Case-insensitive prefix test: Title "calc" matches "Calculator" and "CALC".
			if( !window.isShowing() || text == null || !text.regionMatches( true, 0, Title, 0, Title.length() ) )
				continue;
			if( text.equalsIgnoreCase( Title ) )
			{
				found = window;
				break;
			}
			// Keeps the first prefix match while the loop goes on looking for an exact one.
			if( found == null )
				found = window;
		}
		if( found == null )
		{
			throw new ArgumentException( Utils.GetResourceString( "ProcessNotFound" ) );
		}
		found.toFront();
		found.requestFocus();
	}


	public static void AppActivateHelper( int hwndApp, ByrefPtr hwndOldToBeFreed )
	{
		{
			{

				// Copies hwndApp into the caller's holder and does nothing else.
				hwndOldToBeFreed.value = hwndApp;
			}
		}

	}

	static public String Command()
	{
		String cmdLineStr = "";
		// Once computed, the cached text is returned on every later call.
		if( m_CommandLine != null )
		{
			return m_CommandLine;
		}
		{
			cmdLineStr = environment.get_CommandLine();
			if( !(cmdLineStr != null && cmdLineStr.length() != 0))
			{
				// An empty command line returns "" and is not cached, so the next call reads it
				// again.
				return "";
			}
			{
				// PathLen is the length of the first argument. If the command line is "app.exe" /a
				// and that argument is app.exe (7), the quote at 0 is removed, then the one now at
				// 7, giving app.exe /a; the text from index 7, left-trimmed, is "/a".
				int StrIndex = 0;
				int PathLen = environment.GetCommandLineArgs()[0].length();
				do
				{
					// The search resumes at the same index because each removal shifts the next
					// character into it.
					StrIndex = cmdLineStr.indexOf( ControlChars.Quote, StrIndex );
					// The loop stops at the first quote beyond the path or when no quote is left.
					if( !(StrIndex >= 0 && StrIndex <= PathLen))
					{
						continue;
					}
					// Strip quote marks that lie within the executable path
					cmdLineStr = string.Remove( cmdLineStr, StrIndex, 1 );
				}

				while( StrIndex >= 0 && StrIndex <= PathLen );
				if( !(StrIndex != 0 && StrIndex <= cmdLineStr.length()))
				{
					m_CommandLine = "";
					return m_CommandLine;
				}
				else
				{
					// Everything after the first PathLen characters, left-trimmed, is cached as
					// the argument text.
					m_CommandLine = Strings.LTrim( cmdLineStr.substring( PathLen ) );
				}
			}
		}
		return m_CommandLine;
	}

	static public String Environ( int Expression )
	{
		String EnvKey = "";
		String EnvStr = "";
		SortedList EnvList = null;
		IDictionary EnvVars = null;

		// Expression is 1-based and limited to 1 through 255.
		if( Expression > 0 && Expression <= 255 )
		{
			EnvList = m_SortedEnvList;
			// The list is sorted by variable name and built once, so changes to the environment
			// after the first call are not seen here.
			if( EnvList == null )
			{
				EnvVars = environment.GetEnvironmentVariables();
				EnvList = new SortedList( EnvVars );
				m_SortedEnvList = EnvList;
			}
		}
		else
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_Range0toFF1", "Expression" ) );
		}
		// Index 1 gives the first variable in name order as "NAME=value"; an index past the end
		// gives "" rather than an exception.
		if( Expression <= EnvList.get_Count() )
		{
			EnvKey = Objectpeer.ToString( EnvList.GetKey( Expression - 1 ) );
			EnvStr = Objectpeer.ToString( EnvList.GetByIndex( Expression - 1 ) );
			return EnvKey + "=" + EnvStr;
		}
		else
		{
			return "";
		}
	}

	static public String Environ( String Expression )
	{
		Expression = Strings.Trim( Expression );
		// A name that is empty after trimming is rejected.
		if( Expression.length() != 0 )
		{
			return environment.GetEnvironmentVariable( Expression );
		}
		else
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "Expression" ) );
		}
	}

	static public void Beep()
	{
		{
			Toolkit.getDefaultToolkit().beep();
		}
	}

	static public String InputBox( String Prompt, String Title, String DefaultResponse, int XPos, int YPos )
	{
		String InputStr = "";
		{
			JFrame			win = new JFrame();
			// The owner frame is moved only when both coordinates are positive.
			if( XPos > 0 && YPos > 0 )
			{
				win.setLocation(XPos,YPos);
			}
			// A null or empty title leaves the Swing default dialog title. The field starts with
			// DefaultResponse. showInputDialog returns null when the user cancels.
			if( Title != null && !Title.equals("") )
			{
				InputStr = (String) JOptionPane.showInputDialog(win,Prompt,Title,JOptionPane.INFORMATION_MESSAGE,null,null,DefaultResponse);
			} else {
				InputStr = JOptionPane.showInputDialog(win,Prompt,DefaultResponse);
			}
			// showInputDialog is modal, so the hidden owner frame can be released once it returns.
			win.dispose();
		}
		return InputStr;
	}

	/**
	 * Unlike InputBox, which returns null on cancel, this returns "" because VBInputBox.Output
	 * starts empty.
	 */
	public static String InternalInputBox( String Prompt, String Title, String DefaultResponse, int XPos, int YPos, IWin32Window ParentWindow )
	{
		VBInputBox IBBox = new VBInputBox( Prompt, Title, DefaultResponse, XPos, YPos );
		{
			// With a parent window the dialog is shown as its owned child.
			if( ParentWindow == null )
			{
				IBBox.ShowDialog();
			}
			else
			{
				IBBox.ShowDialog( ParentWindow );
			}
		}
		// Output is a plain field, so it can still be read after disposal.
		IBBox.Dispose( true );
		return IBBox.Output;
	}

	static public MsgBoxResult MsgBox( Object Prompt, MsgBoxStyle Buttons, Object Title )
	{
		// A host, when present, supplies the owner window and the default title.
		IVbHost host = HostServices.get_VBHost();
		IWin32Window win = null;
		if( host != null )
		{
			win = host.GetParentWindow_IVbHost();
		}
		int         style = (int ) Buttons.value__ ;


		// The low 4 bits pick the buttons (up to 5), bits 4–7 the icon (up to 64), bits 8–11 the
		// default button (up to 512). Style 36 splits into buttons 4 and icon 32 and passes. If
		// any group is out of range, the whole style becomes 0, which also drops any option bits.
		if( (((style & 15)) > 5)
			|| ((( style & 240)) > 64)
			|| ((( style & 3840)) > 512) )
		{
			style = 0;
		}

		String prompt;
		try
		{
			if( Prompt == null )
			{
				prompt = null;
			}
			else
			{
				prompt = StringType.FromObject( Prompt );
			}
		}
		catch( exception e )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValueType2", "Prompt", "String" ) );
		}
		String title;
		try
		{
			title = null;
			// A null title becomes the host's window title, or without a host the calling
			// assembly's name.
			if( Title == null )
			{
				if( host == null )
				{
					title = Assembly.GetCallingAssembly().GetName().get_Name();
				}
				else
				{
					title = host.GetWindowTitle_IVbHost();
				}
			}
			else
			{
				title = StringType.FromObject( Title );
			}
		}
		catch( exception e )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValueType2", "Title", "String" ) );
		}

		// Each bit group goes to its own MessageBox argument; bits from 12 upward are passed as
		// options.
		long res = MessageBox.Show( win,prompt, title, new MessageBoxButtons( style & 15 ), new MessageBoxIcon( style & 240 ), new MessageBoxDefaultButton( style & 3840 ), new MessageBoxOptions( style & -4096 ) ).value__;
		return new MsgBoxResult( res );
	}

	static public Object CallByName( Object ObjectRef, String ProcName, CallType UseCallType, Object[] Args )
	{
		// Values 1 and 2 return the result of a late-bound call or get. Values 4 and 8 both go to
		// InternalLateSet, which receives the CallType itself, and return null. Any other value
		// throws.
		switch( (int ) UseCallType.value__ )
		{
		case 1:
		{
			return LateBinding.InternalLateCall( ObjectRef, null, ProcName, Args, null, null, false );
		}

		case 2:
		{
			return LateBinding.LateGet( ObjectRef, null, ProcName, Args, null, null );
		}

		case 4:
		case 8:
		{
			LateBinding.InternalLateSet( ObjectRef, null, new ByrefPtr( null ), ProcName, Args, null, false, UseCallType );
			return null;
		}

		default:
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "CallType" ) );
		}
		}
	}

	static public Object Choose( double Index, Object[] Choice )
	{
		// Index is 1-based: Conversion.Fix(Index) minus one, rounded, gives the array slot, so
		// Index 1 picks Choice[0]. Out of range gives null, not an exception.
		int Choiceindx = (int )math.Round( Conversion.Fix( Index ) - 1.0 );
		if( Choiceindx < 0 || Choiceindx >= Choice.length )
		{
			return null;
		} else {
			return Choice[ Choiceindx ];
		}
	}

	static public Object IIf( boolean Expression, Object TruePart, Object FalsePart )
	{
		// Both parts are evaluated by the caller before this runs, since Java arguments are eager.
		return Expression ? TruePart : FalsePart;
	}

	static public String Partition( long Number, long Start, long Stop, long Interval )
	{
		if( Start < 0 )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "Start" ) );
		}
		if( Stop <= Start )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "Stop" ) );
		}
		if( Interval < 1 )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "Interval" ) );
		}
		long		LowNum = 0;
		long		HighNum = 0;
		boolean		IsLessStart = false;
		boolean		IsGreatStop = false;
		// A Number below Start gets a range with a blank lower end and Start - 1 as its upper end.
		// A Number above Stop gets Stop + 1 as its lower end and a blank upper end.
		if( Number < Start )
		{
			HighNum = Start - 1;
			IsLessStart = true;
		}
		else if( Number > Stop )
		{
			LowNum = Stop + 1;
			IsGreatStop = true;
		}
		else if( Interval == 1 )
		{
			LowNum = Number;
			HighNum = Number;
		}
		else
		{
			// LowNum holds the lower end of the range and HighNum the upper end. For example,
			// Number 23, Start 0, Stop 99 and Interval 10 give 20 and 29; with the width 3 taken
			// from "100" the result is " 20: 29".
			LowNum = ((( Number - Start )) / Interval) * Interval + Start;
			HighNum = LowNum + Interval - 1;
			// Clamps the last range: Number 93, Start 0, Stop 95 and Interval 10 give 90 and 99,
			// cut to 95.
			if( HighNum > Stop )
			{
				HighNum = Stop;
			}
			if( LowNum < Start )
			{
				LowNum = Start;
			}
		}

		// Width is the longer of Stop + 1 and Start - 1 as text, so every range in a series lines
		// up. Start 0 and Stop 99 give "100" and "-1", width 3.
		long StrLen = 0;
		String StopStr = StringType.FromLong( Stop + 1 );
		String StartStr = StringType.FromLong( Start - 1 );
		if( StopStr.length() > StartStr.length() )
		{
			StrLen = StopStr.length();
		}
		else
		{
			StrLen = StartStr.length();
		}
		// A below-start upper end may be longer, so the width is widened to fit it. Number -5 with
		// Start 0 and Stop 99 gives "   : -1".
		if( IsLessStart )
		{
			StopStr = StringType.FromLong( HighNum );
			if( StrLen < StopStr.length() )
			{
				StrLen = StopStr.length();
			}
		}
		String BufferStr = "";
		if( IsLessStart )
		{
			ByrefPtr ptrg = new ByrefPtr( BufferStr );
			InsertSpaces( BufferStr, ptrg, StrLen );
			BufferStr = (String) ptrg.obj;
		}
		else
		{
			ByrefPtr ptrg = new ByrefPtr( BufferStr );
			InsertNumber( BufferStr, ptrg, LowNum, StrLen );
			BufferStr = (String) ptrg.obj;
		}
		BufferStr = BufferStr + ":";
		// Number 150 with Stop 99 gives "100:   ".
		if( IsGreatStop )
		{
			ByrefPtr ptrg = new ByrefPtr( BufferStr );
			InsertSpaces( BufferStr, ptrg, StrLen );
			BufferStr = (String) ptrg.obj;
		}
		else
		{
			ByrefPtr ptrg = new ByrefPtr( BufferStr );
			InsertNumber( BufferStr, ptrg, HighNum, StrLen );
			BufferStr = (String) ptrg.obj;
		}
		return BufferStr;
	}

	/**
	 * Buffer is a local copy; the extended string reaches the caller only through BufferRef.obj. A
	 * zero or negative count appends nothing.
	 */
	public static void InsertSpaces( String Buffer, ByrefPtr BufferRef, long Spaces )
	{
		while( Spaces > 0 )
		{
			Buffer = Buffer + " ";
			Spaces--;
		}
		BufferRef.obj = Buffer;
	}

	/**
	 * Right-aligns Num in a field of Spaces characters: 5 in width 3 gives "  5". A longer number
	 * is appended whole, not cut.
	 */
	public static void InsertNumber( String Buffer, ByrefPtr BufferRef, long Num, long Spaces )
	{
		String NumStr = StringType.FromLong( Num );
		InsertSpaces( Buffer, BufferRef, Spaces - Strings.Len( NumStr ) );
		Buffer = (String) BufferRef.obj;
		Buffer = Buffer + NumStr;
		BufferRef.obj = Buffer;
	}

	static public Object Switch( Object[] VarExpr )
	{
		if( VarExpr == null )
		{
			return null;
		}
		int VarExpLen = VarExpr.length;
		// Arguments come as condition and value pairs, so an odd count is rejected.
		if( (VarExpLen % 2) != 0 )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue1", "VarExpr" ) );
		}
		int i = 0;
		while( i < VarExpLen )
		{
			// Stops at the first true condition, so later conditions are never converted. If none
			// is true, the result is null.
			if( BooleanType.FromObject( VarExpr[ i ] ) )
			{
				return VarExpr[ i + 1 ];
			}
			i += 2;
		}
		return null;

	}

	static public void DeleteSetting( String AppName, String Section, String Key )
	{
		RegistryKey Reg = null;
		RegistryKey superReg = null;

		// Only AppName is checked, so an empty Section with no Key deletes the application's whole
		// key tree.
		CheckPathComponent( AppName );
		String subKey = FormRegKey( AppName, Section );
		try
		{
			superReg = Registry.CurrentUser;
			if( Information.IsNothing( Key ) || string.get_Length( Key ) == 0 )
			{
				superReg.DeleteSubKeyTree( subKey );
			}
			else
			{
				// Opened writable because a value is deleted; a missing section key throws.
				Reg = superReg.OpenSubKey( subKey, true );
				if( Reg == null )
				{
					throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue", "Secetion" ) );
				}
				Reg.DeleteValue( Key );
			}
		}

		finally
		{
			// Only the opened subkey is closed; Registry.CurrentUser is left open.
			if( Reg != null )
			{
				Reg.Close();
			}
		}
	}

	static public String[][] GetAllSettings( String AppName, String Section )
	{
		String[][] keyValue = null;
		String[][] tKeyValue;
		Object value;
		String[] ValueName;
		int UpBound;
		CheckPathComponent( AppName );
		CheckPathComponent( Section );
		String Subkey = FormRegKey( AppName, Section );
		RegistryKey Reg = Registry.CurrentUser.OpenSubKey( Subkey );
		if( Reg == null )
		{
			// A missing key gives null, and so does a key with no values.
			return null;
		}
		try
		{
			{
				int Count = Reg.get_ValueCount();
				if( Count != 0 )
				{
					ValueName = Reg.GetValueNames();
					UpBound = array.GetUpperBound( ValueName, 0 );
					tKeyValue = new String[ UpBound + 1 ][ 2 ];
					int ArrayIndex = 0;
					if( ArrayIndex <= UpBound )
					{
						// The post-increment compares the old index, so indices 0 through UpBound
						// are all filled. With 3 values: 0, 1 and 2, then the test 2 < 2 ends the
						// loop.
						do
						{
							String name = ValueName[ ArrayIndex ];
							tKeyValue[ArrayIndex][0] = name;
							value = Reg.GetValue(name);
							// A non-string value leaves the second column null.
							if (value != null && (value instanceof String))
							{
								tKeyValue[ArrayIndex][1] = (String)value;
							}
						}
						while ((ArrayIndex++) < UpBound);
					}
					keyValue = tKeyValue;

				}
			}
		}
		finally
		{
			Reg.Close();
		}
		return keyValue;
	}

	static public String GetSetting( String AppName, String Section, String Key, String Default )
	{
		String Subkey;
		Object Value;
		CheckPathComponent( AppName );
		CheckPathComponent( Section );
		CheckPathComponent( Key );
		if( Default == null )
		{
			// A null Default becomes "", so a missing key returns "".
			Default = "";
		}
		Subkey = FormRegKey( AppName, Section );
		RegistryKey Reg = Registry.CurrentUser.OpenSubKey( Subkey );
		if( Reg == null )
		{
			return Default;
		}
		else
		{
			Value = Reg.GetValue( Key, Default );
			// The key is closed before the type test, so the throw below does not leave it open.
			Reg.Close();
			if( Value == null )
			{
				return null;
			}
			// A stored value that is not a string is rejected rather than converted.
			if( (Value instanceof String ) )
			{
				return ( String )Value;
			}
			else
			{
				throw new ArgumentException( Utils.GetResourceString( "Argument_InvalidValue" ) );
			}
		}
	}

	static public void SaveSetting( String AppName, String Section, String Key, String Setting )
	{
		CheckPathComponent( AppName );
		CheckPathComponent( Section );
		CheckPathComponent( Key );
		String Subkey = FormRegKey( AppName, Section );
		// Creates any missing keys on the path, or opens it if it exists.
		RegistryKey Reg = Registry.CurrentUser.CreateSubKey( Subkey );
		if( Reg == null )
		{
			throw new ArgumentException( Utils.GetResourceString( "Interaction_ResKeyNotCreated1", Subkey ) );
		}
		try
		{
			Reg.SetValue( Key, Setting );
		}
		finally
		{
			Reg.Close();
		}
	}

	/**
	 * Paths are relative to Registry.CurrentUser. "MyApp" and "Main" give Software\VB and VBA
	 * Program Settings\MyApp\Main.
	 */
	public static String FormRegKey( String sApp, String sSect )
	{
		if( Information.IsNothing( sApp ) || string.get_Length( sApp ) == 0 )
		{
			return "Software\\VB and VBA Program Settings";
		}
		if( Information.IsNothing( sSect ) || string.get_Length( sSect ) == 0 )
		{
			return string.Concat( "Software\\VB and VBA Program Settings\\", sApp );
		}
		else
		{
			return string.Concat( "Software\\VB and VBA Program Settings\\", sApp, "\\", sSect );
		}
	}

	public static void CheckPathComponent( String s )
	{
		// Only null and empty are rejected.
		if( s == null || s.length() == 0 )
		{
			throw new ArgumentException( Utils.GetResourceString( "Argument_PathNullOrEmpty" ) );
		}
	}

	static public Object CreateObject( String ProgId, String ServerName )
	{
		if( ProgId.length() == 0 )
		{
			throw ExceptionUtils.VbMakeException( 429 );
		}
		// An empty server name, or one equal to this machine's name (ignoring case), means a local
		// lookup.
		if( !( ServerName != null && ServerName.length() != 0 ) )
		{
			ServerName = null;
		}
		else
		{
			if( environment.get_MachineName().equalsIgnoreCase( ServerName ) )
			{
				ServerName = null;
			}
		}

		try
		{
			Type ObjType = null;

			if( ServerName == null )
			{
				ObjType = Type.GetTypeFromProgID( ProgId );
			}
			else
			{
				// The true argument makes the lookup throw on failure, so the catch below maps it.
				ObjType = Type.GetTypeFromProgID( ProgId, ServerName, true );
			}

			return system.activator.CreateInstance( ObjType );
		}
		catch( exception ex )
		{
			// An exception whose HRESULT equals RpcServerUnavailableHResult (the RPC server is
			// unavailable) becomes error 462; every other failure becomes 429.
			if( ex.get_HResult() == RpcServerUnavailableHResult )
			{
				throw ExceptionUtils.VbMakeException( 462);
			}
			else
			{
				throw ExceptionUtils.VbMakeException( 429 );
			}
		}
		catch( Exception ex )
		{
			{
				throw ExceptionUtils.VbMakeException( 429);
			}
		}
	}

	static public Object GetObject( String PathName, String Class )
	{
		// Only an empty path with a class makes an object, a new one. A file, or a running object
		// of Class, has nothing in Java to bind to.
		if( ( PathName == null || PathName.length() == 0 ) && Class != null && Class.length() != 0 )
		{
			// Passing "" as the server forces the local lookup in CreateObject.
			return CreateObject( Class, "" );
		}
		throw ExceptionUtils.VbMakeException( 429 );
	}

	/**
	 * Filled by the first in-range Environ(int) call and reused afterwards.
	 */
	public static SortedList m_SortedEnvList;

	public static String REGISTRY_INI_ROOT;

	/**
	 * Null until Command first computes a non-empty command line.
	 */
	public static String m_CommandLine;

	/**
	 * CreateObject compares this with the failure's HRESULT to choose error 462 over 429.
	 */
	private static final int RpcServerUnavailableHResult = -2147023174;
}
