package unnamed;

import static org.junit.Assert.assertTrue;

import com.opera.android.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bookmark model loads when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkModelTest {
    @Test
    public void startLoadsTheModelAndRunsTheWorkQueuedForIt() {
        AppStart.browser();
        // The legacy import waits in the manager's queue until the model has loaded.
        assertTrue(AppServices.getSettings().getBoolean("bream_bookmarks_migrated"));
    }
}
