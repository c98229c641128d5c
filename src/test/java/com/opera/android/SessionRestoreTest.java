/*
 * Writes a session file by hand before the browser starts, then checks what start builds from it.
 * The helpers put real pages on disk, so the restored tabs load actual titles, and build each
 * tab's history from a list of URLs. The file carries the leading int 1 that SessionTest finds in
 * a saved file, followed by the state's own writing, and the test then switches to the tab that
 * was not selected and goes back through its restored history.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HistoryEntry2;
import unnamed.TabController2;
import unnamed.TabHistory;
import unnamed.TabManager2;
import unnamed.TabSessionState;

/** A session left by the last run is restored at start: its tabs, histories and current tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionRestoreTest {
    /**
     * Writes a page whose only content is its title into the app's files dir, replacing any file
     * of that name, and returns its file URL; the title checks below pass only because the
     * restored tabs load these pages.
     */
    private static String page(Context context, String name, String title) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<html><head><title>" + title + "</title></head></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Makes one entry per URL in the given order and points the current index at current, e.g.
     * history(1, a, b) leaves b current with a one step back; nothing checks the index, so it must
     * fall inside urls.
     */
    private static TabHistory history(int current, String... urls) {
        TabHistory history = new TabHistory();
        history.entries = new ArrayList();
        for (String url : urls) {
            history.entries.add(new HistoryEntry2(url, url, url));
        }
        history.currentIndex = current;
        return history;
    }

    @Test
    public void startRestoresTheSavedTabs() throws Exception {
        // The session file as the last run's pause left it (SessionTest checks that writing).
        Application app = RuntimeEnvironment.getApplication();
        String a = page(app, "a.html", "Page A");
        String b = page(app, "b.html", "Page B");
        String c = page(app, "c.html", "Page C");
        TabSessionState saved = new TabSessionState();
        // First tab: a then b, with b current; second tab: only c.
        saved.tabs.add(history(1, a, b));
        saved.tabs.add(history(0, c));
        // Index 1 makes the second tab the one shown at start.
        saved.selectedIndex = 1;
        try (DataOutputStream out = new DataOutputStream(app.openFileOutput("appstate.bin", 0))) {
            // Start reads this leading int before the state, the same order SessionTest reads
            // back.
            out.writeInt(1);
            saved.writeTo(out);
        }

        // Start reads appstate.bin, so the file has to be complete before this call.
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals(2, tabs.tabs.size());
        TabController2 second = (TabController2) tabs.tabs.get(1);
        assertSame(second, tabs.currentTab);
        assertEquals(c, second.url);
        assertEquals("Page C", second.getDisplayTitle());

        // The other tab comes back with its history: shown, then back one entry.
        TabController2 first = (TabController2) tabs.tabs.get(0);
        // Selecting the tab loads its current entry, b, which is why its URL is checked only after
        // this.
        activity.onTabSelected(first);
        AppStart.idle();
        assertSame(first, tabs.currentTab);
        assertEquals(b, first.url);
        assertEquals("Page B", first.getDisplayTitle());
        // Both the down and the up event are sent, as a full key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle();
        assertEquals(a, first.url);
        assertEquals("Page A", first.getDisplayTitle());
    }
}
