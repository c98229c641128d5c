/*
 * Visits a titled page and then moves off it, so the page sits in history but is not current, then
 * types "robot" three times, each time reading a fresh dropdown. The helpers find a suggestion's
 * position in the adapter by type and URL and map that position to its on-screen row for a tap:
 * opening the history row, using its side button to copy the address, and picking the search row.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.Suggestion2;
import unnamed.SuggestionType;
import unnamed.TabManager2;

/** Typing in the URL bar shows suggestions; a tap opens or searches. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    /** Types text into the URL bar and returns the dropdown's list. */
    static ListView suggest(OperaMainActivity activity, String text) {
        BrowsingTest.type(activity, text);
        AppStart.idle();
        // The dropdown is taken as the newest popup the shadowed application has seen, so another
        // popup shown later would be picked instead.
        PopupWindow dropdown = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue("dropdown shown", dropdown.isShowing());
        return (ListView) dropdown.getContentView().findViewById(R.id.suggestions);
    }

    /**
     * Returns the adapter position of the first suggestion of that type whose URL matches, with a
     * null url matching any; -1 when none does. The search row is looked up with the typed text as
     * url, so that is what its getUrl must return.
     */
    static int find(ListView list, SuggestionType type, String url) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Suggestion2 s = (Suggestion2) list.getAdapter().getItem(i);
            if (s.getType() == type && (url == null || url.equals(s.getUrl()))) {
                return i;
            }
        }
        return -1;
    }

    static View row(ListView list, int position) {
        // Adapter positions count from the list's start but children only from the first visible
        // row; a row off screen, or position -1, gives null from getChildAt.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void typingSuggestsVisitedPagesAndASearchAndATapOpensOrSearches() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        File file = new File(activity.getFilesDir(), "robots.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<html><head><title>Robot parts</title></head></html>".getBytes(StandardCharsets.UTF_8));
        }
        String page = "file://" + file.getAbsolutePath();
        BrowsingTest.enter(BrowsingTest.type(activity, page));
        // Leaving the page means the later tap on its history row must change the tab's URL to
        // pass.
        BrowsingTest.enter(BrowsingTest.type(activity, "about:blank"));

        ListView list = suggest(activity, "robot");
        int visited = find(list, SuggestionType.HISTORY, page);
        assertTrue("visited page suggested", visited >= 0);
        assertTrue("search suggested", find(list, SuggestionType.SEARCH, "robot") >= 0);
        AppStart.tap(row(list, visited));
        assertEquals(page, tabs.currentTab.url);

        // The row's button puts its address into the URL bar for editing.
        list = suggest(activity, "robot");
        // The list is a new one after retyping, so the row's position is looked up again rather
        // than reused.
        AppStart.tap(row(list, find(list, SuggestionType.HISTORY, page)).findViewById(R.id.suggestion_action_button));
        assertEquals(page, ((TextView) activity.findViewById(R.id.omnibar_url)).getText().toString());

        list = suggest(activity, "robot");
        AppStart.tap(row(list, find(list, SuggestionType.SEARCH, "robot")));
        // The typed query goes into the search engine's URL, with the text as the q parameter.
        assertEquals("http://localhost/search?q=robot", tabs.currentTab.url);
    }
}
