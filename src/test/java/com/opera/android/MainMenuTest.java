package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.downloads.DownloadsView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AboutFragment;
import unnamed.ChromiumTabDelegate;
import unnamed.DimmedPopup;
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

    /** Picks an entry of the list that the menu's own Menu entry opens. */
    public static void pick(OperaMainActivity activity, int label) {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        activity.findViewById(R.id.menu_menu).performClick();
        ((DimmedPopup) activity.currentView).getButtonContainer().findViewWithTag(label).performClick();
        AppStart.idle();
    }

    @Test
    public void itemsOpenTheStartPageTheDownloadsAndSettings() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        int before = tabs.tabs.size();

        openMenuItem(activity, R.id.menu_new_tab).performClick();
        AppStart.idle();
        assertEquals(before + 1, tabs.tabs.size());
        assertEquals(OperaMainActivity.getStartPageUrl(activity), tabs.currentTab.url);
        assertNull("the menu closes over the new tab", OperaMainActivity.getActivePresenter(activity));

        // A page typed into the tab, opened over the start page, shows its text.
        String other = BrowsingTest.page(activity, "other.html", "Other");
        BrowsingTest.enter(BrowsingTest.type(activity, other));
        assertEquals("Other", tabs.currentTab.getDisplayTitle());
        assertTrue(((ChromiumTabDelegate) tabs.currentTab.getBackend()).tabView.contentView.a().isShown());

        // Reload is offered on the page and loads it again.
        BrowsingTest.page(activity, "other.html", "Reloaded");
        View reload = openMenuItem(activity, R.id.menu_refresh);
        assertTrue(reload.isEnabled());
        reload.performClick();
        AppStart.idle();
        assertEquals("Reloaded", BrowsingTest.pageText(tabs.currentTab));

        // Home brings the tab back to the start page from a page.
        // The top bar's menu button (the classic layout has no bottom bar) opens the same menu.
        AppStart.tap(activity.findViewById(R.id.action_menu));
        assertTrue(activity.findViewById(R.id.menu_home).isShown());
        activity.findViewById(R.id.menu_home).performClick();
        AppStart.idle();
        assertEquals(OperaMainActivity.getStartPageUrl(activity), tabs.currentTab.url);
        assertNull(OperaMainActivity.getActivePresenter(activity));

        // Back from the menu, which stays open: Forward is offered at once.
        AppStart.tap(activity.findViewById(R.id.action_menu));
        assertFalse("no reload on the start page", activity.findViewById(R.id.menu_refresh).isEnabled());
        activity.findViewById(R.id.menu_back).performClick();
        AppStart.idle();
        assertTrue(activity.findViewById(R.id.menu_forward).isEnabled());
        activity.onBackPressed();
        AppStart.idle();

        // The Menu entry's list, on a phone held upright: the downloads list, then settings.
        pick(activity, R.string.menu_downloads);
        assertTrue(((ViewGroup) activity.findViewById(R.id.fullscreen_frag_container)).getChildAt(0)
                instanceof DownloadsView);
        activity.onBackPressed();
        AppStart.idle();
        pick(activity, R.string.menu_settings);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AboutFragment && f.isAdded()));
    }
}
