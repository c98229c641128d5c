/*
 * No-argument callback that RtlGravityHelper.refresh fires when the text direction flips.
 */
package unnamed;

public interface OnChangeListener {

	public void onChanged();

}
