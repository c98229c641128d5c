/*
 * Starts two loopback servers and puts their addresses in system properties: a plain HTTP one that
 * records crash-report bodies, and an HTTPS one that gunzips and records minidump uploads. The
 * test writes a minidump file and lets an exception escape a thread. It then polls the main looper
 * until a dump has arrived and the file is gone. Finally it checks both multipart bodies, the
 * file's deletion, and three answers from the content provider that ask queries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.crashhandler.CrashHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Crash reports: a Java crash and waiting minidumps go to the crash servers on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest {
    /**
     * The servers' handler threads fill these lists while the test thread reads them, hence the
     * synchronized wrappers.
     */
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> dumps = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Reads the stream to its end and closes it; used on raw request bodies and on the gunzipped
     * view of one.
     */
    private static byte[] body(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    /** The crash server (plain HTTP) and the dump collector (HTTPS, with a key this device trusts). */
    private HttpServer[] servers() throws Exception {
        // Port 0 lets the system pick a free port, so the URL can only be built after start, from
        // getAddress.
        HttpServer crash = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        crash.createContext("/", exchange -> {
            reports.add(new String(body(exchange.getRequestBody()), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        crash.start();
        System.setProperty("crash.server.url", "http://127.0.0.1:" + crash.getAddress().getPort() + "/");

        // One PKCS12 store gives both the server's key and the client's trust material, so the
        // client accepts the key the collector presents.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/crash/collector.p12")) {
            keys.load(in, "collector".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "collector".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Every HttpsURLConnection opened later in this JVM uses this context, so it must be set
        // before any upload starts.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        HttpsServer collector = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.setHttpsConfigurator(new HttpsConfigurator(tls));
        collector.createContext("/collector/submit", exchange -> {
            byte[] sent = body(exchange.getRequestBody());
            // Uploads are expected gzip-compressed; a body without a gzip header makes the
            // GZIPInputStream constructor throw, and nothing is added to dumps.
            dumps.add(new String(body(new GZIPInputStream(new ByteArrayInputStream(sent))), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        System.setProperty("crash.collector.url",
                "https://127.0.0.1:" + collector.getAddress().getPort() + "/collector/submit");
        return new HttpServer[] {crash, collector};
    }

    /**
     * A null cursor gives null; otherwise the cursor must have a first row, and its column 0 is
     * returned, with the cursor closed even when that assertion fails.
     */
    private static String ask(int what) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.opera.android.crashhandler/" + what), null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void uncaughtExceptionIsPostedAndMinidumpsAreUploadedAndDeletedAndExtrasAnswered() throws Exception {
        HttpServer[] servers = servers();
        try {
            // What a device has and this host lacks: an Android id and a version name.
            Context app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3a1f00c2b7d4e915");
            Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .versionName = "1.0";
            OperaMainActivity activity = AppStart.browser();
            // A renderer's minidump, as the native crash handler leaves it: a MIME boundary line,
            // then the multipart body.
            File dump = new File(BreakpadCrashHandler.getDumpDir(activity),
                    "chromium-renderer-minidump-0123456789abcdef.dmp1");
            // The first line is "--" plus 42 'b' characters; the uploaded dump must later end with
            // that same line plus "--".
            try (FileOutputStream out = new FileOutputStream(dump)) {
                out.write(("--" + "b".repeat(42) + "\r\nMDMP renderer dump\r\n").getBytes(StandardCharsets.US_ASCII));
            }

            // Nothing catches this, so it goes to the thread's uncaught-exception handling, which
            // runs on the dying thread; join returns only after that handling.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("menu state lost");
            }, "crashing");
            crashing.start();
            crashing.join();
            // At most 100 passes of 50 ms, about five seconds, idling the main looper so posted
            // work runs; the loop stops early once a dump has arrived and the file is gone, and
            // never fails by itself.
            for (int i = 0; i < 100 && (dumps.isEmpty() || dump.exists()); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }

            assertEquals(1, reports.size());
            assertTrue(reports.get(0).contains("java.lang.IllegalStateException: menu state lost"));
            assertTrue(reports.get(0).contains(CrashHandler.getInstallationId()));
            // Both bodies close with the final delimiter on a line of its own.
            String report = reports.get(0), delimiter = report.substring(0, report.indexOf("\r\n"));
            assertTrue("report closed", report.endsWith("\r\n" + delimiter + "--\r\n"));
            assertEquals(1, dumps.size());
            assertTrue(dumps.get(0).contains("MDMP renderer dump"));
            assertTrue("dump closed", dumps.get(0).endsWith("\r\n--" + "b".repeat(42) + "--\r\n"));
            assertFalse("sent dumps are deleted", dump.exists());

            // Other processes (the renderer's crash handler) ask the provider for the extras.
            assertEquals(CrashHandler.getInstallationId(), ask(8));
            assertEquals(OperaMainActivity.getTabManager(activity).currentTab.url, ask(2));
            assertNull("an unknown question", ask(11));
        } finally {
            // Both servers are stopped at once whatever the outcome, so no listener outlives the
            // test.
            servers[0].stop(0);
            servers[1].stop(0);
        }
    }

}
