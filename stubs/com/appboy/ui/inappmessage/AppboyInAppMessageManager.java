// Stand-in for the Appboy marketing SDK (com.appboy.ui.inappmessage.AppboyInAppMessageManager): holds the app's listener and the activity that would show in-app messages; no message ever arrives, since nothing is fetched.
package com.appboy.ui.inappmessage;

import android.app.Activity;

public final class AppboyInAppMessageManager {
    private static AppboyInAppMessageManager instance;

    private IInAppMessageManagerListener listener;
    private Activity activity;

    private AppboyInAppMessageManager() {
    }

    public static synchronized AppboyInAppMessageManager getInstance() {
        if (instance == null) {
            instance = new AppboyInAppMessageManager();
        }
        return instance;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        this.listener = listener;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
    }

    /** Only the registered activity is let go; another one leaves the registration alone. */
    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
