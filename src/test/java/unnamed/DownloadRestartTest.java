/*
 * Writes a finished file and a downloads list before the activity starts: done.txt is complete and
 * cut.txt is in progress with no file on disk. After launch both rows must be listed, done.txt as
 * completed and cut.txt as failed. Retrying cut.txt from its row fetches it from the loopback
 * server. The done row's action opens the file with a VIEW intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.op.DownloadItem;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Downloads of an earlier run are listed again after a restart; one cut off can be retried. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRestartTest {
    HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadsOfTheLastRunAreListedAndACutOffOneIsRetried() throws Exception {
        server = DownloadsTest.serve(DownloadsTest.BODY, "cut.txt");
        // What the engine kept when the last run ended: a finished download, and one still running.
        Context app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getExternalFilesDir(null), "Download");
        assertTrue(folder.mkdirs());
        File done = new File(folder, "done.txt");
        Files.write(done.toPath(), DownloadsTest.BODY);
        File cut = new File(folder, "cut.txt");
        // Each line holds tab-separated fields: id, the state's swig value, path, name, MIME type,
        // length and URL. BODY is 12 bytes, so the length is 12; the finished entry's URL field is
        // empty.
        String list = "1\t" + DownloadItem.DownloadState.COMPLETE.swigValue() + "\t" + done + "\tdone.txt\ttext/plain\t"
                + DownloadsTest.BODY.length + "\t\n"
                + "2\t" + DownloadItem.DownloadState.IN_PROGRESS.swigValue() + "\t" + cut + "\tcut.txt\ttext/plain\t"
                + DownloadsTest.BODY.length + "\t" + DownloadsTest.url(server, "cut.txt") + "\n";
        // getDir creates the directory if needed, so the list file can be written before the app
        // reads it.
        Files.write(new File(app.getDir("native", 0), "downloads").toPath(), list.getBytes(StandardCharsets.UTF_8));

        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        // The old notification of the finished download leads to the downloads view.
        main.newIntent(new Intent("com.opera.android.action.SHOW_DOWNLOADS", Uri.fromFile(done)));
        AppStart.idle();
        assertNotNull(DownloadControlsTest.row(activity, "done.txt"));
        assertNotNull(DownloadControlsTest.row(activity, "cut.txt"));
        Download restored = DownloadManager2.getInstance().findByFile(done, 0);
        assertEquals(DownloadState.COMPLETED, restored.getState());
        final Download retried = DownloadManager2.getInstance().findByFile(cut, 0);
        // The entry saved as in progress comes back failed, because nothing was running it when
        // the list was read.
        assertEquals(DownloadState.FAILED, retried.getState());

        // Tapping first makes the row show its buttons, which press asserts before clicking.
        DownloadControlsTest.tap(activity, "cut.txt");
        DownloadControlsTest.press(activity, "cut.txt", R.id.download_view_action_button);
        DownloadsTest.waitFor(() -> retried.getState() == DownloadState.COMPLETED);
        assertEquals(DownloadState.COMPLETED, retried.getState());
        // The retry has to write the whole 12-byte BODY to the path named in the list.
        assertTrue(Arrays.equals(DownloadsTest.BODY, Files.readAllBytes(cut.toPath())));

        // A finished download opens from its row.
        DownloadControlsTest.tap(activity, "done.txt");
        DownloadControlsTest.press(activity, "done.txt", R.id.download_view_action_button);
        Intent view = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(done), view.getData());
    }
}
