/*
 * Holds helpers that open the history page, read and pick its rows and press dialog buttons, and
 * other tests share them. It also holds a test of the listing itself. That test exports a visit
 * dated yesterday at noon, loads two local pages, and expects a today header with one collapsed
 * group, above a yesterday header and the old visit. Tapping the group expands its two visits,
 * newest first, at equal row heights and without overlap. Tapping the older visit loads it in the
 * current tab.
 */
package unnamed;

import static com.opera.android.BrowsingTest.page;
import static com.opera.android.BrowsingTest.typeUrlAndLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;
import com.opera.android.op.GURL;
import com.opera.android.op.HistoryEntry;
import com.opera.android.op.HistoryEntryList;
import com.opera.android.op.HistoryUtil;
import com.opera.android.op.Time;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The history page of the start page: visits listed by day, newest first; open, delete, clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
    /** Back to the start page, then a swipe to its history page. */
    static HistoryAdapterView openHistory(OperaMainActivity activity) {
        // The start page must be loaded in the tab first, so that its pager exists.
        typeUrlAndLoad(activity, "operaui://startpage");
        // Page 0 of the pager is the history page; it is set without animation so that a single
        // idle settles the switch.
        OperaMainActivity.getStartPageView(activity).pager.setCurrentItem(0, false);
        AppStart.idle();
        // Returns the view that the history panel registered as active.
        return HistoryPanel.activeView;
    }

    /** The texts of the rows shown, in order: day headers, groups (their host) and visit titles. */
    static List<String> rows(HistoryAdapterView list) {
        // Walks the sections in order and each section's rows in turn. A row with a history_title
        // view gives that view's text; any other row, such as a day header, gives its first text
        // found depth-first. A row with no text at all adds null.
        List<String> texts = new ArrayList<>();
        for (HistoryAdapterView$HistorySection section : list.sections) {
            for (View row : HistoryAdapterView$HistorySection.getChildViews(section)) {
                TextView title = (TextView) row.findViewById(R.id.history_title);
                texts.add(title != null ? title.getText().toString() : firstText(row));
            }
        }
        return texts;
    }

    /**
     * Depth-first in child order: returns the first TextView's text, or null when the subtree
     * holds none.
     */
    static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Counts rows across the sections in the same order as rows, so an index here matches an index
     * into that list; an index past the last row fails the test.
     */
    static View row(HistoryAdapterView list, int index) {
        int i = 0;
        for (HistoryAdapterView$HistorySection section : list.sections) {
            for (View row : HistoryAdapterView$HistorySection.getChildViews(section)) {
                // The post-increment compares before counting, so index 0 is the first row.
                if (i++ == index) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + index);
    }

    /** Clicks the clickable view that holds the given text in the shown dialog. */
    static void clickInDialog(OperaMainActivity activity, String text) {
        // The dialog is looked up by the fragment tag "dialog"; the test fails when no such
        // fragment is showing.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a dialog is shown", dialog);
        Dialog window = dialog.getDialog();
        View found = find(window.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        // Climbs from the matching text to the nearest ancestor with a click listener, since the
        // label itself may not handle clicks.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
        AppStart.idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; returns the
     * first match in child order, or null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void visitsAreListedByDayNewestFirstAndATapOpensOne() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        String first = page(activity, "first.html", "First page");
        String second = page(activity, "second-page-whose-address-runs-past-the-screen-edge.html", "Second page");
        // A visit of yesterday that the engine keeps from an earlier run.
        HistoryEntry old = new HistoryEntry();
        old.setUrl(new GURL("http://127.0.0.1/old"));
        old.setTitle("Old page");
        // Yesterday at hour 12 in local time; only the hour is set, so the minutes and seconds of
        // the current time are kept.
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.add(java.util.Calendar.DAY_OF_YEAR, -1);
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        old.setVisitTime(Time.FromJavaTime(noon.getTimeInMillis()));
        HistoryEntryList entries = new HistoryEntryList();
        entries.add(old);
        // Exported before the pages load, so it is already in the history as the older visit.
        HistoryUtil.ExportEntries(entries);
        typeUrlAndLoad(activity, first);
        typeUrlAndLoad(activity, second);
        HistoryAdapterView list = openHistory(activity);
        String today = activity.getString(R.string.history_today);
        String yesterday = activity.getString(R.string.history_yesterday);
        // Both files share a host, so they form one group under today's header, above yesterday's.
        assertEquals(java.util.Arrays.asList(today, rows(list).get(1), yesterday, "Old page"), rows(list));

        // Tapping the group expands it to six rows, with the page loaded second above the one
        // loaded first.
        row(list, 1).performClick();
        AppStart.idle();
        List<String> expanded = rows(list);
        assertEquals(6, expanded.size());
        assertEquals("Second page", expanded.get(2));
        assertEquals("First page", expanded.get(3));
        // The long address keeps to one row's height, above the next row.
        assertEquals(row(list, 3).getHeight(), row(list, 2).getHeight());
        assertTrue(row(list, 2).getBottom() <= row(list, 3).getTop());

        // Row 3 is the first page's visit; clicking it loads that address in the current tab.
        row(list, 3).performClick();
        AppStart.idle();
        assertEquals(first, OperaMainActivity.getTabManager(activity).currentTab.url);
    }
}
