package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppLayout;
import unnamed.AppServices;
import unnamed.TabController2;

/**
 * Back, forward, reload, stop and going back several entries from the bottom bar's history list,
 * in the current tab (one scenario: the app's singletons live for the whole class).
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static void backKey(OperaMainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle();
    }

    @Test
    public void backForwardReloadAndStop() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        // The phone layout, picked in settings, shows the bottom bar that these steps use.
        AppServices.getSettings().putInt("app_layout", AppLayout.PHONE.ordinal());
        AppStart.idle();
        assertTrue(activity.findViewById(R.id.bottombar_forward).isShown());
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String a = BrowsingTest.page(activity, "a.html", "Page A");
        String b = BrowsingTest.page(activity, "b.html", "Page B");
        BrowsingTest.typeUrl(activity, a);
        AppStart.idle();
        BrowsingTest.typeUrl(activity, b);
        AppStart.idle();

        backKey(activity);
        assertEquals(a, tab.url);
        assertEquals("Page A", tab.getDisplayTitle());
        assertTrue(tab.canGoForward());
        assertTrue(activity.findViewById(R.id.bottombar_forward).isEnabled());

        activity.findViewById(R.id.bottombar_forward).performClick();
        AppStart.idle();
        assertEquals(b, tab.url);
        assertEquals("Page B", tab.getDisplayTitle());
        assertFalse(tab.canGoForward());

        activity.findViewById(R.id.bottombar_back).performClick();
        AppStart.idle();
        assertEquals(a, tab.url);

        int entries = tab.getHistory().size();
        // The page changes on disk; the URL bar's reload reads it again in place of its entry.
        BrowsingTest.page(activity, "a.html", "Page A again");
        activity.findViewById(R.id.omnibar_action).performClick();
        AppStart.idle();
        assertEquals(a, tab.url);
        assertEquals("Page A again", tab.getDisplayTitle());
        assertEquals(entries, tab.getHistory().size());

        // Stop, from the main menu's list, right after asking for another page: the tab keeps its
        // page and history.
        BrowsingTest.typeUrl(activity, BrowsingTest.page(activity, "b.html", "Page B"));
        MainMenuTest.pick(activity, R.string.menu_stop);
        assertFalse(tab.loading);
        assertEquals(a, tab.url);
        assertEquals(entries, tab.getHistory().size());

        // A long press on back lists the entries behind; picking one goes back that far.
        BrowsingTest.typeUrl(activity, b);
        AppStart.idle();
        BrowsingTest.typeUrl(activity, BrowsingTest.page(activity, "c.html", "Page C"));
        AppStart.idle();
        activity.findViewById(R.id.bottombar_back).performLongClick();
        AppStart.idle();
        View item = findText(activity.getWindow().getDecorView(), "Page A again");
        assertNotNull(item);
        item.performClick();
        AppStart.idle();
        assertEquals(a, tab.url);
        assertTrue(tab.canGoForward());
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
