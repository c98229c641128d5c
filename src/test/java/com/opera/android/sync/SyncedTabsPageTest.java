package com.opera.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.SyncUi;
import unnamed.SyncedTabsFragment;
import unnamed.TabManager2;

/**
 * The synced-tabs page lists the tabs that the account's other devices (other starts of the app
 * on this machine) left in the sync server's folder, with the time each published them, once an account
 * is created here and after a restart, and opens one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SyncedTabsPageTest {
    static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void forgetServer() {
        System.clearProperty("sync.server.dir");
    }

    @Test
    public void otherDevicesTabIsListedAndOpens() throws Exception {
        // The account's tablet published one open tab at noon on 6 Dec 2025.
        File server = Files.createTempDirectory("sync-server").toFile();
        Files.write(new File(server, "sessions.json").toPath(), ("{\"dee@example.com\": [{\"name\": \"tablet-1\","
                + " \"displayName\": \"Dee's tablet\", \"lastModified\": 1765022400000, \"favorites\": [],"
                + " \"tabs\": [{\"url\": \"http://127.0.0.1:8080/recipes\", \"visibleUrl\": \"http://127.0.0.1:8080/recipes\","
                + " \"title\": \"Recipes\"}]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("sync.server.dir", server.getPath());
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        // Signed out, the page opens on its empty view.
        SyncUi.click(activity.findViewById(R.id.action_menu));
        SyncUi.click(activity.findViewById(R.id.menu_show_tabs));
        SyncUi.click(activity.findViewById(R.id.tab_action_remove_empty));
        assertTrue(SyncUi.find(activity, SyncedTabsFragment.class).rootView.findViewById(R.id.item_view).isShown());
        activity.onBackPressed();
        activity.onBackPressed();
        AppStart.idle();
        // An account created on this device signs it in.
        SyncUi.openSyncPage(activity);
        SyncUi.submit(activity, R.id.sync_button_primary, "dee@example.com", "secret123");

        SyncUi.click(activity.findViewById(R.id.action_menu));
        SyncUi.click(activity.findViewById(R.id.menu_show_tabs));
        SyncUi.click(activity.findViewById(R.id.tab_action_remove_empty));
        SyncedTabsFragment page = SyncUi.find(activity, SyncedTabsFragment.class);
        assertNotNull(page);
        AdapterView<?> tabs = list(page.rootView);
        assertNotNull(tabs);
        assertEquals(1, tabs.getCount());
        View row = tabs.getChildAt(0);
        assertEquals("Recipes", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        String date = ((TextView) page.rootView.findViewById(R.id.page_holder_date)).getText().toString();
        assertTrue(date, date.contains("Dec 6, 2025"));

        tabs.performItemClick(row, 0, 0);
        AppStart.idle();
        TabManager2 open = OperaMainActivity.getTabManager(activity);
        assertEquals("http://127.0.0.1:8080/recipes", open.currentTab.url);
        // The tab switcher under the page closes onto the opened tab.
        assertEquals(2, open.tabs.size());
        assertFalse(OperaMainActivity.getTabMenu(activity).isShown());

        // Started again, the device is still signed in and lists the tablet's tab.
        main.pause().stop().destroy();
        // As in a new process, the sync core keeps only what the app's files hold.
        ShadowNativeSyncManager.reset();
        activity = AppStart.browser();
        SyncUi.click(activity.findViewById(R.id.action_menu));
        SyncUi.click(activity.findViewById(R.id.menu_show_tabs));
        SyncUi.click(activity.findViewById(R.id.tab_action_remove_empty));
        assertEquals(1, list(SyncUi.find(activity, SyncedTabsFragment.class).rootView).getCount());
    }
}
