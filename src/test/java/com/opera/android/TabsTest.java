package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.opera.android.tabs.tabmenu.TabMenu;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TabController2;
import unnamed.TabManager2;
import unnamed.UrlUtils;

/**
 * New tabs (normal and private), switching, closing, closing the others and reopening a closed
 * tab, from the tab menu and the close-tab key. One scenario: the app's singletons live for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /** Draws the window frame by frame as the system does; the tab menu animates as it draws. */
    public static void frames(OperaMainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        AppStart.idle();
    }

    public static TabMenu openTabMenu(OperaMainActivity activity) {
        activity.findViewById(R.id.tab_count).performClick();
        AppStart.idle();
        frames(activity);
        return OperaMainActivity.getTabMenu(activity);
    }

    /** Opens the tab menu, its action list, and taps the item id there. */
    private static void tabMenuAction(OperaMainActivity activity, int id) {
        TabMenu menu = openTabMenu(activity);
        AppStart.tap(menu.findViewById(R.id.tab_action_context));
        frames(activity);
        AppStart.tap(menu.findViewById(id));
        frames(activity);
    }

    private static void closeKey(OperaMainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 142));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 142));
        AppStart.idle();
    }

    /** Whether every pixel of the card's picture has one colour. */
    private static boolean blank(Bitmap card) {
        for (int x = 0; x < card.getWidth(); x++)
            for (int y = 0; y < card.getHeight(); y++)
                if (card.getPixel(x, y) != card.getPixel(0, 0))
                    return false;
        return true;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openSwitchCloseAndReopenTabs() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 first = tabs.currentTab;
        String page = BrowsingTest.page(activity, "closed.html", "Closed page");
        BrowsingTest.typeUrl(activity, page);
        AppStart.idle();

        // New tab and new private tab from the tab menu: each a start page, made current, and
        // the menu closes.
        AppStart.tap(openTabMenu(activity).findViewById(R.id.tab_action_add));
        frames(activity);
        TabController2 normal = tabs.currentTab;
        assertEquals(2, tabs.tabs.size());
        assertNotSame(first, normal);
        assertFalse(normal.privateMode);
        assertTrue(UrlUtils.isStartPageUrl(normal.url));
        assertEquals(View.INVISIBLE, OperaMainActivity.getTabMenu(activity).getVisibility());
        // The loaded page's card shows the page.
        assertFalse(blank(first.overlay.bitmap));
        tabMenuAction(activity, R.id.tab_menu_add_tab);
        TabController2 privateTab = tabs.currentTab;
        assertEquals(3, tabs.tabs.size());
        assertTrue(privateTab.privateMode);

        // A card picked in the tab menu, opened by the bottom bar's tab count, makes its tab current.
        activity.findViewById(R.id.bottombar_tabs).performClick();
        frames(activity);
        OperaMainActivity.getTabMenu(activity).onTabSelected(normal);
        frames(activity);
        assertSame(normal, tabs.currentTab);
        assertTrue(normal.active);
        assertFalse(privateTab.active);

        // The close-tab key closes the current tab; its neighbour before it is selected.
        closeKey(activity);
        assertEquals(2, tabs.tabs.size());
        assertSame(first, tabs.currentTab);

        // "Select first" keeps the first tab and closes the others.
        tabMenuAction(activity, R.id.tab_menu_select_first);
        assertEquals(1, tabs.tabs.size());
        assertSame(first, tabs.currentTab);

        // Closing the last tab leaves a fresh start-page tab; the closed page is reopened from the
        // tab menu.
        closeKey(activity);
        assertEquals(1, tabs.tabs.size());
        assertNotSame(first, tabs.currentTab);
        assertTrue(UrlUtils.isStartPageUrl(tabs.currentTab.url));
        TabController2 fresh = tabs.currentTab;
        tabMenuAction(activity, R.id.tab_menu_reopen_closed);
        assertEquals(2, tabs.tabs.size());
        assertEquals(page, ((TabController2) tabs.tabs.get(1)).url);
        // It comes back in the background: the current tab stays.
        assertSame(fresh, tabs.currentTab);

        // The tab menu stays open over the reopened card; Close other tabs there keeps one tab.
        TabMenu menu = OperaMainActivity.getTabMenu(activity);
        assertEquals(View.VISIBLE, menu.getVisibility());
        AppStart.tap(menu.findViewById(R.id.tab_action_context));
        frames(activity);
        AppStart.tap(menu.findViewById(R.id.tab_menu_select_first));
        frames(activity);
        assertEquals(1, tabs.tabs.size());
    }
}
