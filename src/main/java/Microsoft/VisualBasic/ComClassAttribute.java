/*
 * Holds up to three identifier strings and a shadows flag as attribute data. Each constructor
 * fills the identifiers left to right, getters return them, and only the flag has a setter method.
 */
package Microsoft.VisualBasic;

import system.Attribute;

public class ComClassAttribute extends Attribute
{
	public final static String AN_iNET ="microsoft.visualbasic";
    public String m_ClassID;
    public String m_InterfaceID;
    public String m_EventID;
    public boolean m_InterfaceShadows;

    public ComClassAttribute()
    {
        // Each constructor sets the flag to false explicitly, and any identifier that is not
        // passed stays null.
        m_InterfaceShadows = false;
    }

    public ComClassAttribute(String _ClassID)
    {
        m_InterfaceShadows = false;
        m_ClassID = _ClassID;
    }

    /**
     * For example, new ComClassAttribute("a", "b") sets the class and interface IDs and leaves
     * m_EventID null.
     */
    public ComClassAttribute(String _ClassID, String _InterfaceID)
    {
        m_InterfaceShadows = false;
        m_ClassID = _ClassID;
        m_InterfaceID = _InterfaceID;
    }

    public ComClassAttribute(String _ClassID, String _InterfaceID, String _EventId)
    {
        m_InterfaceShadows = false;
        m_ClassID = _ClassID;
        m_InterfaceID = _InterfaceID;
        m_EventID = _EventId;
    }

    public String get_ClassID()
    {
        return m_ClassID;
    }

    public String get_InterfaceID()
    {
        return m_InterfaceID;
    }

    public String get_EventID()
    {
        return m_EventID;
    }

    public boolean get_InterfaceShadows()
    {
        return m_InterfaceShadows;
    }

    /**
     * No constructor takes the flag, so this is the only method that changes it after
     * construction.
     */
    public void set_InterfaceShadows(boolean Value)
    {
        m_InterfaceShadows = Value;
    }
}
