/*
 * Startup state moves from NOT_STARTED to STARTING on the first addCallback, then to STARTED
 * through onReady or to FAILED through notifyFailure. The first caller initialises resources, then
 * either loads the library directly or first extracts it from the APK. A successful extraction
 * reaches loadLibraryAsync through LibraryLoadCallback, and the load task then calls
 * onLibraryLoaded, which starts the browser with a StartupCallback. Pending tasks are notified
 * once and the list is then set to null, so later callers are answered at once from the stored
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.opera.android.op.JavaBridge;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.base.CommandLine;
import org.chromium.content.browser.BrowserStartupController;
import org.chromium.net.NetworkChangeNotifier;
import org.chromium.ui.base.ResourceBundle;

/**
 * Orchestrates locating, extracting and loading the native library, notifying
 * subscribers about successful or failed loading.
 *
 * Extracts main native library if necessary. Schedules {@link NativeLibraryLoadTask} to load the
 * library.
 */
public final class NativeLibraryManager {

    /**
     * Guards state, pendingTasks and failureReason across threads.
     */
    private static Object                       lock           = new Object();
    private static int                          state          = StartupState.NOT_STARTED;
    /**
     * Non-null only while STARTING; cleared once tasks are notified.
     */
    private static LinkedList<StartupTask2> pendingTasks;
    private static int                          failureReason;

    public static void fail(int reason) {
        notifyFailure(reason);
    }

    /**
     * Completes initialization of native and browser subsystems once the library is loaded.
     */
    static void onLibraryLoaded() {
        Context context = AppServices.getAppContext();

        // Official builds only: enables the crash-reporter switch, installs the native Breakpad
        // reporter, and removes the product-info provider from the uploader's metadata before
        // clearing it.
        if (BuildConfig.TYPE == BuildType.OFFICIAL) {
            CommandLine.c().c("enable-crash-reporter");

            BreakpadCrashHandler.init(context);
            BreakpadCrashHandler crashHandler = BreakpadCrashHandler.getInstance();
            crashHandler.nativeReporter = new BreakpadReporter(crashHandler);
            MinidumpUploader2 registry = crashHandler.uploader;
            ProductInfoProvider reporter = crashHandler.productInfo;
            registry.metadataProviders.remove(reporter);
            crashHandler.productInfo = null;
        }

        // The native interface is installed before the network notifier and browser startup run.
        JavaBridge.SetNativeInterface(new BrowserNativeInterface());

        NetworkChangeNotifier.init(context);
        NetworkChangeNotifier.a(true);

        try {
            // A startup exception fails all waiting tasks with STARTUP_FAILED.
            BrowserStartupController.a(context).a(new StartupCallback());
        } catch (StartupException e) {
            notifyFailure(FailureReason.STARTUP_FAILED);
        }
    }

    public static void onReady() {
        synchronized (lock) {
            state = StartupState.STARTED;
            // The first registered task is removed and run first, then the rest in registration
            // order.
            StartupTask2 task = pendingTasks.remove();
            task.onSuccess();
            for (StartupTask2 pendingTask : pendingTasks)
                pendingTask.onSuccess();
            pendingTasks = null;
        }
    }

    /**
     * Registers a task to be run once the native library is ready, or to be told
     * of a failure. The first call starts loading the library.
     */
    public static void addCallback(StartupTask2 task) {
        synchronized (lock) {
            switch (state) {
                // Only the first caller falls out of the switch to start loading; the work after
                // the lock runs outside it.
                case StartupState.NOT_STARTED:
                    state = StartupState.STARTING;
                    pendingTasks = new LinkedList<StartupTask2>();
                    pendingTasks.add(task);
                    break;

                case StartupState.STARTING:
                    pendingTasks.add(task);
                    return;

                case StartupState.STARTED:
                    task.onSuccess();
                    return;

                case StartupState.FAILED:
                    // The stored reason is read here but not passed to the task.
                    int reason = failureReason;
                    task.onFailure();
                    return;
            }
        }

        Context context = AppServices.getAppContext();
        ResourceBundle.a(context);
        ResourceInitializer.setBundle(ResourceBundle.a());
        ResourceInitializer initializer = ResourceInitializer.getInstance(context);
        initializer.start();

        LibraryManager libraryManager = LibraryManager.getInstance();

        // Only a library shipped inside the APK is checked for staleness; otherwise it is loaded
        // directly.
        if (libraryManager.isMainInApk()) {
            File libFile = libraryManager.getMainLibraryFile();
            boolean libExists = libFile.exists();
            PackageInfo pi = DeviceUtils.getOwnPackageInfo(context);
            boolean libModifiedAfterApk = libFile.lastModified() > pi.lastUpdateTime;
            // The extracted file is reused only if it exists, is newer than the package's last
            // update and assets are flagged extracted. E.g. a file older than the update forces
            // re-extraction.
            boolean libOkAndExists = libExists && libModifiedAfterApk && libraryManager.assetsExtracted;
            if (!libOkAndExists) {
                ExtractListener listener = new LibraryLoadCallback();

                SharedPreferences preferences = context.getSharedPreferences(
                        "lib_mgr_prefs", Context.MODE_PRIVATE);
                libraryManager.saveExtracted(preferences, false);

                LzmaLoader lzmaLoader = new LzmaLoader(context);
                String compressedName = libraryManager.compressedName;
                File libFileRef = libraryManager.getMainLibraryFile();

                // Extraction results go first to PrefsExtractListener, which also holds the
                // manager, the preferences and the load callback.
                listener = new PrefsExtractListener(libraryManager, preferences, listener);
                if (LzmaLoader.loaded) {
                    try {
                        new AssetExtractTask(lzmaLoader, compressedName, libFileRef, listener)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return;
                    } catch (RejectedExecutionException e) {
                        return;
                    }
                }
                // Without the LZMA loader, a failed extraction is reported straight to the
                // listener chain.
                listener.onExtracted(compressedName, false);
                return;
            }
        }
        loadLibraryAsync();
    }

    /**
     * Tries to load the native library in non-UI thread.
     */
    static void loadLibraryAsync() {
        NativeLibraryLoadTask loadTask = new NativeLibraryLoadTask();
        try {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            // A rejected task fails startup with LOAD_FAILED.
            notifyFailure(FailureReason.LOAD_FAILED);
        }
    }

    /**
     * Marks startup failed, stores the reason, fails every pending task and drops the list.
     */
    static void notifyFailure(int reason) {
        synchronized (lock) {
            state = StartupState.FAILED;
            failureReason = reason;

            for (StartupTask2 pendingTask : pendingTasks)
                pendingTask.onFailure();

            pendingTasks = null;
        }
    }
}
