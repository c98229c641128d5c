package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabManager2;

/** The URL bar's engine button picks the search engine, and the choice lasts. */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineChoiceTest {
    @Test
    public void pickedEngineServesTheFollowingSearches() {
        OperaMainActivity activity = AppStart.browser();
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

        UrlBarTest.enter(UrlBarTest.type(activity, "blue whales"));
        assertEquals("http://127.0.0.1/find?q=blue+whales", tabs.currentTab.url);
        UrlBarTest.enter(UrlBarTest.type(activity, "grey seals"));
        assertEquals("http://127.0.0.1/find?q=grey+seals", tabs.currentTab.url);
    }
}
