/*
 * Loads pages in two tabs through the URL bar, pauses the activity, then reads the session file
 * back with the state reader to check each tab's history and the selected index. The
 * pause-and-wait helper is shared: SearchEngineChoiceTest calls it before reading the same file,
 * so its timing rules hold for both tests.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HistoryEntry2;
import unnamed.SessionManager;
import unnamed.TabHistory;
import unnamed.TabSessionState;

/** The open tabs and their histories are saved when the browser is paused. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Pauses the browser and waits for the save that the pause starts. A save scheduled earlier
     * may still be writing: it ends first, so the file read is the pause's own.
     */
    static void pauseAndAwaitSave(ActivityController<OperaMainActivity> controller)
            throws Exception {
        // The file is looked up by name in the app's private files dir, the same place
        // openFileInput reads from.
        OperaMainActivity activity = controller.get();
        File saved = activity.getFileStreamPath("appstate.bin");
        SessionManager manager = OperaMainActivity.getSessionManager(activity);
        // Waits at most 100 rounds of 20 ms, about 2 s, for an earlier save to finish; idling the
        // main looper each round lets work the save posts there run.
        for (int i = 0; i < 100 && manager.saveTask != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Removing the old file means that the exists check below can pass only on a file written
        // after this pause.
        saved.delete();
        controller.pause();
        // The save runs in the background and renames its file into place when done.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails the caller's test when no save landed within the wait.
        assertTrue(saved.exists());
    }

    @Test
    public void pauseSavesTheOpenTabsAndTheirHistories() throws Exception {
        ActivityController<OperaMainActivity> controller = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = controller.get();
        String a = BrowsingTest.page(activity, "a.html", "Page A");
        String b = BrowsingTest.page(activity, "b.html", "Page B");
        String c = BrowsingTest.page(activity, "c.html", "Page C");
        BrowsingTest.typeUrl(activity, a);
        AppStart.idle();
        BrowsingTest.typeUrl(activity, b);
        AppStart.idle();
        // Opens a second tab; the asserts below expect it to be the selected one, at index 1, and
        // c is loaded into it.
        activity.getOrCreateTab(false, OperaMainActivity.getTabManager(activity).currentTab);
        AppStart.idle();
        BrowsingTest.typeUrl(activity, c);
        AppStart.idle();

        pauseAndAwaitSave(controller);

        TabSessionState state = new TabSessionState();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(
                activity.openFileInput("appstate.bin")))) {
            // The leading int must be 1 before the state itself can be read.
            assertEquals(1, in.readInt());
            state.readFrom(in);
        }
        assertEquals(2, state.tabs.size());
        assertEquals(1, state.selectedIndex);
        TabHistory first = (TabHistory) state.tabs.get(0);
        assertEquals(b, first.getCurrentEntry().url);
        assertEquals("Page B", first.getCurrentEntry().displayTitle);
        // The entry just before b is a, as both were loaded in the first tab in that order.
        assertEquals(a, ((HistoryEntry2) first.entries.get(first.currentIndex - 1)).url);
        assertEquals(c, ((TabHistory) state.tabs.get(1)).getCurrentEntry().url);
    }
}
