package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * What the action bar keeps for its tab bar mode: the panel and view inflated on first use, the
 * tab shown, the entries' menu and the host whose back and menu keys the tab bar takes while it
 * is shown. ActionBar.setMode sets and clears the fields and registers eventHandler.
 */
public final class TabBarSupport implements FragmentCallbacks {
    public TabBarPanel panel;
    public View view;
    public TabController2 tab;
    public FragmentHost host;
    public final PopupWindow menu = new PopupWindow();
    /** The private state of the active tab; refresh() brings the bar up to date after a change. */
    public boolean privateMode;
    /** The action bar's panel inflated from its multi-select stub (set by the main activity). */
    public InflatingPanel stubPanel;
    /** The panel the main activity hosts for this mode (set by the main activity). */
    public ActivityPanel activityPanel;
    /** Updates the bar when the shown tab finishes loading. */
    public final Object eventHandler = new Object() {
        @Subscribe
        public void onTabLoaded(TabLoadedEvent event) {
            if (event.tab == tab) {
                update();
            }
        }
    };

    /**
     * Shows the tab's title as the bar's description, once the bar is inflated.
     */
    public final void update() {
        if (view != null) {
            view.setContentDescription(tab != null ? tab.getDisplayTitle() : null);
        }
    }

    /**
     * Back closes the entries' menu.
     */
    @Override
    public final void close() {
        if (menu.isShowing()) {
            menu.dismiss();
        }
    }

    /**
     * The menu key brings the bar up to date.
     */
    @Override
    public final void refresh() {
        update();
    }
}
