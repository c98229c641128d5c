package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SessionManager;
import unnamed.SessionPhase;
import unnamed.TabController2;
import unnamed.TabManager2;

/** Pause, stop, saved state and resume; low memory frees the background tabs' thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Test
    public void backgroundAndBackAndLowMemory() throws Exception {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        SessionManager session = OperaMainActivity.getSessionManager(activity);

        // To the background: the session is marked as cleanly stopped and the state is kept.
        main.pause().stop();
        Bundle state = new Bundle();
        main.saveInstanceState(state);
        assertEquals(SessionPhase.NOT_RUNNING, session.loadPhase("phase"));
        assertTrue(state.getBoolean("IGNORE_ALREADY_HANDLED_START_INTENT"));

        // A link from another app waits until the browser is back.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("data:text/html,<title>Later</title>")));
        AppStart.idle();
        assertEquals(1, tabs.tabs.size());
        main.restart().resume();
        AppStart.idle();
        assertEquals(SessionPhase.RUNNING, session.loadPhase("phase"));
        assertEquals("Later", tabs.currentTab.getDisplayTitle());

        // The tab menu draws a thumbnail for each tab; low memory frees the background tab's.
        TabController2 background = tabs.currentTab;
        activity.onNewTab();
        activity.findViewById(R.id.tab_count).performClick();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertNotNull(background.overlay);
        activity.onLowMemory();
        assertNull(background.overlay);
        assertNotNull(tabs.currentTab.overlay);

        // The activity ends while the process lives (a rotation, the system reclaiming it); the
        // next one starts like the first and restores the tabs.
        SessionTest.pauseAndAwaitSave(main);
        main.stop().destroy();
        OperaMainActivity next = AppStart.browser();
        TabManager2 restored = OperaMainActivity.getTabManager(next);
        assertEquals(2, restored.tabs.size());
        assertEquals("Later", ((TabController2) restored.tabs.get(0)).getDisplayTitle());
    }
}
