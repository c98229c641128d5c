/*
 * Tests the headset-hook key broadcast against a tab that plays audio. The test loads a page into
 * the current tab and has the engine-side delegate report that audio is playing. It then presses
 * once and checks that the browser fragment's paused-tab set holds that tab. Next it reports the
 * audio as suspended, presses again and checks that the set is empty. The play-state update must
 * come before each press, because the assertions after each press depend on that order.
 */
package com.opera.android.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.MediaButtonReceiver;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.BrowserFragment;

import java.io.IOException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.chromium.content_public.browser.WebContents;

import unnamed.ChromiumTabDelegate;
import unnamed.TabController2;

/** The headset button pauses the tab that plays media, and a second press resumes it. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetButtonTest {
    /**
     * A press is a down event followed by an up event. Each is sent as a broadcast aimed at the
     * receiver component, so it reaches that receiver directly. Idling at the end runs what the
     * receiver posted to the main looper before the caller asserts.
     */
    private static void pressHeadsetButton() {
        Context app = RuntimeEnvironment.getApplication();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .setComponent(new ComponentName(app, MediaButtonReceiver.class))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK)));
        }
        AppStart.idle();
    }

    @Test
    public void headsetButtonPausesThePlayingTabAndLaterResumesIt() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        BrowserFragment fragment = OperaMainActivity.getBrowserFragment(activity);
        // The tab is taken before the load, so every later check refers to the tab the page loads
        // into.
        TabController2 tab = fragment.tabGroup.currentTab;
        BrowsingTest.typeUrlAndLoad(activity, BrowsingTest.page(activity, "song.html", "Song"));
        ChromiumTabDelegate backend = (ChromiumTabDelegate) tab.getBackend();
        WebContents page = backend.tabView.contentView.b();
        // The engine tells the tab's delegate that the page plays audio.
        NativeChromiumTabDelegate engineSide = (NativeChromiumTabDelegate) OpJNI.get(
                NativeChromiumTab.getCPtr(backend.tabContents), "delegate", null);
        // The state goes through the delegate object that is stored for the tab's native pointer,
        // so the app gets the same callback the engine would send.
        engineSide.UpdatePlayState(WebAudioElementPlayState.AudioPlaying);
        AppStart.idle();
        assertTrue(page.l());

        pressHeadsetButton();
        // One press leaves exactly one tab in the set, and it must be the tab that was playing.
        Set paused = BrowserFragment.getTabSet(fragment);
        assertEquals(1, paused.size());
        assertTrue(paused.contains(tab));
        assertFalse("the press pauses the playing page", page.l());

        // Playback stopped: the next press resumes the tabs it had paused.
        engineSide.UpdatePlayState(WebAudioElementPlayState.AudioSuspended);
        // Idling delivers the suspended state to the tab before the second press.
        AppStart.idle();
        pressHeadsetButton();
        // The second press empties the set again.
        assertTrue(BrowserFragment.getTabSet(fragment).isEmpty());
        assertTrue("the next press resumes it", page.l());
    }
}
