package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to set a custom name for a Java field for the purpose of serialization by {@link JsonSerializer}.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface SerializedName {

    // Empty, the default, falls back to the field's Java name; a non-empty name replaces it.
    public String name() default "";

}
