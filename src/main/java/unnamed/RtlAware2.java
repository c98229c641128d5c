/*
 * Reports right-to-left layout; RtlGravityHelper casts its text view to this type.
 */
package unnamed;

public interface RtlAware2 {

	public boolean isRtl();

}
