// Stand-in for the native library (the app's native core): a Robolectric shadow that gives
// unnamed.Bream's native methods plain Java bodies. Init opens a session and returns its non-zero
// handle; the program images, debug info and settings the Java side hands over are kept.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "unnamed.Bream", isInAndroidSdk = false)
public class ShadowBream {
    private static long lastHandle;

    static String dataDir;
    static String downloadDir;
    static byte[] program;
    static byte[] programDebugInfo;
    static byte[] testProgram;
    static byte[] testProgramDebugInfo;
    static boolean started;
    static boolean usageStatistics;
    static boolean cookiesEnabled = true;
    static final Map<String, Integer> settings = new HashMap<String, Integer>();

    @Resetter
    public static void reset() {
        dataDir = null;
        downloadDir = null;
        program = null;
        programDebugInfo = null;
        testProgram = null;
        testProgramDebugInfo = null;
        started = false;
        usageStatistics = false;
        cookiesEnabled = true;
        settings.clear();
    }

    /** Opens a session over the data and download directories; returns its handle (never 0). */
    @Implementation
    protected long a(String dataDir, String downloadDir) {
        if (dataDir == null) {
            return 0;
        }
        ShadowBream.dataDir = dataDir;
        ShadowBream.downloadDir = downloadDir;
        started = false;
        return ++lastHandle;
    }

    /** The main program image. */
    @Implementation
    protected static void a(byte[] data) {
        program = data;
    }

    /** The test program image and its debug info (null when the asset is missing). */
    @Implementation
    protected static void a(byte[] data, byte[] debugInfo) {
        testProgram = data;
        testProgramDebugInfo = debugInfo;
    }

    /** Debug info of the main program. */
    @Implementation
    protected static void b(byte[] data) {
        programDebugInfo = data;
    }

    /** Starts the loaded program. */
    @Implementation
    protected static void m() {
        started = program != null;
    }

    @Implementation
    protected static void b(String key, int value) {
        settings.put(key, value);
    }

    @Implementation
    protected static void b(boolean enabled) {
        usageStatistics = enabled;
    }

    @Implementation
    protected static void c(boolean enabled) {
        cookiesEnabled = enabled;
    }
}
