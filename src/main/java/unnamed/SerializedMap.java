/*
 * Marks a Map field whose String-keyed entries JsonSerializer writes as JSON members.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface SerializedMap {

    public String name() default "";

    // When false, the entries go directly into the enclosing object, with no field name.
    public boolean wrapInObject() default true;

}
