package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HistoryEntry2;
import unnamed.SearchEngineManager;
import unnamed.TabHistory;
import unnamed.TabManager2;
import unnamed.TabSessionState;

/**
 * The URL bar's engine button picks the search engine, and the choice lasts: the saved session
 * keeps it with the search (SearchEngineRestoreTest reads it back at start).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineChoiceTest {
    @Test
    public void pickedEngineServesTheFollowingSearches() throws Exception {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);

        activity.findViewById(R.id.action_combo).performClick();
        AppStart.idle();
        ViewGroup engines = (ViewGroup) activity.findViewById(R.id.searchEngines);
        View localFind = null;
        for (int i = 0; i < engines.getChildCount(); i++) {
            TextView title = (TextView) engines.getChildAt(i).findViewById(R.id.bookmark_title);
            if (title != null && "Local find".contentEquals(title.getText())) {
                localFind = engines.getChildAt(i);
            }
        }
        assertNotNull("engine listed", localFind);
        localFind.performClick();
        AppStart.idle();

        BrowsingTest.enter(BrowsingTest.type(activity, "blue whales"));
        assertEquals("http://127.0.0.1/find?q=blue+whales", tabs.currentTab.url);
        BrowsingTest.enter(BrowsingTest.type(activity, "grey seals"));
        assertEquals("http://127.0.0.1/find?q=grey+seals", tabs.currentTab.url);

        // The session saved on pause records the engine with the search page.
        main.pause();
        File saved = activity.getFileStreamPath("appstate.bin");
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        TabSessionState state = new TabSessionState();
        try (DataInputStream in = new DataInputStream(activity.openFileInput("appstate.bin"))) {
            in.readInt();
            state.readFrom(in);
        }
        HistoryEntry2 entry = ((TabHistory) state.tabs.get(state.selectedIndex)).getCurrentEntry();
        assertEquals(SearchEngineManager.instance.current.getId(), entry.extraType);
        assertEquals("grey seals", entry.extraValue);
    }
}
