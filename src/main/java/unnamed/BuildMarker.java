/*
 * Marker annotation with no members, recorded in class files but not kept by the VM at runtime.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BuildMarker
{
}
