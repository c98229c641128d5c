/*
 * Reacts to tab events for a web app activity: it ends the splash screen when loading stops and
 * updates the task color when the display mode changes.
 */
package unnamed;

import android.view.View;

import com.opera.android.webapps.WebappActivity;

public final class WebappActivityListener extends TabEventCallback {
    final WebappActivity activity;

    private WebappActivityListener(WebappActivity activity) {
        this.activity = activity;
    }

    public WebappActivityListener(WebappActivity activity, byte unused) {
        this(activity);
    }

    /**
     * The end of the first load ends the splash screen that WebappActivity.initialize shows.
     */
    @Override
    public final void onLoadingChanged(TabController2 tab, boolean loading) {
        if (!loading) {
            // This runs at every end of loading; later runs hide a view that is already gone.
            activity.findViewById(R.id.webapp_splash_screen).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDisplayModeChanged(TabController2 tab, int index) {
        WebappActivity.setTaskColor(activity, Integer.valueOf(index));
        WebappActivity.refreshTaskDescription(activity);
    }
}
