/*
 * Starts the application process: it registers app-wide services and crash reporting, decides
 * where the native library comes from, caches that decision in shared preferences, and then runs
 * the part specific to the browser or a child process. The library setup reuses the cached source
 * while the stored key still matches the installed package's version and update time; otherwise it
 * extracts from the APK and rewrites the cache. A failure anywhere in that setup is reported and
 * flagged, and the data path suffix, settings and process branch still run.
 */
package com.opera.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.opera.android.crashhandler.CrashExtrasProvider;
import com.opera.android.crashhandler.CrashHandler;

import java.io.File;

import org.chromium.base.PathUtils;

import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.BreakpadCrashHandler;
import unnamed.BuildConfig;
import unnamed.BuildType;
import unnamed.CredentialStore;
import unnamed.DumpFileObserver;
import unnamed.FlagGate;
import unnamed.LibraryManager;
import unnamed.LibraryType;
import unnamed.PreferenceCredentialStore;
import unnamed.ProcessInfo;
import unnamed.StartupInitializer;

public class OperaApplication extends BaseApplication {
    @Override
    public void onCreate() {
        AppServices.setAppContext(this);
        CredentialStore.instance = new PreferenceCredentialStore(this);

        CrashHandler.init(this);

        CrashExtrasProvider.init(this);

        // Breakpad is installed only for INTERNAL builds. Elsewhere crashHandler stays null, and
        // it is dereferenced later only under the same build-type check.
        BreakpadCrashHandler crashHandler =
                BuildConfig.TYPE == BuildType.INTERNAL ? BreakpadCrashHandler.install() : null;

        // Runs after the crash handlers above have been initialized.
        super.onCreate();

        ProcessInfo.init();
        try {
            LibraryManager libManager = LibraryManager.getInstance();

            PackageManager packageManager = getPackageManager();
            final String packageName = getPackageName();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // Only a preinstalled system app without an update loads libraries in place: from
            // nativeLibraryDir on Lollipop and later, from /system/lib before that. Any other
            // install, including an updated system app, uses nativeLibraryDir without the in-place
            // flag.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                // System app
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    libManager.primaryDir = new File(applicationInfo.nativeLibraryDir);
                } else {
                    libManager.primaryDir = new File("/system/lib");
                }

                libManager.inPlace = true;
            } else {
                libManager.primaryDir = new File(applicationInfo.nativeLibraryDir);
            }

            libManager.fallbackDir = getDir("libs", MODE_PRIVATE);

            SharedPreferences sharedPreferences = getSharedPreferences("lib_mgr_prefs",
                    Context.MODE_PRIVATE);
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The cache key changes with every version or reinstall: versionCode 123 and
            // lastUpdateTime 456 give "lib_apk_timestamp-123-456", so a stale stored key forces
            // re-extraction.
            String timestampKey = "lib_apk_timestamp-" +
                    packageInfo.versionCode + "-" + packageInfo.lastUpdateTime;
            boolean readSuccess = false;
            if (timestampKey.equals(
                    sharedPreferences.getString("apk.timestamp_pref", ""))) {
                int buildType = sharedPreferences.getInt("apk.opera_build_type_pref",
                        -1);
                // The stored value is an index into LibraryType.values(); -1 or an index past the
                // end leaves readSuccess false.
                if (buildType >= 0 && buildType < LibraryType.values().length) {
                    libManager.source = LibraryType.values()[buildType];
                    readSuccess = true;
                    if (libManager.source == LibraryType.APK) {
                        libManager.compressedName =
                                sharedPreferences.getString("apk.main_library_asset",
                                                null);
                        libManager.assetsExtracted =
                                sharedPreferences.getBoolean(
                                        "apk.main_library_extracted", false);
                        // When no asset name is stored, two older keys are tried in turn,
                        // main_library_path then lib_opera_path. The first non-empty one supplies
                        // the name after passing through stripLibPrefix; if both are empty, the
                        // cache counts as unreadable.
                        if (TextUtils.isEmpty(libManager.compressedName)) {
                            String mainLibPath = sharedPreferences.getString(
                                    "apk.main_library_path", null);
                            if (TextUtils.isEmpty(mainLibPath)) {
                                mainLibPath = sharedPreferences.getString(
                                        "apk.lib_opera_path", null);
                            }
                            if (!TextUtils.isEmpty(mainLibPath)) {
                                libManager.compressedName =
                                        LibraryManager.stripLibPrefix(mainLibPath);
                                readSuccess = true;
                            } else {
                                readSuccess = false;
                            }
                        }
                    }
                }
            }
            // On a cache miss, the library is extracted from the APK at sourceDir and the new
            // decision is written back. The asset name and extraction flag are kept only for the
            // APK source. The two older path keys are removed so later launches read only the new
            // keys. apply() writes asynchronously.
            if (!readSuccess) {
                libManager.assetsExtracted = false;
                libManager.extractFromApk(applicationInfo.sourceDir);
                SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
                prefsEditor.putInt("apk.opera_build_type_pref",
                        libManager.source - 1);
                prefsEditor.putString("apk.timestamp_pref", timestampKey);
                if (libManager.source == LibraryType.APK) {
                    prefsEditor.putString("apk.main_library_asset",
                            libManager.compressedName);
                    prefsEditor.putBoolean("apk.main_library_extracted",
                            libManager.assetsExtracted);
                } else {
                    prefsEditor.remove("apk.main_library_asset");
                    prefsEditor.remove("apk.main_library_extracted");
                }
                prefsEditor.remove("apk.main_library_path");
                prefsEditor.remove("apk.lib_opera_path");
                prefsEditor.apply();
            }
            libManager.extracting.set(true);
            CrashHandler.enable(this);
        } catch (Throwable e) {
            // Any throwable from the library setup is written as a Java crash report, passed to
            // Breakpad and recorded with FlagGate flag 64; startup then continues.
            CrashHandler.writeJavaCrashReport(e);
            BreakpadCrashHandler.reportHandledException(e);
            FlagGate.enableFlags(64);
        }

        PathUtils.setPrivateDataDirectorySuffix("opera", this);

        AppSettings.initialize(this);

        // In the browser process of an INTERNAL build, the dump directory is created if missing
        // and a file observer starts watching it. The previous default uncaught-exception handler
        // is saved before crashHandler replaces it.
        if (ProcessInfo.isBrowser()) {
            if (BuildConfig.TYPE == BuildType.INTERNAL) {
                File dumps = BreakpadCrashHandler.getDumpDir(this);
                if (!dumps.exists()) {
                    AndroidUtils.ensureDirectory(dumps);
                }
                crashHandler.dumpDir = dumps;
                String dumpPath = crashHandler.dumpDir.getPath();
                crashHandler.dumpObserver = new DumpFileObserver(crashHandler, dumpPath);
                crashHandler.dumpObserver.startWatching();
                crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }

            StartupInitializer.initialize();
        } else if (ProcessInfo.isChild()) {
            // Child processes load the main library right away.
            LibraryManager libManager = LibraryManager.getInstance();
            // loaded is set only after System.load returns, so a load failure leaves it false and
            // propagates out of onCreate.
            System.load(libManager.getMainLibraryFile().getPath());
            libManager.loaded = true;
            if (BuildConfig.TYPE == BuildType.INTERNAL) {
                BreakpadCrashHandler.setDumpDir(this);
            }
        }
    }
}
