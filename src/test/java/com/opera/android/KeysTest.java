package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AboutFragment;
import unnamed.TabController2;
import unnamed.TabManager2;
import unnamed.TabOpenSource;

/**
 * The hardware keys as Android sends them: menu toggles the main menu, back takes one step back
 * (a screen, the menu, a popup, find in page, the tab's history, a tab
 * opened for a link), search edits the URL bar.
 */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    private static void press(OperaMainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        AppStart.idle();
    }

    /** Held down: the repeated down event flagged as a long press, then the key up. */
    private static void hold(OperaMainActivity activity, int keyCode) {
        long t = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, t + 600, 1, KeyEvent.FLAG_LONG_PRESS));
        activity.dispatchKeyEvent(new KeyEvent(t, t + 700, KeyEvent.ACTION_UP, keyCode, 0));
        AppStart.idle();
    }

    private static boolean settingsShown(OperaMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keysStepBackOneLayerAtATime() {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String start = tab.url;
        BrowsingTest.enter(BrowsingTest.type(activity, "data:text/html,<title>Page</title>"));
        String page = tab.url;

        // A screen over the page: back closes it.
        activity.onSettingsClicked();
        AppStart.idle();
        assertTrue(settingsShown(activity));
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(settingsShown(activity));
        assertEquals(page, tab.url);

        // The menu key opens the main menu and closes it again; back closes it too.
        press(activity, KeyEvent.KEYCODE_MENU);
        View menu = activity.findViewById(R.id.menu_holder);
        assertNotNull(menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.GONE, menu.getVisibility());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(page, tab.url);

        // Find in page, and over it the history popup of a long press on back: back closes the
        // popup, then the find bar, then goes back in the history.
        activity.onFindInPageClicked();
        AppStart.idle();
        View findBar = activity.findViewById(R.id.find_in_page);
        hold(activity, KeyEvent.KEYCODE_BACK);
        View popup = activity.currentView;
        assertNotNull(popup);
        assertTrue(popup.isShown());
        assertEquals(page, tab.url);
        press(activity, KeyEvent.KEYCODE_BACK);
        assertNull(activity.currentView);
        assertFalse(popup.isShown());
        assertEquals(View.VISIBLE, findBar.getVisibility());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, findBar.getVisibility());
        assertEquals(page, tab.url);
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(start, tab.url);

        // A tab the app opened for a link has no history behind its page: back closes it.
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        tabs.openTab(false, tab, true, page, TabOpenSource.Link, null);
        AppStart.idle();
        assertEquals(2, tabs.tabs.size());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(1, tabs.tabs.size());
        assertSame(tab, tabs.currentTab);

        // The search key puts the URL bar into edit mode, also over a page.
        BrowsingTest.enter(BrowsingTest.type(activity, "data:text/html,<title>Page</title>"));
        press(activity, KeyEvent.KEYCODE_SEARCH);
        assertTrue(activity.findViewById(R.id.omni_bar).findViewById(R.id.omnibar_url).hasFocus());
    }
}
