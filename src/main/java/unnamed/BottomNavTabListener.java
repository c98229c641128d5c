package unnamed;

import com.opera.android.bar.BottomNavigationBar;

/**
 * Listens to the active tab (BottomBarSelectionListener moves it from tab to tab) and brings the
 * bottom bar's back and forward buttons and private look up to date when the tab changes.
 */
public final class BottomNavTabListener extends TabEventCallback {
    private final BottomNavigationBar bar;

    public BottomNavTabListener(BottomNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onStateChanged(TabController2 tab) {
        BottomNavigationBar.updateFromTabs(bar, tab);
    }

    @Override
    public final void onUrlChanged(TabController2 tab, String url) {
        BottomNavigationBar.updateFromTabs(bar, tab);
    }
}
