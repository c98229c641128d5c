/*
 * Saves a link and opens the folder picker from the confirmation page. It enters a folder named
 * Mine and picks it. The download must land there, and the folder's path must be stored as the
 * downloads_location setting. A second saved link must land in the same folder with no pick.
 * folderBrowser, listOf and tapRow find the picker fragment, its list and a row by text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The folder picked on the confirmation page becomes the download folder setting. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderTest {
    HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static FolderBrowser folderBrowser(OperaMainActivity activity) {
        // The loop keeps the last FolderBrowser among the fragments; null when none is shown.
        FolderBrowser found = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FolderBrowser) {
                found = (FolderBrowser) f;
            }
        }
        return found;
    }

    /**
     * Depth-first search returning the first ListView in the view tree, or null.
     */
    static ListView listOf(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the picker's list with the given text. */
    static void tapRow(FolderBrowser browser, String text) {
        ListView list = listOf(browser.getView());
        // Starts after the header rows and builds a fresh row from the adapter for each position
        // to read its text; a non-null result from HistoryTest.find counts as a match, and no
        // match throws.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (HistoryTest.find(row, text) != null) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aPickedFolderIsUsedAndKeptForTheNextDownload() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        File mine = new File(AndroidUtils.getDownloadDirectory(), "Mine");
        // mkdirs returns true only when it creates the folder, so Mine must not exist beforehand.
        assertTrue(mine.mkdirs());
        server = DownloadsTest.serve(DownloadsTest.BODY, "a.txt", "b.txt");

        DownloadsTest.longPressLink(activity, DownloadsTest.url(server, "a.txt"));
        HistoryTest.clickInDialog(activity, activity.getString(R.string.ctx_save_link));
        DownloadsTest.waitFor(() -> activity.findViewById(R.id.download_folder) != null);
        activity.findViewById(R.id.download_folder).performClick();
        AppStart.idle();
        FolderBrowser browser = folderBrowser(activity);
        assertNotNull("the folder picker is shown", browser);
        tapRow(browser, "Mine");
        // The first row picks the folder shown.
        ListView list = listOf(browser.getView());
        int pick = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pick, null, list), pick, list.getItemIdAtPosition(pick));
        AppStart.idle();
        final View ok = activity.findViewById(R.id.download_ok_button);
        DownloadsTest.waitFor(() -> ok.isEnabled());
        ok.performClick();
        AppStart.idle();
        // The only download started so far is taken from index 0.
        final Download first = (Download) DownloadManager2.getInstance().downloads.get(0);
        DownloadsTest.waitFor(() -> first.getState() == DownloadState.COMPLETED);
        assertEquals(new File(mine, "a.txt"), first.file);
        assertTrue(first.file.exists());
        assertEquals(mine.getPath(), AppServices.getSettings().getString("downloads_location"));

        // The next download is suggested in the same folder.
        Download second = DownloadsTest.saveLink(activity, DownloadsTest.url(server, "b.txt"));
        DownloadsTest.waitFor(() -> second.getState() == DownloadState.COMPLETED);
        // The second save has no folder pick, so this checks that the stored setting is reused.
        assertEquals(new File(mine, "b.txt"), second.file);
    }
}
