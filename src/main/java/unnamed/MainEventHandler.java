/*
 * Bus subscriber bound to one OperaMainActivity that turns posted events into work on it: opening
 * and loading tabs, switching action bar modes, animating the drag area, showing dialogs and
 * fragments, advancing the guide state and reporting to the session-state callbacks. Most handlers
 * delegate straight to the activity's statics; a few re-post events that other handlers here
 * consume, such as PositionHolder from onKeyAction to onSetLayoutMode and FragmentTransition from
 * onOpenHistoryOrDialog to onFragmentTransition. pendingRunnable is the one piece of state shared
 * with another class.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.opera.android.GuideViewPager;
import com.opera.android.OperaMainActivity;
import com.opera.android.bar.ActionBar;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.dragndrop.DragAreaDropButtons;
import com.opera.android.op.SavedPage;

import java.util.LinkedList;

import org.chromium.components.service_tab_launcher.ServiceTabLauncher;

public final class MainEventHandler {

    final OperaMainActivity activity;

    /**
     * Set by onOpenTabRequest; TabUsageListener.onActivated runs it once and clears it.
     */
    Runnable pendingRunnable;

    private MainEventHandler(OperaMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public MainEventHandler(OperaMainActivity activity, byte b) {
        this(activity);
    }

    @Subscribe
    public final void onResetActivity(MenuCloseEvent event) {
        OperaMainActivity.hidePresenter(activity);
    }

    @Subscribe
    public final void onPostRunner(RunnableHolder holder) {
        resetMainView();
        if (holder.action != null) {
            holder.action.run();
        }
        if (GuideViewPager.getGuideState() == GuideState.SHOWN) {
            OperaMainActivity.applyGuideState(this.activity, GuideState.DONE);
        }
    }

    /**
     * Shared reset: pops fragments, closes the current view, hides the keyboard and presenter, and
     * requests default focus last, after the other views are gone.
     */
    private void resetMainView() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name it pops every back
        // stack entry.
        this.activity.getSupportFragmentManager().popBackStack((String) null, 1);
        this.activity.closeCurrentView();
        ViewUtils.hideKeyboard(this.activity);
        OperaMainActivity.hidePresenter(this.activity);
        this.activity.requestDefaultFocus();
    }

    @Subscribe
    public final void onOpenTabRequest(BooleanFlag request) {
        OperaMainActivity.setSuppressFocus(activity, true);
        resetMainView();
        Runnable runnable = new ShowNewTabRunnable(this);
        TabController2 startTab = OperaMainActivity.getTabManager(this.activity).currentTab;

        ActionBar bar;
        if (startTab.webView != null && !startTab.loading) {
            bar = OperaMainActivity.getTopActionBar(this.activity);
            if (bar.laidOut) {
                runnable.run();
            } else {
                bar.pendingAction = runnable;
            }
        } else {
            // Runs once the new tab is ready
            this.pendingRunnable = runnable;
            NavigationParamsBuilder builder = NavigationParams.forUrl(OperaMainActivity.getStartPageUrl(activity));
            builder.tabPlacement = NewTabSource.DEFAULT;
            builder.source = TabOpenSource.Link;
            // request.value true opens the tab as SAME_AS_LAST_ACTIVE, false as DEFAULT.
            builder.activation = request.value ? TabOpenMode.SAME_AS_LAST_ACTIVE : TabOpenMode.DEFAULT;
            builder.load();
        }
    }

    @Subscribe
    public final void onAnimateDragBar(ItemConfig config) {
        DragAreaController holder;
        View topView;
        View bottomView;
        DragAreaDropButtons buttons;
        int duration;
        int half;
        TranslateAnimation topAnimation;
        TranslateAnimation animation;
        AlphaAnimation animation1;
        if (config.present) {
            holder = OperaMainActivity.getDragAreaHolder(this.activity);
            ToolbarItemKind kind = config.type;

            topView = holder.host.findViewById(2131624282);
            bottomView = holder.host.findViewById(2131624424);
            buttons = holder.getDropButtons();
            duration = holder.host.getResources().getInteger(2131689480);
            half = duration / 2;
            topView.clearAnimation();
            bottomView.clearAnimation();
            buttons.clearAnimation();
            topAnimation = new TranslateAnimation(0.0F, 0.0F, topView.getTop(), -topView.getHeight() - bottomView.getHeight());
            topAnimation.setDuration(half);
            // Offset duration - half keeps odd durations ending together: duration 301 gives half
            // 150, offset 151, end 301.
            topAnimation.setStartOffset(duration - half);
            topAnimation.setFillAfter(true);
            topView.startAnimation(topAnimation);
            animation = new TranslateAnimation(0.0F, 0.0F, bottomView.getTop(), -topView.getHeight() - bottomView.getHeight());
            animation.setDuration(duration);
            animation.setFillAfter(true);
            bottomView.startAnimation(animation);
            animation1 = new AlphaAnimation(0.0F, 1.0F);
            animation1.setDuration(half);
            animation1.setStartOffset(duration - half);
            animation1.setFillAfter(true);
            buttons.startAnimation(animation1);
            // Buttons are set to NORMAL as the show animation starts.
            buttons.updateButtons(DropButtonStates.NORMAL, kind);
        } else {
            holder = OperaMainActivity.getDragAreaHolder(this.activity);

            topView = holder.host.findViewById(2131624282);
            bottomView = holder.host.findViewById(2131624424);
            buttons = holder.getDropButtons();
            duration = holder.host.getResources().getInteger(2131689480);
            half = duration / 2;
            topView.clearAnimation();
            bottomView.clearAnimation();
            buttons.clearAnimation();
            topAnimation = new TranslateAnimation(0.0F, 0.0F, -topView.getHeight() - bottomView.getHeight(), 0.0F);
            topAnimation.setDuration(half);
            topAnimation.setFillAfter(true);
            topView.startAnimation(topAnimation);
            animation = new TranslateAnimation(0.0F, 0.0F, -topView.getHeight() - bottomView.getHeight(), 0.0F);
            animation.setDuration(duration);
            animation.setFillAfter(true);
            bottomView.startAnimation(animation);
            animation1 = new AlphaAnimation(1.0F, 0.0F);
            animation1.setDuration(half);
            animation1.setFillAfter(true);
            // The listener receives the holder and buttons and is notified as the fade-out ends.
            animation1.setAnimationListener(new HideDropButtonsListener(holder, buttons));
            buttons.startAnimation(animation1);
        }

    }

    @Subscribe
    public final void onSwitchTabOffset(Fraction fraction) {
        ViewUtils.hideKeyboard(this.activity);
        OperaMainActivity.hidePresenter(this.activity);
        BrowserFragment fragment = OperaMainActivity.getBrowserFragment(this.activity);
        int offset = fraction.denominator;
        TabController2 tab = fragment.tabGroup.currentTab;
        int delta;
        if (fraction.numerator != ToolbarMode.COMPACT) {
            delta = -offset;
        } else {
            delta = offset;
        }

        tab.getBackend().setProgress(delta);
    }

    @Subscribe
    public final void onOpenDialog(ShowRecentlyClosedEvent event) {
        ViewUtils.hideKeyboard(this.activity);
        OperaMainActivity.hidePresenter(this.activity);
        OperaMainActivity activity = this.activity;
        // init must run before instance is read; the dialog opens only when at least one recently
        // closed item exists.
        RecentlyClosedTabs.init(activity);
        if (!RecentlyClosedTabs.instance.items.isEmpty()) {
            new RecentlyClosedDialog(activity).show();
        }

    }

    @Subscribe
    public final void onLoadUrlRequest(OpenTabRequest request) {
        // The current tab anchors the new tab only for placement CURRENT; any other placement
        // passes null. A background request opens without foregrounding.
        TabController2 anchorTab = request.placement == TabAnchor.CURRENT ? OperaMainActivity.getTabManager(activity).currentTab : null;
        OperaMainActivity.getTabManager(activity).openTab(request.incognito, anchorTab, !request.background, request.url, request.origin, request.referrer);
    }

    @Subscribe
    public final void onOpenUrlWithState(KeyValuePair pair) {
        OperaMainActivity.showTextInputDialog(activity, pair.key, pair.value);
    }

    @Subscribe
    public final void onNavigateRequest(StringPair pair) {
        // The pair is a title and URL to share (a synced item); the URL may be null.
        OperaMainActivity.share(this.activity, pair.name, pair.value);

    }

    @Subscribe
    public final void onBrowsingMode(StringHolder holder) {
        OperaMainActivity.setBrowsingMode(this.activity, holder.value);
        AppServices.getSessionState().onHide();
    }

    @Subscribe
    public final void onOpenPage(ItemRequest request) {
        OperaMainActivity.addBookmark(this.activity, request.query, request.item);
        AppServices.getSessionState().onStart();
    }

    @Subscribe
    public final void onRestart(RestartEvent event) {
        OperaMainActivity.requestRestart(this.activity);
    }

    @Subscribe
    public final void onSettingChanged(LabelHolder holder) {
        if (holder.label.equals("compression")) {
            AppServices.getSessionState().setEnabledState(AppServices.getSettings().getBoolean("compression"));
            OperaMainActivity.updateTurboIndicator(this.activity);
        } else if (holder.label.equals("app_layout")) {
            OperaMainActivity.updateLayoutMode(this.activity);
            // After the layout update, a tab on a discover URL gets DISCOVER mode again.
            if (UrlUtils.isOperaUiDiscoverUrl(OperaMainActivity.getTabManager(this.activity).currentTab.url)) {
                this.activity.setActionBarMode(ActionBarMode.DISCOVER);
            }
        }

    }

    @Subscribe
    public final void onLoadStateChanged(NavigationCommand command) {
        if (command.type == NavigationCommandType.RELOAD) {
            AppServices.getSessionState().onRefresh();
        }

        if (command.type == NavigationCommandType.BACK && OperaMainActivity.getTopActionBar(this.activity).mode == ActionBarMode.EDITING) {
            this.activity.requestDefaultFocus();
            this.activity.setActionBarMode(ActionBarMode.NORMAL);
        }

        // The end of a find (FindInPage.submitSearch, from the find bar's close or from back)
        // takes the find bar away and brings the URL bar back.
        if (command.type == NavigationCommandType.TOGGLE_FULLSCREEN && OperaMainActivity.getTopActionBar(this.activity).mode == ActionBarMode.FIND_IN_PAGE) {
            this.activity.setActionBarMode(ActionBarMode.NORMAL);
        }

    }

    @Subscribe
    public final void onRefreshLayout(LayoutChangedEvent event) {
        OperaMainActivity.updateLayoutMode(activity);
    }

    @Subscribe
    public final void onRefreshMenu(MenuChangedEvent event) {
        OperaMainActivity.refreshMenu(activity);
    }

    @Subscribe
    public final void onTabLoadRequest(NavigationParams params) {
        TabController2 currentTab = OperaMainActivity.getTabManager(this.activity).currentTab;
        if (params.source == TabOpenSource.External && params.shouldOpenNewTab(currentTab)) {
            // Recording the current tab lets onCloseTab return to it when the external tab later
            // closes with no history.
            OperaMainActivity.setActiveTab(this.activity, currentTab);
        }

        if (params.source == TabOpenSource.News) {
            AppServices.getSessionState().onPause();
        }

        // Debug-only: for opera:discover a Next button, wrap-content sized (-2) with gravity 81
        // (BOTTOM | CENTER_HORIZONTAL), is added to the news root view when
        // ArticleRenderer.initialize returns true.
        if (NewsFragment.debugEnabled && OperaMainActivity.getNewsFragment(this.activity) != null) {
            if ("opera:discover".equals(params.url)) {
                NewsFragment news = OperaMainActivity.getNewsFragment(this.activity);
                if (NewsFragment.debugEnabled) {
                    ArticleRenderer renderer = news.webView;
                    if (ArticleRenderer.initialize()) {
                        Button button = new Button(news.rootView.getContext());
                        button.setOnClickListener(new NewsRefreshListener(news));
                        button.setText("Next");
                        ((FrameLayout) news.rootView).addView(button, new FrameLayout.LayoutParams(-2, -2, 81));
                    }
                }
            }
        }

        BrowserFragment fragment = OperaMainActivity.getBrowserFragment(this.activity);
        // Decided against the current tab before any URL rewrite.
        boolean openNewTab = params.shouldOpenNewTab(fragment.tabGroup.currentTab);
        TabController2 current = fragment.tabGroup.currentTab;
        String url = params.url;
        // Bookmarked search terms are turned into a search URL
        if (params.source == TabOpenSource.Bookmark && !UrlUtils.looksLikeUrl(params.url)) {
            SearchEngine2 engine = SearchEngineManager.instance.current;
            boolean isPrivate;
            // isPrivate is the shouldActivate result when a new tab opens, else the current tab's
            // privateMode; buildUrl gets its negation.
            if (params.shouldOpenNewTab(current)) {
                isPrivate = params.shouldActivate(current);
            } else {
                isPrivate = current.privateMode;
            }

            url = engine.buildUrl(engine.getUrl(), params.url, !isPrivate);
        }

        if (openNewTab) {
            // The anchor is looked up by params.position as a tab id.
            TabController2 anchorTab = fragment.tabGroup.getTabById(params.position);
            boolean activate = params.shouldActivate(fragment.tabGroup.currentTab);
            TabController2 newTab = fragment.tabGroup.openTab(activate, anchorTab, params.foreground, url, params.source, params.referrer);
            // Flags are forwarded to ServiceTabLauncher with the new tab's WebContents only when
            // positive.
            if (params.flags > 0) {
                ServiceTabLauncher.a(params.flags, newTab.getBackend().getWebContents());
            }
        } else {
            fragment.tabGroup.currentTab.loadUrl(url, params.referrer, params.source);
        }

    }

    @Subscribe
    public final void onUpdateToolbar(ToolbarUpdateEvent event) {
        activity.closeCurrentView();
    }

    @Subscribe
    public final void onPageLoadStateChanged(TabSwitchEvent event) {
        if (event.current == PageKind.WITH_PAGE) {
            OperaMainActivity.postTabsReset(activity);
        }

        OperaMainActivity.hideOmniBarDimmer(activity);
    }

    @Subscribe
    public final void onAddFavorite(ItemEvent event) {
        OperaMainActivity.getTabManager(this.activity).currentTab.loadUrl(event.item.getDescription(), null, TabOpenSource.Favorite);
        AppServices.getSessionState().onItemSelected(event.item);
    }

    @Subscribe
    public final void onOpenSavedPage(OpenSavedPageEvent event) {
        TabController2 tab = OperaMainActivity.getTabManager(this.activity).currentTab;
        SavedPage page = event.item.getSavedPage();
        String fileUrl = "file://" + page.file();
        String originalUrl = page.url().spec();
        tab.setTitle(page.title());
        tab.loadUrlInternal(fileUrl, originalUrl, null, TabOpenSource.SavedPage);
    }

    @Subscribe
    public final void onOpenHistoryOrDialog(FolderWrapper event) {
        // The bookmarks tile (the bookmarks root) opens the full bookmark list; any other folder opens its edit fragment
        // by id.
        if (event.folder instanceof FolderPopupItem) {
            OperaMainActivity activity = this.activity;
            BookmarkListFragment bookmarkFragment = new BookmarksFragment();
            EventBus.post(new FragmentTransition(bookmarkFragment, "bm", true));
        } else {
            EditFolderFragment folder = EditFolderFragment.newInstance(event.folder.getId());
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            // The same pair of animations serves push and pop.
            transaction.setCustomAnimations(
                    2131034113,
                    2131034114,
                    2131034113,
                    2131034114);
            transaction.replace(2131624426, folder);
            // Added to the back stack so back removes it; executePendingTransactions runs the
            // commit at once, so the fragment is in place when the handler returns.
            transaction.addToBackStack((String) null);
            transaction.commit();
            this.activity.getSupportFragmentManager().executePendingTransactions();
        }

    }

    @Subscribe
    public final void onShowDialog(ShowDialogEvent event) {
        activity.showDialog((DialogFragment) event.dialog);
    }

    @Subscribe
    public final void onShowFragment(DownloadRequestEvent event) {
        TabController host = event.request.getTabController();
        // The dialog is shown by the tab controller that made the request.
        host.showDialog(new DownloadDialogController(event.download, host));
    }

    @Subscribe
    public final void onCloseTab(CallbackEvent event) {
        TabController2 tab = event.callback.getTab();
        if (!tab.isOrphaned() && tab.getHistory().size() == 0) {
            // Go back to the previous tab when an external tab closes with no history
            if (tab.loadMode == TabOpenSource.External && OperaMainActivity.getTabManager(this.activity).currentTab == tab && OperaMainActivity.getActiveTab(this.activity) != null && !OperaMainActivity.getActiveTab(this.activity).isOrphaned() && !AppServices.getSettings().isSingleTabMode()) {
                OperaMainActivity.getTabManager(this.activity).switchTo(OperaMainActivity.getActiveTab(this.activity));
            }

            OperaMainActivity.getTabManager(this.activity).closeTab(tab);
        }

    }

    @Subscribe
    public final void onFragmentTransition(FragmentTransition transition) {
        OperaMainActivity.showFragment(activity, transition);
    }

    @Subscribe
    public final void onShowRateAppDialog(ShowRateAppDialogEvent event) {
        activity.showRateAppDialog();
    }

    @Subscribe
    public final void onSetUrl(SourceHolder holder) {
        OperaMainActivity.hidePresenter(activity);
        activity.showView(holder.source);
    }

    @Subscribe
    public final void onSetLayoutMode(PositionHolder event) {
        OperaMainActivity.showStartPageSection(activity, event.position);
    }

    @Subscribe
    public final void onLoadUrl(TargetHolder holder) {
        activity.showDialog(holder.target);
    }

    @Subscribe
    public final void onToolbarVisibility(IntHolder event) {
        View view = this.activity.findViewById(2131624271);
        if (view.getVisibility() != event.value) {
            view.setVisibility(event.value);
        }

    }

    @Subscribe
    public final void onSetView(ValueHolder holder) {
        OperaMainActivity.showDownloads(activity, holder.value);
    }

    @Subscribe
    public final void onClearState(ClearStateEvent event) {
        activity.clearState();
    }

    @Subscribe
    public final void onResetLayout(ResetLayoutEvent event) {
        // Fullscreen is turned off after the layout reset.
        OperaMainActivity.resetLayout(activity);
        OperaMainActivity.setFullscreen(activity, false);
    }

    @Subscribe
    public final void onConfigChanged(ConfigurationChangedEvent event) {
        // Initialises push content only if needed, using the application's resources;
        // onResourcesChanged calls ensureRegistered instead.
        PushContentManager.initIfNeeded(this.activity.getApplicationContext().getResources());
    }

    @Subscribe
    public final void onShowNotice(PushContentResult event) {
        if (!event.succeeded && event.firstAttempt) {
            EventBus.post(new PushNoticeEvent());
        }

    }

    @Subscribe
    public final void onMemoryCheck(MemoryCheckEvent event) {
        FlagGate.enableFlags(8);

    }

    @Subscribe
    public final void onSyncState(StartPageSelection selection) {
        OperaMainActivity.getSessionManager(activity).scheduleSave();
        if (selection.index == 0) {
            AppServices.getSessionState().onDestroy();
        } else if (selection.index == 2) {
            AppServices.getSessionState().onCreate();
        }

    }

    /**
     * get(-1) on an empty LinkedList throws IndexOutOfBoundsException, which is not caught here.
     */
    @Subscribe
    public final void onDebugCrash(DebugCrashEvent event) {
        // Forces a crash
        (new LinkedList()).get(-1);
    }

    @Subscribe
    public final void onLowMemory(LowMemoryEvent event) {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, sent to the application before the
        // activity's own onLowMemory.
        this.activity.getApplication().onTrimMemory(80);
        this.activity.onLowMemory();
    }

    @Subscribe
    public final void onOpenLink(StringEvent event) {
        EventBus.post(new NamedValue(event.text, Level.LEVEL_1));
    }

    @Subscribe
    public final void onResourcesChanged(ResourcesChangedEvent event) {
        PushContentManager.ensureRegistered(this.activity.getApplicationContext().getResources());
    }

    @Subscribe
    public final void onKeyAction(Level level) {
        switch (level.value) {
            case 0:
                EventBus.post(new PositionHolder(0));
                break;
            case 1:
                EventBus.post(new PositionHolder(2));
                break;
            case 2:
                EventBus.post(new PositionHolder(1));
                break;
            case 3:
                EventBus.post(new PositionHolder(OperaMainActivity.getStartPageView(activity).getDefaultIndex()));
        }

    }

    @Subscribe
    public final void onMessageShown(FlagEvent event) {
        OperaMainActivity.applyGuideState(this.activity, GuideState.DONE);
        if (!event.flag) {
            Toast.makeText(this.activity, 2131362040, 1).show();
        }

    }

    @Subscribe
    public final void onShowBrowser(ShowGuideEvent event) {
        OperaMainActivity.applyGuideState(this.activity, GuideState.SHOWN);
    }

    @Subscribe
    public final void onPostDelayed(DelayedGuideEvent event) {
        // ShowBrowserRunnable runs only once FlagGate has the given flags set.
        FlagGate.postWhenFlagsSet(new ShowBrowserRunnable(this), 32);
    }

    @Subscribe
    public final void onFragmentChanged(CodeLabel codeLabel) {
        OperaMainActivity.handleCodeLabel(activity, codeLabel);
    }

    @Subscribe
    public final void onSyncComplete(NameHolder event) {
        AppServices.getSessionState().onResume();
    }

    @Subscribe
    public final void onStartUp(SyncStateEvent2 event) {
        ViewCallbacks callbacks = AppServices.getSessionState();
        AppServices.getSyncController();
        callbacks.onVisibilityChanged(
SyncController.isSyncEnabled());
    }

    @Subscribe
    public final void onShowOverlay(AddShortcutEvent event) {
        OperaMainActivity.hidePresenter(this.activity);
        BrowserFragment fragment = OperaMainActivity.getBrowserFragment(this.activity);

        OperaMainActivity activity = this.activity;
        TabController2 tab = fragment.tabGroup.currentTab;

        ShortcutInfo info = new ShortcutInfo(tab.getBackend().getWebContents());
        AndroidUtils.showTextInputDialog(activity, info);
    }
}
