package unnamed;

import android.app.Activity;

/**
 * What the browser fragment offers the parts it hosts: its activity and the tab on show.
 */
public interface BrowserHost {
    Activity getHostActivity();

    TabController2 getCurrentTab();
}
