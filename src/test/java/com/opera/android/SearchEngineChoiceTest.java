package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.DataInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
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
    /** Opens the chooser with the URL bar's engine button and returns the engine's row. */
    private static View engineRow(OperaMainActivity activity, String title) {
        activity.findViewById(R.id.action_combo).performClick();
        AppStart.idle();
        TabsTest.frames(activity);
        ViewGroup engines = (ViewGroup) activity.findViewById(R.id.searchEngines);
        for (int i = 0; i < engines.getChildCount(); i++) {
            TextView name = (TextView) engines.getChildAt(i).findViewById(R.id.bookmark_title);
            if (name != null && title.contentEquals(name.getText())) {
                return engines.getChildAt(i);
            }
        }
        throw new AssertionError("engine listed: " + title);
    }

    @Test
    public void pickedEngineServesTheFollowingSearches() throws Exception {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);

        AppStart.tap(engineRow(activity, "Local find"));
        TabsTest.frames(activity);

        // Opened a second time, the chooser marks the picked engine; a tap on it closes it.
        View picked = engineRow(activity, "Local find");
        View check = picked.findViewById(R.id.bookmark_selector);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertTrue(check.getWidth() > 0);
        AppStart.tap(picked);
        TabsTest.frames(activity);

        BrowsingTest.enter(BrowsingTest.type(activity, "blue whales"));
        assertEquals("http://127.0.0.1/find?q=blue+whales", tabs.currentTab.url);
        // A search stopped before its page comes, then the search site's own page: a bookmarklet
        // run there leaves the browser working.
        ShadowChoreographer.setPaused(true);
        BrowsingTest.typeUrl(activity, "sea otters");
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.omnibar_action).performClick();
        ShadowChoreographer.setPaused(false);
        BrowsingTest.typeUrlAndLoad(activity, "http://127.0.0.1/");
        BrowsingTest.typeUrlAndLoad(activity, "javascript:void(0)");
        BrowsingTest.enter(BrowsingTest.type(activity, "grey seals"));
        assertEquals("http://127.0.0.1/find?q=grey+seals", tabs.currentTab.url);

        // The session saved on pause records the engine with the search page.
        SessionTest.pauseAndAwaitSave(main);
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
