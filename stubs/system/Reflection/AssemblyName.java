// Stand-in for System.Reflection.AssemblyName of the .NET-style class library the code was
// written against: the identity of an assembly (here a jar or class folder).
package system.Reflection;

import system.Objectpeer;

public class AssemblyName extends Objectpeer
{
    private final String name;

    public AssemblyName(String name)
    {
        this.name = name;
    }

    // The simple name: the jar's file name without extension, or the class folder's name.
    public String get_Name()
    {
        return name;
    }

    public String get_FullName()
    {
        return name + ", Version=0.0.0.0, Culture=neutral, PublicKeyToken=null";
    }

    @Override
    public String ToString()
    {
        return get_FullName();
    }
}
