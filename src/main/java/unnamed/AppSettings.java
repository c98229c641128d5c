package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.io.File;

/**
 * Process-wide facts about the app and the device: version, display size and density, form
 * factor, and the install referrer. initialize(Context) runs once from OperaApplication;
 * initialize() reads the display again after a configuration change.
 */
public final class AppSettings {
    private static Context context;
    private static DisplayMetrics metrics;
    private static PackageInfo packageInfo;
    private static boolean firstLaunch;
    private static String userAgent;

    private AppSettings() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        packageInfo = DeviceUtils.getOwnPackageInfo(context);
        SharedPreferences prefs = getPreferences();
        firstLaunch = !prefs.getBoolean("launched", false);
        if (firstLaunch) {
            prefs.edit().putBoolean("launched", true).apply();
        }
        initialize();
    }

    public static void initialize() {
        if (context != null) {
            metrics = context.getResources().getDisplayMetrics();
        }
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static String getVersionName() {
        return packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
    }

    public static int getVersionCode() {
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /** The build number is the version code's last four digits. */
    public static int getBuildNumber() {
        return getVersionCode() % 10000;
    }

    public static String getConfigDir() {
        File dir = context.getDir("config", Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    public static String getUserAgent() {
        if (userAgent == null && context != null) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }
        return userAgent;
    }

    public static boolean isDisplayInitialized() {
        return metrics != null;
    }

    public static boolean isDpiKnown() {
        return isDisplayInitialized();
    }

    public static int getDpi() {
        return getDensityDpi();
    }

    public static int getDensityDpi() {
        return metrics != null ? metrics.densityDpi : DisplayMetrics.DENSITY_DEFAULT;
    }

    private static float density() {
        return metrics != null ? metrics.density : 1f;
    }

    public static float getScreenWidth() {
        return metrics != null ? metrics.widthPixels : 0f;
    }

    public static float getScreenHeight() {
        return metrics != null ? metrics.heightPixels : 0f;
    }

    public static int getWidth() {
        return getWidthPx();
    }

    public static int getHeight() {
        return getHeightPx();
    }

    public static int getWidthPx() {
        return (int) getScreenWidth();
    }

    public static int getHeightPx() {
        return (int) getScreenHeight();
    }

    public static float getWidthDp() {
        return getScreenWidth() / density();
    }

    public static float getHeightDp() {
        return getScreenHeight() / density();
    }

    public static int getScreenWidthDp() {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    /** Speed-dial spacing grows with the density, the same in both orientations. */
    public static float getPortraitScale() {
        return density();
    }

    public static float getLandscapeScale() {
        return density();
    }

    /** Glyphs are drawn at their nominal size. */
    public static float getGlyphScale() {
        return 1f;
    }

    /**
     * A tablet: the smaller side is at least 600 dp. The settings ask before initialize runs (the
     * crash handler reads them first), so the app context stands in until then.
     */
    public static boolean isTablet() {
        Context app = context != null ? context : AppServices.getAppContext();
        return app != null && app.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The tablet layout needs a large screen; on a smaller one it falls back to the phone UI. */
    public static boolean isTabletDisabled() {
        return !isLargeScreen();
    }

    /** A compact window: narrower than 600 dp. */
    public static boolean isCompact() {
        return context == null || context.getResources().getConfiguration().screenWidthDp < 600;
    }

    public static boolean isNightMode() {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The framework's fragment transitions are used from Lollipop on. */
    public static boolean useAlternateTransitions() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setInstallReferrer(String referrer) {
        getPreferences().edit().putString("install_referrer", referrer).apply();
    }

    /** Moves a referrer kept by older settings; an empty one is dropped. */
    public static void handleInstallReferrer(String referrer) {
        if (!TextUtils.isEmpty(referrer)) {
            setInstallReferrer(referrer);
        }
    }

    public static String getInstallReferrer() {
        String referrer = getPreferences().getString("install_referrer", null);
        return referrer != null ? referrer : "";
    }

    /** The referrer that a preinstalled build was given. */
    public static String getDefaultReferrer() {
        return PreinstallReferrer.getReferrer();
    }

    /** A parameter of the referrer, which is a URL query such as "utm_source=a&utm_campaign=b". */
    public static String getReferrerParameter(String name) {
        String referrer = getInstallReferrer();
        if (TextUtils.isEmpty(referrer)) {
            return null;
        }
        return Uri.parse("?" + referrer).getQueryParameter(name);
    }
}
