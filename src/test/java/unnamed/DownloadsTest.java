/*
 * Holds helpers the other download tests share: a loopback server for named attachments, a poll
 * loop, a notification lookup by title, and saveLink. saveLink drives the long press, the Save
 * link menu entry and the confirmation page, then returns the new download. The test saves a link
 * and waits for it to finish. It checks the file and the notification and opens the file through
 * the notification's intent. Then it declines a second download on the confirmation page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.op.OpJNI;
import com.opera.android.op.WebContextMenuData$MediaType;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A link saved from its context menu downloads after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * "report body\n" in UTF-8, 12 bytes.
     */
    static final byte[] BODY = "report body\n".getBytes(StandardCharsets.UTF_8);
    HttpServer server;

    /** A server on this machine that serves files as attachments. */
    static HttpServer serve(byte[] body, String... names) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String name : names) {
            // One context per name, each sent as an attachment with that file name and a fixed
            // length; the lambda keeps its own name for each pass.
            server.createContext("/" + name, exchange -> {
                exchange.getResponseHeaders().add("Content-Type", "text/plain");
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + name + "\"");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return server;
    }

    static String url(HttpServer server, String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The engine's part of a long press on a link. */
    static void longPressLink(OperaMainActivity activity, String url) throws Exception {
        OpJNI.pressElement(OperaMainActivity.getTabManager(activity).currentTab.getBackend().getWebContents(),
                WebContextMenuData$MediaType.MediaTypeNone, url, "Report", "");
        AppStart.idle();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 passes, sleeping 50 ms and then idling the main looper, about five seconds
        // in all; it returns without failing when time runs out, so callers assert afterwards, and
        // a last AppStart.idle runs either way.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        AppStart.idle();
    }

    /** The notification posted for the download, by its title. */
    static Notification notification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification found = null;
        // When several notifications share the title, the last one listed wins; null when none
        // matches.
        for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                found = n;
            }
        }
        return found;
    }

    /** Link menu, "Save link", then OK on the confirmation page once the download is ready. */
    static Download saveLink(OperaMainActivity activity, String url) throws Exception {
        // The list is copied before the long press, so the single entry added by it can be found
        // by difference; exactly one new download must appear.
        java.util.List<Object> before = new java.util.ArrayList<>(DownloadManager2.getInstance().downloads);
        longPressLink(activity, url);
        HistoryTest.clickInDialog(activity, activity.getString(R.string.ctx_save_link));
        waitFor(() -> activity.findViewById(R.id.download_ok_button) != null);
        final View ok = activity.findViewById(R.id.download_ok_button);
        assertNotNull("the confirmation page is shown", ok);
        java.util.List<Object> added = new java.util.ArrayList<>(DownloadManager2.getInstance().downloads);
        added.removeAll(before);
        assertEquals(1, added.size());
        Download download = (Download) added.get(0);
        // The OK button is clicked only once enabled, and the download must not be finished before
        // that click.
        waitFor(() -> ok.isEnabled());
        assertFalse("nothing is kept before the user confirms", download.finished);
        ok.performClick();
        AppStart.idle();
        return download;
    }

    @Test
    public void aSavedLinkDownloadsAfterConfirmationAndOpensWhenDone() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        server = serve(BODY, "report.txt", "other.txt");
        String url = url(server, "report.txt");
        final Download download = saveLink(activity, url);
        waitFor(() -> download.getState() == DownloadState.COMPLETED);

        assertEquals(DownloadState.COMPLETED, download.getState());
        assertEquals("report.txt", download.file.getName());
        assertTrue(Arrays.equals(BODY, Files.readAllBytes(download.file.toPath())));
        Notification done = notification("report.txt");
        assertNotNull("a notification tells of the download", done);

        // Tapping the notification opens the file.
        Intent tapped = Shadows.shadowOf(done.contentIntent).getSavedIntent();
        // The notification's saved intent is delivered as a broadcast; the activity it leads to is
        // read from the shadow application's started activities.
        RuntimeEnvironment.getApplication().sendBroadcast(tapped);
        AppStart.idle();
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(download.file), view.getData());
        assertEquals("text/plain", view.getType());

        // Declined on the confirmation page, a download is dropped and leaves no file.
        longPressLink(activity, url(server, "other.txt"));
        HistoryTest.clickInDialog(activity, activity.getString(R.string.ctx_save_link));
        waitFor(() -> activity.findViewById(R.id.download_browse_button) != null);
        // Index 0 holds the newest download here, which the file-name check on the next line
        // confirms.
        Download declined = (Download) DownloadManager2.getInstance().downloads.get(0);
        assertEquals("other.txt", declined.file.getName());
        activity.findViewById(R.id.download_browse_button).performClick();
        AppStart.idle();
        assertFalse(DownloadManager2.getInstance().downloads.contains(declined));
        // Declining removes the download from the manager and leaves no file on disk.
        assertFalse(declined.file.exists());
    }
}
