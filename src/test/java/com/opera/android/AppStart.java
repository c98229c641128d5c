package com.opera.android;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.Opera;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android does, through the terms gate, up to the browser screen. */
public final class AppStart {
    private AppStart() {
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    /** The launcher intent, the terms accepted, and the activity the gate forwards to. */
    public static ActivityController<OperaMainActivity> mainActivity(Intent launch) {
        Activity gate = Robolectric.buildActivity(Opera.class, launch).setup().get();
        idle();
        View continueButton = gate.findViewById(R.id.eula_continue_button);
        if (continueButton != null) {
            continueButton.performClick();
            idle();
        }
        Intent forwarded = Shadows.shadowOf(gate).getNextStartedActivity();
        ActivityController<OperaMainActivity> main =
                Robolectric.buildActivity(OperaMainActivity.class, forwarded).setup();
        idle();
        // The first-run guide is ended with its button.
        View dismiss = main.get().findViewById(R.id.guide_dismiss_button);
        if (dismiss != null) {
            dismiss.performClick();
            idle();
        }
        return main;
    }

    public static OperaMainActivity browser() {
        return mainActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }

    /** A finger's tap at the middle of the view, sent to its window as the system does. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
