/*
 * Starts the native engine session and keeps its settings in step with the app's preferences. init
 * opens the bundled assets and builds the single shared instance; the constructor obtains a native
 * session handle, wraps it in a NativeBridge, passes the asset bytes to native code, then sends
 * each current setting. A PreferenceChangeHandler registered on EventBus re-sends a setting
 * whenever its preference changes. release reads instance, so it needs a successful init first.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import com.opera.android.BreamAssets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Bream {
    @BuildMarker
    private final TextEngine engine;
    /**
     * Set only by init once the constructor returns; it stays null when opening the main asset or
     * construction fails.
     */
    public static Bream instance;
    public final NativeBridge session;

    private native long a(String dataDir, String downloadDir);

    public static native void a(String value);

    private static native void a(byte[] data);

    private static native void a(byte[] data, byte[] debugInfo);

    public static native void pause();

    static native void b(String key, int value);

    private static native void b(boolean enabled);

    private static native void b(byte[] data);

    public static native void save();

    public static native void resume();

    private static native void c(boolean enabled);

    private static native void m();

    private Bream(Context context, InputStream mainStream, InputStream debugInfoStream, InputStream testStream, InputStream testDebugInfoStream) throws IOException {
        this.engine = AppServices.createNetworkHelper();
        // The first argument is the app's data directory and the second the Download folder on
        // external storage; a returned handle of zero aborts with a RuntimeException, which init
        // does not catch.
        long hSession = a(AndroidUtils.getOperaDataDir(context), new File(Environment.getExternalStorageDirectory(), "Download").getAbsolutePath());
        if (hSession == 0) {
            throw new RuntimeException("Bream init failed");
        }
        this.session = new NativeBridge(hSession);
        // When the test asset exists, its bytes go to native code before the main resource,
        // together with its debug info bytes or null.
        if (testStream != null) {
            byte[] resourceData = AndroidUtils.readAllBytes(testStream);
            a(resourceData, testDebugInfoStream != null ? AndroidUtils.readAllBytes(testDebugInfoStream) : null);
        }
        // mainStream is never null here because init reaches the constructor only after opening
        // it.
        a(AndroidUtils.readAllBytes(mainStream));
        if (debugInfoStream != null) {
            b(AndroidUtils.readAllBytes(debugInfoStream));
        }
        m();
        SettingsManager settings = AppServices.getSettings();
        // The session is enabled before the settings below are sent.
        this.session.setEnabled(true);
        // Cookies are sent as 0 when the mode is ALLOW and 1 for any other AcceptCookiesMode.
        b("cookies", settings.getAcceptCookies() == AcceptCookiesMode.ALLOW
 ? 0 : 1);
        setImageQuality();
        setTextSize();
        setSingleColumnView();
        setProtocol();
        setUsageStatistics();
        setTextWrap();
        // Registered after every initial value has been sent, so later preference changes re-send
        // only the setting that changed.
        EventBus.register(new PreferenceChangeHandler(this, (byte) 0));
    }

    /**
     * Needs init to have set instance, otherwise instance is null here.
     */
    public static void release() {
        instance.session.release();
    }

    public static void init(Context context) {
        InputStream testStream = null;
        AssetManager assets = context.getAssets();
        InputStream debugInfoStream;
        InputStream testDebugInfoStream;
        // Debug info assets are tried only on API level 9 and above; on older versions both stay
        // null and only the two resource assets are opened.
        if (Build.VERSION.SDK_INT >= 9) {
            debugInfoStream = null;
            try {
                debugInfoStream = assets.open("bream/debuginfo");
            } catch (IOException e) {
                // optional asset
            }
            testDebugInfoStream = null;
            try {
                testDebugInfoStream = assets.open("bream/debuginfo-test");
            } catch (IOException e) {
                // optional asset
            }
        } else {
            testDebugInfoStream = null;
            debugInfoStream = null;
        }
        // A missing test asset leaves testStream null, and the constructor then skips the test
        // resource.
        try {
            testStream = assets.open("bream/a-test");
        } catch (IOException e) {
            // optional asset
        }
        InputStream mainStream = null;
        try {
            // Only this asset is required: if it cannot be opened, or any read in the constructor
            // throws IOException, the error is logged and instance stays unset.
            mainStream = assets.open("bream/a");
            instance = new Bream(context, mainStream, debugInfoStream, testStream, testDebugInfoStream);
            // The engine list follows the session, so its manager starts as soon as the session is up.
            SearchEngineManager.instance = new SearchEngineManager(context.getResources());
        } catch (IOException e) {
            AndroidUtils.logErrorWithThrowable("Bream", "Exception loading", e);
        } finally {
            // All four streams are closed whatever happens, including when the constructor throws;
            // any asset that was not opened is passed as null.
            BreamAssets.closeQuietly(mainStream);
            BreamAssets.closeQuietly(debugInfoStream);
            BreamAssets.closeQuietly(testStream);
            BreamAssets.closeQuietly(testDebugInfoStream);
        }
    }

    static void setImageQuality() {
        b("imagequality", AppServices.getSettings().getImageMode().imageLevel);
    }

    final void setTextSize() {
        this.session.setInt("textsize", AppServices.getSettings().getInt("obml_text_size"));
    }

    final void setSingleColumnView() {
        // A stored value of 1 turns single column view on; any other value turns it off.
        this.session.setBool("ssr", AppServices.getSettings().getInt("obml_single_column_view") == 1);
    }

    static void setProtocol() {
        b("protocol", AppServices.getSettings().getInt("obml_protocol"));
    }

    static void setUsageStatistics() {
        b(AppServices.getSettings().getBoolean("ga_usage_statistics"));
    }

    final void setTextWrap() {
        // As with single column view, only a stored 1 turns text wrap on.
        this.session.setBool("textwrap", AppServices.getSettings().getInt("text_wrap") == 1);
    }

    public static void setCookiesBlocked(boolean blocked) {
        // The flag is inverted before it is passed on: blocked true sends false.
        c(!blocked);
    }

    /**
     * The int handle widens to long for the NativeHandle constructor.
     */
    static NativeHandle wrapHandle(int handle) {
        return new NativeHandle(handle, (byte) 0);
    }
}
