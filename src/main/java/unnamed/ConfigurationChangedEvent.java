package unnamed;

import android.content.Context;

/**
 * Posted when the configuration changes; context gives the new resources.
 */
public final class ConfigurationChangedEvent {

    public final Context context;

    public ConfigurationChangedEvent(Context context) {
        this.context = context;
    }
}
