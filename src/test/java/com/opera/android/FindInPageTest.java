/*
 * Loads a data URL whose paragraph holds "cat" three times and opens the find bar from the list
 * behind the main menu's Menu entry. Typing "cat" and pressing next and previous are checked
 * against the formatted status string, including a wrap from the first match to the last. Closing,
 * reopening and back each decide whether the bar or the URL bar's layout is shown.
 */
package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find in page: the find bar searches the page, moves between matches by its buttons and shows n of m. */
@RunWith(RobolectricTestRunner.class)
public class FindInPageTest {
    @Test
    public void findBarCountsMovesAndClears() {
        OperaMainActivity activity = AppStart.browser();
        // %20 stands for a space, so the page text is "cat dog cat bird cat": three matches.
        BrowsingTest.enter(BrowsingTest.type(activity,
                "data:text/html,<title>Pets</title><p>cat%20dog%20cat%20bird%20cat</p>"));

        // Find in page, in the list of the main menu's Menu entry.
        MainMenuTest.pick(activity, R.string.menu_find_in_page);
        View bar = activity.findViewById(R.id.find_in_page);
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText text = (EditText) bar.findViewById(R.id.fip_text);
        TextView count = (TextView) bar.findViewById(R.id.fip_info);

        text.setText("cat");
        AppStart.idle();
        // Compared with the formatted resource, so the check holds whatever the wording of the
        // status; typing selects the first match.
        assertEquals(activity.getString(R.string.find_in_page_status, 1, 3), count.getText().toString());
        AppStart.tap(bar.findViewById(R.id.fip_next));
        assertEquals(activity.getString(R.string.find_in_page_status, 2, 3), count.getText().toString());
        AppStart.tap(bar.findViewById(R.id.fip_previous));
        // From match 2, one step back reaches 1 and the next wraps to the last, 3.
        AppStart.tap(bar.findViewById(R.id.fip_previous));
        assertEquals(activity.getString(R.string.find_in_page_status, 3, 3), count.getText().toString());

        AppStart.tap(bar.findViewById(R.id.fip_close));
        assertNotEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.omni_layout).getVisibility());
        MainMenuTest.pick(activity, R.string.menu_find_in_page);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // On reopening, the count stays hidden, so the status of the earlier search is not carried
        // over.
        assertEquals(View.GONE, count.getVisibility());

        // Back closes it too.
        activity.onBackPressed();
        AppStart.idle();
        assertNotEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.omni_layout).getVisibility());
    }
}
