/*
 * Serves a 2048-byte file that stalls after its first 1024 bytes until the latch opens, so the
 * download stays running throughout. The test reaches the downloads view through the running
 * download's notification. It pauses and resumes with the row's action button and cancels with its
 * secondary button, checking the state, the row and the file. The restart test also uses row,
 * press and tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A running download is paused, resumed and cancelled from the downloads view. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControlsTest {
    /**
     * Count 1, and only stop counts it down, so the second half is never sent while the test runs.
     */
    final CountDownLatch rest = new CountDownLatch(1);
    HttpServer server;

    /** Serves half of a file, then the rest only once the test lets it. */
    String serveSlowly() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/big.bin", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // A fixed length of 2048 lets the client see the file as incomplete after the first
            // 1024 bytes.
            exchange.sendResponseHeaders(200, 2048);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1024]);
                out.flush();
                rest.await();
                out.write(new byte[1024]);
            } catch (InterruptedException | IOException e) {
                // the client went away
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/big.bin";
    }

    @After
    public void stop() {
        // Opens the latch first so a handler blocked in await can finish before the server stops.
        rest.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    /** The row of the downloads list showing the download. */
    static View row(OperaMainActivity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.manager_list_view);
        assertNotNull("the downloads view is shown", list);
        // Measuring and laying out at 480 by 800 makes the list create its child rows; only rows
        // laid out in that area are searched, and null means none matched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.download_view_title);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void press(OperaMainActivity activity, String title, int button) {
        View row = row(activity, title);
        assertNotNull(title, row);
        // press fails unless the row already shows its buttons; here they are visible right after
        // the notification's intent, while the restart test taps first.
        assertEquals("the row shows its buttons", View.VISIBLE, row.findViewById(R.id.download_view_buttons).getVisibility());
        row.findViewById(button).performClick();
        AppStart.idle();
    }

    /** A tap on a row shows its buttons. */
    static void tap(OperaMainActivity activity, String title) {
        View row = row(activity, title);
        assertNotNull(title, row);
        ListView list = (ListView) activity.findViewById(R.id.manager_list_view);
        int position = list.getPositionForView(row);
        // Clicks through the list with the adapter's position and id, as a user tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppStart.idle();
    }

    @Test
    public void pauseResumeAndCancelFromTheDownloadsView() throws Exception {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        final Download download = DownloadsTest.saveLink(activity, serveSlowly());
        // More than zero bytes means the first half has arrived while the server holds back the
        // rest.
        DownloadsTest.waitFor(() -> download.downloadedBytes > 0);
        assertEquals(DownloadState.IN_PROGRESS, download.getState());

        // The running download's notification leads to the downloads view.
        Intent tapped = Shadows.shadowOf(DownloadsTest.notification("big.bin").contentIntent).getSavedIntent();
        main.newIntent(tapped);
        AppStart.idle();

        // The action button toggles: the first press pauses, the second resumes; the secondary
        // button cancels, which drops the download, its row and its file.
        press(activity, "big.bin", R.id.download_view_action_button);
        assertEquals(DownloadState.PAUSED, download.getState());
        press(activity, "big.bin", R.id.download_view_action_button);
        assertEquals(DownloadState.IN_PROGRESS, download.getState());
        press(activity, "big.bin", R.id.download_view_secondary_button);
        assertFalse(DownloadManager2.getInstance().downloads.contains(download));
        assertEquals(null, row(activity, "big.bin"));
        assertFalse(download.file.exists());
    }
}
