package unnamed;

import com.opera.android.BrowsingTest;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.history.HistoryAdapterView;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting from the history: one entry from its menu, and all of it after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class HistoryEditTest {
    @Test
    public void anEntryIsDeletedFromItsMenuAndClearAllAsksFirst() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        String file = BrowsingTest.page(activity, "kept.html", "Kept page");
        BrowsingTest.typeUrlAndLoad(activity, file);
        BrowsingTest.typeUrlAndLoad(activity, "http://127.0.0.1/gone");
        HistoryAdapterView list = HistoryTest.openHistory(activity);
        List<String> before = HistoryTest.rows(list);
        // Three rows, with the newer visit's address at index 1; once it is deleted, the kept
        // page's title moves up into that place.
        assertEquals(3, before.size());
        assertEquals("http://127.0.0.1/gone", before.get(1));

        HistoryTest.row(list, 1).performLongClick();
        AppStart.idle();
        HistoryTest.clickInDialog(activity, activity.getString(R.string.button_delete));
        assertEquals(2, HistoryTest.rows(list).size());
        assertEquals("Kept page", HistoryTest.rows(list).get(1));

        activity.findViewById(R.id.history_clear_button).performClick();
        AppStart.idle();
        // Refuses first and agrees only on the second try, so the test shows that the refusal
        // leaves both rows in place.
        HistoryTest.clickInDialog(activity, activity.getString(R.string.no_button));
        assertEquals(2, HistoryTest.rows(list).size());
        activity.findViewById(R.id.history_clear_button).performClick();
        AppStart.idle();
        HistoryTest.clickInDialog(activity, activity.getString(R.string.yes_button));
        assertEquals(0, HistoryTest.rows(list).size());
        assertEquals(View.GONE, activity.findViewById(R.id.history_clear_button).getVisibility());
    }
}
