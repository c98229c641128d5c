package com.opera.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabManager2;

/** Enter on text that is not a URL searches with the current engine. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void textThatIsNoUrlSearchesWithTheCurrentEngine() {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);

        UrlBarTest.enter(UrlBarTest.type(activity, "red robots"));

        assertEquals(1, tabs.tabs.size());
        assertEquals("http://localhost/search?q=red+robots", tabs.currentTab.url);
    }
}
