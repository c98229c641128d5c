/*
 * Runs the browser's main screen: it connects the omnibar, action bar, bottom navigation bar,
 * tablet tab bar, tab menu, main menu and find-in-page to the one tab model taken from the browser
 * fragment. It also restores and saves the session, and it routes keys, intents and fragment
 * requests. Start-up happens in two stages. onCreate registers receivers and queues runnables on
 * FlagGate bit masks, and the static initialize later builds the main UI and sets flag 32 last, so
 * gated work waits for it. Intents and fragment transitions that arrive while the activity is
 * paused or not ready are queued in pendingIntents and pendingEvents, then replayed on resume or
 * during initialization. At most one presenter is tracked in activePresenter, with the dimmer
 * behind it. The many static accessors let helper classes reach the private state.
 */
package com.opera.android;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.doffman.dragarea.DragArea;
import com.opera.Opera;
import com.opera.android.bar.ActionBar;
import com.opera.android.bar.BottomNavigationBar;
import com.opera.android.bar.ToolbarContainer;
import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.bookmarks.SimpleBookmarkItem;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.FastScrollButton;
import com.opera.android.crashhandler.CrashExtrasProvider;
import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.custom_views.PrivateFrameLayout;
import com.opera.android.custom_views.PrivateStateButton;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.ToolbarProgressBar;
import com.opera.android.dragndrop.DragAreaDropButton;
import com.opera.android.dragndrop.DragAreaDropButtons;
import com.opera.android.op.GURL;
import com.opera.android.op.OpURLFixerUpper;
import com.opera.android.op.OperaBrowserContext;
import com.opera.android.op.TesterMode;
import com.opera.android.tabs.tabmenu.TabCarousel;
import com.opera.android.tabs.tabmenu.TabMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.base.CommandLine;
import org.chromium.base.ContentUriUtils;
import org.chromium.content.browser.TracingControllerAndroid;

import unnamed.ActionBarBounds;
import unnamed.ActionBarMode;
import unnamed.ActionBarTabListener;
import unnamed.ActionBarThemeListener;
import unnamed.ActionButtonListener;
import unnamed.ActionDialogFragment;
import unnamed.TabEventListener3;
import unnamed.ActivityDismissCallback;
import unnamed.ActivityIntentHandler;
import unnamed.ActivityLifecycleState;
import unnamed.ActivityPanel;
import unnamed.ActivityPanelHandler;
import unnamed.ActivityRestoreRunnable;
import unnamed.AndroidUtils;
import unnamed.AppExit;
import unnamed.AppServices;
import unnamed.BookmarkController;
import unnamed.BookmarkFolder;
import unnamed.BooleanHolder;
import unnamed.BottomBarSelectionListener;
import unnamed.BottomNavTabListener;
import unnamed.BreakpadCrashHandler;
import unnamed.Bream;
import unnamed.ClearAppDataTask;
import unnamed.EventBroadcastReceiver;
import unnamed.ContentActivity;
import unnamed.ContentUriProviderImpl;
import unnamed.DeferredLoadRunnable;
import unnamed.MainActivityYRunnable;
import unnamed.DefaultUiFactory;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DimmedPopup;
import unnamed.Dismissable;
import unnamed.DiscoverSdk;
import unnamed.DomainManager;
import unnamed.Download;
import unnamed.DownloadManager2;
import unnamed.DownloadsScreen;
import unnamed.DragAreaBinder;
import unnamed.DragAreaController;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchTextWatcher2;
import unnamed.EventBus;
import unnamed.ClearDataDialogListener;
import unnamed.ClearDataHandler;
import unnamed.CodeLabel;
import unnamed.CodeLabel;
import unnamed.ExitDialogListener;
import unnamed.FileUrlFilter;
import unnamed.FindInPageTabListener;
import unnamed.FindInPageTabModelListener;
import unnamed.FinishAnimatorListener;
import unnamed.FirstRunTracker;
import unnamed.FlagGate;
import unnamed.FocusRunnable;
import unnamed.FpsCounter;
import unnamed.FragmentCallbacks;
import unnamed.FragmentHost;
import unnamed.FragmentStack;
import unnamed.GuideState;
import unnamed.BaseFragment2;
import unnamed.ImageMode;
import unnamed.InflatingPanel;
import unnamed.InputMode;
import unnamed.InputModeDetector;
import unnamed.InsetsListener;
import unnamed.IntentHandler;
import unnamed.ItemSelectionListener;
import unnamed.MainActivityActionRunnable;
import unnamed.MainActivityRefresher;
import unnamed.MainActivityUpdater;
import unnamed.MainDeferredCallback;
import unnamed.MainEventHandler;
import unnamed.MainUiCallback;
import unnamed.MainUiEventHandler;
import unnamed.MainUiInitializedEvent;
import unnamed.MemoryCache;
import unnamed.MemoryCheckEvent;
import unnamed.ListItem;
import unnamed.ListenerRegistry;
import unnamed.MenuDismissListener;
import unnamed.MenuHostCallback;
import unnamed.MenuItemClickListener;
import unnamed.MenuListener;
import unnamed.PushRegistrar;
import unnamed.NavBarClickListener;
import unnamed.NativeLibraryManager;
import unnamed.NavigationListener2;
import unnamed.NavigationListener;
import unnamed.NavigationParams;
import unnamed.NavigationParamsBuilder;
import unnamed.NavigationState;
import unnamed.NewsFragment;
import unnamed.NewsFragmentState;
import unnamed.NfcUrlPushCallback;
import unnamed.MainActivityCallback;
import unnamed.OmniBarHost;
import unnamed.OpenCategoryEvent;
import unnamed.OrientationChangedEvent;
import unnamed.Page;
import unnamed.PageKind;
import unnamed.PanelHideHandler;
import unnamed.PanelShowHandler;
import unnamed.PostCallbackRunnable;
import unnamed.Presenter;
import unnamed.PushContentEventHandler;
import unnamed.PushContentManager;
import unnamed.SavedPageItem;
import unnamed.SearchModeConstants;
import unnamed.RateAppDialogListener;
import unnamed.RecentlyClosedTabs;
import unnamed.Refreshable;
import unnamed.NativeImageFactory;
import unnamed.RunnableHolder;
import unnamed.SaveStateRunnable;
import unnamed.SearchBarListener;
import unnamed.SearchBoxController;
import unnamed.SearchEngine;
import unnamed.SearchEngineManager;
import unnamed.SearchEngine2;
import unnamed.SearchSubmitCallback;
import unnamed.SessionManager;
import unnamed.SessionPhase;
import unnamed.AboutFragment;
import unnamed.FragmentTransition;
import unnamed.SettingsManager;
import unnamed.ShareDialog;
import unnamed.ShowDownloadsEvent;
import unnamed.ShowTabRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ShowPageRunnable;
import unnamed.ShowTabMenuRunnable;
import unnamed.SkBitmapDecoder;
import unnamed.SpeedDialManager;
import unnamed.StartPageView;
import unnamed.StartupTasks;
import unnamed.StatEvent;
import unnamed.PageLoadListener3;
import unnamed.PageLoadMilestoneListener;
import unnamed.StatsTracker;
import unnamed.SyncController;
import unnamed.SyncFlushTask;
import unnamed.SyncPushObserver;
import unnamed.TabBarSupport;
import unnamed.TabController2;
import unnamed.NavigationResult;
import unnamed.TabBitmapRequest;
import unnamed.TabCarouselListener;
import unnamed.TabEventCallback;
import unnamed.TabContainer;
import unnamed.TabManager;
import unnamed.TabMenuBinder;
import unnamed.TabMenuObserver;
import unnamed.TabMenuTabListener;
import unnamed.TabManager2;
import unnamed.TabOpenSource;
import unnamed.TabPersistTask;
import unnamed.TabSessionProvider;
import unnamed.TabSwitchListener2;
import unnamed.TabUsageListener;
import unnamed.TabletTabBarListener;
import unnamed.TabletTabBarTitleListener;
import unnamed.TabsResetEvent;
import unnamed.ThreadEventBus;
import unnamed.ThreadTarget;
import unnamed.IntentBroadcastReceiver;
import unnamed.ToolbarDelegate;
import unnamed.ToolbarActionListener;
import unnamed.ToolbarContainerHolder;
import unnamed.ToolbarHost;
import unnamed.UiFactory;
import unnamed.UrlDialogClickListener;
import unnamed.UrlTestController;
import unnamed.UrlUtils;
import unnamed.UserAgentMode;
import unnamed.VersionChangedEvent;
import unnamed.ViewModeMap;
import unnamed.ViewUtils;

/**
 * The activity fills most of these roles itself, so bars, menus and the omnibar call back into one
 * object. Most view fields below stay null until initialize runs, and several helpers check for
 * that before using them.
 */
public class OperaMainActivity extends ContentActivity implements TabManager,
        Refreshable, MenuHostCallback, FragmentHost, ToolbarHost, SearchBarListener,
        InsetsListener, NavigationListener, MenuListener, MainUiCallback, ActionButtonListener {

    /**
     * Created on first use by getTracingController and kept for the activity's lifetime.
     */
    private TracingControllerAndroid tracingController;
    private NewsFragment newsFragment;
    private PushContentManager pushContentManager;
    /**
     * Read from the custom tab height dimension in initialize, and added into the drag area height
     * by updateDragAreaHeight.
     */
    private int toolbarHeight;
    /**
     * Written by setActiveTab, and in initialize when a start intent carries a URL.
     */
    private TabController2 activeTab;
    /**
     * While true, requestDefaultFocus leaves the focus where it is.
     */
    private boolean suppressFocus;
    /**
     * Built once by addFavorite and shown again on each later add, so repeated adds reuse one
     * toast.
     */
    private Toast toast;
    /**
     * Set when onCreate forwards to the EULA activity and finishes. onDestroy then resets it and
     * returns before any teardown, because the rest was never set up.
     */
    private boolean eulaRedirect;
    private OmniBar omniBar;
    private Dimmer dimmer;
    private TabMenu tabMenu;
    private TabletTabBar tabletTabBar;
    private OperaMenu operaMenu;
    /**
     * The one presenter now shown, or null. togglePresenter and hidePresenter keep it in step with
     * the dimmer.
     */
    private Presenter activePresenter;
    private SearchBoxController searchBoxController;
    private ToolbarContainer toolbarContainer;
    private ActionBar actionBar;
    private BottomNavigationBar bottomNavigationBar;
    private FindInPage findInPage;
    private TabManager2 tabManager;
    private StartPageView startPageView;
    /**
     * Non-null while the dimmer is shown for a loading page. showOmniBarDimmer checks it so the
     * dimmer is not stacked twice, and hideOmniBarDimmer clears it.
     */
    private Dismissable omniBarDimmerListener;
    /**
     * Keeps postTabsReset to a single TabsResetEvent for each activity instance.
     */
    private boolean tabsResetPosted;
    private final MainActivityRefresher refresher = new MainActivityRefresher(this, (byte) 0);
    private final MainActivityUpdater updater = new MainActivityUpdater(this, (byte) 0);
    private final Handler handler = new Handler();
    private final SessionManager sessionManager = new SessionManager();
    private final IntentHandler intentHandler = new IntentHandler();
    /**
     * Intents received before the UI was ready or while paused. handlePendingIntents runs them in
     * list order and then empties the list.
     */
    private final List<Intent> pendingIntents = new LinkedList<Intent>();
    /**
     * Fragment transitions asked for while paused. They are replayed by onResume or
     * runPendingAction.
     */
    private final List<FragmentTransition> pendingEvents = new LinkedList<FragmentTransition>();
    private boolean resumeHandled = false;
    /**
     * Restored from the saved bundle, so initialize does not handle the launch intent a second
     * time after the activity is recreated.
     */
    private boolean ignoreAlreadyHandledStartIntent = false;
    /**
     * Callbacks pushed by register. The top one gets the first chance at the back key and the menu
     * key.
     */
    private final FragmentStack fragmentStack = new FragmentStack();
    private final DragAreaController dragAreaHolder = new DragAreaController(this);
    private final MainEventHandler mainEventHandler = new MainEventHandler(this, (byte) 0);
    private final ActivityLifecycleState lifecycleState = new ActivityLifecycleState(this, (byte) 0);
    /**
     * Every receiver registered in onCreate goes in here, so onDestroy can unregister each one.
     */
    private final Set<BroadcastReceiver> receivers = new HashSet<BroadcastReceiver>();
    /**
     * Set by requestRestart. onDestroy then schedules a relaunch before it kills the process.
     */
    private boolean restartPending = false;
    private final NavigationListener2 navigationListener = new SearchSubmitCallback(this);
    /**
     * Starts as true and is refreshed from the configuration in updateOrientation. initialize
     * passes it to the news fragment before the first orientation update.
     */
    private boolean portrait = true;

    public static FindInPage getFindInPage(OperaMainActivity activity) {
        return activity.findInPage;
    }

    /**
     * Exits right away, or asks first when downloads are running or more than a single
     * start page is open.
     */
    public static void showExitDialog(OperaMainActivity activity) {
        // hasTabs means there is something worth keeping: more than one tab, or a single tab with
        // more than one history entry or with no webView.
        boolean hasTabs = false;
        boolean downloadsActive = false;
        Iterator iterator = DownloadManager2.getInstance().downloads.iterator();
        while (iterator.hasNext()) {
            if (((Download) iterator.next()).isInProgress()) {
                downloadsActive = true;
                break;
            }
        }
        // The unmodifiable view is taken only to count the tabs, and the list is not changed.
        if (Collections.unmodifiableList(activity.tabManager.tabs).size() > 1) {
            hasTabs = true;
        } else {
            TabController2 currentTab = activity.tabManager.currentTab;
            if (currentTab != null && (currentTab.getHistory().size() > 1 || currentTab.webView == null)) {
                hasTabs = true;
            }
        }
        // With nothing running and nothing to keep, exit(true) runs without asking, and the
        // session is dropped at the next start.
        if (!downloadsActive && !hasTabs) {
            activity.exit(true);
        } else {
            ClearDataDialogListener listener = new ClearDataDialogListener(activity);
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(2131362251);
            // The first message is used only when there are tabs and no downloads. Any running
            // download, with or without tabs, picks the second message.
            if (hasTabs && !downloadsActive) {
                builder.setMessage(2131362260);
            } else {
                builder.setMessage(2131362261);
            }
            builder.setPositiveButton(2131362045, listener);
            builder.setNegativeButton(2131361935, listener);
            builder.show();
        }
    }

    public static TabController2 setActiveTab(OperaMainActivity activity, TabController2 tab) {
        activity.activeTab = tab;
        return tab;
    }

    public static void hidePresenter(OperaMainActivity activity) {
        activity.hidePresenter((Runnable) null);
    }

    public static void applyGuideState(OperaMainActivity activity, int state) {
        activity.applyGuideState(state);
    }

    public static void updateOmniBarUrl(OperaMainActivity activity, TabController2 tab, String url) {
        activity.updateOmniBarUrl(tab, url);
    }

    public static void onActiveTabChanged(OperaMainActivity activity, TabController2 tab, boolean updateDimmer) {
        // Picks the tab's search engine in three steps: first the provider of the tab's pending
        // entry, then the engine stored as tab extra 1, then the loader's current engine. The
        // first two are kept only while they are still in the manager's engine list.
        SearchEngine2 engine = null;
        SearchEngine searchState = tab.popPendingEntry();
        if (searchState != null) {
            engine = searchState.getProvider();
        }
        if (engine == null || !SearchEngineManager.instance.engines.contains(engine)) {
            engine = (SearchEngine2) tab.getExtra(1);
        }
        SearchEngine2 selectedEngine = engine == null || !SearchEngineManager.instance.engines.contains(engine)
                ? SearchEngineManager.instance.loader.getCurrentEngine() : engine;
        SearchEngineManager.instance.setCurrent(selectedEngine);
        // Page actions are enabled only for a tab with a non-empty URL and display URL that is not
        // the start page and has no error.
        activity.omniBar.actionsEnabled = !TextUtils.isEmpty(tab.url) && !TextUtils.isEmpty(tab.displayUrl)
                && !UrlUtils.isStartPageUrl(tab.url) && !tab.hasError();
        // A shown page's icon offers adding the page (the Add-to dialog).
        activity.omniBar.suggestionsEnabled = activity.omniBar.actionsEnabled;
        activity.updateOmniBarUrl(tab, tab.displayUrl);
        int securityLevel = tab.securityLevel;
        activity.omniBar.setIconState(securityLevel);
        boolean privateMode = tab.privateMode;
        ActionBar actionBar = activity.actionBar;
        // The buttons, frame and tab bar support are restyled only when the private state really
        // flips, so a switch between two normal tabs touches no views.
        if (privateMode != actionBar.privateMode) {
            actionBar.privateMode = privateMode;
            ((PrivateStateButton) actionBar.findViewById(2131624325)).setPrivate(privateMode);
            ((PrivateStateButton) actionBar.findViewById(2131624326)).setPrivate(privateMode);
            ((PrivateStateButton) actionBar.findViewById(2131624327)).setPrivate(privateMode);
            ((PrivateStateButton) actionBar.findViewById(2131624336)).setPrivate(privateMode);
            ((PrivateStateButton) actionBar.findViewById(R.id.show_tabs_mode_button)).setPrivate(privateMode);
            PrivateFrameLayout layout = (PrivateFrameLayout) actionBar.findViewById(2131624338);
            if (privateMode != layout.privateMode) {
                layout.privateMode = privateMode;
                layout.refreshDrawableState();
            }
            TabBarSupport modeController = actionBar.tabBarSupport;
            if (modeController.privateMode != privateMode) {
                modeController.privateMode = privateMode;
                modeController.refresh();
            }
            actionBar.refreshDrawableState();
        }
        activity.updatePageActions(tab);
        // Callers that pass false leave the dimmer as it is, for example when a tab is switched to
        // instead of starting to load.
        if (updateDimmer) {
            activity.showOmniBarDimmer(tab);
        }
        int progress = tab.progress;
        // The bar shows progress only while the tab loads and is below 100. A finished load, or
        // 100 while the flag is still set, resets it to 0.
        if (tab.loading && progress < 100) {
            activity.actionBar.setProgress(progress);
        } else {
            activity.actionBar.setProgress(0);
        }
    }

    public static void showDownloads(OperaMainActivity activity, Download download) {
        activity.showDownloads(download);
    }

    public static void addFavorite(OperaMainActivity activity, String title) {
        // A null title falls back to the tab's display title. URL and favicon URL always come from
        // the current tab.
        TabController2 currentTab = activity.tabManager.currentTab;
        activity.addFavorite(title == null ? currentTab.getDisplayTitle() : title, currentTab.url, currentTab.faviconUrl);
    }

    public static void addBookmark(OperaMainActivity activity, String title, BookmarkFolder folder) {
        TabController2 currentTab = activity.tabManager.currentTab;
        String url = currentTab.url;
        String bookmarkTitle = title == null ? currentTab.getDisplayTitle() : title;
        // A null folder means the bookmark root folder. The new item has no id and is handed to
        // the bookmark manager with the target folder.
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        BookmarkFolder targetFolder = folder == null ? bookmarks.getRootFolder() : folder;
        activity.closeMenuIfNeeded();
        bookmarks.findItemIn(SimpleBookmarkItem.createItemWithoutId(bookmarkTitle, url), targetFolder);
        Toast.makeText(activity, 2131362161, Toast.LENGTH_SHORT).show();
    }

    public static void showTextInputDialog(OperaMainActivity activity, String key, String text) {
        // The dialog's OK button is enabled only while the field holds text. The text watcher
        // keeps that up to date as the user types, and the editor action listener lets the
        // keyboard's action submit through the same listener.
        EditText editText = (EditText) activity.getLayoutInflater().inflate(2130903099, null);
        editText.setText(text);
        UrlDialogClickListener listener = new UrlDialogClickListener(activity, key, editText);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(2131361929);
        builder.setCustomView(editText);
        builder.setPositiveButton(2131361881, listener);
        builder.setNegativeButton(2131361935, listener);
        editText.setOnEditorActionListener(new SearchEditorActionListener2(activity, editText, listener, builder));
        builder.setPositiveButtonEnabled(!TextUtils.isEmpty(editText.getText().toString()));
        editText.addTextChangedListener(new SearchTextWatcher2(activity, builder));
        builder.show();
    }

    public static void openCategory(OperaMainActivity activity, OpenCategoryEvent event) {
        // Does nothing until initialize has created the news fragment. If the news page is already
        // showing, the pager jumps to the category; otherwise the category URL is loaded in the
        // news tab model's current tab.
        if (activity.newsFragment != null) {
            activity.requestDefaultFocus();
            activity.hidePresenter((Runnable) null);
            NewsFragment news = activity.newsFragment;
            NavigationState page = news.tabManager.currentTab.webView;
            if (page != null && page instanceof NewsFragmentState) {
                news.pager.setPage(news.pager.toPagerPosition(event.code));
            } else {
                news.tabManager.currentTab.loadUrl(NewsFragment.buildUrl(event.code, event.reserved, event.label),
                        null, TabOpenSource.Link);
            }
        }
    }

    public static void showFragment(OperaMainActivity activity, FragmentTransition event) {
        activity.showFragment(event);
    }

    public static boolean setSuppressFocus(OperaMainActivity activity, boolean suppress) {
        activity.suppressFocus = suppress;
        return suppress;
    }

    public static void showStartPageSection(OperaMainActivity activity, int section) {
        activity.requestDefaultFocus();
        activity.hidePresenter((Runnable) null);
        activity.startPageView.openPage(section);
    }

    public static void updateActionBarMode(OperaMainActivity activity, TabController2 tab) {
        // Only SAVED_PAGE is toggled here. A saved page URL enters it, and leaving a saved page
        // returns to NORMAL. Any other mode, such as FIND_IN_PAGE on an ordinary URL, matches
        // neither case and is left alone.
        boolean savedPage = UrlUtils.isSavedPageUrl(tab.url);
        if (savedPage || activity.actionBar.mode == ActionBarMode.SAVED_PAGE) {
            activity.setActionBarMode(savedPage ? ActionBarMode.SAVED_PAGE : ActionBarMode.NORMAL);
        }
    }

    public static void savePage(OperaMainActivity activity, String name) {
        // The toast and the menu close happen only when the tab backend accepts the name through
        // canLoad. A false result shows nothing.
        if (activity.tabManager.currentTab.getBackend().canLoad(name)) {
            Toast.makeText(activity.getBaseContext(), 2131361994, Toast.LENGTH_SHORT).show();
            activity.closeMenuIfNeeded();
        }
    }

    public static void exit(OperaMainActivity activity, boolean discardSession) {
        activity.exit(discardSession);
    }

    public static boolean closeFindInPage(OperaMainActivity activity) {
        return activity.closeFindInPage();
    }

    public static OmniBar getOmniBar(OperaMainActivity activity) {
        return activity.omniBar;
    }

    public static void showOmniBarDimmer(OperaMainActivity activity, TabController2 tab) {
        activity.showOmniBarDimmer(tab);
    }

    public static void showAlert(OperaMainActivity activity, String message) {
        // The dialog cannot be cancelled, so only its OK button, handled by ExitDialogListener,
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new ExitDialogListener(activity));
        builder.show();
    }

    public static ActionBar getTopActionBar(OperaMainActivity activity) {
        return activity.actionBar;
    }

    public static TabManager2 getTabManager(OperaMainActivity activity) {
        return activity.tabManager;
    }

    public static String getStartPageUrl(OperaMainActivity activity) {
        return activity.getStartPageUrl();
    }

    public static DragAreaController getDragAreaHolder(OperaMainActivity activity) {
        return activity.dragAreaHolder;
    }

    public static BrowserFragment getBrowserFragment(OperaMainActivity activity) {
        return activity.getBrowserFragment();
    }

    public static void updateTurboIndicator(OperaMainActivity activity) {
        activity.updateTurboIndicator();
    }

    public static void updateLayoutMode(OperaMainActivity activity) {
        activity.updateLayoutMode();
    }

    public static ToolbarDelegate getToolbar(OperaMainActivity activity) {
        return activity.getToolbar();
    }

    public static void showMenu(OperaMainActivity activity) {
        activity.showMenu();
    }

    /**
     * Shows the tab menu, bringing the toolbar back first when it is hidden.
     */
    public static void showTabMenu(OperaMainActivity activity) {
        // When the toolbar is hidden, it is shown first and the tab menu is toggled 200 ms later
        // through ShowTabMenuRunnable, so the menu opens over a visible toolbar.
        if (activity.toolbarContainer.getVisibility() != View.VISIBLE) {
            activity.getToolbar().show();
            activity.toolbarContainer.postDelayed(new ShowTabMenuRunnable(activity), 200L);
        } else {
            activity.toggleTabMenu();
        }
    }

    public static NewsFragment getNewsFragment(OperaMainActivity activity) {
        return activity.newsFragment;
    }

    public static void dismissFullscreenMenu(OperaMainActivity activity) {
        activity.postFullscreenMenuEvent(false);
    }

    public static void hideOmniBarDimmer(OperaMainActivity activity) {
        activity.hideOmniBarDimmer();
    }

    public static UiFactory createUiFactory() {
        return new DefaultUiFactory();
    }

    public static TabController2 getActiveTab(OperaMainActivity activity) {
        return activity.activeTab;
    }

    public static boolean requestRestart(OperaMainActivity activity) {
        // Only the flag is set here; the relaunch itself is scheduled in onDestroy. The method
        // returns true in every case.
        activity.restartPending = true;
        return true;
    }

    public static SessionManager getSessionManager(OperaMainActivity activity) {
        return activity.sessionManager;
    }

    public static StartPageView getStartPageView(OperaMainActivity activity) {
        return activity.startPageView;
    }

    public static Presenter getActivePresenter(OperaMainActivity activity) {
        return activity.activePresenter;
    }

    public static MainEventHandler getMainEventHandler(OperaMainActivity activity) {
        return activity.mainEventHandler;
    }

    public static TabMenu getTabMenu(OperaMainActivity activity) {
        return activity.tabMenu;
    }

    /**
     * The view that takes the focus once find in page has opened: its search field.
     */
    public static View getFocusView(OperaMainActivity activity) {
        return FindInPage.getSearchField(activity.findInPage);
    }

    /**
     * Shares a title and URL (a synced item, for one) through the share dialog.
     */
    public static void share(OperaMainActivity activity, String title, String url) {
        activity.hidePresenter((Runnable) null);
        EventBus.post(FragmentTransition.create(ShareDialog.newInstance(title, url)));
    }

    /**
     * Brings the main menu in line with the settings after they changed.
     */
    public static void refreshMenu(OperaMainActivity activity) {
        if (activity.operaMenu != null) {
            activity.operaMenu.update();
        }
    }

    public static void initialize(OperaMainActivity activity) {
        // Builds the main UI once onCreate is done. Each step below wires a component to the
        // shared tab model, so the order matters where a later line reads an earlier result.
        CrashExtrasProvider.addLifecycleEvent(activity, "Initializing");
        // Read here because updateDragAreaHeight, called further down, adds it into the drop area
        // height.
        activity.toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.custom_tab_height);
        AndroidUtils.setupWindow(activity);
        DiscoverSdk.initialize(activity.getApplicationContext(), new File(activity.getCacheDir(), "news"));
        // The splash view is hidden and removed from its parent, and the page layout is shown in
        // its place.
        View splash = activity.findViewById(R.id.opera_splash_ui_root);
        if (splash != null) {
            splash.setVisibility(View.GONE);
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        activity.findViewById(R.id.webview_layout).setVisibility(View.VISIBLE);
        BrowserFragment fragment = activity.getBrowserFragment();
        fragment.setTabContainer(new TabContainer(activity, new TabSessionProvider(), false));
        fragment.scrollButton = (FastScrollButton) activity.findViewById(R.id.btn_toggle_bottom_bar);
        fragment.scrollButton.setOnClickListener(new NavBarClickListener(fragment));
        NativeImageFactory.instance = new SkBitmapDecoder();
        // Page animations stay off until the guide reaches DONE. applyGuideState turns them on
        // then.
        fragment.setAnimationsEnabled(GuideViewPager.getGuideState() == GuideState.DONE);
        EventBus.register(new MainUiEventHandler(activity, (byte) 0), ThreadTarget.Main);
        // Clears the data that settings' clear-data dialog and reset ask for.
        EventBus.register(new ClearDataHandler(activity, (byte) 0), ThreadTarget.Main);
        // The browser fragment's tab group becomes the one tab model for the whole activity. Every
        // listener below is attached to it, so this must come before them.
        activity.tabManager = fragment.tabGroup;
        TabEventListener3 activeTabListener = new TabEventListener3(activity, (byte) 0);
        activity.tabManager.addObserver(new TabSwitchListener2(activity, activeTabListener));
        activity.tabManager.addListener(new TabUsageListener(activity, (byte) 0));
        // The start page view has to exist before getStartPageUrl is called on the next line,
        // because that URL is built from the view's default index.
        activity.startPageView = new StartPageView(activity.tabManager, activity);
        activity.tabManager.homeUrl = activity.getStartPageUrl();
        // The start page view is registered under two page keys, "startpage" and "default", so
        // both resolve to the same view.
        activity.getBrowserFragment().registerPage("startpage", activity.startPageView);
        activity.getBrowserFragment().registerPage("default", activity.startPageView);
        activity.newsFragment = new NewsFragment(activity.tabManager, activity);
        activity.newsFragment.setPortrait(activity.portrait);
        activity.getBrowserFragment().registerPage("discover", activity.newsFragment);
        SyncController syncController = AppServices.getSyncController();
        TabManager2 syncedTabs = activity.tabManager;
        // The sync session observer follows model changes and tab events. onDestroy removes the
        // model observer and the per-tab listener again.
        syncedTabs.addObserver(syncController.sessionObserver.listener);
        syncedTabs.addListener(syncController.sessionObserver.tabListener);
        CrashExtrasProvider.registerTypes(activity.tabManager);
        PushContentManager pushManager = activity.pushContentManager;
        activity.tabManager.addListener(new PushContentEventHandler(pushManager, (byte) 0));
        StatsTracker statsTracker = StatsTracker.getInstance();
        activity.tabManager.addListener(new PageLoadListener3(statsTracker, (byte) 0));
        // Asks for a rating once the page-load count reaches its milestone.
        EventBus.register(new PageLoadMilestoneListener((byte) 0));
        activity.dimmer = (Dimmer) activity.findViewById(R.id.dimmer_area);
        // The image cache may use an eighth of the maximum heap. For example, a 256 MB heap gives
        // a 33554432-byte cap.
        MemoryCache.getInstance().setMaxSize((int) (Runtime.getRuntime().maxMemory() / 8L));
        Class<DragAreaDropButton> buttonClass = DragAreaDropButton.class;
        DragAreaDropButtons dropButtons = activity.dragAreaHolder.getDropButtons();
        DragArea dragArea = (DragArea) activity.findViewById(R.id.drag_area);
        // Each DragAreaDropButton inside the drop button container is bound to the drag area view.
        ViewUtils.forEachView(dropButtons, buttonClass, new DragAreaBinder(dropButtons, dragArea));
        activity.omniBar = (OmniBar) activity.findViewById(R.id.omni_bar);
        activity.omniBar.initialize();
        // The activity receives the omnibar's navigation, icon click and action callbacks, and it
        // observes the omnibar for focus changes through setEnabled.
        activity.omniBar.navigationListener = activity;
        activity.omniBar.addObserver(activity);
        activity.omniBar.iconClickListener = activity;
        activity.omniBar.actionListener = activity;
        activity.omniBar.getUrlField().privateTheme = activity.getBrowserFragment().tabsController.privateMode;
        activity.actionBar = (ActionBar) activity.findViewById(R.id.action_bar);
        ActionBar m = activity.actionBar;
        EventBus.register(new ActionBarThemeListener(m, (byte) 0), ThreadTarget.Main);
        ActionBar m2 = activity.actionBar;
        // The action bar shares the tab model. Its tab listener starts from the tab that is
        // current at this moment.
        TabManager2 actionBarTabs = m2.tabManager = activity.tabManager;
        m2.tabManager.addObserver(new ActionBarTabListener(m2, actionBarTabs.currentTab));
        activity.actionBar.listener = activity;
        ViewStub viewStub = (ViewStub) activity.findViewById(R.id.multi_select);
        ActionBar m3 = activity.actionBar;
        PanelShowHandler showHandler = new PanelShowHandler((byte) 0);
        PanelHideHandler hideHandler = new PanelHideHandler((byte) 0);
        // The multi-select panel is inflated from its ViewStub only when first needed. Its show
        // and hide handlers are built first and then pointed back at the panel, because the panel
        // takes them in its constructor.
        InflatingPanel localMultiSelect = new InflatingPanel(viewStub, showHandler, hideHandler);
        showHandler.panel = localMultiSelect;
        hideHandler.panel = localMultiSelect;
        TabBarSupport modeController = m3.tabBarSupport;
        modeController.stubPanel = localMultiSelect;
        modeController.stubPanel.setController(modeController);
        ActionBar m4 = activity.actionBar;
        ActivityPanelHandler panelHandler = new ActivityPanelHandler((byte) 0);
        // Same two-way wiring as above: the handler is created first and then bound to the panel
        // that holds it.
        ActivityPanel activityPanel = new ActivityPanel(activity, panelHandler);
        ActivityPanelHandler.bind(panelHandler, activityPanel);
        TabBarSupport modeController2 = m4.tabBarSupport;
        modeController2.activityPanel = activityPanel;
        modeController2.activityPanel.setController(modeController2);
        SearchEngineManager.instance.addListener(activity.actionBar);
        SearchEngineManager.instance.addListener(activity);
        // The search box controller drives the omnibar through OmniBarHost and observes it like
        // the activity does.
        activity.searchBoxController = new SearchBoxController(new OmniBarHost(activity), activity.tabManager);
        activity.omniBar.addObserver(activity.searchBoxController);
        activity.bottomNavigationBar = (BottomNavigationBar) activity.findViewById(R.id.bottom_nav_bar);
        BottomNavigationBar bottomNavigationBar = activity.bottomNavigationBar;
        bottomNavigationBar.tabs = activity.tabManager;
        BottomNavTabListener navTabListener = new BottomNavTabListener(bottomNavigationBar);
        // The listener is attached to the current tab now and also given to the selection listener
        // on the model, which can move it when the current tab changes.
        TabController2 tab = bottomNavigationBar.tabs.currentTab;
        if (tab != null) {
            tab.addListener(navTabListener);
        }
        bottomNavigationBar.tabs.addObserver(new BottomBarSelectionListener(bottomNavigationBar, navTabListener));
        BottomNavigationBar bottomNavigationBar2 = activity.bottomNavigationBar;
        StylingImageButton tabButton = (StylingImageButton) activity.findViewById(R.id.tab_button);
        // The old popup button, if any, loses its click listener before the tab button replaces
        // it, so only one button reports clicks to the bar.
        if (bottomNavigationBar2.popupButton != null) {
            bottomNavigationBar2.popupButton.setOnClickListener(null);
        }
        bottomNavigationBar2.popupButton = tabButton;
        if (bottomNavigationBar2.popupButton != null) {
            bottomNavigationBar2.popupButton.setOnClickListener(bottomNavigationBar2);
        }
        BottomNavigationBar bottomNavigationBar3 = activity.bottomNavigationBar;
        bottomNavigationBar3.visibilityController = activity.getBrowserFragment().getSelectionController();
        bottomNavigationBar3.visibilityController.setListener(bottomNavigationBar3);
        // The bottom bar is told about each global layout of this view.
        activity.findViewById(2131624000).getViewTreeObserver()
                .addOnGlobalLayoutListener(activity.bottomNavigationBar);
        activity.toolbarContainer = (ToolbarContainer) activity.findViewById(R.id.toolbar_container);
        activity.toolbarContainer.addListener(activity.startPageView);
        activity.toolbarContainer.addListener(activity.newsFragment);
        ToolbarContainer toolbarContainer = activity.toolbarContainer;
        toolbarContainer.delegate = activity.getToolbar();
        toolbarContainer.delegate.setContainer(new ToolbarContainerHolder(toolbarContainer));
        // A tablet layout goes through updateLayoutMode, which also sizes the drop area with the
        // tab bar included. A phone layout sizes it without the tab bar.
        if (AppServices.getSettings().isTabletUi()) {
            activity.updateLayoutMode();
        } else {
            activity.updateDragAreaHeight(false);
        }
        DomainManager.getInstance().loadDomains(activity.getResources().getString(R.string.bookmark_tags_preference));
        DiscoverSdk.attach(activity.getApplicationContext());
        // The bookmark model loads with the main UI, so the work queued for it runs at start.
        AppServices.getBookmarkManager();
        AndroidUtils.registerActivity(activity, activity);
        // The session manager is configured field by field here, before it reads any state.
        SessionManager sessionManager = activity.sessionManager;
        TabManager2 sessionTabs = activity.tabManager;
        String startPageUrl = activity.getStartPageUrl();
        sessionManager.context = activity;
        sessionManager.tabModel = sessionTabs;
        sessionManager.startUrl = startPageUrl;
        sessionManager.prefs = sessionManager.context.getSharedPreferences("sessionrestore", 0);
        // The stored "phase" from the last run becomes firstPhase and the older value becomes
        // secondPhase. firstPhase is then written back as the new "previous_phase", so each start
        // shifts the history by one.
        sessionManager.firstPhase = sessionManager.loadPhase("phase");
        sessionManager.secondPhase = sessionManager.loadPhase("previous_phase");
        sessionManager.savePhase("previous_phase", sessionManager.firstPhase);
        sessionManager.setPhase(SessionPhase.INITIALIZE);
        // A phase that is not NOT_RUNNING means onPause never recorded a clean stop, so the runs
        // before this one ended early. The log names one or two such phases.
        if (!SessionManager.isNotRunning(sessionManager.firstPhase)) {
            if (!SessionManager.isNotRunning(sessionManager.secondPhase)) {
                AndroidUtils.log("SessionRestore",
                        "Opera does not seem to have exited cleanly the last two times. Previous time exit occured during phase "
                        + sessionManager.firstPhase + " and before that during " + sessionManager.secondPhase);
            } else {
                AndroidUtils.log("SessionRestore",
                        "Opera does not seem to have exited cleanly last time. Previous time exit occured during phase "
                        + sessionManager.firstPhase);
            }
        }
        boolean loadFailedTwice;
        // Two loading phases in a row mean loading the saved state failed on both of the last two
        // starts. The state is then thrown away rather than tried a third time.
        if (SessionManager.isLoadingPhase(sessionManager.firstPhase) && SessionManager.isLoadingPhase(sessionManager.secondPhase)) {
            AndroidUtils.log("SessionRestore", "Discarding state because loading state failed twice in a row.");
            loadFailedTwice = true;
        } else {
            loadFailedTwice = false;
        }
        boolean discarded;
        // The discard flag is cleared first so it takes effect for one start only. Then
        // appstate.bin is deleted.
        if (sessionManager.getDiscardSessionAtStartup() || loadFailedTwice) {
            sessionManager.setDiscardSessionAtStartup(false);
            sessionManager.context.deleteFile("appstate.bin");
            discarded = true;
        } else {
            discarded = false;
        }
        if (!discarded) {
            // With no appstate.bin and no legacy migration recorded yet, loadState runs with true
            // and the migration is marked as done, so this branch is not taken on a later start.
            if (!sessionManager.context.getFileStreamPath("appstate.bin").exists()
                    && !sessionManager.isMigratedLegacySession()) {
                sessionManager.loadState(true);
                SharedPreferences.Editor editor = sessionManager.prefs.edit();
                editor.putBoolean("has_migrated_legacy_session", true);
                editor.apply();
            } else {
                sessionManager.loadState(false);
            }
        }
        sessionManager.setPhase(SessionPhase.RUNNING);
        Intent intent = activity.getIntent();
        // The launch intent is used only when that flag bit is clear and it was not already
        // handled before a recreation.
        if (intent != null && (intent.getFlags() & 1048576) == 0 && !activity.ignoreAlreadyHandledStartIntent) {
            String url = IntentHandler.getUrlFromIntent(intent);
            // A URL opens in a new tab marked External. Intents without a URL go to the front of
            // the queue, ahead of any intent that arrived earlier.
            if (!TextUtils.isEmpty(url)) {
                activity.activeTab = activity.tabManager.currentTab;
                activity.openTab(url, TabOpenSource.External);
                AndroidUtils.trackExternalIntent(intent);
            } else {
                activity.pendingIntents.add(0, intent);
            }
        }
        // Guarantees at least one tab: an empty model after restore gets a start page tab.
        if (activity.tabManager.getTabCount() == 0) {
            activity.openTab(activity.getStartPageUrl(), TabOpenSource.Link);
        }
        boolean versionChanged = AppServices.getSettings().isVersionChanged(activity);
        boolean isFirstRun = AppServices.getSettings().isFirstRun();
        if (isFirstRun) {
            String dataDir = activity.getApplicationInfo().dataDir;
            FirstRunTracker.onFirstRun();
        } else {
            FirstRunTracker.onRegularRun();
        }
        // The stored version code is updated after the event is posted, so the next start compares
        // against this build.
        if (versionChanged || isFirstRun) {
            SettingsManager settings = AppServices.getSettings();
            EventBus.post(new VersionChangedEvent(settings.isFirstRun()));
            settings.putInt("version_code", DeviceUtils.getOwnPackageInfo(activity).versionCode);
        }
        StartupTasks.run();
        activity.updateTurboIndicator();
        activity.updateOrientation();
        activity.updateBottomNavigation();
        // Queued intents run now only if the state was not saved and the activity is not paused.
        // Otherwise onResume replays them.
        if (!activity.lifecycleState.stateSaved && !activity.lifecycleState.paused) {
            activity.handlePendingIntents();
        }
        if (!AppServices.getSettings().getBoolean("permissions_restricted")) {
            new ClearAppDataTask(activity.getApplicationInfo().dataDir).execute(new Void[0]);
        }
        // Devices without NFC return no adapter and get no push callback.
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (defaultAdapter != null) {
            defaultAdapter.setNdefPushMessageCallback(new NfcUrlPushCallback(activity), activity);
        }
        // On a phone layout, the tab menu is built now with thumbnail loading. A tablet uses the
        // tab bar instead.
        if (!AppServices.getSettings().isTabletUi()) {
            activity.createTabMenu(true);
        }
        if (CommandLine.getInstance().hasSwitch("urlplayer")) {
            UrlTestController.init(activity.tabManager, activity.getWindow(),
                    CommandLine.getInstance().getSwitchValue("urlplayer", null));
        }
        // Command-line switches override the saved settings. In each pair the enabling switch is
        // checked first, so passing both enable-turbo and disable-turbo sets compression to true.
        if (CommandLine.getInstance().hasSwitch("enable-turbo")) {
            AppServices.getSettings().putBoolean("compression", true);
        } else if (CommandLine.getInstance().hasSwitch("disable-turbo")) {
            AppServices.getSettings().putBoolean("compression", false);
        }
        int i;
        // The first switch found wins, checked in the order low, medium, high, off.
        if (CommandLine.getInstance().hasSwitch("image-mode-low")) {
            i = ImageMode.LOW.ordinal();
        } else if (CommandLine.getInstance().hasSwitch("image-mode-medium")) {
            i = ImageMode.MEDIUM.ordinal();
        } else if (CommandLine.getInstance().hasSwitch("image-mode-high")) {
            i = ImageMode.HIGH.ordinal();
        } else if (CommandLine.getInstance().hasSwitch("image-mode-off")) {
            i = ImageMode.NO_IMAGES.ordinal();
        } else {
            i = -1;
        }
        // -1 means none of the image-mode switches was given (0 is NO_IMAGES). The saved setting
        // is then left as it is.
        if (i >= 0) {
            AppServices.getSettings().putInt("image_mode", i);
        }
        if (CommandLine.getInstance().hasSwitch("enable-text-wrap")) {
            AppServices.getSettings().putBoolean("text_wrap", true);
        } else if (CommandLine.getInstance().hasSwitch("disable-text-wrap")) {
            AppServices.getSettings().putBoolean("text_wrap", false);
        }
        if (CommandLine.getInstance().hasSwitch("set-user-agent")) {
            // A value that matches no mode name, ignoring case, falls back to the current
            // setting's mode, so the stored value stays the same.
            String userAgent = CommandLine.getInstance().getSwitchValue("set-user-agent", "");
            AppServices.getSettings().putInt("user_agent", getUserAgentMode(userAgent).ordinal());
        }
        // Kept hidden while the guide is running, matching what applyGuideState does for the same
        // view.
        if (GuideViewPager.getGuideState() != GuideState.DONE) {
            activity.findViewById(2131624000).setVisibility(View.INVISIBLE);
        }
        // A pause or resume that arrived before the UI was ready is replayed now. A pending pause
        // wins over a pending resume, and both flags are then cleared.
        ActivityLifecycleState vpVar = activity.lifecycleState;
        vpVar.ready = true;
        if (vpVar.pendingPause) {
            vpVar.pause();
        } else if (vpVar.pendingResume) {
            vpVar.resume();
        }
        vpVar.pendingResume = false;
        vpVar.pendingPause = false;
        EventBus.post(new MainUiInitializedEvent());
        // This is set last. updateOrientation and refresh check FlagGate.hasFlags(32),
        // so they do nothing until everything above has been set up.
        FlagGate.enableFlags(32);
        CrashExtrasProvider.addLifecycleEvent(activity, "Initialized");
    }

    public static void postTabsReset(OperaMainActivity activity) {
        // The flag stops a second TabsResetEvent for the same activity.
        if (!activity.tabsResetPosted) {
            activity.tabsResetPosted = true;
            EventBus.post(new TabsResetEvent());
        }
    }

    public static void toggleTabMenu(OperaMainActivity activity) {
        activity.toggleTabMenu();
    }

    private BrowserFragment getBrowserFragment() {
        // Looked up on every call. It can be null before the content view exists, which is why
        // onDestroy, exit, applyGuideState and onActivityResult check it.
        return (BrowserFragment) getSupportFragmentManager()
                .findFragmentById(R.id.browser_fragment_container);
    }

    private void showOmniBarDimmer(TabController2 tab) {
        // The omnibar's typed-input state follows the tab's loading flag on every call, even when
        // the dimmer is not shown.
        omniBar.setTypedInput(tab.loading);

        String url = tab.displayUrl;
        // The dimmer is shown once per load: only while loading, only when not already shown, and
        // only for a tab with a webView that is not on the start page.
        if (tab.loading && omniBarDimmerListener == null && tab.webView != null && !UrlUtils.isStartPageUrl(url)) {
            omniBarDimmerListener = new MainActivityCallback(this);
            dimmer.show(omniBarDimmerListener);
            // SAVED_PAGE becomes DIMMED so that hideOmniBarDimmer can tell its own mode change
            // apart and undo it.
            if (actionBar.mode == ActionBarMode.SAVED_PAGE) {
                setActionBarMode(ActionBarMode.DIMMED);
            }
        }
    }

    private String getStartPageUrl() {
        // The URL comes from the start page view's default index, so startPageView must be set
        // before this is called.
        return StartPageView.buildUrl(this.startPageView.getDefaultIndex());
    }

    /**
     * Closes find in page if it is shown. Returns true if find in page was closed and
     * false otherwise.
     */
    private boolean closeFindInPage() {
        // The return value tells callers such as onBackPressed whether find in page took the key.
        // The toolbar is updated before the search field is submitted.
        if (findInPage != null && findInPage.getVisibility() == View.VISIBLE) {
            getToolbar().update();
            findInPage.submitSearch();
            return true;
        }
        return false;
    }

    /**
     * Only checks settings and registers things before initialize builds the UI. Gated work is
     * queued on FlagGate masks and runs when every bit of its mask is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CrashExtrasProvider.addLifecycleEvent(this, "Creating");
        // Registered before super.onCreate so events posted during creation reach it. The EULA
        // branch unregisters it again.
        EventBus.register(mainEventHandler, ThreadTarget.Main);
        super.onCreate(savedInstanceState);
        AndroidUtils.init();
        AppExit.setListener(new ExitDialogListener(this));
        // The bundle flag is written by onSaveInstanceState. After a recreation, initialize
        // therefore skips the launch intent.
        if (savedInstanceState != null && savedInstanceState.getBoolean("IGNORE_ALREADY_HANDLED_START_INTENT", false)) {
            ignoreAlreadyHandledStartIntent = true;
        }

        // Without an accepted EULA, the launch intent is copied with its extras onto the Opera
        // activity and this activity finishes. Nothing below runs, and onDestroy sees
        // eulaRedirect.
        if (!AppServices.getSettings().getBoolean("eula_accepted")) {
            eulaRedirect = true;
            EventBus.unregister(mainEventHandler);
            Intent openActivity = getIntent();
            Intent localIntent;
            if (openActivity == null) {
                localIntent = new Intent(getBaseContext(), Opera.class);
            } else {
                localIntent = new Intent(openActivity);
                localIntent.setClass(getBaseContext(), Opera.class);
            }
            startActivity(localIntent);
            finish();
            return;
        }
        ThreadEventBus.register(new ActivityIntentHandler(this, (byte) 0), ThreadTarget.Main);
        // The engine is started (or joined) here; its result sets flag 1 or 64.
        NativeLibraryManager.addCallback(new ToolbarActionListener(this));
        setContentView(R.layout.activity_opera_main);
        // The window background is removed, so the activity's own layout paints the whole screen.
        getWindow().setBackgroundDrawable(null);

        // On the first run the guide is shown and flag 8 is set directly, with no memory check.
        // Flag 128 then waits for applyGuideState(DONE).
        if (AppServices.getSettings().isFirstRun()) {
            this.applyGuideState(GuideState.SHOWN);
            FlagGate.enableFlags(8);
        } else {
            // On later runs no guide is shown, so flag 128 is set at once.
            FlagGate.enableFlags(128);
            findViewById(R.id.opera_splash_ui_root).setVisibility(View.VISIBLE);
            updateSplash();
            // A later start shows the splash; the main UI waits for flag 8, which the memory
            // check gives (MainEventHandler.onMemoryCheck).
            EventBus.post(new MemoryCheckEvent());
        }

        // Changes of time zone, clock or date all go to one receiver.
        IntentFilter timeIntentFilter = new IntentFilter();
        timeIntentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeIntentFilter.addAction("android.intent.action.TIME_SET");
        timeIntentFilter.addAction("android.intent.action.DATE_CHANGED");
        IntentBroadcastReceiver timeReceiver = new IntentBroadcastReceiver((byte) 0);
        receivers.add(timeReceiver);
        registerReceiver(timeReceiver, timeIntentFilter);

        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        EventBroadcastReceiver networkReceiver = new EventBroadcastReceiver((byte) 0);
        receivers.add(networkReceiver);
        registerReceiver(networkReceiver, networkIntentFilter);

        // Created here, before initialize hands it to the tab model's PushContentEventHandler.
        pushContentManager = new PushContentManager();

        SyncController syncController = AppServices.getSyncController();
        // The file observer starts watching now and is stopped and cleared in onDestroy.
        syncController.fileObserver = new SyncPushObserver(syncController, this);
        syncController.fileObserver.startWatching();
        syncController.attach(this);

        // The sync flush waits for flag 1.
        FlagGate.postWhenFlagsSet(new SyncFlushTask(syncController), 1);
        EventBus.register(syncController.sessionObserver);

        FlagGate.postWhenFlagsSet(new ShowMessageRunnable(this), 64);
        // The mask 9 is 8 plus 1: restore waits for the memory check or first-run flag and for
        // flag 1.
        FlagGate.postWhenFlagsSet(new ActivityRestoreRunnable(this), 9);
        // The mask 48 is 32 plus 16, so this needs the main UI flag and flag 16.
        FlagGate.postWhenFlagsSet(new ShowPageRunnable(this), 48);

        if (AppServices.getSettings().isFirstRun()) {
            // Only on the first run: 17 is 16 plus 1.
            FlagGate.postWhenFlagsSet(new MainDeferredCallback(this), 17);
        }
        // The mask 160 is 128 plus 32: main UI up and guide done.
        FlagGate.postWhenFlagsSet(new MainActivityYRunnable(this), 160);

        CrashExtrasProvider.addLifecycleEvent(this, "Created");
    }

    private void updateSplash() {
        boolean portrait = true;
        // Only a SplashUI root is told the orientation. Anything other than portrait counts as
        // landscape.
        View view = findViewById(R.id.opera_splash_ui_root);
        View child = view;
        if (child instanceof SplashUI) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                portrait = false;
            ((SplashUI) child).onOrientationChanged(portrait);
        }
    }

    private void updateLayoutMode() {
        boolean tablet = AppServices.getSettings().isTabletUi();
        // The tablet tab bar is inflated only once, when the tablet UI is first active. Its
        // listeners keep it in step with the tab model from then on.
        if (tablet && tabletTabBar == null) {
            // The TabletTabBar ViewStub was specified in the layout file. Now inflate it if we are
            // on a tablet. Do this only once.
            tabletTabBar = (TabletTabBar) ((ViewStub) findViewById(R.id.bottom_tab_bar_stub))
                    .inflate();
            tabletTabBar.listener = this;
            TabletTabBar tabBar = tabletTabBar;
            TabManager2 tabs = tabManager;
            tabs.addObserver(new TabletTabBarListener(tabBar, (byte) 0));
            tabs.addListener(new TabletTabBarTitleListener(tabBar, (byte) 0));
            actionBar.tabletTabBar = tabletTabBar;
        }
        ActionBar m = actionBar;
        boolean tablet2 = AppServices.getSettings().isTabletUi();
        // Everything in this block runs only when the action bar's tablet flag actually changes,
        // so a repeated call with the same layout skips it.
        if (m.tabletMode != tablet2) {
            m.tabletMode = tablet2;
            m.refreshOmniLayout();
            int icon = tablet2 ? R.drawable.tab_menu_dark : R.drawable.tab_menu_light;
            m.setBackgroundResource(2130837505);
            ImageView imageView = (ImageView) m.findViewById(R.id.show_tabs_mode_button);
            imageView.setImageResource(icon);
            imageView.setBackgroundResource(2130837522);
            if (m.tabletTabBar != null) {
                if (tablet2) {
                    TabletTabBar i3 = m.tabletTabBar;
                    TabManager2 tabModel = m.tabManager;
                    i3.setVisibility(View.VISIBLE);
                    i3.findViewById(R.id.shrunk_items_indicator).setVisibility(View.VISIBLE);
                    List<TabController2> tabs = Collections.unmodifiableList(tabModel.tabs);
                    // If the bar already has tabs, or the model has none, only the private mode is
                    // reapplied. Otherwise the bar is filled from the model in order, each tab
                    // after the previous one, with animations off while it fills.
                    if (i3.normalTabs.size() > 0 || tabs.size() == 0 || i3.privateTabs.size() > 0) {
                        i3.setPrivateMode(i3.isShowingPrivate());
                    } else {
                        TabController2 tab = tabModel.currentTab;
                        boolean privateMode = tab != null && TabletTabBar.isPrivateTab(tab);
                        if (privateMode != i3.isShowingPrivate()) {
                            i3.setPrivateMode(privateMode);
                        }
                        i3.animationReady = false;
                        TabController2 previousTab = null;
                        for (TabController2 nextTab : tabs) {
                            i3.addTab(nextTab, previousTab);
                            previousTab = nextTab;
                        }
                        i3.findViewById(R.id.shrunk_items_indicator).setVisibility(i3.hiddenTabs.isEmpty() ? View.GONE : View.VISIBLE);
                        // The new-tab button stays selected while the model holds fewer than 99
                        // tabs, the same cap onAddTabLongClick uses.
                        i3.newTabButton.setSelected(tabModel.getTabCount() < 99);
                        i3.setCurrentTab(tab);
                        i3.animationReady = true;
                        i3.updateContentDescriptions(privateMode);
                    }
                } else {
                    m.tabletTabBar.setVisibility(View.GONE);
                }
            }
        }
        updateBottomNavigation();
        if (operaMenu != null) {
            operaMenu.update();
        }
        // The drop area height includes the tab bar height only in the tablet layout.
        updateDragAreaHeight(tablet);
        if (!tablet) {
            if (tabMenu == null) {
                createTabMenu(false);
            }
            // The current tab must be in the list, because its index is removed. Example with tabs
            // A B C D E and C current: the loop yields B, D, A, E, loaded at 1, 2, 3 and 4
            // seconds.
            if (this.tabManager.getTabCount() > 0) {
                List<TabController2> tabsToLoad = new LinkedList<TabController2>();
                List<TabController2> allTabs = new LinkedList<TabController2>(
                        Collections.unmodifiableList(this.tabManager.tabs));
                int currentTabIndex = allTabs.indexOf(this.tabManager.currentTab);
                allTabs.remove(currentTabIndex);
                // Load the remaining tabs outwards from the current one.
                while (!allTabs.isEmpty()) {
                    currentTabIndex--;
                    // The index is clamped at 0, so once the left side is used up, tabs are taken
                    // from the front of what remains.
                    currentTabIndex = Math.max(0, currentTabIndex);

                    tabsToLoad.add(allTabs.remove(currentTabIndex));
                    // After the left-hand tab is removed, the same index points at the next tab on
                    // the right, if any remain.
                    if (allTabs.size() > currentTabIndex) {
                        tabsToLoad.add(allTabs.remove(currentTabIndex));
                    }
                }

                Handler handler2 = new Handler();
                int delay = 1000;
                for (TabController2 tab : tabsToLoad) {
                    handler2.postDelayed(new DeferredLoadRunnable(this, tab), delay);
                    delay += 1000;
                }
            }
        }
    }

    /**
     * Sizes the drag-and-drop target area to the height of the bars above the page.
     */
    private void updateDragAreaHeight(boolean z) {
        // The height is the tab bar (tablet only) plus toolbarHeight plus the action bar height.
        // For example, 40 + 48 + 56 gives 144 pixels.
        Resources resources = getResources();
        int i = 0;
        if (z) {
            i = resources.getDimensionPixelSize(R.dimen.tab_bar_height);
        }
        View a2 = dragAreaHolder.getDropButtons();
        ViewGroup.LayoutParams layoutParams = a2.getLayoutParams();
        layoutParams.height = i + toolbarHeight
                + resources.getDimensionPixelSize(R.dimen.action_bar_height);
        a2.setLayoutParams(layoutParams);
    }

    /** Switches to a new tab of the named browsing mode: "private" or the normal one. */
    public static void setBrowsingMode(OperaMainActivity activity, String mode) {
        // Any mode other than exactly "private", null included, gives false as getOrCreateTab's
        // first argument. The new start page tab opens next to the current tab.
        activity.getOrCreateTab("private".equals(mode), activity.tabManager.currentTab);
    }

    /** The saved session is dropped: the next start begins with a fresh one. */
    public final void clearState() {
        // Only the flag is stored here. initialize deletes appstate.bin on the next start.
        sessionManager.setDiscardSessionAtStartup(true);
    }

    public static void resetLayout(OperaMainActivity activity) {
        updateLayoutMode(activity);
    }

    public static void setFullscreen(OperaMainActivity activity, boolean fullscreen) {
        // Only leaving fullscreen does anything: a checked selection is cleared then.
        if (!fullscreen && activity.getBrowserFragment().getSelectionController().isChecked()) {
            activity.getBrowserFragment().getSelectionController().clearSelection();
        }
    }

    /** The shown fragment changed: the bars follow the current tab again. */
    public static void handleCodeLabel(OperaMainActivity activity, CodeLabel label) {
        updateActionBarMode(activity, activity.tabManager.currentTab);
    }

    /** The tablet tab bar, which shows the tabs over the page; null on a phone layout. */
    public static TabletTabBar getTabOverlay(OperaMainActivity activity) {
        return activity.tabletTabBar;
    }

    /** Run once the main UI is up and the guide is done (flags 32 and 128): the queued intents. */
    public static void runDeferredStartup(OperaMainActivity activity) {
        activity.handlePendingIntents();
    }

    /** Run after a popup or presenter is dismissed: the fragments that were asked for meanwhile. */
    public static void runPendingAction(OperaMainActivity activity) {
        // Nothing is replayed while paused; onResume does that instead. The list is copied and
        // cleared before the loop, so a transition queued during the replay goes into the emptied
        // list and not into the one being iterated.
        if (!activity.lifecycleState.paused) {
            List<FragmentTransition> events = new ArrayList<FragmentTransition>(activity.pendingEvents);
            activity.pendingEvents.clear();
            for (FragmentTransition event : events) {
                activity.showFragment(event);
            }
        }
    }

    private void handlePendingIntents() {
        // Each intent goes through the same handler and listener that onNewIntent uses when ready.
        // The list is cleared only after all have run.
        for (Intent intent : pendingIntents) {
            IntentHandler.handleIntent(intent, navigationListener, tabManager);
        }
        pendingIntents.clear();
    }

    private void showFragment(FragmentTransition navigateEvent) {
        // A paused activity cannot commit the transaction, so the request waits in pendingEvents.
        if (lifecycleState.paused) {
            pendingEvents.add(navigateEvent);
            return;
        }
        // Back-stack fragments first close whatever presenter or popup view is open.
        if (navigateEvent.addToBackStack) {
            hidePresenter((Runnable) null);
            if (currentView != null) {
                closeCurrentView();
            }
        }
        requestDefaultFocus();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction a2 = fragmentManager.beginTransaction();
        // A transitStyle of -1 means none was given, and fades are used for both entering and
        // popping.
        if (navigateEvent.transitStyle != -1) {
            a2.setTransition(navigateEvent.transitStyle);
        } else {
            a2.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }
        // BaseFragment2 fragments report back to the activity through this listener.
        if (navigateEvent.fragment instanceof BaseFragment2) {
            ((BaseFragment2) navigateEvent.fragment).listener = this;
        }
        if (navigateEvent.addToBackStack) {
            // The transit value is one-based and maps to replace or add in the menu container. Any
            // other mapped value adds nothing, yet the back stack entry below is still recorded.
            switch (ViewModeMap.modeOrdinals[navigateEvent.transit - 1]) {
                case 1:
                    a2.replace(R.id.menu_frag_container, navigateEvent.fragment);
                    break;
                case 2:
                    a2.add(R.id.menu_frag_container, navigateEvent.fragment);
                    break;
                default:
                    break;
            }
            a2.addToBackStack(navigateEvent.tag);
        } else {
            // Fragments kept off the back stack go into the fullscreen container.
            a2.add(R.id.fullscreen_frag_container, navigateEvent.fragment);
        }
        a2.commit();
        // When the flag is set, the commit is carried out at once instead of at the next frame.
        if (navigateEvent.allowStateLoss) {
            fragmentManager.executePendingTransactions();
        }
    }

    private void updateTurboIndicator() {
        ActionBar m = actionBar;
        boolean compression = AppServices.getSettings().getBoolean("compression");
        ToolbarProgressBar progressBar = m.progressBar;
        // A bar that is hidden and at zero is restyled now. Otherwise pendingReset postpones the
        // change until the current progress display ends.
        if (progressBar.hasActiveState != compression) {
            progressBar.hasActiveState = compression;
            if (progressBar.getVisibility() != View.VISIBLE && progressBar.getProgress() <= 0) {
                progressBar.refreshDrawableState();
            } else {
                progressBar.pendingReset = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        CrashExtrasProvider.addLifecycleEvent(this, "Destroying");
        super.onDestroy();
        // After the EULA redirect only mainEventHandler had been registered, and onCreate already
        // removed it.
        if (eulaRedirect) {
            eulaRedirect = false;
            return;
        }
        EventBus.unregister(mainEventHandler);
        // What this activity set up ends with it: its flags (resumed, memory check, main UI,
        // guide done) and its search engine listeners, so a next activity starts like the first.
        FlagGate.disableFlags(4 | 8 | 32 | 128);
        SearchEngineManager.instance.removeListener(actionBar);
        SearchEngineManager.instance.removeListener(this);
        if (getBrowserFragment() != null) {
            BrowserFragment.emptyHook();
        }
        DiscoverSdk.shutdown(getApplicationContext());
        // Every receiver added in onCreate is unregistered. The set is then emptied.
        Iterator<BroadcastReceiver> iterator = receivers.iterator();
        while (iterator.hasNext()) {
            BroadcastReceiver receiver = iterator.next();
            unregisterReceiver(receiver);
        }
        receivers.clear();
        EventBus.unregisterAll(ThreadTarget.Main);
        ThreadEventBus.unregisterAll(ThreadTarget.Main);
        // The sync teardown mirrors onCreate and initialize: the file observer stops, and the
        // session observer is removed from the bus, the model and every tab.
        SyncController syncController = AppServices.getSyncController();
        TabManager2 tabManager2 = tabManager;
        syncController.fileObserver.stopWatching();
        syncController.fileObserver = null;
        EventBus.unregister(syncController.sessionObserver);
        if (tabManager2 != null) {
            tabManager2.removeObserver(syncController.sessionObserver.listener);
            for (TabController2 tab : (List<TabController2>) Collections.unmodifiableList(tabManager2.tabs)) {
                tab.removeListener(syncController.sessionObserver.tabListener);
            }
        }
        PushRegistrar nativeBridge = AppServices.getNativeBridge();
        // The client is cleared under the bridge's own lock, which other users of the bridge
        // share.
        synchronized (nativeBridge.lock) {
            nativeBridge.client = null;
        }
        // The relaunch goes through a one-shot alarm one second ahead, because the process is
        // killed right below.
        if (restartPending) {
            Intent intent = new Intent(getBaseContext(), Opera.class);
            intent.setAction("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(
                    AlarmManager.RTC, System.currentTimeMillis() + 1000L, pendingIntent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        CrashExtrasProvider.addLifecycleEvent(this, "Destroyed");
    }

    @Override
    public void onPause() {
        CrashExtrasProvider.addLifecycleEvent(this, "Pausing");
        // A shown omnibar dimmer means the omnibar was in use, so the fullscreen menu, if visible,
        // is told to close.
        if (omniBarDimmerListener != null) {
            postFullscreenMenuEvent(false);
        }
        ActivityLifecycleState vpVar = lifecycleState;
        // State is saved only after initialize has marked the lifecycle ready. Before that, a
        // queued resume is simply dropped.
        if (vpVar.ready) {
            AppServices.getStorage().reload();

            AppServices.getBookmarkManager().commit();
            SyncController syncController = AppServices.getSyncController();
            OperaMainActivity activity = vpVar.activity;
            syncController.ready = true;
            DiscoverSdk.suspend(vpVar.activity.getApplicationContext());
            AppServices.getNativeBridge().paused = true;
            // An unfinished thumbnail load of the tab menu is cancelled and the menu is marked
            // inactive.
            if (vpVar.activity.tabMenu != null) {
                TabMenu g = vpVar.activity.tabMenu;
                g.active = false;
                if (g.loadTask != null) {
                    g.loadTask.cancel(true);
                }
            }
            Bream.pause();
            Bream.save();
            SessionManager sessionManager2 = vpVar.activity.sessionManager;
            sessionManager2.saveState();
            // If a deferred save is still waiting and no save task is running, it is cancelled and
            // the state is saved again at once, so no save is left pending while paused.
            if (sessionManager2.saveRunnable != null && sessionManager2.saveTask == null) {
                sessionManager2.handler.removeCallbacks(sessionManager2.saveRunnable);
                sessionManager2.saveRunnable = null;
                sessionManager2.saveState();
            }
            SaveStateRunnable pendingSave = sessionManager2.saveRunnable;
            // NOT_RUNNING is the clean-exit marker that the phase checks in initialize look for on
            // the next start.
            sessionManager2.setPhase(SessionPhase.NOT_RUNNING);
        } else {
            vpVar.pendingResume = false;
        }
        vpVar.paused = true;
        super.onPause();
        // When finishing, stop and destroy are called right here, and onDestroy ends the process.
        if (isFinishing()) {
            onStop();
            onDestroy();
        }
        getTracingController().b(this);
        AppServices.getSessionState().onActivityDetached(this);
        CrashExtrasProvider.addLifecycleEvent(this, "Paused");
    }

    @Override
    public void onStart() {
        CrashExtrasProvider.addLifecycleEvent(this, "Starting");
        // A fresh start clears the stopped flag and any pause or resume still waiting for the UI.
        ActivityLifecycleState vpVar = lifecycleState;
        vpVar.stopped = false;
        vpVar.pendingPause = false;
        vpVar.pendingResume = false;
        super.onStart();
        ContentUriUtils.setFileProviderUtil(new ContentUriProviderImpl());
        AppServices.getSessionState().onActivityAttached(this);
        CrashExtrasProvider.addLifecycleEvent(this, "Started");
    }

    @Override
    public void onStop() {
        CrashExtrasProvider.addLifecycleEvent(this, "Stopping");
        // Stopping counts as a pause for the lifecycle state, queued as pending if the UI is not
        // ready yet.
        lifecycleState.pause();
        super.onStop();
        AppServices.getSessionState().onActivityPaused(this);
        CrashExtrasProvider.addLifecycleEvent(this, "Stopped");
    }

    private void updateOrientation() {
        // The field is updated on every call, but the UI pieces are told only after flag 32, once
        // initialize has built them. The splash and guide are updated in every case.
        portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (FlagGate.hasFlags(32)) {
            if (operaMenu != null) {
                operaMenu.setPortrait(portrait);
            }
            if (bottomNavigationBar != null) {
                bottomNavigationBar.onOrientationChanged(portrait);
            }
            if (tabMenu != null) {
                tabMenu.setPortrait(portrait);
            }
            if (newsFragment != null) {
                newsFragment.setPortrait(portrait);
            }
            getToolbar().update();
            EventBus.post(new OrientationChangedEvent());
        }
        updateSplash();
        GuideViewPager.refreshLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateOrientation();
    }

    public final void requestDefaultFocus() {
        // Moves the focus to an empty frame, which takes it away from the omnibar and other text
        // fields.
        if (!suppressFocus) {
            ((FrameLayout) findViewById(R.id.clear_focus_view)).requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // Before initialize is done, back only sends the task to the background.
        if (!lifecycleState.ready) {
            moveTaskToBack(true);
            return;
        }
        // Back is offered to one handler after another, in this order: fragment callback, folder
        // popup, selection, popup view, presenter, find in page, then the tab itself.
        BrowserFragment e2 = getBrowserFragment();
        boolean topFragment = isFragmentVisible(R.id.menu_frag_container);
        boolean hasToolbarFragment = fragmentStack.peek() != null;
        // The fragment callback on top of the stack handles back first. The tab bar mode
        // (TabBarSupport) on top of a visible menu fragment pops the fragment instead.
        if (hasToolbarFragment) {
            FragmentCallbacks a3 = fragmentStack.peek();
            if (a3 instanceof TabBarSupport && topFragment) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                a3.close();
            }
        } else if (isFragmentVisible(R.id.folder_fragment_container)) {
            // The folder popup keeps its title and closes, as a tap beside it does.
            EventBus.post(new BooleanHolder(true));
        } else if (!topFragment && e2.getSelectionController().isChecked()) {
            e2.getSelectionController().clearSelection();
        } else if (currentView != null) {
            closeCurrentView();
        } else if (activePresenter != null) {
            hidePresenter((Runnable) null);
        } else if (!closeFindInPage()) {
            TabController2 currentTab = tabManager.currentTab;
            if (topFragment) {
                getSupportFragmentManager().popBackStackImmediate();
                // After a menu fragment is popped, back normally ends here. An external tab with
                // an empty history is instead marked to close in onRestart, and the app goes to
                // the background.
                if (currentTab.loadMode != TabOpenSource.External || currentTab.getHistory().size() != 0) {
                    return;
                }
                tabManager.tabToCloseOnRestart = currentTab;
                sessionManager.saveState();
            } else {
                if (getBrowserFragment().getSelectionController().isChecked()) {
                    getBrowserFragment().getSelectionController().clearSelection();
                    return;
                }
                // A loading page is stopped by the first back press and goes back by the next one.
                if (currentTab.loading) {
                    onStopClicked();
                    return;
                }
                if (isFragmentVisible(R.id.full_screen_menu_frag_container)) {
                    getSupportFragmentManager().popBackStack();
                    return;
                }
                if (currentTab.canGoBack()) {
                    currentTab.goBack();
                    return;
                }
                // A tab that cannot go back is closed unless it shows the start page. An external
                // tab is kept and marked to close on restart, so the app that sent it gets the
                // user back.
                if (!UrlUtils.isStartPageUrl(currentTab.url)) {
                    if (currentTab.loadMode != TabOpenSource.External) {
                        tabManager.closeTab(currentTab);
                        return;
                    }
                    tabManager.tabToCloseOnRestart = currentTab;
                    sessionManager.saveState();
                }
            }
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        // Holding key 4 opens the tab menu when the guide is done and nothing else is open. While
        // the guide runs, the key is consumed and does nothing.
        if (keyCode == 4 && lifecycleState.ready) {
            if (GuideViewPager.getGuideState() != GuideState.DONE) {
                return true;
            }
            if (getBrowserFragment().getSelectionController().isChecked()) {
                getBrowserFragment().getSelectionController().clearSelection();
                return true;
            }
            // Runs only with no presenter and an empty back stack. A false result from either path
            // falls through to the default handling.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (activePresenter == null && count == 0) {
                boolean a2;
                if (AppServices.getSettings().isBottomNavigationEnabled()) {
                    BottomNavigationBar bottomNavigationBar2 = bottomNavigationBar;
                    a2 = bottomNavigationBar2.showTabMenu(true, bottomNavigationBar2.findViewById(2131624057));
                } else {
                    TabController2 currentTab = tabManager.currentTab;
                    if (!AndroidUtils.shouldShowFor(currentTab, true)) {
                        a2 = false;
                    } else {
                        showView(AndroidUtils.createSheetView(this, currentTab, true,
                                findViewById(R.id.clear_focus_view)));
                        a2 = true;
                    }
                }
                if (a2) {
                    return true;
                }
            }
        }
        return super.onKeyLongPress(keyCode, keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only key 142 on action 1, with no presenter and no back stack, closes the current tab.
        // Every other event goes through the default dispatch.
        if (keyEvent.getKeyCode() != 142 || keyEvent.getAction() != 1 || this.activePresenter != null
                || getSupportFragmentManager().getBackStackEntryCount() != 0) {
            return super.dispatchKeyEvent(keyEvent);
        }
        requestDefaultFocus();
        closeFindInPage();
        tabManager.closeTab(tabManager.currentTab);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Any throwable while handling a key is reported to both crash handlers and the key is
        // consumed, so it does not end the activity.
        try {
            if (!lifecycleState.ready) {
                return super.onKeyUp(keyCode, keyEvent);
            }
            if (keyEvent.isLongPress()) {
                return super.onKeyUp(keyCode, keyEvent);
            }
            switch (keyCode) {
                case 4:
                    // A cancelled or untracked key 4 is consumed. A tracked one goes to the
                    // default handling, which leads to onBackPressed.
                    if (keyEvent.isCanceled() || !keyEvent.isTracking()) {
                        return true;
                    }
                    return super.onKeyUp(keyCode, keyEvent);
                case 82:
                    closeFindInPage();
                    closeCurrentView();
                    // Find in page and popup views are closed first. Then the top fragment
                    // callback, the active presenter, a focused field or the menu get the key, in
                    // that order.
                    FragmentCallbacks callbacks = fragmentStack.peek();
                    boolean handled = false;
                    if (callbacks != null) {
                        callbacks.refresh();
                        handled = true;
                    }
                    if (!handled) {
                        if (activePresenter != null) {
                            togglePresenter(activePresenter);
                            return true;
                        }
                        if (AppServices.hasFocusedView(getWindow())) {
                            searchBoxController.show();
                            return true;
                        }
                        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                            showMenu();
                            return true;
                        }
                    }
                    return true;
                case 84:
                    // Opens the omnibar with focus, but only when no fragment is on the back
                    // stack.
                    if (actionBar != null && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        closeCurrentView();
                        actionBar.showOmni(true);
                    }
                    return true;
                default:
                    return super.onKeyUp(keyCode, keyEvent);
            }
        } catch (Throwable localThrowable) {
            CrashHandler.reportJavaCrash(localThrowable);
            BreakpadCrashHandler.reportHandledException(localThrowable);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Tracking every key down lets long presses reach onKeyLongPress and lets onKeyUp check
        // isTracking. Keys 4, 82 and 84 are consumed on the way down and handled on the way up.
        keyEvent.startTracking();
        boolean dispatch;
        switch (keyCode) {
            case 4:
            case 82:
            case 84:
                dispatch = true;
                break;
            default:
                dispatch = super.onKeyDown(keyCode, keyEvent);
                break;
        }
        return dispatch;
    }

    @Override
    public final void register(FragmentCallbacks callback) {
        // The newest callback goes on top, where onBackPressed and the menu key look first.
        fragmentStack.stack.push(callback);
    }

    @Override
    public final void unregister(FragmentCallbacks callback) {
        FragmentStack fragmentStack2 = fragmentStack;
        // The callback is removed wherever it sits in the stack, not only from the top.
        int index = fragmentStack2.stack.indexOf(callback);
        fragmentStack2.stack.remove(index);
    }

    private void showMenu() {
        // The menu is inflated from its ViewStub on first use and wired to the tab model, the
        // selection controller and the toolbar container.
        if (this.operaMenu == null) {
            this.operaMenu = (OperaMenu) ((ViewStub) findViewById(R.id.menu_stub)).inflate();
            OperaMenu operaMenu2 = this.operaMenu;
            operaMenu2.tabHolder = tabManager;
            operaMenu2.tabHolder.addListener(new MenuDismissListener(operaMenu2, (byte) 0));
            this.operaMenu.setListener(this);
            getBrowserFragment().getSelectionController().setListener(this.operaMenu);
            toolbarContainer.addListener(this.operaMenu);
            this.operaMenu.update();
            this.operaMenu.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        }
        // The toggle can hide an already open menu, so the toolbar is shown only if the menu
        // really became the active presenter.
        postFullscreenMenuEvent(true);
        togglePresenter(this.operaMenu);
        updatePageActions(tabManager.currentTab);
        if (activePresenter == this.operaMenu) {
            getToolbar().show();
        }
    }

    private void updatePageActions(TabController2 tab) {
        // Page actions are enabled only while the tab shows a web page (PageKind 1), not an
        // internal page such as the start page.
        boolean enabled = PageKind.kindOf(tab) == PageKind.DEFAULT_KIND;
        bottomNavigationBar.setPageActionsEnabled(enabled);
        actionBar.setPageActionsEnabled(enabled);
        if (this.operaMenu != null) {
            this.operaMenu.setPageActionsEnabled(enabled);
        }
    }

    private void toggleTabMenu() {
        // The first call only creates the tab menu and hands ActivityDismissCallback to the first
        // global layout. The toggle happens on later calls.
        if (this.tabMenu == null) {
            createTabMenu(true);
            ViewUtils.runOnGlobalLayout(this.tabMenu, new ActivityDismissCallback(this));
            return;
        }
        postFullscreenMenuEvent(false);
        togglePresenter(this.tabMenu);
    }

    @Override
    public final void setEnabled(boolean focused) {
        if (focused) {
            if (activePresenter != null) {
                activePresenter.clearAnchor();
                hidePresenter((Runnable) null);
            }
            dimmer.show(refresher);
            postFullscreenMenuEvent(true);
            if (AppServices.getSettings().isBottomNavigationEnabled()
                    && InputModeDetector.getMode() == InputMode.DEFAULT) {
                bottomNavigationBar.setExpanded(false);
            }
        } else {
            ViewUtils.hideKeyboard(this);
            dimmer.hide(refresher);
            actionBar.refreshOmniLayout();
            if (AppServices.getSettings().isBottomNavigationEnabled()) {
                bottomNavigationBar.setExpanded(true);
            }
        }
    }

    private void hidePresenter(Runnable runnable) {
        // The runnable, which may be null, is wrapped in PostCallbackRunnable and given to the
        // presenter's hide. The field is cleared right away, so a new presenter can be set while
        // the old one is still animating out.
        if (activePresenter != null) {
            dimmer.hide(this.updater);
            activePresenter.hide(new PostCallbackRunnable(this, runnable));
            activePresenter = null;
        }
    }

    private void togglePresenter(Presenter presenter) {
        // Toggling the presenter that is already shown just hides it.
        if (activePresenter == presenter) {
            hidePresenter((Runnable) null);
            return;
        }
        presenter.prepare();
        // The focused view is read before the keyboard is hidden, and the presenter gets it in
        // show.
        View focusedView = getCurrentFocus();
        ViewUtils.hideKeyboard(this);
        getBrowserFragment().getSelectionController().clearSelection();
        getBrowserFragment().getSelectionController().setChecked(false);
        hidePresenter((Runnable) null);
        activePresenter = presenter;
        activePresenter.show(focusedView);
        // The tab menu is shown without the dimmer, while any other presenter dims the page at
        // once with zero duration.
        if (!(presenter instanceof TabMenu)) {
            dimmer.showWithDuration(updater, 0, 0);
        }
    }

    private void updateBottomNavigation() {
        // The bottom bar, omnibar layout, tab menu and main menu all follow the one bottom
        // navigation setting.
        boolean bottomNavigation = AppServices.getSettings().isBottomNavigationEnabled();
        bottomNavigationBar.setExpanded(bottomNavigation);
        actionBar.refreshOmniLayout();
        if (tabMenu != null) {
            tabMenu.setActionBarVisible(!bottomNavigation);
        }
        if (operaMenu != null) {
            operaMenu.update();
        }
    }

    private void hideOmniBarDimmer() {
        // Does nothing unless showOmniBarDimmer put the dimmer up. Only its DIMMED mode is reset
        // to NORMAL.
        if (omniBarDimmerListener != null) {
            dimmer.hide(omniBarDimmerListener);
            omniBarDimmerListener = null;
            if (actionBar.mode == ActionBarMode.DIMMED) {
                setActionBarMode(ActionBarMode.NORMAL);
            }
        }
    }

    private void postFullscreenMenuEvent(boolean z) {
        // The event is posted only while the fullscreen menu fragment is visible, so nothing
        // listens for it needlessly.
        if (isFragmentVisible(R.id.full_screen_menu_frag_container)) {
            EventBus.post(new BooleanHolder(z));
        }
    }

    // True when the fragment in the given container is visible while the back stack is not empty.
    private boolean isFragmentVisible(int id) {
        // A fragment counts as visible only while the back stack has entries. A fragment added
        // without the back stack is never reported here.
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(id);
        return fm.getBackStackEntryCount() > 0 && f != null && f.isVisible();
    }

    public final void setActionBarMode(int mode) {
        actionBar.setMode(mode);
    }

    private void openUrlOrSearch(String url, TabOpenSource source, boolean searchHint) {
        // With searchHint set, text that does not look like a URL, or whose fixed-up URL is
        // invalid, becomes a search through onOpenUrl. For example, "cats and dogs" is searched,
        // while "example.com" fixes up and loads.
        boolean privateMode = omniBar.getUrlField().privateTheme;

        if (searchHint && (!UrlUtils.looksLikeUrl(url)
                || !new GURL(OpURLFixerUpper.FixupURL(url, "")).is_valid())) {
            onOpenUrl(url, privateMode, false);
        } else if (TesterMode.Enabled() && UrlUtils.isDebugUrl(url)) {
            FpsCounter.enabled = !FpsCounter.enabled;
        } else {
            requestDefaultFocus();
            NavigationParamsBuilder builder = NavigationParams.forUrl(url);
            builder.source = source;
            builder.load();
        }
    }

    private TabController2 openTab(String url, TabOpenSource source) {
        return openTab(false, null, url, source);
    }

    private TabController2 openTab(boolean switchTo, TabController2 existingTab, String url,
            TabOpenSource source) {
        // Every tab opened here passes true as the third argument and null as the last.
        return tabManager.openTab(switchTo, existingTab, true, url, source,
                null);
    }

    @Override
    public final void onInsetsChanged(Rect location) {
        // The Add-to dialog for the current page's title is anchored to the action bar bounds at
        // the given rectangle.
        ActionDialogFragment dialog = ActionDialogFragment.create(this,
                AddToFragment.create(tabManager.currentTab.getDisplayTitle()));
        dialog.setAnchorProvider(new ActionBarBounds(actionBar, location));
        hidePresenter((Runnable) null);
        showView(dialog);
    }

    /**
     * Displays the add new tab popup starting from the specified anchor view and
     * lets the user choose whether to add a new tab, restore previously closed tabs, etc.
     */
    @Override
    public void onAddTabLongClick(View addTab) {
        // A list of string ids representing menu item labels
        ArrayList<Integer> items = new ArrayList<Integer>();

        // New tab and restore are offered only from a normal tab. New tab also needs fewer than 99
        // tabs, and restore needs a closed tab on record.
        if (!tabManager.currentTab.privateMode) {
            if (tabManager.getTabCount() < 99) {
                items.add(R.string.menu_new_tab);
            }

            if (!RecentlyClosedTabs.isEmpty(this)) {
                items.add(R.string.menu_restore);
            }
        }

        items.add(R.string.menu_new_private_tab);

        // The close-tabs entry appears when more than one tab shares the current tab's private or
        // normal state.
        int privateTabCount = tabManager.countTabsByFlag(tabManager.currentTab.privateMode);
        if (privateTabCount > 1) {
            items.add(R.string.menu_close_tabs);
        }

        showPopupMenu(items, addTab, new MenuItemClickListener(this));
    }

    /**
     * A helper method to construct option popups. Construct "items" from a list of string ids
     * corresponding to item labels and present the popup on the given anchor view or rectangle.
     */
    private void showPopupMenu(List<Integer> items, Object anchor, ItemSelectionListener listener) {
        // An anchor that is neither a View nor a Rect leaves the popup unanchored. A Rect is
        // copied, and a layout is requested when one was set before.
        DimmedPopup p = DimmedPopup.create(this);
        if (anchor instanceof View) {
            p.anchorTo((View) anchor);
        } else if (anchor instanceof Rect) {
            Rect rect = (Rect) anchor;
            if (p.anchorRect != null) {
                p.requestLayout();
            }
            p.anchorRect = new Rect(rect);
        }
        p.itemListener = listener;

        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> views = new ArrayList<View>(items.size());
        // Each item is tagged with its string id, which MenuItemClickListener can use to tell the
        // items apart.
        for (Integer res : items) {
            TextView item = (TextView) inflater
                    .inflate(R.layout.dimmed_popup_item, p.getButtonContainer(), false);
            item.setText(res);
            item.setTag(res);
            views.add(item);
        }
        p.setItems(views);

        // Any presenter is hidden before the popup is shown, so the two are never open together.
        hidePresenter((Runnable) null);
        showView(p);
    }

    private final void closeMenuIfNeeded() {
        // The main menu closes after an action only when that setting is on and the menu is the
        // one shown.
        if (AppServices.getSettings().shouldAutoCloseMenu()
                && activePresenter == operaMenu) {
            hidePresenter((Runnable) null);
        }
    }

    public final void addFavorite(String title, String url, String iconUrl) {
        // The page is stored with a null third argument.
        AppServices.getStorage().addPageWithTitle(title, url, null);

        if (toast == null) {
            toast = Toast.makeText(
                    getBaseContext(), getResources().getString(R.string.addfavorite_trigger_msg),
                    Toast.LENGTH_SHORT);
        }
        toast.show();
        AppServices.getSessionState().onReset();
        closeMenuIfNeeded();
    }

    private void createTabMenu(boolean animate) {
        // A ViewStub can inflate only once, and every caller checks that tabMenu is null before
        // calling this.
        this.tabMenu = (TabMenu) ((ViewStub) findViewById(R.id.tab_menu_stub))
                .inflate();
        getBrowserFragment().getSelectionController().setListener(this.tabMenu);
        TabMenu g = tabMenu;
        TabManager2 h = g.tabManager = tabManager;
        TabCarousel g2 = g.carousel;
        // The carousel gets the tab model and its current tabs, then listens for model changes and
        // for page images.
        g2.tabModel = h;
        g2.setTabs(Collections.unmodifiableList(g2.tabModel.tabs));
        g2.tabModel.addObserver(new TabCarouselListener(g2, (byte) 0));
        // Each page image a tab hands out becomes its card's picture.
        g2.tabModel.addListener(new TabEventCallback() {
            @Override
            public void onResultReady(TabController2 tab, NavigationResult result) {
                tabMenu.carousel.setCardImage(tab, result);
            }
        });
        g.tabManager.addObserver(new TabMenuTabListener(g, (byte) 0));
        g.tabManager.addObserver(new TabMenuObserver(g, (byte) 0));
        TabMenu g1 = this.tabMenu;
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.tab_menu_background);
        g1.binder = new TabMenuBinder(g1, frameLayout);
        this.tabMenu.listener = this;
        if (animate) {
            TabMenu g3 = tabMenu;
            // Thumbnails load only when no load task is running yet. Tabs whose URL hashes to null
            // are skipped, and the others read the "tabbitmap_" key followed by the hash.
            if (g3.loadTask == null) {
                List<TabBitmapRequest> requests = new ArrayList<TabBitmapRequest>(g3.tabManager.getTabCount());
                for (TabController2 tab : (List<TabController2>) Collections.unmodifiableList(g3.tabManager.tabs)) {
                    String key = g3.tabManager.hashUrl(tab.url);
                    if (key != null) {
                        String str = "tabbitmap_" + key;
                        requests.add(new TabBitmapRequest(tab, str));
                    }
                }
                AsyncTask persistTask = new TabPersistTask(g3);
                TabBitmapRequest[] requestArray = requests
                        .toArray(new TabBitmapRequest[requests.size()]);
                // An executor that refuses the task leaves the tab menu without thumbnails.
                try {
                    persistTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestArray);
                } catch (RejectedExecutionException unused) {
                    // Thumbnails are not loaded when the executor rejects the task.
                }
            }
        }
        boolean bottomNavigation = AppServices.getSettings().isBottomNavigationEnabled();
        this.tabMenu.setActionBarVisible(!bottomNavigation);
        this.tabMenu.setPortrait(portrait);
        toolbarContainer.addListener(this.tabMenu);
    }

    @Override
    public final void onNewTabClicked() {
        openStartPageTab(false, tabManager.currentTab);
    }

    @Override
    public final void onForward() {
        // Nothing happens when the tab cannot go forward.
        TabController2 tab = tabManager.currentTab;
        // The backend moves through history by an offset: -1 is back, 1 is forward.
        if (tab.canGoForward()) {
            tab.getBackend().setProgress(1);
        }
    }

    @Override
    public final void onBack() {
        tabManager.currentTab.goBack();
    }

    @Override
    public final void onNewTab() {
        hidePresenter((Runnable) null);
        openStartPageTab(false, tabManager.currentTab);
    }

    @Override
    public final void onSwitchToggled() {
        toggleTabMenu();
    }

    @Override
    public final void onHome() {
        hidePresenter((Runnable) null);
        requestDefaultFocus();
        tabManager.currentTab.loadUrl(getStartPageUrl(), null, TabOpenSource.Link);
    }

    /**
     * Lists the actions on the current page and the screens that the main menu has no room for,
     * next to the menu's own entry.
     */
    @Override
    public final void onMenu() {
        // Six entries, in this order: share, find in page, refresh, stop, downloads and settings.
        // They are anchored to the menu button's screen bounds.
        ArrayList<Integer> items = new ArrayList<Integer>();
        items.add(R.string.menu_share);
        items.add(R.string.menu_find_in_page);
        items.add(R.string.refresh_page);
        items.add(R.string.menu_stop);
        items.add(R.string.menu_downloads);
        items.add(R.string.menu_settings);
        showPopupMenu(items, ViewUtils.getScreenBounds(operaMenu.findViewById(R.id.menu_menu)),
                new MenuItemClickListener(this));
    }

    @Override
    public final void onShow() {
        // Text pasted into the omnibar needs nothing from the activity.
    }

    @Override
    public final void onShareClicked() {
        hidePresenter((Runnable) null);
        // A saved page is shared by the description of its stored item, which holds the page's
        // address. If no item is found, or its description is empty, nothing is shared.
        TabController2 tab = tabManager.currentTab;
        String title = tab.getDisplayTitle();
        String url;
        if (UrlUtils.isSavedPageUrl(tab.url)) {
            SpeedDialManager storage = AppServices.getStorage();
            ListItem page = storage.findFirstMatch(new FileUrlFilter(storage, tab.url), storage.getRootFolder());
            url = page instanceof SavedPageItem ? ((SavedPageItem) page).getDescription() : null;
            if (TextUtils.isEmpty(url)) {
                return;
            }
        } else {
            url = tab.displayUrl;
        }
        EventBus.post(FragmentTransition.create(ShareDialog.newInstance(title, url)));
    }

    @Override
    public final void onDownloadsClicked() {
        showDownloads((Download) null);
    }

    @Override
    public final void onFindInPageClicked() {
        getToolbar().show();
        // Find in page is inflated on first use and follows the current tab. Its model listener
        // moves the tab listener when tabs switch.
        if (findInPage == null) {
            findInPage = (FindInPage) ((ViewStub) findViewById(R.id.find_in_page_stub))
                    .inflate();
            findInPage.searchField.privateTheme = getBrowserFragment().tabsController.privateMode;
            FindInPage fip = findInPage;
            TabManager2 tabManager2 = tabManager;
            FindInPageTabListener listener = new FindInPageTabListener(fip);
            tabManager2.currentTab.addListener(listener);
            tabManager2.addObserver(new FindInPageTabModelListener(fip, listener));
        }
        // FocusRunnable runs after the presenter has hidden, through PostCallbackRunnable, so the
        // search field can take the focus.
        hidePresenter(new FocusRunnable(this));
        setActionBarMode(ActionBarMode.FIND_IN_PAGE);
    }

    @Override
    public final void onSettingsClicked() {
        hidePresenter((Runnable) null);
        // On the back stack under "settings": its back button, and the sync pages it opens, pop to it.
        EventBus.post(new FragmentTransition(new AboutFragment(), "settings", true));
    }

    @Override
    public void finish() {
        // The window is hidden before finishing, and onResume shows it again if the activity comes
        // back.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        super.finish();
    }

    private void exit(final boolean platformStateChanged) {
        // Cookies are flushed and the browser context is told the app is ending, but only when a
        // browser fragment with a tab container exists.
        if (this.getBrowserFragment() != null) {
            BrowserFragment fragment = this.getBrowserFragment();
            if (fragment.tabsController != null) {
                TabContainer container = fragment.tabsController;
                OperaBrowserContext.FlushCookieStorage();
                OperaBrowserContext.OnAppDestroy();
            }
        }
        // True makes the next start discard the saved session.
        if (platformStateChanged) {
            this.sessionManager.setDiscardSessionAtStartup(true);
        }
        View view = findViewById(R.id.background_frame_view);
        view.setBackgroundColor(Color.BLACK);
        view.setVisibility(View.VISIBLE);
        // A black overlay fades in over 200 ms, and FinishAnimatorListener acts when the fade
        // ends.
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(200L);
        animator.addListener(new FinishAnimatorListener(this, animator));
        animator.start();
    }

    @Override
    public final void dismissAndContinue() {
        // The task runs at once when no popup is dismissing and no presenter is shown. Otherwise
        // it runs once the popup or presenter has finished hiding.
        Runnable closeTask = new MainActivityActionRunnable(this);
        if (currentView instanceof DimmedPopup) {
            DimmedPopup dimmedPopup = (DimmedPopup) currentView;
            if (dimmedPopup.dismissing) {
                dimmedPopup.onDismissed = closeTask;
            } else {
                closeTask.run();
            }
        } else if (activePresenter != null) {
            hidePresenter(closeTask);
        } else {
            closeTask.run();
        }
    }

    @Override
    public final void onStopClicked() {
        TabController2 tab = tabManager.currentTab;
        // The omnibar dimmer is taken down only for a tab with a webView. stopAndReset runs either
        // way.
        if (tab.webView != null) {
            hideOmniBarDimmer();
        }
        tab.stopAndReset();
    }

    @Override
    public final void onReloadClicked() {
        hidePresenter((Runnable) null);
        TabController2 tab = tabManager.currentTab;
        // tryGoBack is tried first, and only if it fails is the requested URL loaded again as a
        // reload.
        if (!tab.tryGoBack() && tab.requestedUrl != null) {
            tab.loadUrl(tab.requestedUrl, null,
                    TabOpenSource.Reload);
        }
    }

    @Override
    public final void setText(CharSequence title) {
    }

    @Override
    public final void onSearchClicked() {
        // The omnibar opens without focus here, and only when no view in the window is focused.
        if (!AppServices.hasFocusedView(this.getWindow())) {
            this.actionBar.showOmni(false);
        }
    }

    @Override
    public final void refresh() {
        // The current engine is stored as tab extra 1, which onActiveTabChanged reads back when
        // this tab becomes current again. Before flag 32 there is no UI, so nothing is stored.
        if (FlagGate.hasFlags(32)) {
            tabManager.currentTab.setExtra(1, SearchEngineManager.instance.current);
        }
    }

    @Override
    public final void openAndActivateTab() {
        // The start page tab is opened without switching, so switchTo is called on it explicitly.
        TabController2 tab = openStartPageTab(false, null);
        tabManager.switchTo(tab);
    }

    @Override
    public final void showRateAppDialog() {
        RateAppDialogListener listener = new RateAppDialogListener(this);

        DialogBuilder builder = new DialogBuilder(this);
        // The title is formatted with the app name. The dialog ignores taps outside it, so one of
        // its two buttons has to be chosen.
        builder.setTitle(getResources().getString(
                R.string.rate_app_dialog_title,
                getResources().getString(R.string.app_name)));
        builder.setMessage(R.string.rate_app_dialog_message);
        builder.setPositiveButton(R.string.rate_app_dialog_positive_button, listener);
        builder.setNegativeButton(R.string.rate_app_dialog_cancel_button, listener);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    private static UserAgentMode getUserAgentMode(String str) {
        // Names match ignoring case; for example, "desktop" matches a mode named DESKTOP. Without
        // a match, the mode already in the settings is returned.
        UserAgentMode[] userAgentModeArr = UserAgentMode.values();
        for (UserAgentMode userAgentMode : userAgentModeArr) {
            if (userAgentMode.toString().equalsIgnoreCase(str)) {
                return userAgentMode;
            }
        }
        return AppServices.getSettings().getUserAgentMode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the state as saved so initialize leaves pending intents alone. The bundle flag
        // stops the launch intent from being handled again after recreation.
        this.lifecycleState.stateSaved = true;
        outState.putBoolean("IGNORE_ALREADY_HANDLED_START_INTENT", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        ActivityLifecycleState vpVar = lifecycleState;
        // A ready, unpaused activity handles the intent right away. Otherwise it joins the queue,
        // even when it is null.
        if (vpVar.ready && !vpVar.paused) {
            IntentHandler.handleIntent(intent, navigationListener, tabManager);
            return;
        }
        boolean inForeground = !vpVar.stopped;
        if (intent != null) {
            String str = intent.getAction();
            // An assist intent is queued as a bare ASSIST intent that only records whether the
            // activity was in the foreground, meaning not stopped, when it arrived.
            if (str != null && str.equals("android.intent.action.ASSIST")) {
                intent = new Intent("android.intent.action.ASSIST");
                intent.putExtra("com.opera.android.extra.ACTIVITY_IN_FOREGROUND", inForeground);
            }
        }
        pendingIntents.add(intent);
    }

    private TracingControllerAndroid getTracingController() {
        if (tracingController == null) {
            tracingController = new TracingControllerAndroid(this);
        }
        return tracingController;
    }

    @Override
    protected void onRestart() {
        CrashExtrasProvider.addLifecycleEvent(this, "Restarting");
        super.onRestart();
        // Closes the tab that onBackPressed marked when the user left from an external tab.
        if (tabManager != null && tabManager.tabToCloseOnRestart != null) {
            tabManager.closeTab(tabManager.tabToCloseOnRestart);
        }
        CrashExtrasProvider.addLifecycleEvent(this, "Restarted");
    }

    @Override
    protected void onResume() {
        CrashExtrasProvider.addLifecycleEvent(this, "Resuming");
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
        // Queued fragments and intents are replayed only when coming back from a pause after
        // initialize; the first resume leaves them to initialize.
        boolean resuming = lifecycleState.paused;
        lifecycleState.resume();
        super.onResume();
        if (resuming && lifecycleState.ready) {
            for (FragmentTransition event : pendingEvents) {
                showFragment(event);
            }
            pendingEvents.clear();
            handlePendingIntents();
        }
        // Flag 4 marks the activity as resumed, and onDestroy clears it.
        FlagGate.enableFlags(4);
        getTracingController().a(this);
        AppServices.getSessionState().onActivityPresented(this, tabManager);
        CrashExtrasProvider.addLifecycleEvent(this, "Resumed");
    }

    @Override
    public void onLowMemory() {
        // The fixed level 80 goes to the same registry that onTrimMemory feeds.
        ListenerRegistry.getInstance().dispatchLevel(80);
    }

    @Override
    public void onTrimMemory(int level) {
        ListenerRegistry.getInstance().dispatchLevel(level);
    }

    @Override
    public final void onTabMenuClosed(TabMenu tabMenu2) {
        // Hides only when the closed menu is the active presenter, so another presenter is left
        // open.
        if (activePresenter == tabMenu2) {
            hidePresenter((Runnable) null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the browser fragment. Without one, a successful result only shows a
        // notice.
        if (getBrowserFragment() != null) {
            getBrowserFragment().onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.storage_selection_not_used_notification,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the downloads list, pointing at the given download when there is one.
     */
    private void showDownloads(Download downloadFile) {
        // Before initialize there is no action bar, and the request is ignored.
        if (this.actionBar == null) {
            return;
        }

        int downloadFileIdx;
        if (downloadFile != null) {
            // The index is -1 for a null download and for one that is not in the manager's list.
            downloadFileIdx = Collections.unmodifiableList(DownloadManager2.getInstance().downloads).indexOf(downloadFile);
        } else {
            downloadFileIdx = -1;
        }

        // When the downloads screen is available it shows the list directly; otherwise the index
        // goes through ShowTabRunnable.
        if (DownloadsScreen.isAvailable(this)) {
            EventBus.post(new ShowDownloadsEvent(downloadFileIdx));
        } else {
            EventBus.post(new RunnableHolder(new ShowTabRunnable(this, downloadFileIdx)));
        }
    }

    @Override
    public final void onHide() {
        requestDefaultFocus();
        restoreOmniBarUrl();
    }

    @Override
    public final void onClear() {
        restoreOmniBarUrl();
    }

    private void restoreOmniBarUrl() {
        TabController2 tab = tabManager.currentTab;
        // The omnibar goes back to the current tab's display URL after editing ends or is cleared.
        updateOmniBarUrl(tab, tab.displayUrl);
    }

    private void updateOmniBarUrl(TabController2 tab, String url) {
        // While any view in the window has focus, the omnibar text is left alone so typing is not
        // overwritten.
        if (AppServices.hasFocusedView(getWindow())) {
            return;
        }

        // Empty URLs and internal UI URLs show as a blank omnibar. Other URLs are shown with the
        // tab's pending entry.
        if (TextUtils.isEmpty(url) || UrlUtils.isOperaUiUrl(url)) {
            omniBar.setUrlWithItem("", true, true, null);
        } else {
            omniBar.setUrlWithItem(url, true, false, tab.popPendingEntry());
        }
    }

    @Override
    public final void onNavigate(CharSequence query, TabOpenSource openSource) {
        // Typed text always goes through the search check in openUrlOrSearch.
        openUrlOrSearch(query.toString(), openSource, true);
    }

    @Override
    public final void onOpenUrl(String query, boolean privateMode, boolean cleaned) {
        // Only a cleaned string that looks like a URL is loaded. Anything else is searched in the
        // given private mode, and the current engine's title is then passed to the session state.
        if (cleaned && UrlUtils.looksLikeUrl(query)) {
            openUrlOrSearch(query, TabOpenSource.Link, false);
        } else {
            navigationListener.onNavigate(query, privateMode, SearchModeConstants.SECOND, false);
            SearchEngine2 engineDetails = SearchEngineManager.instance.current;
            if (engineDetails != null)
                AppServices.getSessionState().onNameChanged(engineDetails.getTitle());
        }
    }

    @Override
    public final void onTabSelected(TabController2 tab) {
        // On a tablet, tapping a tab closes find in page and any presenter and moves the focus
        // away first.
        if (AppServices.getSettings().isTabletUi()) {
            closeFindInPage();
            hidePresenter((Runnable) null);
            requestDefaultFocus();
        }
        tabManager.switchTo(tab);
        // A selected tab with no webView is counted as a blank tab in the stats.
        if (tab.webView == null) {
            StatsTracker.getInstance().increment(StatEvent.BLANK_TAB_SELECTED);
        }
        activePresenter = null;
        actionBar.refreshOmniLayout();
    }

    @Override
    public final TabController2 getOrCreateTab(boolean switchTo, TabController2 sourceTab) {
        // The same tablet cleanup as for tab selection runs before the new start page tab opens
        // next to sourceTab.
        if (AppServices.getSettings().isTabletUi()) {
            closeFindInPage();
            hidePresenter((Runnable) null);
        }
        if (switchTo) {
            AppServices.getSessionState().onHide();
        }
        return openStartPageTab(switchTo, sourceTab);
    }

    private TabController2 openStartPageTab(boolean switchTo, TabController2 sourceTab) {
        return openTab(switchTo, sourceTab, getStartPageUrl(),
                TabOpenSource.Link);
    }

    @Override
    public final void onTabRemoved(TabController2 tab) {
        // On a tablet, any presenter is hidden before the tab closes.
        if (AppServices.getSettings().isTabletUi()) {
            hidePresenter((Runnable) null);
        }
        tabManager.closeTab(tab);

    }

    private void applyGuideState(int state) {
        // Anything but DONE hides the main view and turns off page animations. DONE shows it,
        // turns animations on and sets flag 128 for the runnables that wait on it.
        int visibility = state != GuideState.DONE ? View.INVISIBLE : View.VISIBLE;
        View view = findViewById(2131624000);
        if (view != null) {
            view.setVisibility(visibility);
        }
        BrowserFragment fragment = getBrowserFragment();
        if (fragment != null) {
            fragment.setAnimationsEnabled(state == GuideState.DONE);
        }
        GuideViewPager.show((FrameLayout) findViewById(2131624001), state);
        if (state == GuideState.DONE) {
            FlagGate.enableFlags(128);
        }
    }

    private ToolbarDelegate getToolbar() {
        // Requires the browser fragment and its tab container, so this is only valid after
        // initialize.
        return getBrowserFragment().tabsController.tabObserver.controlsHost;
    }
}
