/*
 * Wraps WebappActivity.initialize for one activity as a Runnable, so it can be posted or queued.
 */
package unnamed;

import com.opera.android.webapps.WebappActivity;

public final class WebappActivityRunnable implements Runnable {
    final WebappActivity activity;

    public WebappActivityRunnable(WebappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebappActivity.initialize(activity);
    }
}
