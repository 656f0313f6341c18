/*
 * Numeric message box results as a system.Enum, with named instances for values 1 through 7 from
 * OK to No. MsgBox wraps the dialog's value in a new instance, so its result is a separate object,
 * not one of these fields.
 */
package Microsoft.VisualBasic;

/**
<p> MsgBox return results</p>
*/
public class MsgBoxResult extends system.Enum
{
	final static public String AN_iNET = "microsoft.visualbasic";

	static public MsgBoxResult OK = new MsgBoxResult( 1 );

	static public MsgBoxResult Cancel = new MsgBoxResult( 2 );

	static public MsgBoxResult Abort = new MsgBoxResult( 3 );

	static public MsgBoxResult Retry = new MsgBoxResult( 4 );

	static public MsgBoxResult Ignore = new MsgBoxResult( 5 );

	static public MsgBoxResult Yes = new MsgBoxResult( 6 );

	static public MsgBoxResult No = new MsgBoxResult( 7 );

	public MsgBoxResult()
	{
	}

	public MsgBoxResult( long value )
	{
		super( value );
	}
}
