package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabManager2;

/** The main menu, opened with the menu key. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private static View openMenuItem(OperaMainActivity activity, int id) {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        AppStart.idle();
        View item = activity.findViewById(id);
        assertNotNull("the menu shows its item", item);
        return item;
    }

    @Test
    public void newTabAndHomeItemsOpenTheStartPage() {
        OperaMainActivity activity = AppStart.mainActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("data:text/html,<title>Page</title>"))).get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        int before = tabs.tabs.size();

        openMenuItem(activity, R.id.menu_new_tab).performClick();
        AppStart.idle();
        assertEquals(before + 1, tabs.tabs.size());
        assertEquals(OperaMainActivity.getStartPageUrl(activity), tabs.currentTab.url);
        assertNull("the menu closes over the new tab", OperaMainActivity.getActivePresenter(activity));

        // Home brings the tab back to the start page from a page.
        UrlBarTest.enter(UrlBarTest.type(activity, "data:text/html,<title>Other</title>"));
        assertEquals("Other", tabs.currentTab.getDisplayTitle());
        openMenuItem(activity, R.id.menu_home).performClick();
        AppStart.idle();
        assertEquals(OperaMainActivity.getStartPageUrl(activity), tabs.currentTab.url);
        assertNull(OperaMainActivity.getActivePresenter(activity));
    }
}
