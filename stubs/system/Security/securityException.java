// Stand-in for System.Security.SecurityException of the .NET-style class library the code was written against:
// thrown when a security check fails.
package system.Security;

/**
 * This stub has no message constructors, unlike .NET.
 */
public class securityException extends system.exception
{
}
