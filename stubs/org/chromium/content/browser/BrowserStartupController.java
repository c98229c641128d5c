// Stand-in for the web engine (Chromium content layer): starts the browser process. There is no
// process to start, so start-up completes at once and the callback hears of it right away.
package org.chromium.content.browser;

import android.content.Context;

import unnamed.StartupException;

public class BrowserStartupController {

    /** Told when start-up has finished or failed. */
    public interface StartupCallback {
        void onSuccess(boolean alreadyStarted);

        void onFailure();
    }

    private static BrowserStartupController instance;

    private boolean started;

    /** The process's controller (one per process, whatever context asks for it). */
    public static BrowserStartupController a(Context context) {
        synchronized (BrowserStartupController.class) {
            if (instance == null) {
                instance = new BrowserStartupController();
            }
            return instance;
        }
    }

    /** Starts the browser; callback.onSuccess tells whether it had already started. */
    public void a(StartupCallback callback) throws StartupException {
        boolean alreadyStarted = started;
        started = true;
        callback.onSuccess(alreadyStarted);
    }
}
