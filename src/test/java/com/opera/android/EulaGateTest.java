/*
 * Launches the com.opera.Opera activity on a fresh install with a VIEW intent and checks that
 * nothing is started until the terms are accepted. Opening the terms from the license link and
 * pressing accept sets eula_accepted, forwards the held intent, data included, to
 * OperaMainActivity and finishes the gate. A second launch reads the same settings store, shows no
 * terms and forwards at once.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.opera.Opera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppServices;

/** The launcher activity is the terms gate: it holds the launch intents until the terms are accepted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EulaGateTest {
    /**
     * setup takes the activity through create, start and resume; idling the main looper afterwards
     * lets work it posted run before the caller looks for a started activity.
     */
    private static Activity launch(Intent intent) {
        Activity gate = Robolectric.buildActivity(Opera.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return gate;
    }

    @Test
    public void firstRunShowsTheTermsAcceptingForwardsTheQueuedIntentAndLaterLaunchesGoOn() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/page"));
        Activity gate = launch(view);
        assertNull("nothing is forwarded before the terms are accepted",
                Shadows.shadowOf(gate).getNextStartedActivity());

        // The license link opens the terms; their OK accepts them.
        View link = gate.findViewById(R.id.terms_text_login);
        // The tap lands at 70% of the view's width and half its height, so a 400-pixel-wide view
        // is touched at x 280. A link inside text reacts to a touch at a character position, which
        // is why a down and up pair is sent rather than performClick.
        float x = link.getWidth() * 0.7f;
        float y = link.getHeight() / 2f;
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle();
        gate.findViewById(R.id.terms_accept_button).performClick();
        // The forwarding that follows acceptance is posted, so the looper must run before the
        // started activity is read.
        ShadowLooper.idleMainLooper();

        assertTrue(AppServices.getSettings().getBoolean("eula_accepted"));
        Intent forwarded = Shadows.shadowOf(gate).getNextStartedActivity();
        assertNotNull(forwarded);
        assertEquals(OperaMainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", forwarded.getDataString());
        assertTrue(gate.isFinishing());

        // A later launch goes straight on.
        Activity later = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Finding no continue button shows that the gate did not put up the terms again.
        assertNull(later.findViewById(R.id.eula_continue_button));
        assertEquals(OperaMainActivity.class.getName(),
                Shadows.shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
