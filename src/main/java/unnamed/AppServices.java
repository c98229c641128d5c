/*
 * Holds the app-wide services as static singletons that are built on first use, most behind
 * synchronized getters so two first calls still build one instance. setAppContext should run
 * before getStorage, getBookmarkManager, getNativeBridge and getSettings, since each passes the
 * stored context on when it first builds its object. The create methods return a new object on
 * every call. getSettings also fills in the settings defaults and, the first time it runs,
 * upgrades preferences stored by older settings versions.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.op.BuiltinSuggestionProvider;
import com.opera.android.op.OpSuggestionManager;
import com.opera.android.op.SuggestionManagerFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppServices {
    private static SpeedDialManager storage;
    private static BookmarkController history;
    private static OpSuggestionManager suggestionManager;
    private static DeferredGpuInfo tabManager;
    private static WebUiManager webUiManager;
    private static SyncController syncController;
    private static HttpDispatcher httpDispatcher;
    private static ViewCallbacks sessionState;
    private static PushRegistrar nativeBridge;
    private static SettingsManager settings;
    private static Context appContext;
    /**
     * There is a single worker thread, so scheduled tasks run one at a time. Its threads come from
     * BackgroundThreadFactory.
     */
    private static final ScheduledExecutorService backgroundExecutor = Executors.newSingleThreadScheduledExecutor(new BackgroundThreadFactory());

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The favorites store. It is attached to the app context once, when first asked for.
     */
    public static synchronized SpeedDialManager getStorage() {
        SpeedDialManager manager = storage;
        if (manager == null) {
            manager = new FavoritesStore();
            // The field is set before onAttach runs. If onAttach calls back into this getter on
            // the same thread, the reentrant lock lets the call through and it gets this instance
            // instead of building a second.
            storage = manager;
            manager.onAttach(appContext);
        }

        return manager;
    }

    /**
     * The bookmark manager. It is initialized with the app context once, when first asked for.
     */
    public static synchronized BookmarkController getBookmarkManager() {
        BookmarkController manager = history;

        if (manager == null) {
            OldBookmarkMigrator migrator = new OldBookmarkMigrator();
            manager = migrator;
            // As in getStorage, the field is set before initialize. A reentrant call made during
            // initialization therefore returns this migrator.
            history = manager;
            migrator.initialize(appContext);
        }

        return manager;
    }

    public static synchronized OpSuggestionManager getSuggestionManager() {
        // The manager is built once. It gets the platform providers first, then the built-in
        // provider registered under the WEBUI type name.
        if (suggestionManager == null) {
            suggestionManager = SuggestionManagerFactory.CreateSuggestionManager();
            AndroidUtils.registerSuggestionProviders(suggestionManager);
            suggestionManager.AddProvider(new BuiltinSuggestionProvider(), SuggestionType.WEBUI.toString());
        }

        return suggestionManager;
    }

    public static CompressionViews createHolder(ViewGroup group) {
        return new CompressionViews(group);
    }

    public static OpSuggestionManager createSuggestionManager() {
        // Unlike getSuggestionManager, this returns a new manager on each call and registers no
        // providers on it.
        return SuggestionManagerFactory.CreateSuggestionManager();
    }

    public static BookmarkSource createNavigator() {
        return new AssetStorage();
    }

    public static DownloadStorage createPresenter() {
        return new FileDownloadsStorage();
    }

    public static synchronized DeferredGpuInfo getTabManager() {
        if (tabManager == null) {
            tabManager = new GpuInfoFetcher();
        }

        return tabManager;
    }

    public static synchronized WebUiManager getWebUiManager() {
        if (webUiManager == null) {
            webUiManager = new WebUiManager();
        }

        return webUiManager;
    }

    public static synchronized SyncController getSyncController() {
        if (syncController == null) {
            syncController = new SyncController();
        }

        return syncController;
    }

    public static synchronized HttpDispatcher getHttpDispatcher() {
        if (httpDispatcher == null) {
            httpDispatcher = new HttpDispatcher();
        }

        return httpDispatcher;
    }

    public static synchronized ViewCallbacks getSessionState() {
        if (sessionState == null) {
            sessionState = AndroidUtils.createUsageTracker();
        }

        return sessionState;
    }

    public static PushRegistrar getNativeBridge() {
        // The bridge is built on the first call, using whatever app context is set at that moment.
        if (nativeBridge == null) {
            nativeBridge = new PushRegistrar(appContext);
        }

        return nativeBridge;
    }

    public static TextEngine createNetworkHelper() {
        return new RequestFactory();
    }

    public static ScheduledExecutorService getExecutor() {
        return backgroundExecutor;
    }

    /**
     * The first call builds the manager, opens its preferences, fills its defaults and runs the
     * upgrade steps. Later calls only return the same instance.
     */
    public static synchronized SettingsManager getSettings() {
        if (settings == null) {
            settings = new SettingsManager();

            SettingsManager settingsManager = settings;
            int i;
            settingsManager.prefs = appContext.getSharedPreferences("user_settings", 0);

            // Defaults are kept in a Bundle next to the stored preferences. The puts below are
            // every default that this code sets.
            settingsManager.defaults = new Bundle();
            settingsManager.defaults.putInt("eula_accepted", 0);
            settingsManager.defaults.putInt("version_code", 0);

            Bundle defaultValues = settingsManager.defaults;
            AppLayout layout;
            if (AppSettings.isTablet()) {
                layout = AppLayout.TABLET;
            } else {
                // The first stored settings version decides the default layout, if known.
                i = settingsManager.prefs.getInt("settings_version_key", SettingsManager.maxRetries);
                // Example: a first stored version of 2 gives PHONE, and 3 or more gives CLASSIC.
                // When neither key is stored, maxRetries is compared instead.
                int j = settingsManager.prefs.getInt("settings_first_stored_version_key", -1);
                if (j >= 0)
                    i = j;

                if (i >= 3) {
                    layout = AppLayout.CLASSIC;
                } else {
                    layout = AppLayout.PHONE;
                }
            }
            // Layout, image mode, user agent and tab disposition are stored as enum ordinals, so
            // reordering those enums changes what the stored numbers mean.
            defaultValues.putInt("app_layout", layout.ordinal());

            settingsManager.defaults.putInt("compression", 0);
            settingsManager.defaults.putInt("accept_cookies", AcceptCookiesMode.DEFAULT - 1);
            settingsManager.defaults.putInt("javascript", 1);
            settingsManager.defaults.putInt("image_mode", ImageMode.MEDIUM.ordinal());
            settingsManager.defaults.putInt("user_agent", UserAgentMode.MOBILE.ordinal());
            settingsManager.defaults.putInt("block_popups", 1);
            settingsManager.defaults.putInt("tab_disposition", TabVisibility.BACKGROUND.ordinal());
            settingsManager.defaults.putInt("permissions_restricted", 0);
            settingsManager.defaults.putInt("text_wrap", 1);
            settingsManager.defaults.putStringArray("geolocation_allow_list", null);
            settingsManager.defaults.putStringArray("geolocation_deny_list", null);
            settingsManager.defaults.putStringArray("user_media_allow_list", null);
            settingsManager.defaults.putStringArray("user_media_deny_list", null);
            settingsManager.defaults.putStringArray("discover_removed_category_list", null);
            settingsManager.defaults.putString("discover_selected_category", "top");
            settingsManager.defaults.putString("discover_selected_country", "");
            settingsManager.defaults.putString("discover_selected_language", "");
            settingsManager.defaults.putString("installation_id", "");
            settingsManager.defaults.putInt("push_content_succeeded", 0);
            settingsManager.defaults.putInt("welcome_dialog_dismissed", 0);
            // The default download path is resolved once, here, when settings are first loaded.
            settingsManager.defaults.putString("downloads_location", AndroidUtils.getDownloadDirectory().getAbsolutePath());

            settingsManager.defaults.putString("turbo_client_id", "");
            settingsManager.defaults.putLong("turbo_compressed_bytes", 0);
            settingsManager.defaults.putLong("turbo_uncompressed_bytes", 0);
            settingsManager.defaults.putString("turbo_suggested_server", "");
            settingsManager.defaults.putInt("bream_favorites_migrated", 0);
            settingsManager.defaults.putInt("bream_bookmarks_migrated", 0);
            settingsManager.defaults.putInt("old_bookmarks_migrated", 0);

            settingsManager.defaults.putInt("obml_text_size", 1);
            settingsManager.defaults.putInt("obml_single_column_view", 0);
            settingsManager.defaults.putInt("obml_protocol", 1);
            settingsManager.defaults.putInt("start_page_tabs", PageMode.DEFAULT - 1);

            settingsManager.defaults.putStringArray("data_savings_history", null);
            settingsManager.defaults.putString("branding", "");

            settingsManager.defaults.putInt("ga_usage_statistics", 1);

            // Migrate preferences stored by older settings versions.
            i = settingsManager.prefs.getInt("settings_version_key", 0);
            if (i != SettingsManager.maxRetries) {
                // The current version is written before the steps run. The next load then reads
                // maxRetries and skips the whole block, so each upgrade runs once.
                settingsManager.newEditor().putInt("settings_version_key", SettingsManager.maxRetries).apply();

                int w = settingsManager.prefs.getInt("settings_first_stored_version_key", -1);
                // The first stored version is recorded only if absent. Upgrading from 3 records 3;
                // with nothing stored it becomes the current version.
                if (w < 0) {
                    settingsManager.newEditor().putInt("settings_first_stored_version_key", (i > 0) ? i : SettingsManager.maxRetries).apply();
                }

                // Each step covers every version below its limit. Upgrading from 1 runs the steps
                // for below 2, below 4 and below 5, while upgrading from 4 runs only the below-5
                // step.
                if (i <= 0) {
                    settingsManager.remove("image_mode");
                }

                if (i < 2) {
                    int navPlacement = settingsManager.prefs.getInt("navigation_bar_placement", -1);
                    // The old navigation bar placement is carried over as the layout value, except
                    // on tablets, and its key is then dropped.
                    if (navPlacement >= 0) {
                        settingsManager.newEditor().putInt("app_layout", AppSettings.isTablet() ? AppLayout.TABLET.ordinal() : navPlacement).apply();
                        settingsManager.remove("navigation_bar_placement");
                    }
                }

                if (i < 4) {
                    String installationId = settingsManager.prefs.getString("installation_id", null);
                    // A non-empty old installation id is handed to the crash handler before its
                    // key is removed.
                    if (!TextUtils.isEmpty(installationId)) {
                        CrashHandler.setInstallationId(installationId);
                    }
                    settingsManager.remove("installation_id");
                    settingsManager.remove("lib_decompress_done_libopera.so");
                }

                if (i < 5) {
                    // The stored install referrer, which may be null, is passed on and then
                    // removed.
                    AppSettings.handleInstallReferrer(settingsManager.prefs.getString("install_referrer", null));
                    settingsManager.remove("install_referrer");
                }
            }

            settingsManager.schemaVersion = settingsManager.getInt("version_code");
        }

        return settings;
    }

    /**
     * Reports whether getSettings has built the settings, without triggering the load.
     */
    public static synchronized boolean isSettingsLoaded() {
        return (settings != null);
    }

    public static boolean hasFocusedView(Window window) {
        // Returns true only when some view has focus and it is the suggestions layout.
        View view = window.getCurrentFocus();
        return (view != null && view.getId() == R.id.suggestionsLayout);
    }
}
