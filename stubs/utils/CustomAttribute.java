// Helper of the stand-in for the .NET-style class library the code was written against (no .NET
// counterpart): puts a .NET-style custom attribute on a Java field, method, parameter or class,
// e.g. @CustomAttribute(type = VBFixedStringAttribute.class, args = 10) for a fixed-length string
// field, @CustomAttribute(type = VBFixedArrayAttribute.class, args = {3, 4}) for a fixed array.
// GetCustomAttributes of system.Reflection builds the attribute object through the public
// constructor of `type` taking as many numeric parameters (int, long, short, byte, double, float)
// as `args` has.
package utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE, ElementType.CONSTRUCTOR })
@Repeatable(CustomAttributes.class)
public @interface CustomAttribute
{
    Class<?> type();

    int[] args() default {};
}
