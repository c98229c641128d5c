package com.opera.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.TabManager2;
import unnamed.TabOpenSource;

/** The back key: one step back in the tab's history, and at its start out to the background. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    @Test
    public void backGoesBackInHistoryThenLeavesTheApp() {
        String first = "data:text/html,<title>First</title>";
        ActivityController<OperaMainActivity> main =
                AppStart.mainActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(first)));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        tabs.currentTab.loadUrl("data:text/html,<title>Second</title>", null, TabOpenSource.Link);
        AppStart.idle();
        assertEquals("Second", tabs.currentTab.getDisplayTitle());

        activity.onBackPressed();
        AppStart.idle();
        assertEquals("First", tabs.currentTab.getDisplayTitle());

        // The externally opened tab has no more history: back leaves the app, and the tab is
        // closed when the user comes back.
        unnamed.TabController2 opened = tabs.currentTab;
        activity.onBackPressed();
        AppStart.idle();
        assertEquals(opened, tabs.tabToCloseOnRestart);
    }
}
