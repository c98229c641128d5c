/*
 * Extends ChromiumTabImpl with a SelectionController, used by TabContentsDelegate for its
 * fullscreen answer, and a TabController set by ChromiumTabDelegate.setTabController.
 * createDelegate binds a TabContentsDelegate to this host.
 */
package unnamed;

import android.content.Context;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class ChromiumTabHost extends ChromiumTabImpl {
    final SelectionController fullscreenController;
    TabController listener;

    public ChromiumTabHost(boolean incognito, boolean active, Context context, TabContainer tabControl,
                           ChromiumTabView view, SelectionController fullscreenController, NavigationPolicy tabFeatures) {
        super(incognito, active, context, tabControl, view, tabFeatures);
        this.fullscreenController = fullscreenController;
    }

    @Override
    protected final TabContentsDelegate2 createDelegate() {
        return new TabContentsDelegate(this);
    }
}
