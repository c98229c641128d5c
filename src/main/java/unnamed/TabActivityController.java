package unnamed;

import android.app.Activity;

/**
 * Ties one tab's view to the container and the activity it is shown in, and keeps whether the tab
 * is the activity's active one (ChromiumTabView.setActive). A new tab starts inactive.
 */
public final class TabActivityController {
    final TabContainer container;
    final Activity activity;
    public boolean active;

    public TabActivityController(TabContainer container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }
}
