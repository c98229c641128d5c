/*
 * Drives the main activity, started from a launcher intent, through two ways of leaving URL-bar
 * editing and then through exit with a restart pending. The dimmer area must show only while the
 * field has focus; both the pre-input-method back key and Enter end the editing and hide it. After
 * the native interface asks for a restart and a second tab is opened, the exit dialog's exit
 * button finishes the activity and marks the session to be discarded at startup. The restart
 * itself is checked as an alarm scheduled for the launcher activity. Each step runs the main
 * looper through AppStart.idle before asserting.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BrowserNativeInterface;

/** The page dims while the URL bar is edited; exit asks first, then finishes; a restart relaunches. */
@RunWith(RobolectricTestRunner.class)
public class DimmerExitTest {
    @Test
    public void urlBarDimsThePageAndExitDialogFinishesAndRestarts() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        View dimmer = activity.findViewById(R.id.dimmer_area);
        assertNotEquals(View.VISIBLE, dimmer.getVisibility());

        // Back while editing, as the system sends it before the keyboard, ends the editing.
        EditText field = BrowsingTest.type(activity, "data:text/html,<title>Dim</title>");
        assertEquals(View.VISIBLE, dimmer.getVisibility());
        View window = activity.getWindow().getDecorView();
        // Sent through the pre-input-method path, so the window handles back before any keyboard
        // would take it.
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle();
        assertFalse(field.hasFocus());
        assertNotEquals(View.VISIBLE, dimmer.getVisibility());

        field = BrowsingTest.type(activity, "data:text/html,<title>Dim</title>");
        assertEquals(View.VISIBLE, dimmer.getVisibility());
        BrowsingTest.enter(field);
        assertFalse(field.hasFocus());
        assertNotEquals(View.VISIBLE, dimmer.getVisibility());

        // The engine asks for a restart; it happens when the activity ends.
        new BrowserNativeInterface().RestartBrowser();
        // The second tab is what makes showExitDialog put up a dialog, as the assertion below
        // expects.
        activity.onNewTab();
        AppStart.idle();
        OperaMainActivity.showExitDialog(activity);
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("two tabs: the exit dialog asks", dialog.isShowing());
        ArrayList<View> exit = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(exit, activity.getString(R.string.exit_button),
                View.FIND_VIEWS_WITH_TEXT);
        exit.get(exit.size() - 1).performClick(); // the title, then the button
        AppStart.idle();
        assertTrue(activity.isFinishing());
        assertTrue(OperaMainActivity.getSessionManager(activity).getDiscardSessionAtStartup());
        // Pausing moves the finishing activity on to the point where the pending restart is
        // carried out, so the alarm is checked only after this.
        main.pause();

        // The restart appears as an alarm whose PendingIntent names the launcher activity; the
        // shadow gives back the intent saved in that PendingIntent.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(com.opera.Opera.class.getName(), Shadows.shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }
}
