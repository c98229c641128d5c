package unnamed;

import static com.opera.android.BrowsingTest.typeUrlAndLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Usage statistics: counted by the trackers, sent to the statistics server, retried. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsTest {
    private final List<String> failed = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> taken = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean serverUp;

    private HttpServer statsServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/osp", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            (serverUp ? taken : failed).add(body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(serverUp ? 200 : 500, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("osp.stats.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/osp");
        return server;
    }

    private static String queue() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("opera_osp_scheduler_pref",
                Context.MODE_PRIVATE).getAll().toString();
    }

    /** Runs the main looper until the condition holds, while the reporter's thread posts. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Let any late result arrive: nothing more may be sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void statsAreSentToTheServerTheSettingNamesAndRetried() throws Exception {
        HttpServer server = statsServer();
        try {
            ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            OperaMainActivity activity = main.get();
            // The first page loaded starts the sending; the server is down.
            typeUrlAndLoad(activity, "http://127.0.0.1:1/");
            await(() -> failed.size() >= 5);
            assertEquals("five tries, then it waits", 5, failed.size());
            assertTrue(failed.get(0).contains("\"protocol_version\":1"));
            assertTrue(failed.get(0).contains("\"sessionCount\":1"));
            // The device's language, and the install time as the package manager records it.
            assertTrue(failed.get(0).contains("\"language\":\"en\""));
            assertFalse(failed.get(0).contains("1970"));
            assertTrue("kept for later", queue().contains("protocol_version"));
            // The start-up tracker counted the typed page.
            assertEquals(1, activity.getSharedPreferences("usage_stats", 0).getInt("tab_open.Typed", 0));

            // The next start of the activity sends what was kept, once the server takes it.
            serverUp = true;
            main.pause().stop().start().resume();
            await(() -> !queue().contains("protocol_version"));
            assertTrue(taken.containsAll(failed));
            assertEquals(5, failed.size());
        } finally {
            server.stop(0);
        }
    }
}
