// Stand-in for System.Environment of the .NET-style class library the code was written against:
// the process's command line, environment variables, machine name, and exit.
package system;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import system.Collections.IDictionary;
import system.Collections.hashtable;

public class environment extends Objectpeer
{
    private static String[] args;

    private environment()
    {
    }

    // Ends the process with the given exit code.
    public static void Exit(int exitCode)
    {
        System.exit(exitCode);
    }

    // The command line split into arguments, the program (main class or jar) first.
    public static String[] GetCommandLineArgs()
    {
        if (args == null)
        {
            args = commandLineArgs();
        }
        return args.clone();
    }

    private static String[] commandLineArgs()
    {
        String cmd = System.getProperty("sun.java.command");
        if (cmd == null || cmd.trim().length() == 0)
        {
            Optional<String> p = ProcessHandle.current().info().command();
            return new String[] { p.orElse("java") };
        }
        cmd = cmd.trim();
        // Started from a source file, the launcher's class leads the command but is not among the
        // process's arguments.
        if (System.getProperty("jdk.launcher.sourcefile") != null)
        {
            cmd = cmd.substring(cmd.indexOf(' ') + 1);
        }
        // The launcher's arguments, when the system shows them, keep arguments that hold blanks
        // whole: find the tail of them that spells the same command.
        Optional<String[]> all = ProcessHandle.current().info().arguments();
        if (all.isPresent())
        {
            String[] a = all.get();
            for (int start = a.length - 1; start >= 0; start--)
            {
                String joined = String.join(" ", Arrays.asList(a).subList(start, a.length));
                if (joined.equals(cmd))
                {
                    return Arrays.copyOfRange(a, start, a.length);
                }
                if (joined.length() > cmd.length())
                {
                    break;
                }
            }
        }
        List<String> parts = new ArrayList<String>();
        for (String s : cmd.split(" +"))
        {
            parts.add(s);
        }
        return parts.toArray(new String[parts.size()]);
    }

    // The command line: the program and its arguments, each one that holds a blank in quotes.
    public static String get_CommandLine()
    {
        StringBuilder sb = new StringBuilder();
        for (String a : GetCommandLineArgs())
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            if (a.indexOf(' ') >= 0 || a.indexOf('\t') >= 0 || a.length() == 0)
            {
                sb.append('"').append(a).append('"');
            }
            else
            {
                sb.append(a);
            }
        }
        return sb.toString();
    }

    // The value of the environment variable; null when it is not set.
    public static String GetEnvironmentVariable(String variable)
    {
        if (variable == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: variable");
        }
        return System.getenv(variable);
    }

    // All environment variables, name to value.
    public static IDictionary GetEnvironmentVariables()
    {
        hashtable h = new hashtable();
        for (Map.Entry<String, String> e : System.getenv().entrySet())
        {
            h.set_Item(e.getKey(), e.getValue());
        }
        return h;
    }

    // The host name of this computer, without its domain.
    public static String get_MachineName()
    {
        String name = null;
        try
        {
            name = java.net.InetAddress.getLocalHost().getHostName();
        }
        catch (java.io.IOException | SecurityException e)
        {
            name = null;
        }
        if (name == null || name.length() == 0)
        {
            name = System.getenv("COMPUTERNAME");
        }
        if (name == null || name.length() == 0)
        {
            name = System.getenv("HOSTNAME");
        }
        if (name == null)
        {
            return "";
        }
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
