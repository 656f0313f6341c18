// Helper of the stand-in for the .NET-style class library the code was written against (no .NET
// counterpart): the container that holds several CustomAttribute annotations on one element.
package utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface CustomAttributes
{
    CustomAttribute[] value();
}
