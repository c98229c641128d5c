package unnamed;

import com.opera.android.custom_views.ToggleSwitch;

/**
 * Told when the user turns a ToggleSwitch on or off, by a tap or a drag.
 */
public interface ToggleSwitchListener {
	void onToggled(ToggleSwitch toggleSwitch);
}
