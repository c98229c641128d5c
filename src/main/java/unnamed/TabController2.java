/*
 * Keeps the state of one browser tab between the fragment, a page backend and TabListener
 * observers. The backend reports navigation, loading, progress, security and dialog events through
 * the TabController methods. The tab updates its URL, title and index-keyed maps of UI views,
 * icons and extra entries, then notifies listeners. The first constructor takes a ready backend;
 * the restore and new-URL constructors leave backend creation to SessionRestorer or UrlLoader
 * until getBackend is first called. Dialogs and permission prompts go to the fragment, and a
 * handler timer drives a retry after loads stop.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.Referrer;
import com.opera.android.op.PermissionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TabController2 implements TabController, ViewOwner, PriorityListener {
	public final BrowserFragment fragment;
	public final boolean privateMode;
	public final TabOpenSource loadMode;
	public final int tabId;
	/**
	 * Current UI view, or null when createWebView had none for the current index; only
	 * switchWebView changes it.
	 */
	public NavigationState webView;
	public boolean active;
	public boolean pinned;
	public boolean loading;
	public int progress = 0;
	/**
	 * 0 means unset, which getPageType reports as PageType.DEFAULT.
	 */
	private int pageType;
	public String displayUrl = "";
	public String url = "";
	public String requestedUrl;
	public String pageTitle = "";
	public String faviconUrl = "";
	private String title = "";
	/**
	 * Backend history index of the shown page, set by showLoginPrompt; popPendingEntry reads
	 * entries under it.
	 */
	private int currentIndex;
	/**
	 * Display URL put back when loading stops; loadUrlInternal sets it and loadUrlWithData clears
	 * it.
	 */
	private String returnUrl;
	private final SparseArray extras = new SparseArray();
	public PooledBitmap2 overlay;
	/**
	 * Holds the backend, either given ready-made or built on the first get by a ValueSupplier.
	 */
	public final LazyValue backendHolder;
	/**
	 * Keyed by history index, as are icons and entries. Restored tabs use negative saved positions
	 * until SessionRestorer replaces all three maps with ones keyed by backend indexes.
	 */
	public SparseArray webViews = new SparseArray();
	SparseArray icons = new SparseArray();
	/**
	 * Entry queued for the next committed navigation; showLoginPrompt stores it under the new
	 * index and clears it.
	 */
	public SearchEngine nextEntry;
	SparseArray entries = new SparseArray();
	/**
	 * Entry for the current page; getRestoredEntry hides it once it is unusable.
	 */
	private SearchEngine restoredEntry;
	public int securityLevel = SwipeMode.SWIPE;
	boolean secure;
	ObserverList listeners = new ObserverList();
	private long lastActiveTime;
	/**
	 * Geolocation dialogs already shown, each removed when setViewportSize sees its two values.
	 */
	final ArrayList permissionRequests = new ArrayList();
	/**
	 * Works with reloadScheduled to drive the stop-retry in setOpenerUrl; cancelReload clears both
	 * after each committed navigation.
	 */
	private boolean retryPending = false;
	boolean reloadScheduled = false;
	/**
	 * Saved history kept only until the deferred backend is built, when SessionRestorer or
	 * UrlLoader sets it to null.
	 */
	TabHistory savedState;
	private final Handler handler = new Handler();
	private final Runnable reloadTask = new ReloadTask(this);

	/**
	 * Binds an existing backend at once and stores it ready-made, so nothing is deferred.
	 */
	public TabController2(BrowserFragment fragment, BrowserTabInterface backend,
			TabOpenSource loadMode) {
		this.fragment = fragment;
		this.privateMode = backend.hasPendingNavigation();
		this.loadMode = loadMode;
		backend.setTabController(this);
		backend.onTabCreated();
		this.tabId = this.fragment.allocateTabId();
		this.backendHolder = new LazyValue(backend);
	}

	/**
	 * Rebuilds a tab from saved state. URL and title come from the current saved entry, and extras
	 * and icons fill the maps under negative keys. SessionRestorer builds the backend later.
	 */
	public TabController2(BrowserFragment fragment, TabHistory state) {
		this.privateMode = false;
		this.fragment = fragment;
		this.loadMode = TabOpenSource.Reload;
		HistoryEntry2 current = state.getCurrentEntry();
		this.setUrl(current.url);
		this.setTitle(current.displayTitle);
		this.setDisplayUrl(current.url);
		// Integer.MIN_VALUE marks a saved history without an id, so one is allocated.
		this.tabId = state.tabId == Integer.MIN_VALUE ? this.fragment.allocateTabId() : state.tabId;

		for (int i = 0; i < state.entries.size(); ++i) {
			HistoryEntry2 entry = (HistoryEntry2) state.entries.get(i);
			// Saved entries are indexed relative to the end of the history
			int index = -state.entries.size() + i;

			if (entry.hasExtra()) {
				// An extra whose type id is not found is skipped.
				SearchEngine2 stub = SearchEngineManager.instance.findById(entry.extraType);
				if (stub != null) {
					this.entries.put(index, SearchEngine.create(stub, entry.extraName,
							entry.extraValue));
				}
			}

			this.icons.put(index, entry.iconData);
		}

		this.savedState = state;
		this.backendHolder = new LazyValue(new SessionRestorer(this, state));
	}

	/**
	 * New tab for one URL: seeds a one-entry saved history that gets its own allocated id,
	 * separate from tabId, and leaves the load to UrlLoader.
	 */
	TabController2(BrowserFragment fragment, String url, boolean privateMode,
			TabOpenSource loadMode, Referrer referrer) {
		this.fragment = fragment;
		this.privateMode = privateMode;
		this.tabId = this.fragment.allocateTabId();
		this.loadMode = loadMode;
		this.setUrl(url);
		this.setTitle(url);
		this.setDisplayUrl(url);
		int historyTabId = fragment.allocateTabId();
		TabHistory history = new TabHistory();
		history.tabId = historyTabId;
		history.currentIndex = 0;
		history.entries = new ArrayList(1);
		history.entries
				.add(new HistoryEntry2(url, url, url));
		this.savedState = history;
		this.backendHolder = new LazyValue(new UrlLoader(this, url, referrer, loadMode));
	}

	public final void addListener(TabListener listener) {
		this.listeners.addObserver(listener);
	}

	public final void removeListener(TabListener listener) {
		this.listeners.removeObserver(listener);
	}

	/**
	 * Activation stamps lastActiveTime, shows the UI view and fires onActivated; deactivation only
	 * hides the view. getBackend runs first either way, so a deferred backend is built here.
	 */
	public final void setActive2(boolean active) {
		this.active = active;
		this.getBackend().setIncognito(active);
		if (active) {
			this.lastActiveTime = System.currentTimeMillis();
			if (this.webView != null) {
				this.webView.onShow();
			}

			Iterator it = this.listeners.iterator();

			while (it.hasNext()) {
				TabListener listener = (TabListener) it.next();
				listener.onActivated(this);
			}
		} else if (this.webView != null) {
			this.webView.onHide();
		}
	}

	public final String getUrl() {
		return this.webView != null ? this.webView.getDisplayTitle() : this.title;
	}

	/**
	 * Falls back to the host of displayUrl when getUrl gives an empty string or null.
	 */
	public final String getDisplayTitle() {
		String url = this.getUrl();
		return TextUtils.isEmpty(url) ? UrlUtils.getDisplayHost(this.displayUrl) : url;
	}

	public final int getPageType() {
		return this.pageType == 0 ? PageType.DEFAULT : this.pageType;
	}

	/**
	 * Bitmaps are reference counted: the old one is released and the new one acquired only when
	 * they differ, so passing the current bitmap again leaves its count alone. Listeners hear
	 * onOverlayChanged only for a non-null bitmap with show set.
	 */
	public final void setOverlay(PooledBitmap2 overlay, boolean show, boolean focus) {
		if (overlay != this.overlay) {
			if (this.overlay != null) {
				this.overlay.release();
			}

			if (overlay != null) {
				overlay.acquire();
			}
		}

		this.overlay = overlay;
		if (overlay != null && show) {
			Iterator it = this.listeners.iterator();

			while (it.hasNext()) {
				TabListener listener = (TabListener) it.next();
				listener.onOverlayChanged(this, focus);
			}
		}
	}

	/**
	 * Asks the attached UI view for a result, using requestAlternateResult when mode is
	 * ThreadConfig.ALTERNATE, or else asks a backend that is already built. With neither, nothing
	 * is requested and no deferred backend is created.
	 */
	public final void openAsync(ResultCallback3 callback, int mode) {
		TabLoadCallback loadCallback = new TabLoadCallback(this, callback);
		if (this.webView != null) {
			if (mode == ThreadConfig.ALTERNATE) {
				this.webView.requestAlternateResult(loadCallback);
			} else {
				this.webView.requestResult(loadCallback);
			}
		} else if (this.backendHolder.isLoaded()) {
			((BrowserTabInterface) this.backendHolder.get()).showView(loadCallback, mode);
		}

	}

	public final BrowserTabInterface getBackend() {
		return (BrowserTabInterface) this.backendHolder.get();
	}

	/**
	 * True once the fragment's tab group list no longer holds this tab.
	 */
	public final boolean isOrphaned() {
		return !Collections.unmodifiableList(this.fragment.tabGroup.tabs).contains(this);
	}

	public final void setExtra(int key, Object value) {
		this.extras.put(key, value);
	}

	public final Object getExtra(int key) {
		return this.extras.get(key);
	}

	public final SearchEngine getRestoredEntry() {
		return SearchEngine.isUnusable(this.restoredEntry) ? null : this.restoredEntry;
	}

	static TabStack wrapEntries(TabStack source, EntryTransform transform) {
		return new MappedEntries(source, transform);
	}

	/**
	 * Returns the view cached under index. For a UI URI with nothing cached, it makes a view with
	 * the host's handler (or the "default" handler when no host matches), caches it, and adds it
	 * to the fragment container if it has no parent. Other URIs with nothing cached give null.
	 */
	final NavigationState createWebView(int index, String url) {
		Uri uri = Uri.parse(url);
		NavigationState view = (NavigationState) this.webViews.get(index);
		if (view == null && UrlUtils.isOperaUiUri(uri)) {
			ProtocolHandler handler = this.fragment.getHostHandler(uri);
			if (handler == null) {
				handler = (ProtocolHandler) this.fragment.hostHandlers.get("default");
			}

			view = handler.createView(uri);
			this.webViews.put(index, view);
			BrowserFragment fragment = this.fragment;
			if (view.getView().getParent() == null) {
				fragment.container.addView(view.getView());
				view.getView().setVisibility(8);
			}
		}

		return view;
	}

	/**
	 * Reads the entry at currentIndex. An unusable one is deleted from the map and null is
	 * returned; a usable one is returned and stays stored.
	 */
	public final SearchEngine popPendingEntry() {
		SearchEngine entry = (SearchEngine) this.entries.get(this.currentIndex);
		if (SearchEngine.isUnusable(entry)) {
			if (entry != null) {
				this.entries.delete(this.currentIndex);
			}
			entry = null;
		}

		return entry;
	}

	/**
	 * Only the active tab updates the scroll button, and not during a transition. The range passed
	 * is total minus visible: total 1000 and visible 400 give 600.
	 */
	@Override
	public final void setContentBounds(int position, float offset, int total, int visible) {
		BrowserFragment fragment = this.fragment;
		if (this.active && !fragment.hasActiveTransition() && fragment.scrollButton != null) {
			fragment.scrollButton.updateScrollState(offset, position, total - visible, visible);
		}

	}

	/**
	 * A javascript URL keeps the current URL. restoredEntry is chosen in this order: a queued
	 * nextEntry, else the usable entry at currentIndex resolved against the new title and URL,
	 * else null. Listeners then get onUrlChanged with the password-masked display URL.
	 */
	@Override
	public final void loadUrlWithData(String newUrl, String newTitle) {
		if (UrlUtils.isJavascriptUrl(newUrl)) {
			newUrl = this.url;
		}

		this.returnUrl = null;
		this.setDisplayUrl(newUrl);
		SearchEngine pending = this.popPendingEntry();
		if (this.nextEntry == null && pending != null) {
			this.restoredEntry = pending.resolveAlternate(newTitle, newUrl);
		} else if (this.nextEntry != null) {
			this.restoredEntry = this.nextEntry;
		} else {
			this.restoredEntry = null;
		}

		String shownUrl = this.displayUrl;
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onUrlChanged(this, shownUrl);
		}

	}

	@Override
	public final void loadUrl(String newTitle) {
		this.setTitle(newTitle);
		this.notifyChanged();
	}

	/**
	 * Handles a committed navigation to index. Updates URL, titles and security, stores any queued
	 * entry under index, switches to the view for the new URL, notifies listeners, and ends any
	 * stop-retry cycle.
	 */
	@Override
	public final void showLoginPrompt(int index, String newUrl, String newPageTitle,
			String newFaviconUrl, String newTitle, boolean isSecure, boolean navigatedFlag) {
		// Runs before currentIndex changes, so this is the entry of the page being left; it
		// carries over to the new page unless nextEntry is already queued.
		SearchEngine pending = this.popPendingEntry();
		this.currentIndex = index;
		this.setUrl(newUrl);
		this.pageTitle = newPageTitle != null ? newPageTitle : "";
		this.faviconUrl = newFaviconUrl == null ? "" : newFaviconUrl;
		this.setTitle(newTitle);
		this.secure = isSecure;
		if (this.nextEntry == null && pending != null) {
			this.nextEntry = pending.resolveAlternate(newPageTitle, newUrl);
		}

		if (this.nextEntry != null) {
			this.entries.put(index, this.nextEntry);
			this.nextEntry = null;
		}

		// Now reads the entry at the new index, such as the one just stored.
		this.restoredEntry = this.popPendingEntry();
		this.switchWebView(index, this.url);
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onNavigated(this, navigatedFlag);
		}

		this.notifyChanged();
		this.cancelReload();
	}

	/**
	 * Returns the stop-retry to its start, so the next stop requests a result at once; also
	 * removes a posted ReloadTask.
	 */
	final void cancelReload() {
		this.retryPending = false;
		if (this.reloadScheduled) {
			this.reloadScheduled = false;
			this.handler.removeCallbacks(this.reloadTask);
		}

	}

	/**
	 * Acts only when the loading state flips. The retry runs only outside tablet layout, and
	 * retryPending stays set until cancelReload. So load, stop, load, stop with no navigation
	 * between gives one immediate request, then one posted 10 s later. Listeners hear the change
	 * before a leftover returnUrl is applied through loadUrlWithData, which clears it.
	 */
	@Override
	public final void setOpenerUrl(boolean loading, String url) {
		if (this.loading != loading) {
			// The first stop requests a result at once, later stops schedule a delayed retry
			if (!loading && this.loading && (!AppServices.getSettings().isTabletLayout())) {
				if (this.retryPending) {
					if (!this.reloadScheduled) {
						this.reloadScheduled = true;
						this.handler.postDelayed(this.reloadTask, 10000L);
					}
				} else {
					this.retryPending = true;
					this.openAsync(null, ThreadConfig.AFTER_LOAD);
				}
			}

			this.loading = loading;
			Iterator it = this.listeners.iterator();

			while (it.hasNext()) {
				TabListener listener = (TabListener) it.next();
				listener.onLoadingChanged(this, loading);
			}

			if (!loading && this.returnUrl != null) {
				this.loadUrlWithData(this.returnUrl, "");
			}

			if (loading) {
				// UI pages start at 0 and web pages at 10. Because setProgress ignores updates while
				// progress is 0, UI pages get no progress notifications.
				this.progress = UrlUtils.isOperaUiUrl(url) ? 0 : 10;
				this.notifyProgress(this.progress);
			}
		}

	}

	@Override
	public final void setProgress(int value) {
		// Ignored while progress is 0 and for repeated values. setProgress(0) on a nonzero progress
		// resets it and notifies.
		if (this.progress != 0 && this.progress != value) {
			this.progress = value;
			this.notifyProgress(this.progress);
		}

	}

	@Override
	public final void setSwipeMode(int level) {
		this.securityLevel = level;
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onSecurityLevelChanged(this, level);
		}

	}

	@Override
	public final void applyAudioState(int type) {
		this.pageType = type;
		this.fragment.onTabUpdated(this);
	}

	@Override
	public final void setDialogsSuppressed(boolean value) {
		this.pinned = value;
		this.fragment.onTabUpdated(this);
	}

	@Override
	public final void attachTab(BrowserTabInterface backend, TabOpenSource source) {
		this.fragment.tabGroup.createTab(this, backend, false, source);
	}

	@Override
	public final void stopAll() {
		this.fragment.tabGroup.closeTab(this);
	}

	@Override
	public final void reloadTab() {
		this.fragment.tabGroup.switchTo(this);
	}

	/**
	 * Like the other dialog methods here, builds a DialogFactory dialog and hands it to the
	 * fragment with addTabAction.
	 */
	@Override
	public final void showAlertDialog(PageLoadListener listener, String first, String second) {
		this.fragment.addTabAction(this, DialogFactory.createMessageDialog(listener, first, second));
	}

	@Override
	public final void showPromptDialog(PageLoadListener listener, String first, String second,
			String third) {
		this.fragment.addTabAction(this,
				DialogFactory.createInputDialog(listener, first, second, third));
	}

	@Override
	public final void showConfirmDialog(PageLoadListener listener, String first, String second) {
		this.fragment.addTabAction(this, DialogFactory.createChoiceDialog(listener, first, second));
	}

	@Override
	public final void showBeforeUnloadDialog(PageLoadListener listener, String first, boolean flag) {
		this.fragment.addTabAction(this, DialogFactory.createFlagDialog(listener, first, flag));
	}

	@Override
	public final void applyDialogsSuppressed(boolean shown, String text) {
		this.fragment.tabTransitions.setStatus(shown, text);
	}

	@Override
	public final void showDialog(DialogController action) {
		this.fragment.addTabAction(this, action);
	}

	/**
	 * Only geolocation is handled. An origin in the stored allow list is granted at once and one
	 * in the deny list refused. Otherwise a PrefStoredDialog backed by those lists is shown and
	 * also kept in permissionRequests for setViewportSize. Every other permission type is refused.
	 */
	@Override
	public final void showPermissionRequest(PermissionType type, int firstValue, int secondValue,
			String origin, TabEventListener2 callback) {
		SettingsManager settings = AppServices.getSettings();
		
		switch (type) {
		case GEOLOCATION: {
			if (settings.getSet("geolocation_allow_list").contains(origin)) {
				callback.onAllow();
			} else if (settings.getSet("geolocation_deny_list").contains(origin)) {
				callback.onDisallow();
			} else {
				TabRemovalListener listener = new TabRemovalListener(this, callback);
				PrefStoredDialog dialog = new PrefStoredDialog(origin,
						"geolocation_allow_list", "geolocation_deny_list", listener, firstValue,
						secondValue);
				listener.registration = dialog;
				this.permissionRequests.add(dialog);
				this.showDialog(dialog);
			}
		}
			break;
		default:
			callback.onDisallow();
		}

	}

	/**
	 * USER_MEDIA checks the stored allow and deny lists first. ALWAYS_ASK and any other type have
	 * null list names, so the lookups are skipped and a dialog is always shown; unknown types
	 * leave both ids at 0.
	 */
	@Override
	public final void showPermissionDialog(int type, String origin, TabEventListener2 callback) {
		String allowList = null;
		String denyList = null;
		int firstResId = 0;
		int secondResId = 0;
		SettingsManager settings = AppServices.getSettings();
		if (type == MediaRequestType.USER_MEDIA) {
			allowList = "user_media_allow_list";
			denyList = "user_media_deny_list";
			firstResId = 2131362108;
			secondResId = 2131362109;
		} else if (type == MediaRequestType.ALWAYS_ASK) {
			firstResId = 2131362007;
			secondResId = 2131362008;
		}

		if (allowList != null && settings.getSet(allowList).contains(origin)) {
			callback.onAllow();
		} else if (denyList != null && settings.getSet(denyList).contains(origin)) {
			callback.onDisallow();
		} else {
			this.showDialog(new PrefStoredDialog(firstResId, secondResId, origin, allowList,
							denyList, callback));
		}

	}

	@Override
	public final void showChoiceDialog(String title, List choices, RadioChoiceCallback callback) {
		this.showDialog(new RadioChoiceDialog(title, choices, callback));
	}

	/**
	 * Shows the first stored dialog whose two values match and drops it from the list. Returning
	 * right after remove stops the for-each loop, which could otherwise throw
	 * ConcurrentModificationException.
	 */
	@Override
	public final void setViewportSize(int firstValue, int secondValue) {
		for (PrefStoredDialog dialog : (ArrayList<PrefStoredDialog>) this.permissionRequests) {
			boolean eq = dialog.firstValue == firstValue && dialog.secondValue == secondValue;
			if (eq) {
				this.fragment.tabTransitions.showDialog(dialog, false);
				this.permissionRequests.remove(dialog);
				return;
			}
		}
	}
	
	@Override
	public final void cancelDialogs() {
		this.fragment.setTabFlag(this, true);
	}

	@Override
	public final void handleDialog(boolean accept, String input) {
		// Only a dialog of this tab that is on screen can be answered.
		TabActionQueue queue = this.fragment.tabTransitions;
		if (queue.activeTransition != null && queue.activeTransition.tab == this) {
			queue.clear(accept, input);
		}
	}

	@Override
	public final TabController2 getTab() {
		return this;
	}

	/**
	 * An inactive tab has its flag cleared and is dropped from the fragment's paused tabs and page
	 * controller; an active one is reopened with openTab.
	 */
	@Override
	public final void restore() {
		// Forces the stop transition first; then setProgress(0) resets any nonzero progress.
		if (this.loading) {
			this.setOpenerUrl(false, this.url);
			this.setProgress(0);
		}

		if (!this.active) {
			BrowserFragment fragment = this.fragment;
			fragment.setTabFlag(this, false);
			fragment.pausedTabs.remove(this);
			fragment.pageController.remove(this);
			fragment.updateMediaButtonState();
		} else {
			this.fragment.openTab(this);
		}

	}

	@Override
	public final void setTheme(int mode) {
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onDisplayModeChanged(this, mode);
		}

	}

	/**
	 * setUrl, setDisplayUrl and setTitle turn null into the empty string.
	 */
	private void setUrl(String value) {
		this.url = value == null ? "" : value;
	}

	private void setDisplayUrl(String value) {
		this.displayUrl = value != null ? UrlUtils.maskUrlPassword(value) : "";
	}

	public final void setTitle(String value) {
		this.title = value == null ? "" : value;
	}

	/**
	 * The old view is hidden if the tab is active, then unowned and detached before the new one is
	 * attached and shown. An active tab is reopened by the fragment even when the view did not
	 * change.
	 */
	public final void switchWebView(int index, String url) {
		NavigationState view = this.createWebView(index, url);
		if (view != this.webView) {
			if (this.webView != null) {
				if (this.active) {
					this.webView.onHide();
				}

				this.webView.setOwner(null);
				this.webView.onDetach();
				this.webView = null;
			}

			if (view != null) {
				this.webView = view;
				this.webView.setOwner(this);
				this.webView.onAttach();
				this.notifyChanged();
				if (this.active) {
					this.webView.onShow();
				}
			}
		}

		if (this.active) {
			this.fragment.openTab(this);
		}

	}

	private void notifyProgress(int value) {
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onProgressChanged(this, value);
		}

	}

	private void notifyChanged() {
		Iterator it = this.listeners.iterator();

		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.onStateChanged(this);
		}

	}

	/**
	 * True while the tab shows the crash view in place of its page. isLoaded() is checked so that
	 * no backend is created for the question.
	 */
	public final boolean hasError() {
		if (!this.backendHolder.isLoaded()) {
			return false;
		}
		BrowserTabInterface backend = this.getBackend();
		return backend instanceof ChromiumTabDelegate
				&& ((ChromiumTabDelegate) backend).tabView.isShowingCrashView();
	}

	public final boolean isReady() {
		return this.getBackend().isPrivate();
	}

	/**
	 * Wraps the backend history so entries with a cached UI view become WebViewEntry objects; a
	 * new wrapper is built on each call.
	 */
	public final TabStack getHistory() {
		return wrapEntries(this.getBackend().getHistory(), new WebViewMapper(this));
	}

	/**
	 * The trimmed URL serves as both the requested and the display URL.
	 */
	public final void loadUrl(String url, Referrer referrer, TabOpenSource loadMode) {
		url = url.trim();
		this.loadUrlInternal(url, url, referrer, loadMode);
	}

	/**
	 * If requestedUrl equals the current URL and tryGoBack succeeds, nothing else runs. Otherwise
	 * the new URL is shown at once, the previous display URL is kept in returnUrl so a stop can
	 * restore it, and the backend load starts.
	 */
	public final void loadUrlInternal(String requestedUrl, String displayUrl, Referrer referrer,
			TabOpenSource loadMode) {
		this.requestedUrl = requestedUrl;
		if (!requestedUrl.equals(this.url) || !this.tryGoBack()) {
			String url = this.displayUrl;
			this.loadUrlWithData(displayUrl, displayUrl);
			// Must follow loadUrlWithData, which clears returnUrl.
			this.returnUrl = url;
			this.getBackend().loadUrlWithReferrer(requestedUrl, referrer, loadMode);
			this.lastActiveTime = System.currentTimeMillis();
		}

	}

	public final boolean tryGoBack() {
		boolean done;
		if (this.getHistory().size() > 0) {
			this.getBackend().goBack();
			done = true;
		} else {
			done = false;
		}

		return done;
	}

	public final void goBack() {
		if (this.canGoBack()) {
			this.getBackend().setProgress(-1);
		}

	}

	public final boolean canGoBack() {
		return this.getBackend().canGoBack();
	}

	public final boolean canGoForward() {
		return this.getBackend().canGoForward();
	}

	/**
	 * Resets progress before the stop transition, the reverse of restore: setProgress(0) notifies
	 * only if progress was nonzero, and setOpenerUrl notifies only if the tab was loading.
	 */
	public final void stopAndReset() {
		this.getBackend().stop();
		this.setProgress(0);
		this.setOpenerUrl(false, this.url);
	}

	public final void post(Runnable runnable) {
		this.getBackend().postOnUi(runnable);
	}

	public final void resumeBackend() {
		this.getBackend().resume();
	}

	public final void pauseBackend() {
		this.getBackend().pause();
	}

	/**
	 * An inactive tab gives up its overlay bitmap once priority is IMPORTANT or higher; the active
	 * tab keeps it.
	 */
	@Override
	public final void onPriorityChanged(UpdatePriority priority, boolean firstFlag, boolean secondFlag) {
		if (!this.active && priority.isAtLeast(UpdatePriority.IMPORTANT) && this.overlay != null) {
			this.overlay.release();
			this.overlay = null;
		}

	}

	@Override
	public final void onViewChanged() {
		this.notifyChanged();
	}

	/**
	 * Unlike setUrl, stores the value as given, null included.
	 */
	@Override
	public final void updateUrl(String url) {
		this.url = url;
	}

}
