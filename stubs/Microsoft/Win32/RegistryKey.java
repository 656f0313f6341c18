// Stand-in for Microsoft.Win32.RegistryKey: stands in for the Windows registry of the .NET-style
// class library the code was written against, a key being a java.util.prefs node of the user
// preferences, so a value saved in one run is read in the next.
package Microsoft.Win32;

import java.util.ArrayList;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Key paths take "\" between their parts; a part becomes a preferences node (with "/" and "%"
 * written as %2F and %25, which node names cannot hold). Key and value names are matched without
 * regard to case, as in the registry. Values are kept as strings: a string reads back as the same
 * string, any other value as its text. Every change is flushed to the backing store at once.
 */
public class RegistryKey extends system.Objectpeer
{
    private final Preferences node;
    private final String name;
    private final boolean writable;
    private final boolean root;
    private boolean closed;

    RegistryKey(Preferences node, String name, boolean writable, boolean root)
    {
        this.node = node;
        this.name = name;
        this.writable = writable;
        this.root = root;
    }

    /**
     * The subkey read-only, or null when it does not exist.
     */
    public RegistryKey OpenSubKey(String name)
    {
        return OpenSubKey(name, false);
    }

    /**
     * The subkey, writable if asked, or null when it does not exist.
     */
    public RegistryKey OpenSubKey(String name, boolean writable)
    {
        String[] parts = Parts(name);
        CheckOpen();
        Preferences p = Find(parts, false);
        if (p == null)
            return null;
        return new RegistryKey(p, FullName(parts), writable, false);
    }

    /**
     * Opens the subkey for writing, creating any missing part of its path.
     */
    public RegistryKey CreateSubKey(String subkey)
    {
        String[] parts = Parts(subkey);
        CheckOpen();
        CheckWritable();
        Preferences p = Find(parts, true);
        Flush(p);
        return new RegistryKey(p, FullName(parts), true, false);
    }

    /**
     * Deletes the subkey with everything below it; a missing subkey throws ArgumentException.
     */
    public void DeleteSubKeyTree(String subkey)
    {
        String[] parts = Parts(subkey);
        CheckOpen();
        CheckWritable();
        if (parts.length == 0)
            throw new system.ArgumentException("Cannot delete a registry hive's subtree.");
        Preferences p = Find(parts, false);
        if (p == null)
            throw new system.ArgumentException("Cannot delete a subkey tree because the subkey does not exist.");
        try
        {
            Preferences parent = p.parent();
            p.removeNode();
            Flush(parent);
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        catch (IllegalStateException ex)
        {
            throw MarkedForDeletion(ex);
        }
    }

    /**
     * Deletes the value; a missing value throws ArgumentException.
     */
    public void DeleteValue(String name)
    {
        if (name == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: name");
        CheckOpen();
        CheckWritable();
        String k = FindValue(name);
        if (k == null)
            throw new system.ArgumentException("No value exists with that name.");
        try
        {
            node.remove(k);
        }
        catch (IllegalStateException ex)
        {
            throw MarkedForDeletion(ex);
        }
        Flush(node);
    }

    /**
     * The value, or null when there is none by that name.
     */
    public Object GetValue(String name)
    {
        return GetValue(name, null);
    }

    /**
     * The value, or defaultValue when there is none by that name.
     */
    public Object GetValue(String name, Object defaultValue)
    {
        CheckOpen();
        if (name == null)
            name = "";
        String k = FindValue(name);
        if (k == null)
            return defaultValue;
        try
        {
            String v = node.get(k, null);
            return v == null ? defaultValue : v;
        }
        catch (IllegalStateException ex)
        {
            return defaultValue;
        }
    }

    public void SetValue(String name, Object value)
    {
        if (value == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: value");
        if (name == null)
            name = "";
        if (name.length() > 255)
            throw new system.ArgumentException("Registry value names should not be greater than 255 characters.");
        CheckOpen();
        CheckWritable();
        String k = FindValue(name);
        try
        {
            node.put(k == null ? name : k, value.toString());
        }
        catch (IllegalStateException ex)
        {
            throw MarkedForDeletion(ex);
        }
        catch (IllegalArgumentException ex)
        {
            // Preferences caps a key name at 80 characters and a value at 8192. In this stub, a
            // longer value name or value text therefore ends as ArgumentException, while the
            // registry takes value names of up to 255 characters and far longer strings.
            throw new system.ArgumentException(ex.getMessage(), ex);
        }
        Flush(node);
    }

    public String[] GetValueNames()
    {
        CheckOpen();
        try
        {
            return node.keys();
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        catch (IllegalStateException ex)
        {
            throw MarkedForDeletion(ex);
        }
    }

    public int get_ValueCount()
    {
        return GetValueNames().length;
    }

    /**
     * Writes the key's changes out; a root key stays usable, any other is closed.
     */
    public void Close()
    {
        if (closed)
            return;
        try
        {
            if (node.nodeExists(""))
                node.flush();
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        if (!root)
            closed = true;
    }

    private static String[] Parts(String path)
    {
        if (path == null)
            throw new system.ArgumentNullException("Value cannot be null.\nParameter name: name");
        ArrayList<String> parts = new ArrayList<String>();
        for (String part : path.split("\\\\"))
        {
            if (part.length() == 0)
                continue;
            if (part.length() > 255)
                throw new system.ArgumentException("Registry key name must be less than 255 characters.");
            parts.add(part);
        }
        return parts.toArray(new String[0]);
    }

    private String FullName(String[] parts)
    {
        StringBuilder sb = new StringBuilder(name);
        for (String part : parts)
            sb.append('\\').append(part);
        return sb.toString();
    }

    /**
     * The node of the path below this key, matching each part without regard to case; null when a
     * part is missing and create is false.
     */
    private Preferences Find(String[] parts, boolean create)
    {
        Preferences p = node;
        try
        {
            if (!p.nodeExists(""))
            {
                if (create)
                    throw MarkedForDeletion(null);
                return null;
            }
            for (String part : parts)
            {
                String found = null;
                for (String child : p.childrenNames())
                {
                    if (Unescape(child).equalsIgnoreCase(part))
                    {
                        found = child;
                        break;
                    }
                }
                if (found == null)
                {
                    if (!create)
                        return null;
                    found = Escape(part);
                }
                p = p.node(found);
            }
            return p;
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        catch (IllegalStateException ex)
        {
            if (create)
                throw MarkedForDeletion(ex);
            return null;
        }
        catch (IllegalArgumentException ex)
        {
            // Preferences caps node names at 80 characters. In this stub, a key part of 81 to 255
            // characters therefore ends as ArgumentException, while the registry accepts key names
            // up to 255 characters.
            throw new system.ArgumentException(ex.getMessage(), ex);
        }
    }

    private String FindValue(String valueName)
    {
        try
        {
            for (String k : node.keys())
            {
                if (k.equalsIgnoreCase(valueName))
                    return k;
            }
            return null;
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        catch (IllegalStateException ex)
        {
            return null;
        }
    }

    private static String Escape(String part)
    {
        return part.replace("%", "%25").replace("/", "%2F");
    }

    private static String Unescape(String child)
    {
        StringBuilder sb = new StringBuilder(child.length());
        for (int i = 0; i < child.length(); i++)
        {
            char c = child.charAt(i);
            if (c == '%' && child.startsWith("%2F", i))
            {
                sb.append('/');
                i += 2;
            }
            else if (c == '%' && child.startsWith("%25", i))
            {
                sb.append('%');
                i += 2;
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }

    private static void Flush(Preferences p)
    {
        try
        {
            p.flush();
        }
        catch (BackingStoreException ex)
        {
            throw new system.IO.iOException(ex.getMessage(), ex);
        }
        catch (IllegalStateException ex)
        {
        }
    }

    private static system.IO.iOException MarkedForDeletion(Throwable inner)
    {
        return new system.IO.iOException("Illegal operation attempted on a registry key that has been marked for deletion.", inner);
    }

    private void CheckOpen()
    {
        if (closed)
            throw new system.ObjectDisposedException("Cannot access a closed registry key.");
    }

    private void CheckWritable()
    {
        if (!writable)
            throw new system.UnauthorizedAccessException("Cannot write to the registry key.");
    }
}
