// Stand-in for the native library (the app's native core): a Robolectric shadow that gives
// unnamed.Platform's native methods plain Java bodies. It keeps what Platform.init hands over
// (version, screen, files and config directories, proxy, network state) and runs the periodic
// flush with nothing queued.
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "unnamed.Platform", isInAndroidSdk = false)
public class ShadowPlatform {
    /** Delay in ms until the next flush when no native work is queued. */
    static final int IDLE_FLUSH_DELAY_MS = 60 * 1000;
    /** Delay in ms until the next flush while offline, when network work waits for a connection. */
    static final int OFFLINE_FLUSH_DELAY_MS = 5 * 60 * 1000;

    static String versionName;
    static int versionCode;
    static int buildNumber;
    static int screenWidth;
    static int screenHeight;
    static boolean tablet;
    static int fontFlags;
    static String filesDir;
    static String configDir;
    static String proxy;
    static boolean connected;
    static boolean wifi;
    static boolean roaming;
    static boolean metered;
    static int flushes;
    /** Client settings by "category/key", as read from the client configuration. */
    static final Map<String, String> settings = new HashMap<String, String>();

    @Resetter
    public static void reset() {
        versionName = null;
        filesDir = null;
        configDir = null;
        proxy = null;
        connected = false;
        flushes = 0;
        settings.clear();
    }

    /** The files directory handed over by init, or the application's before init. */
    static File filesDir() {
        return filesDir != null ? new File(filesDir) : RuntimeEnvironment.getApplication().getFilesDir();
    }

    @Implementation
    protected static void a(String versionName, int versionCode, int buildNumber, int screenWidth,
            int screenHeight, boolean tablet, int fontFlags, String filesDir) {
        ShadowPlatform.versionName = versionName;
        ShadowPlatform.versionCode = versionCode;
        ShadowPlatform.buildNumber = buildNumber;
        ShadowPlatform.screenWidth = screenWidth;
        ShadowPlatform.screenHeight = screenHeight;
        ShadowPlatform.tablet = tablet;
        ShadowPlatform.fontFlags = fontFlags;
        ShadowPlatform.filesDir = filesDir;
    }

    /** Configuration directory; created when missing, as the native side keeps its files there. */
    @Implementation
    protected static void h(String path) {
        configDir = path;
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    @Implementation
    protected static void i(String path) {
        proxy = path;
    }

    @Implementation
    protected static void b(boolean connected, boolean wifi, boolean roaming, boolean metered) {
        ShadowPlatform.connected = connected;
        ShadowPlatform.wifi = wifi;
        ShadowPlatform.roaming = roaming;
        ShadowPlatform.metered = metered;
    }

    /** A client setting (e.g. "Cookies"/"Client"), or null when none is configured. */
    @Implementation
    protected static String b(String category, String key) {
        return settings.get(category + "/" + key);
    }

    /** Runs the periodic native work (none is queued here) and returns the delay to the next run. */
    @Implementation
    protected static int r() {
        flushes++;
        return connected ? IDLE_FLUSH_DELAY_MS : OFFLINE_FLUSH_DELAY_MS;
    }
}
