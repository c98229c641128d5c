/*
 * One loopback server answers 404 for missing.bin. For video.bin it promises 4096 bytes, sends a
 * few and shuts itself down. Both downloads must end FAILED with the failed-download notification
 * text. The video notification's content intent must carry the show-downloads action and bring up
 * the downloads screen when handed to the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Download notifications: a download cut off or refused by the server is notified as failed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationsTest {
    @Test
    public void brokenDownloadIsNotifiedAsFailed() throws Exception {
        // The server promises 4096 bytes and closes after a few.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/video.bin", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"video.bin\"");
            // The body length is fixed at 4096 but only the 7 bytes of "partial" are written
            // before the server stops, leaving 4089 missing.
            exchange.sendResponseHeaders(200, 4096);
            OutputStream out = exchange.getResponseBody();
            out.write("partial".getBytes(StandardCharsets.UTF_8));
            out.flush();
            // Stopping the whole server from inside the handler cuts the connection; that is why
            // missing.bin is requested before video.bin.
            exchange.getHttpContext().getServer().stop(0);
        });
        server.createContext("/missing.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            OperaMainActivity activity = main.get();
            // A download that the server refuses is listed and notified as failed, like one cut off.
            final Download refused = DownloadsTest.saveLink(activity,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.bin");
            // waitFor gives up silently after about five seconds, so the assertions after it do
            // the checking.
            DownloadsTest.waitFor(() -> refused.getState() == DownloadState.FAILED);
            assertEquals(activity.getString(R.string.download_notification_failed),
                    DownloadsTest.notification("missing.bin").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            final Download download = DownloadsTest.saveLink(activity,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/video.bin");
            DownloadsTest.waitFor(() -> download.getState() == DownloadState.FAILED);
            assertEquals(DownloadState.FAILED, download.getState());

            Notification failed = DownloadsTest.notification("video.bin");
            assertNotNull(failed);
            assertEquals(activity.getString(R.string.download_notification_failed),
                    failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Tapping it opens the browser's downloads list.
            Intent tapped = Shadows.shadowOf(failed.contentIntent).getSavedIntent();
            assertEquals("com.opera.android.action.SHOW_DOWNLOADS", tapped.getAction());
            main.newIntent(tapped);
            AppStart.idle();
            assertTrue(DownloadsScreen.isAvailable(activity));
        } finally {
            // A second stop after the handler's own is harmless here and covers the case where
            // video.bin was never requested.
            server.stop(0);
        }
    }
}
