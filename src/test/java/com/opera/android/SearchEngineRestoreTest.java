package com.opera.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SearchEngineManager;
import unnamed.TabManager2;

/** An engine picked in the last run comes back with the search page the session saved. */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineRestoreTest {
    @Test
    public void startRestoresTheEngineOfTheSavedSearch() throws Exception {
        // The session as SearchEngineChoiceTest's pause writes it: one tab on a search made with
        // the second listed engine (Local find).
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/find?q=grey+seals";
        try (DataOutputStream out = new DataOutputStream(app.openFileOutput("appstate.bin", 0))) {
            out.writeInt(1);
            for (int value : new int[] {1, 0, 1, 8, Integer.MIN_VALUE, 0, 1}) {
                out.writeInt(value); // versions, selected tab, tab count, tab id, current, entries
            }
            out.writeUTF(url);
            out.writeUTF(url);
            out.writeUTF(url);
            out.writeInt(0); // no icon
            out.writeBoolean(true); // the search: engine id, template and query
            out.writeInt(2);
            out.writeUTF("http://127.0.0.1/find?q=%s");
            out.writeUTF("grey seals");
        }

        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals(url, tabs.currentTab.url);
        assertEquals("Local find", SearchEngineManager.instance.current.getTitle());
        BrowsingTest.enter(BrowsingTest.type(activity, "blue whales"));
        assertEquals("http://127.0.0.1/find?q=blue+whales", tabs.currentTab.url);
    }
}
