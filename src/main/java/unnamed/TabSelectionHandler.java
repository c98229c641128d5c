package unnamed;

import com.opera.android.browser.BrowserFragment;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TabSelectionHandler implements MediaButtonListener {
    final BrowserFragment fragment;

    public TabSelectionHandler(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onButtonPressed() {
        // First pass only checks whether media plays in any tab.
        boolean withPage = false;
        for (TabController2 tab : Collections.unmodifiableList((List<TabController2>) BrowserFragment.getTabGroup(fragment).tabs)) {
            if (tab.getPageType() == PageType.PLAYING) {
                withPage = true;
                break;
            }
        }
        if (withPage) {
            // Rebuilds the set with exactly the tabs playing media, pausing each one.
            BrowserFragment.getTabSet(fragment).clear();
            for (TabController2 tab : Collections.unmodifiableList((List<TabController2>) BrowserFragment.getTabGroup(fragment).tabs)) {
                if (tab.getPageType() == PageType.PLAYING) {
                    tab.pauseBackend();
                    BrowserFragment.getTabSet(fragment).add(tab);
                }
            }
        } else {
            // No tab plays media, so every tab that the button paused is resumed before the set
            // is emptied.
            for (TabController2 tab : (Set<TabController2>) BrowserFragment.getTabSet(fragment)) {
                tab.resumeBackend();
            }
            BrowserFragment.getTabSet(fragment).clear();
        }
    }
}
