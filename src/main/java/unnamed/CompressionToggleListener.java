/*
 * Saves a toggle switch's state into the "compression" boolean setting each time the switch is
 * toggled.
 */
package unnamed;

import com.opera.android.custom_views.ToggleSwitch;

final class CompressionToggleListener
    implements ToggleSwitchListener
{

    public final void onToggled(ToggleSwitch toggleswitch)
    {
        // The on/off state is derived from the switch's current position, not from a stored flag.
        boolean newState = ToggleSwitch.isOnAt(toggleswitch.position);
        AppServices.getSettings().putBoolean("compression", newState);
    }

    final CompressionViews owner;

    CompressionToggleListener(CompressionViews compressionviews)
    {
        super();
        owner = compressionviews;
    }
}
