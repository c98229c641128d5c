/*
 * Wraps one native tab for the Java side. attachContents builds the content view and installs the
 * delegates and observer, showTab and hideTab switch visibility, and destroyTab tears it down.
 * Native and web-contents events reach the observers list through TabDelegate,
 * TabContentsDelegate2 and TabWebContentsObserver. A bitmap request for a hidden tab becomes a
 * PendingLoadTask on one static state machine shared by all tabs, and a tab holds at most one such
 * task in pendingLoad. contentView exists only between attachContents and destroyTab, and showTab
 * and hideTab dereference it.
 */
package unnamed;

import android.content.Context;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.NativeChromiumTab;
import com.opera.android.op.NativeChromiumTabDelegate;
import com.opera.android.op.PasswordManagerDelegate;

import org.chromium.components.web_contents_delegate_android.WebContentsDelegateAndroid;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content_public.browser.WebContents;
import org.chromium.ui.base.WindowAndroid;

public class ChromiumTabImpl extends NativeChromiumTab {

	/**
	 * Static, so hidden-tab captures from every tab wait on one machine; cancelPendingLoad checks
	 * whether this tab's task is its current state or still stacked.
	 */
	private static final StateMachine pendingStack = new StateMachine();
	public ContentViewCore contentView;
	/**
	 * True between a main-frame provisional start and that load's finish or failure; only then is
	 * load progress forwarded to observers.
	 */
	public boolean loading;
	private PasswordManagerDelegate passwordDelegate;
	private WebContentsDelegateAndroid contentsDelegate;
	private NativeChromiumTabDelegate nativeDelegate;
	public final CurrentEntryLookup navigationController;
	/**
	 * Set through setInterstitialShown when the renderer dies; showTab consumes it on the next
	 * show, and destroyTab clears it.
	 */
	boolean interstitialShown;
	/**
	 * Starts true, so the first showTab takes the show path; showTab and hideTab act only when the
	 * state actually changes.
	 */
	boolean hidden;
	private PullRefreshHandler contentViewHelper;
	final ObserverList observers;
	final NavigationPolicy popupPolicy;
	private Context context;
	ChromiumTabView view;
	/**
	 * This tab's task on pendingStack; cancelPendingLoad nulls it whatever state the task was in.
	 */
	private PendingLoadTask pendingLoad;
	public TabContainer tabFeatures;
	private ContentsObserver webContentsObserver;

	/**
	 * Only the end of a load reports anything here: progress 100 to each observer. A start sets
	 * the flag silently, and later values come from onLoadProgressChanged.
	 */
	static void setLoading(ChromiumTabImpl tab, boolean loading) {
		tab.loading = loading;
		if (!loading) {
			for (TabObserver observer : (Iterable<TabObserver>) tab.observers) {
				observer.onProgress(100);
			}
		}
	}

	static boolean setInterstitialShown(ChromiumTabImpl tab) {
		tab.interstitialShown = true;
		return true;
	}

	public ChromiumTabImpl(boolean isPrivateTab, boolean isWebAppTab, Context context, TabContainer tabFeaturesConfig, ChromiumTabView view, NavigationPolicy popupPolicy) {
		super(isPrivateTab, isWebAppTab);
		this.hidden = true;
		this.observers = new ObserverList();
		this.context = context;
		this.tabFeatures = tabFeaturesConfig;
		this.navigationController = new CurrentEntryLookup(this);
		this.view = view;
		this.popupPolicy = popupPolicy;
		this.contentsDelegate = this.createDelegate();
		TabDialogDelegate dialogDelegate = new TabDialogDelegate(this.view, (byte) 0);
		this.nativeDelegate = new TabDelegate(this, dialogDelegate);
		// Private tabs get a PasswordFormFiller; other tabs get a PasswordFormListener bound to
		// the tab view.
		if (isPrivateTab) {
			this.passwordDelegate = new PasswordFormFiller();
		}
		else {
			ChromiumTabView view3 = this.view;
			this.passwordDelegate = new PasswordFormListener(view3);
		}
		// TabViewObserver reaches this tab's container through this field; destroyTab sets it back
		// to null.
		this.view.authController = this;
	}

	public final void attachContents(WebContents webContents, WindowAndroid window, 
			ContextMenuListener contextMenu, UrlCallback2 listener) {
		super.initialize(webContents);
		this.setWebContentsDelegate(this.contentsDelegate);
		this.setDelegate(this.nativeDelegate);
		this.setPasswordManagerDelegate(this.passwordDelegate);
		this.requestUpdateWebkitPreferences();
		WebContents wc;
		// With no web contents passed in, the ones the native tab holds after initialize are used
		// for the helpers and the content view below.
		if (webContents == null) {
			wc = (WebContents) this.getJavaWebContents();
		}
		else {
			wc = webContents;
		}

		ContentViewCore content = new ContentViewCore(this.context);
		ContentContainerView containerView = new ContentContainerView(this.context, content);
		ChromiumTabView view2 = this.view;
		content.a(new TabViewGestureHandler(view2, listener));
		new ContextMenuHelper(wc, containerView, contextMenu);
		new BlockedPopupHelper(wc, containerView);
		content.a(containerView, containerView, wc, window);
		this.contentView = content;
		this.view.contentView = this.contentView;
		this.contentViewHelper = new PullRefreshHandler(this.contentView, this.context);
		// The observer is built on the content view's web contents, which is where renderer, load
		// and interstitial events enter the observers list.
		this.webContentsObserver = new TabWebContentsObserver(this, this.contentView.b());
	}

	public final void destroyTab() {
		for (Object observer : this.observers) {
		}

		// Cancelled before the content view is destroyed and nulled, since a queued task's start()
		// and restoreAndFinish both use the tab's content view.
		this.cancelPendingLoad();
		this.contentView.d();
		this.contentView = null;
		if (this.webContentsObserver != null) {
			this.webContentsObserver.destroy();
			this.webContentsObserver = null;
		}

		this.destroy();
		this.contentsDelegate = null;
		this.nativeDelegate = null;
		this.view.authController = null;
		this.interstitialShown = false;
	}

	/**
	 * Consumes the interstitial flag set after a renderer crash. Then, only if the tab is hidden,
	 * clears hidden and drops any pending capture.
	 */
	public final void showTab() {
		if (this.interstitialShown) {
			this.interstitialShown = false;
			WebContents wc;
			if (this.contentView != null) {
				wc = this.contentView.b();
			} else {
				wc = null;
			}

			if (wc != null) {
				wc.a().d();
				wc.a().c();
			}
		}

		if (this.hidden) {
			this.hidden = false;
			this.contentView.j();
			// Cancelling answers null to a callback whose task was still queued or had not yet run
			// its check.
			this.cancelPendingLoad();
		}
	}

	/**
	 * Acts only when the tab is shown, and marks it hidden again.
	 */
	public final void hideTab() {
		if (!this.hidden) {
			this.hidden = true;
			this.contentView.k();
		}
	}

	protected TabContentsDelegate2 createDelegate() {
		return new TabContentsDelegate2(this);
	}

	public final void addObserver(TabObserver observer) {
		this.observers.addObserver(observer);
	}

	/**
	 * Picks one path: the crash view bitmap, or a queued task when hidden. Otherwise it gives null
	 * when skipCheck is false and the check fails, or makes a direct request.
	 */
	final void scheduleCallback(ResultCallback3 callback,
			boolean skipCheck) {
		if (this.view.isShowingCrashView()) {
			BitmapUtils.renderView(this.view.crashView, callback);
		}
		else if (this.contentView != null && this.contentView.b() != null) {
			// A newer request replaces an older one: cancelPendingLoad settles the old task first,
			// so one tab never has two tasks on pendingStack.
			if (this.hidden) {
				this.cancelPendingLoad();
				PendingLoadTask pendingLoadTask = new PendingLoadTask(this, callback);
				this.pendingLoad = pendingLoadTask;
				StateMachine stack = pendingStack;
				stack.stack.push(this.pendingLoad);
				stack.advance();
			}
			else if (!skipCheck && !this.contentView.b().l()) {
				callback.accept(null);
			}
			else {
				// skipCheck is passed on as requestBitmap2's zoomedOutMode argument.
				this.requestBitmap2(callback, skipCheck);
			}
		}
		else {
			callback.accept(null);
		}

	}

	private void cancelPendingLoad() {
		if (this.pendingLoad != null) {
			StateMachine stack = pendingStack;
			State pendingState = this.pendingLoad;
			boolean match;
			// Being the machine's current state means start() has run; any other task may still be
			// stacked, and remove reports whether it was.
			if (stack.current == pendingState) {
				match = false;
			}
			else {
				// Only a task still queued answers null; a finished one has answered already.
				if (stack.stack.remove(pendingState)) {
					pendingState.onStop();
				}
				stack.advance();
				match = true;
			}

			// Already running: stop its delayed check and finish it here
			if (!match) {
				PendingLoadTask task = this.pendingLoad;
				task.handler.removeCallbacks(task.pendingRunnable);
				// Cancelled before its check ran, the task answers null as a queued one does; the
				// answer is posted, as a capture's answer comes after the caller's turn.
				if (task.pendingRunnable != null) {
					final ResultCallback3 callback = task.callback;
					task.handler.post(new Runnable() {
						@Override
						public void run() {
							callback.accept(null);
						}
					});
				}
				if (!task.finished) {
					task.finish();
					task.finished = true;
				}
			}

			this.pendingLoad = null;
		}

	}

	/**
	 * Wraps the plain callback in a BitmapCallback for the native requestBitmap.
	 */
	final void requestBitmap2(ResultCallback3 callback, boolean zoomedOutMode) {
		this.requestBitmap(new BitmapCallback(callback), zoomedOutMode);
	}

	/**
	 * Answers the current entry's title when the navigation controller has one, otherwise
	 * contentView.b().o(); that fallback needs an attached content view.
	 */
	public final String getUrl() {
		String entryTitle;
		if (this.navigationController.hasCurrentEntry()) {
			entryTitle = this.navigationController.getCurrentEntry().getTitle();
		}
		else {
			entryTitle = this.contentView.b().o();
		}

		return entryTitle;
	}

	public final WebContents getWebContents() {
		return (WebContents) this.getJavaWebContents();
	}

}
