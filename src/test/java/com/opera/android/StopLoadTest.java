/*
 * Loads one page fully, then starts a second while frames are paused, checks the in-progress state
 * and stops it with the omnibar button. The tab is expected to stay on the first page, proving the
 * second load never committed.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TabController2;

/** A load in progress shows its progress, and the omnibar's stop button stops it. */
@RunWith(RobolectricTestRunner.class)
public class StopLoadTest {
    @Test
    public void aLoadInProgressShowsProgressAndTheStopButtonStopsIt() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String first = BrowsingTest.page(activity, "first.html", "First page");
        // A finished first load gives the tab a committed page to fall back to.
        BrowsingTest.typeUrlAndLoad(activity, first);

        // With frames held back the clock stands, so the load stays in progress.
        ShadowChoreographer.setPaused(true);
        BrowsingTest.typeUrl(activity, BrowsingTest.page(activity, "second.html", "Second page"));
        // Runs main-looper work due within 50 ms, so the typed load starts but cannot finish.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(tab.loading);
        assertEquals(View.VISIBLE, OperaMainActivity.getTopActionBar(activity).progressBar.getVisibility());
        View stop = activity.findViewById(R.id.omnibar_action);
        // The same omnibar button serves other roles; its description shows it is in stop mode
        // only while loading.
        assertEquals(activity.getString(R.string.omnibar_stop_description), stop.getContentDescription());
        stop.performClick();
        // Frames resume before idling, so work waiting on them can finish after the stop.
        ShadowChoreographer.setPaused(false);
        AppStart.idle();

        assertFalse(tab.loading);
        assertEquals(first, tab.url);
        assertEquals("First page", BrowsingTest.pageText(tab));
    }
}
