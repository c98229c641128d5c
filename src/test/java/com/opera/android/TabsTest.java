package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.opera.android.tabs.tabmenu.TabMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RecentlyClosedTabs;
import unnamed.TabController2;
import unnamed.TabManager2;
import unnamed.UrlUtils;

/**
 * New tabs (normal and private), switching, closing and closing the others, from the tab menu
 * and the close-tab key. One scenario: the app's singletons live for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private static TabMenu openTabMenu(OperaMainActivity activity) {
        activity.findViewById(R.id.tab_count).performClick();
        AppStart.idle();
        return OperaMainActivity.getTabMenu(activity);
    }

    private static void closeKey(OperaMainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 142));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 142));
        AppStart.idle();
    }

    @Test
    public void openSwitchAndCloseTabs() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 first = tabs.currentTab;
        String page = BrowsingTest.page(activity, "closed.html", "Closed page");
        BrowsingTest.typeUrl(activity, page);
        AppStart.idle();

        // New tab from the tab menu's add button: a start page, made current.
        openTabMenu(activity).findViewById(R.id.tab_action_add).performClick();
        AppStart.idle();
        TabController2 normal = tabs.currentTab;
        assertEquals(2, tabs.tabs.size());
        assertNotSame(first, normal);
        assertFalse(normal.privateMode);
        assertTrue(UrlUtils.isStartPageUrl(normal.url));

        // The tab menu's private add and its card selection, as the menu calls them (its close
        // animation waits for a page snapshot, which does not come here).
        activity.getOrCreateTab(true, normal);
        AppStart.idle();
        TabController2 privateTab = tabs.currentTab;
        assertEquals(3, tabs.tabs.size());
        assertTrue(privateTab.privateMode);
        activity.onTabSelected(normal);
        AppStart.idle();
        assertSame(normal, tabs.currentTab);
        assertTrue(normal.active);
        assertFalse(privateTab.active);

        // The close-tab key closes the current tab; its neighbour before it is selected.
        closeKey(activity);
        assertEquals(2, tabs.tabs.size());
        assertSame(first, tabs.currentTab);

        // "Select first" ends by keeping the first card's tab and closing the others.
        OperaMainActivity.getTabMenu(activity).refresh();
        assertEquals(1, tabs.tabs.size());
        assertSame(first, tabs.currentTab);

        // Closing the last tab leaves a fresh start-page tab; the closed page is kept for reopening.
        closeKey(activity);
        assertEquals(1, tabs.tabs.size());
        assertNotSame(first, tabs.currentTab);
        assertTrue(UrlUtils.isStartPageUrl(tabs.currentTab.url));
        assertFalse(RecentlyClosedTabs.isEmpty(activity));
    }
}
