/*
 * Writes a small local HTML page and starts the main activity with a VIEW intent for its file URL.
 * It then checks the tab list recorded by the shadow sync manager. Exactly one synced entry is
 * expected, carrying the page's URL and title, with the active index at 0. Closing the current tab
 * must empty the list.
 */
package com.opera.android.sync;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.op.SyncedTabData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.TabManager2;

/** Open tabs are handed to the sync core as they open, load and close. */
@RunWith(RobolectricTestRunner.class)
public class SyncTabsTest {
    @Test
    public void openedPageIsSyncedAndClosingItRemovesIt() throws Exception {
        // The file exists before the activity starts, so the page can load when the intent is
        // handled.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "news.html");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("<html><head><title>Local news</title></head><body>hi</body></html>".getBytes("UTF-8"));
        }
        String url = Uri.fromFile(page).toString();
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        TabManager2 tabs = OperaMainActivity.getTabManager(main.get());

        // The start page is not synced; the opened page is, with its address and title.
        assertEquals(1, ShadowNativeSyncManager.tabs.size());
        // Index 0 is the only entry, since the size was checked as 1 just before.
        SyncedTabData synced = ShadowNativeSyncManager.tabs.get(0);
        assertEquals(url, synced.getUrl().spec());
        assertEquals("Local news", synced.getTitle());
        assertEquals("the page's tab is the active one", 0, ShadowNativeSyncManager.activeTab);

        tabs.closeTab(tabs.currentTab);
        // Idling lets the close reach the sync manager before the list is counted.
        AppStart.idle();
        assertEquals(0, ShadowNativeSyncManager.tabs.size());
    }
}
