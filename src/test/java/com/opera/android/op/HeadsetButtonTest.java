package com.opera.android.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.opera.android.AppStart;
import com.opera.android.MediaButtonReceiver;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.BrowserFragment;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChromiumTabDelegate;
import unnamed.TabController2;

/** The headset button reaches the tab that plays media. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetButtonTest {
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
    public void headsetButtonResumesThePlayingTabAndLaterPausesIt() {
        OperaMainActivity activity = AppStart.browser();
        BrowserFragment fragment = OperaMainActivity.getBrowserFragment(activity);
        TabController2 tab = fragment.tabGroup.currentTab;
        // The engine tells the tab's delegate that the page plays audio.
        NativeChromiumTabDelegate engineSide = (NativeChromiumTabDelegate) OpJNI.get(
                NativeChromiumTab.getCPtr(((ChromiumTabDelegate) tab.getBackend()).tabContents), "delegate", null);
        engineSide.UpdatePlayState(WebAudioElementPlayState.AudioPlaying);
        AppStart.idle();

        pressHeadsetButton();
        Set playing = BrowserFragment.getTabSet(fragment);
        assertEquals(1, playing.size());
        assertTrue(playing.contains(tab));

        // Playback stopped: the next press pauses the tabs it had resumed.
        engineSide.UpdatePlayState(WebAudioElementPlayState.AudioSuspended);
        AppStart.idle();
        pressHeadsetButton();
        assertTrue(BrowserFragment.getTabSet(fragment).isEmpty());
    }
}
