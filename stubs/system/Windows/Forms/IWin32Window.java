// Stand-in for System.Windows.Forms.IWin32Window of the .NET-style class library the code was
// written against (the Windows Forms interface, built on Swing): something that has a window
// handle and can own a dialog. Control implements it; a java.awt.Component that implements it
// owns a dialog through its window.
package system.Windows.Forms;

/**
 * Unlike Windows Forms, this interface declares no Handle property.
 */
public interface IWin32Window
{
}
