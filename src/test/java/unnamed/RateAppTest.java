/*
 * Sets the stored page-load count to 149 before start, so that one more load makes 150. The rating
 * dialog must then appear. The test finds its positive button by the button's text and checks that
 * clicking it starts a view intent for this package's store page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The rating request: shown at the page-load milestone, its button opens the store's page. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    /**
     * Depth-first search for the first Button whose text equals the given string. It checks the
     * view itself before its children, and the children in index order. It returns null when
     * nothing matches. contentEquals compares characters, so styled text with the same letters
     * also matches.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hundredFiftiethPageLoadAsksForARatingThatOpensTheStore() {
        // 149 pages were loaded in earlier runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(StatsTracker.prefsName, Context.MODE_PRIVATE)
                .edit().putInt(StatEvent.TOTAL_PAGE_LOADS.toString(), 149).commit();
        // The count was written with commit before this line, so it is on disk when start-up reads
        // its stats.
        OperaMainActivity activity = AppStart.browser();

        // A data URL needs no server. This single load, opened as a link, is the 150th.
        OperaMainActivity.getTabManager(activity).currentTab.loadUrl("data:text/html,<title>One</title>", null,
                TabOpenSource.Link);
        AppStart.idle();

        // getLatestDialog gives the most recent dialog, so any dialog shown after the rating one
        // would be read instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the rating dialog is shown", dialog);
        Button rate = findButton(dialog.getWindow().getDecorView(),
                activity.getString(R.string.rate_app_dialog_positive_button));
        rate.performClick();
        AppStart.idle();

        // The intent is taken from the application's shadow, which records activities started
        // anywhere in the app.
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
