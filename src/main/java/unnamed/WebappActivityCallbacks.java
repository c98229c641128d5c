package unnamed;

import com.opera.android.webapps.WebappActivity;

public final class WebappActivityCallbacks implements StartupTask2 {
    final WebappActivity activity;

    public WebappActivityCallbacks(WebappActivity activity) {
        this.activity = activity;
    }

    /**
     * Initializes the engine first, then enables flag 1; flag 64 waits until onFailure.
     */
    @Override
    public final void onSuccess() {
        AndroidUtils.initializeEngine();
        FlagGate.enableFlags(1);
    }

    @Override
    public final void onFailure() {
        FlagGate.enableFlags(64);
    }
}
