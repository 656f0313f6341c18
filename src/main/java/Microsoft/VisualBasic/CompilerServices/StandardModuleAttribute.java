/*
 * Attribute type with no members of its own beyond the package's shared name constant and an empty
 * constructor.
 */
package Microsoft.VisualBasic.CompilerServices;

import system.Attribute;

public class StandardModuleAttribute extends Attribute {

    public static final String AN_iNET = "microsoft.visualbasic";

    public StandardModuleAttribute() {
    }
}
