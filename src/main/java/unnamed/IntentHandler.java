/*
 * Routes incoming Android intents to browser actions, mostly by posting event-bus events or
 * calling the navigation listener. handleIntent rejects a null intent, lets protected intents
 * through first, then branches on the action string. Searches go through handleSearch. View, NFC
 * and action-less intents open the intent's data URL through openNavigation. The main action
 * builds tab parameters from extras. openNavigation posts a RunnableHolder and then the
 * NavigationParams, but only for a non-empty URL. The boolean result tells the caller whether the
 * intent was consumed.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import com.opera.android.browser.Referrer;
import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.ArrayList;

public final class IntentHandler {

    /**
     * The new-tab extra defaults to true when absent. The method reports the intent handled even
     * when the query extra is missing, in which case a null term is forwarded.
     */
    private static boolean handleSearch(NavigationListener2 navigator, Intent intent, int mode) {
        String term = intent.getStringExtra(SearchManager.QUERY);
        boolean mustOpen = intent.getBooleanExtra("com.opera.android.EXTRA_SEARCH_IN_NEW_TAB", true);

        navigator.onNavigate(term, false, mode, mustOpen);
        return true;
    }

    private static boolean openUrlExternal(String url) {
        NavigationParamsBuilder builder = NavigationParams.newBuilder();
        // Only the source is set here; url and placement are filled in by openNavigation.
        builder.source = TabOpenSource.External;
        return openNavigation(url, builder);
    }

    /**
     * Returns false and posts nothing when url is null or empty; otherwise fills the builder,
     * posts two events and returns true.
     */
    private static boolean openNavigation(String url, NavigationParamsBuilder builder) {
        boolean success = false;

        if (!TextUtils.isEmpty(url)) {
            builder.url = url.startsWith("about:") ? "opera://about/" : url;
            builder.tabPlacement = NewTabSource.DEFAULT;
            NavigationParams params = new NavigationParams(builder);
            success = true;

            EventBus.post(new RunnableHolder());
            EventBus.post(params);
        }

        return success;
    }

    /**
     * Handles incoming intents.
     *
     * @param intent The intent.
     * @return <code>true</code> if intent was handled.
     */
    public static boolean handleIntent(Intent intent, NavigationListener2 navigator, TabManager2 tabController) {
        if (intent == null)
            return false;

        // Protected intents count as handled before the action is even read.
        if (AndroidUtils.handleProtectedIntent(intent))
            return true;

        final String action = intent.getAction();

        // Without an action the intent is treated as a plain view of its data URL; a missing data
        // string yields false.
        if (action == null)
            return openUrlExternal(getUrlFromIntent(intent));

        if (action.equals("ACTION_DESTINATION_VIEW")) {
            EventBus.post(new RunnableHolder());
            DestinationView view = (DestinationView) intent.getSerializableExtra("DESTINATION_VIEW");
            // Bookmarks opens a fragment tagged "bm"; history, speed dial and discover post
            // positions 0, 1 and 2; sync opens settings. Any other value posts only the
            // RunnableHolder, yet true is still returned.
            switch (view) {
                case BOOKMARKS:
                    EventBus.post(new FragmentTransition(new BookmarksFragment(), "bm", true));
                    break;
                case HISTORY:
                    EventBus.post(new PositionHolder(0));
                    break;
                case SPEEDDIAL:
                    EventBus.post(new PositionHolder(1));
                    break;
                case DISCOVER:
                    EventBus.post(new PositionHolder(2));
                    break;
                case SYNC:
                    AndroidUtils.openSettings("settings");
                    break;
            }
            return true;
        }

        else if (action.equals(Intent.ACTION_WEB_SEARCH))
            return handleSearch(navigator, intent, SearchModeConstants.FIRST);
        else if (action.equals("com.opera.android.INTERNAL_WEB_SEARCH"))
            return handleSearch(navigator, intent, SearchModeConstants.SECOND);
        else if (action.equals("android.speech.action.VOICE_SEARCH_RESULTS")) {
            ArrayList<String> strings = intent.getStringArrayListExtra("android.speech.extras.VOICE_SEARCH_RESULT_STRINGS");
            // Only the first recognised string is used, and only if the list exists, is non-empty
            // and its first entry is non-null; otherwise the intent is not handled.
            if (strings != null && !strings.isEmpty() && strings.get(0) != null) {
                navigator.onNavigate(strings.get(0), false, SearchModeConstants.SECOND, true);
                return true;
            }
            return false;
        }

        else if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(Intent.ACTION_VIEW))
            return openUrlExternal(getUrlFromIntent(intent));

        // These are assigned only in the main-action branch that creates an ordinary tab.
        final boolean new_tab_is_private, new_tab_disposition;
        final int new_tab_placement;
        final Referrer new_tab_referrer;
        final TabOpenSource new_tab_origin;

        if (action.equals(Intent.ACTION_MAIN)) {
            // A service tab launch needs both the create_new_tab flag and a request id; the id is
            // carried in builder.flags, not in a dedicated field.
            if (intent.getBooleanExtra("create_new_tab", false)
                    && intent.hasExtra("org.chromium.components.service_tab_launcher.ServiceTabLauncher.LAUNCH_REQUEST_ID")) {
                    int id = intent.getIntExtra("org.chromium.components.service_tab_launcher.ServiceTabLauncher.LAUNCH_REQUEST_ID", 0);
                    String url = getUrlFromIntent(intent);
                    NavigationParamsBuilder builder = NavigationParams.newBuilder();
                    builder.flags = id;
                    return openNavigation(url, builder);
            } else {
                // creating a new tab in our browser
                new_tab_is_private = intent.getBooleanExtra("org.opera.browser.new_tab_is_private", false);
                new_tab_disposition = intent.getBooleanExtra("org.opera.browser.new_tab_disposition", true);
                // An absent placement extra leaves Integer.MIN_VALUE in builder.position.
                new_tab_placement = intent.getIntExtra("org.opera.browser.new_tab_placement", Integer.MIN_VALUE);
                new_tab_referrer = intent.getParcelableExtra("org.opera.browser.new_tab_referrer");
                // The origin falls back to External when the extra is absent.
                new_tab_origin = intent.hasExtra("org.opera.browser.new_tab_origin") ? (TabOpenSource) intent.getSerializableExtra("org.opera.browser.new_tab_origin")
                    : TabOpenSource.External;
                NavigationParamsBuilder builder = NavigationParams.newBuilder();
                builder.referrer = new_tab_referrer;
                builder.source = new_tab_origin;
                builder.position = new_tab_placement;
                // The private flag picks the activation mode, while the disposition extra, true by
                // default, decides foreground opening.
                builder.activation = new_tab_is_private ? TabOpenMode.PRIVATE : TabOpenMode.DEFAULT;
                builder.foreground = new_tab_disposition;
                return openNavigation(getUrlFromIntent(intent), builder);
            }
        }

        else if (action.equals("com.opera.android.action.SHOW_DOWNLOADS")) {
            DownloadNotifierReceiver.postOpenEvent(intent);
            return true;
        }
        else if (action.equals("com.opera.android.action.ACTIVATE_TAB")) {
            // A missing tabId extra gives -1. The switch happens only for a found tab that is not
            // already current, and the intent is reported handled either way.
            int tabId = intent.getIntExtra("tabId", -1);
            TabController2 tab = tabController.getTabById(tabId);
            if (tab != null && tab != tabController.currentTab) {
                tabController.switchTo(tab);
            }
            return true;
        }
        else if (action.equals("android.intent.action.ASSIST"))
        {
            boolean start_from_foreground = intent.getBooleanExtra("com.opera.android.extra.ACTIVITY_IN_FOREGROUND", false);
            EventBus.post(new BooleanFlag(start_from_foreground));
            return true;
        }

        // Unrecognised actions, including a main intent that falls through neither branch, are not
        // handled.
        return false;
    }

    /**
     * Returns null for a null intent or the show-downloads action, so a downloads intent never
     * yields a URL; otherwise it returns the data string, which may itself be null.
     */
    public static String getUrlFromIntent(Intent intent) {
        return (intent == null || "com.opera.android.action.SHOW_DOWNLOADS".equals(intent.getAction()))
                ? null : intent.getDataString();
    }
}
