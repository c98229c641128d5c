/*
 * Runs a full-screen tab switcher: a carousel of tab cards over a billboard backdrop, with an
 * action bar docked at the top or bottom, and it also saves tab thumbnails to private files. On
 * show(), the current tab stops rendering, the carousel is filled, and animateCardTransition
 * shrinks the page into its card. That transition starts at once from a cached snapshot, or queues
 * an OpenTransitionTask through updateSession that startPendingTransition later resumes. Selecting
 * a tab runs the reverse transition, and hide() or onAnimationEnd then tears the menu down. The
 * opened and switching flags and the reference-counted snapshot are shared by these paths.
 * Thumbnails follow another path: deferTabBitmap marks tabs dirty, and updateTabBitmaps writes
 * length-prefixed "tabbitmap_" files and deletes stale ones.
 */
package com.opera.android.tabs.tabmenu;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.BillboardContainer;
import com.opera.android.R;
import com.opera.android.custom_views.OrientationLinearLayout;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.custom_views.TabCountButton;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import unnamed.AnimationStyles;
import unnamed.AppServices;
import unnamed.BitmapPools;
import unnamed.CancelableTask;
import unnamed.DecelerateCubicInterpolator;
import unnamed.EventBus;
import unnamed.GlyphDrawables;
import unnamed.IntHolder;
import unnamed.LayerTypeAnimationListener;
import unnamed.ListenerRegistry;
import unnamed.MenuAnimator;
import unnamed.MenuEventListener;
import unnamed.MenuHideEvent;
import unnamed.MenuView;
import unnamed.NativeBitmap;
import unnamed.NativeData;
import unnamed.NativeImageFactory;
import unnamed.NavigationParams;
import unnamed.NavigationParamsBuilder;
import unnamed.NavigationResult;
import unnamed.OpenTransitionTask;
import unnamed.PooledBitmap2;
import unnamed.Presenter;
import unnamed.PriorityListener;
import unnamed.RecentTabEntry;
import unnamed.RecentlyClosedTabs;
import unnamed.ResourceCache2;
import unnamed.ResultCallback3;
import unnamed.SelectionListener;
import unnamed.SyncedTabsFragment;
import unnamed.TabAnimationTask;
import unnamed.TabBitmapEntry;
import unnamed.TabBitmapRequest;
import unnamed.TabBitmapSaveTask;
import unnamed.TabCarouselAnimationListener;
import unnamed.TabController2;
import unnamed.TabManager;
import unnamed.TabMenuBinder;
import unnamed.TabManager2;
import unnamed.TabMenuDeferredRunnable;
import unnamed.TabMenuListener;
import unnamed.TabMenuPostRunnable;
import unnamed.TabMenuSelectRunnable;
import unnamed.TabMenuSession;
import unnamed.TabMenuUpdateListener;
import unnamed.TabOpenSource;
import unnamed.ThreadConfig;
import unnamed.ThreadTarget;
import unnamed.UpdatePriority;
import unnamed.AndroidUtils;

/**
 * Acts as the view, click handler, animation listener and carousel callback at once, so clicks,
 * card selections and animation ends all come back into this object.
 */
public class TabMenu extends FrameLayout implements
		MenuView,
		View.OnClickListener,
		Animation.AnimationListener,
		SelectionListener,
		TabMenuListener,
		Presenter,
		PriorityListener {

	/**
	 * Holds the tab list and the current tab; show() and the thumbnail code read both from here.
	 */
	public TabManager2 tabManager;
	/**
	 * Receives close, add-tab and tab-removal requests; onClick falls back to hide() when it is
	 * null, but dismiss() calls it unconditionally.
	 */
	public TabManager listener;
	public TabCarousel carousel;
	public TabMenuBinder binder;
	/**
	 * While non-null, updateTabBitmaps does nothing, so only one asynchronous save runs at a time.
	 */
	public TabBitmapSaveTask loadTask;
	/**
	 * Gates deferred saves: deferTabBitmap schedules nothing and updateTabBitmaps(true) skips the
	 * save while this is false.
	 */
	public boolean active;

	/**
	 * Chooses which billboard/bar pair is visible and active; it also drives container gravity,
	 * button order and animation style.
	 */
	private boolean atTop;
	/**
	 * True gives 5 button slots per row in onMeasure and the compact bar height; false gives 6
	 * slots and the full height.
	 */
	private boolean compact;
	/**
	 * Set by animateOpen and cleared by animateClose; onAnimationStart and onAnimationEnd branch
	 * on it to tell an opening from a closing.
	 */
	private boolean opened;
	private boolean animateSwitch;
	/**
	 * True while an add or animated switch is in progress; the backdrop then keeps the snapshot
	 * instead of being reset.
	 */
	private boolean switching;
	/**
	 * Set by scheduleRefresh and cleared by hide(), so a refresh posted before hiding can see
	 * through isActive that it should stop.
	 */
	private boolean refreshScheduled;
	/**
	 * True from show() until animateOpen runs; while it is set, the dim overlay is invisible and
	 * hide() takes its immediate path.
	 */
	private boolean overlayHidden;

	private TextView titleView;

	private BillboardContainer activeBillboard;
	private BillboardContainer topBillboard;
	private BillboardContainer bottomBillboard;
	private View activeBar;
	private View topBar;
	private OrientationLinearLayout bottomBar;
	private View dimView;
	/**
	 * Reference-counted bitmap behind the billboard; only setSnapshot changes it, so each held
	 * bitmap is acquired exactly once.
	 */
	private PooledBitmap2 snapshot;
	/**
	 * View that regains focus when the menu goes away; it is cleared when that view's tab is
	 * removed or closed through the menu.
	 */
	private View previousFocus;
	/**
	 * Stored by an animated hide() and run once at the end of the close animation, then cleared.
	 */
	private Runnable onHiddenCallback;
	/**
	 * Tab captured at show(); refreshSnapshot and refreshBackdrop use it even if the current tab
	 * changes later.
	 */
	private TabController2 displayedTab;

	/**
	 * Tabs whose thumbnail changed since they were last written; updateTabBitmaps saves only
	 * these, and clearDirty removes them once written.
	 */
	private Set dirtyTabs;
	/**
	 * Non-null while a deferred save is posted, so further deferTabBitmap calls do not stack more
	 * posts.
	 */
	public Runnable deferredRunnable;

	/**
	 * Created with the constructing thread's looper, so deferred saves run on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Listens to the close animation of the whole view, while barListener covers animations of the
	 * active bar only.
	 */
	private final LayerTypeAnimationListener menuListener = new LayerTypeAnimationListener(this, this);
	private LayerTypeAnimationListener barListener;

	private TabMenuSession session;

	/**
	 * Each of the three constructors does the same setup: it registers for priority changes and
	 * starts with the top bar, compact layout and saving enabled.
	 */
	public TabMenu(Context context) {
		super(context);
		ListenerRegistry.getInstance().addListener(this);
		atTop = true;
		compact = true;
		dirtyTabs = new HashSet();
		active = true;
	}

	public TabMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListenerRegistry.getInstance().addListener(this);
		atTop = true;
		compact = true;
		dirtyTabs = new HashSet();
		active = true;
	}

	public TabMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ListenerRegistry.getInstance().addListener(this);
		atTop = true;
		compact = true;
		dirtyTabs = new HashSet();
		active = true;
	}

	/**
	 * Wires the inflated children; the top billboard and bar start active, matching atTop's
	 * initial true.
	 */
	@Override
	public void onFinishInflate() {
		dimView = findViewById(R.id.dim_overlay);
		titleView = (TextView) findViewById(R.id.tab_title);
		carousel = (TabCarousel) findViewById(R.id.tab_carousel);
		carousel.listener = this;
		topBillboard = (BillboardContainer) findViewById(R.id.tab_billboard_top);
		bottomBillboard = (BillboardContainer) findViewById(R.id.tab_billboard_bottom);
		activeBillboard = topBillboard;
		topBillboard.setOnClickListener(this);
		bottomBillboard.setOnClickListener(this);
		setOnClickListener(this);
		EventBus.register(new MenuEventListener(this, (byte) 0), ThreadTarget.Main);
		// Both bar stubs are inflated up front, so each bar always exists and switching sides only
		// toggles visibility.
		ViewStub topStub = (ViewStub) findViewById(R.id.tab_action_top);
		ViewStub bottomStub = (ViewStub) findViewById(R.id.tab_action_bottom);
		topStub.setLayoutResource(R.layout.tab_action_layout_top);
		bottomStub.setLayoutResource(R.layout.tab_action_layout_bottom);
		topStub.inflate();
		bottomStub.inflate();
		topBar = findViewById(R.id.tab_action_bar_top);
		bottomBar = (OrientationLinearLayout) findViewById(R.id.tab_action_bar_bottom);
		activeBar = topBar;
		// The bar listener is bound to one bar view, so setActionBarVisible replaces it whenever
		// the active bar changes.
		barListener = new LayerTypeAnimationListener(activeBar, this);
		topBar.findViewById(R.id.tab_action_add).setOnClickListener(this);
		topBar.findViewById(R.id.tab_action_tabs).setOnClickListener(this);
		topBar.findViewById(R.id.tab_action_context).setOnClickListener(this);
		bottomBar.findViewById(R.id.tab_action_add).setOnClickListener(this);
		bottomBar.findViewById(R.id.tab_action_tabs).setOnClickListener(this);
		bottomBar.findViewById(R.id.tab_action_context).setOnClickListener(this);
		// The remove-empty button is optional in the bar layouts, so it is wired only when
		// present; resetIcons and onMeasure null-check it the same way.
		View bottomRemoveEmpty = bottomBar.findViewById(R.id.tab_action_remove_empty);
		if (bottomRemoveEmpty != null) {
			bottomRemoveEmpty.setOnClickListener(this);
		}
		View topRemoveEmpty = topBar.findViewById(R.id.tab_action_remove_empty);
		if (topRemoveEmpty != null) {
			topRemoveEmpty.setOnClickListener(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Invalidates only on a real change, so repeated calls with the same value cause no redraw.
	 */
	private void setBillboardHighlighted(boolean value) {
		if (value != activeBillboard.highlighted) {
			activeBillboard.highlighted = value;
			activeBillboard.invalidate();
		}
	}

	@SuppressWarnings("deprecation")
	private void setBillboardBackground(Drawable drawable) {
			activeBillboard.setBackgroundDrawable(drawable);
	}

	/**
	 * The parameter shadows the field; a change reorients the bottom bar (horizontal when not
	 * compact), resets its height and then moves the container, whose bottom margin depends on
	 * that height.
	 */
	public final void setPortrait(boolean compact) {
		if (this.compact != compact) {
			this.compact = compact;
			int barHeight = getResources().getDimensionPixelSize(compact ? R.dimen.tab_action_bar_snapthreshold_compact : R.dimen.tab_action_bar_snapthreshold_full);
			bottomBar.onOrientationChanged(!compact);
			bottomBar.getLayoutParams().height = barHeight;
			updateContainerLayout();
		}
	}

	/**
	 * Swaps the active billboard/bar pair. The old bar listener is cancelled before a new one is
	 * bound to the new bar, then visibilities flip and the container gets new layout params.
	 */
	public final void setActionBarVisible(boolean atTop) {
		if (this.atTop != atTop) {
			this.atTop = atTop;
			reorderButtons();
			final int topVisibility;
			final int bottomVisibility;
			if (atTop) {
				topVisibility = View.VISIBLE;
				bottomVisibility = View.GONE;
				activeBillboard = topBillboard;
				activeBar = topBar;
			} else {
				topVisibility = View.GONE;
				bottomVisibility = View.VISIBLE;
				activeBillboard = bottomBillboard;
				activeBar = bottomBar;
			}
			barListener.cancel();
			barListener = new LayerTypeAnimationListener(activeBar, this);
			topBillboard.setVisibility(topVisibility);
			bottomBillboard.setVisibility(bottomVisibility);
			topBar.setVisibility(topVisibility);
			bottomBar.setVisibility(bottomVisibility);
			updateContainerLayout();
			requestLayout();
		}
	}

	/**
	 * At the bottom, the container's bottom margin equals the bar height so it sits above the bar.
	 * Only the vertical gravity bits are replaced: CENTER_HORIZONTAL|TOP becomes
	 * CENTER_HORIZONTAL|BOTTOM when atTop is false.
	 */
	private void updateContainerLayout() {
		final View container = findViewById(R.id.tab_menu_container);
		if (container != null) {
			final LayoutParams cParams = (LayoutParams) container.getLayoutParams();
			cParams.bottomMargin = !atTop ? bottomBar.getLayoutParams().height : 0;
			cParams.gravity = (atTop ? Gravity.TOP : Gravity.BOTTOM) | (cParams.gravity & ~Gravity.VERTICAL_GRAVITY_MASK);
			container.setLayoutParams(cParams);
		}
	}

	/**
	 * Adding stays enabled below 99 tabs: with 98 tabs the add actions are enabled, and with 99
	 * they show the limit text, colour and icon and are disabled.
	 */
	@SuppressWarnings("deprecation")
	private void applyCountStyle(final int tabCount) {
		final boolean within = tabCount < 99;
		final Resources res = getResources();
		final String actionTitle;
		final int textColor;
		final Drawable actionIcon;
		if (within) {
			actionTitle = res.getString(R.string.tab_action_add_tab);
			textColor = res.getColor(R.color.tab_action_enabled);
			actionIcon = GlyphDrawables.loadDrawable(getContext(), R.string.glyph_tab_add);
		} else {
			actionTitle = res.getString(R.string.tab_action_limit_reached_tab);
			textColor = res.getColor(R.color.tab_action_disabled);
			actionIcon = GlyphDrawables.loadDrawable(getContext(), R.string.glyph_tab_limit);
		}
		final TextView menuAddTab = (TextView) findViewById(R.id.tab_menu_add_tab);
		if (menuAddTab != null) {
			menuAddTab.setTextColor(textColor);
			menuAddTab.setEnabled(within);
		}
		// Both bars are styled, including the hidden one, so switching sides never shows a stale
		// state.
		final View[] bars = new View[] {topBar, bottomBar};
		for (final View bar : bars) {
			final View actionView = bar.findViewById(R.id.tab_action_add);
			actionView.setEnabled(within);
			// The add action is an icon-only ImageView in some layouts and a StylingTextView in
			// others; only the text version gets the title and colour.
			if (actionView instanceof ImageView) {
				((ImageView) actionView).setImageDrawable(actionIcon);
			} else {
				final StylingTextView actionTextView = (StylingTextView) actionView;
				actionTextView.setText(actionTitle);
				actionTextView.setTextColor(textColor);
				actionTextView.setStartEndDrawables(actionIcon, null, true);
			}
		}
	}

	private boolean isMenuVisible() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * The dim overlay is INVISIBLE, not GONE, while overlayHidden is set, so it keeps its layout.
	 */
	private void setOverlayHidden(boolean value) {
		if (overlayHidden != value) {
			overlayHidden = value;
			if (overlayHidden) {
				dimView.setVisibility(View.INVISIBLE);
			} else {
				dimView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void clearAnchor() {
		previousFocus = null;
	}

	/**
	 * The order matters here: the current tab stops rendering, the carousel gets the tab list and
	 * count, pending carousel state is cleared, and then the cards animate in from the current
	 * page.
	 */
	@Override
	public final void show(View previousFocus) {
		this.previousFocus = previousFocus;
		setOverlayHidden(true);
		setVisibility(View.VISIBLE);
		TabController2 currentTab = tabManager.currentTab;
		if (currentTab != null) {
			currentTab.getBackend().stopRendering();
		}
		List tabs = Collections.unmodifiableList(tabManager.tabs);
		applyCountStyle(tabs.size());
		updateCount(tabs.size());
		carousel.setTabs(tabs);
		resetIcons();
		carousel.relayoutPending = false;
		carousel.pendingSelect = -1;
		carousel.pendingScroll = null;
		carousel.dirty = true;
		// The current tab is read again after the carousel is filled; without one, nothing shrinks
		// into a card and the menu just opens.
		currentTab = tabManager.currentTab;
		displayedTab = currentTab;
		if (currentTab != null) {
			// selectedIndex is reset to -1 before the current tab is selected.
			carousel.selectedIndex = -1;
			carousel.selectTab(carousel.getTabIndex(currentTab));
			animateCardTransition(currentTab, true);
		} else {
			animateOpen();
		}
	}

	/**
	 * If overlayHidden is still set, animateOpen has not run, so the menu is hidden at once and cb
	 * runs synchronously. Otherwise the action bar and backdrop are reset, the pending refresh is
	 * stopped, and cb waits for the end of the close animation.
	 */
	@Override
	public final void hide(final Runnable cb) {
		if (overlayHidden) {
			if (previousFocus != null) {
				previousFocus.requestFocus();
				previousFocus = null;
			}
			setOverlayHidden(false);
			setVisibility(View.INVISIBLE);
			if (cb != null) {
				cb.run();
			}
		} else {
			onHiddenCallback = cb;
			hideActionBar();
			setBillboardHighlighted(false);
			resetSwitchState();
			setSnapshot(null);
			refreshScheduled = false;
			animateClose(true);
		}
	}

	/**
	 * Picking the tab already current gives animateSwitch false, so the selection runs
	 * synchronously without a backdrop update.
	 */
	@Override
	public final void onTabSelected(final TabController2 tab) {
		animateSwitch = !tab.equals(tabManager.currentTab);
		switchToTab(tab);
	}

	@Override
	public final void onTabClosed(final TabController2 tab) {
		animateSwitch = true;
		switchToTab(tab);
	}

	/**
	 * When animating, switching is set and the backdrop is updated first; the selection is then
	 * posted so it runs on a later pass of the message loop.
	 */
	private void switchToTab(final TabController2 tab) {
		final Runnable selectTab = new TabMenuSelectRunnable(this, tab);
		if (animateSwitch) {
			switching = true;
			updateBackground();
			post(selectTab);
		} else {
			selectTab.run();
		}
	}

	/**
	 * A moved tab is reported to the listener as removed; if it was the current tab, focus is not
	 * restored to its old view.
	 */
	@Override
	public final void onTabMoved(final TabController2 tab) {
		if (listener != null) {
			if (tab == tabManager.currentTab) {
				previousFocus = null;
			}
			listener.onTabRemoved(tab);
		}
	}

	@Override
	public final void setAnimating(boolean enabled) {
		setEnabled(enabled);
		carousel.setEnabled(enabled);
	}

	@Override
	public final void refresh() {
		previousFocus = null;
		// The cards faded out after "select first" chose the first tab: the other tabs close.
		tabManager.closeOtherTabs(carousel.getTabAt(0));
	}

	@Override
	public final void onTabUpdated(TabController2 tab) {
		setTitle(tab.getDisplayTitle());
	}

	/**
	 * Clicks are ignored while disabled, and setAnimating(false) disables the view for the length
	 * of each animation.
	 */
	@Override
	public void onClick(View view) {
		if (!isEnabled()) {
			return;
		}
		final int id = view.getId();
		if (id == R.id.tab_billboard_top || id == R.id.tab_billboard_bottom || id == R.id.tab_action_tabs) {
			if (listener != null) {
				listener.onTabMenuClosed(this);
			} else {
				hide(null);
			}
		} else if (id == R.id.tab_action_remove_empty) {
			SyncedTabsFragment.open();
		} else if (id == R.id.tab_action_add) {
			switching = true;
			updateBackground();
			if (listener != null) {
				listener.getOrCreateTab(false, carousel.getCurrentTab());
			}
		} else if (id == R.id.tab_action_context) {
			showActionBar();
		} else {
			// Items inside the action container count only while it is enabled, meaning shown;
			// clicks that arrive during its hide animation are dropped.
			final View actionContainer = findViewById(R.id.tab_action_container);
			if (actionContainer == null || !actionContainer.isEnabled()) {
				return;
			}
			if (id == R.id.tab_menu_add_tab) {
				switching = true;
				updateBackground();
				hideActionBar();
				if (listener != null) {
					listener.getOrCreateTab(true, carousel.getCurrentTab());
				}
			} else if (id == R.id.tab_menu_select_first) {
				hideActionBar();
				carousel.highlighter.selected = false;
				carousel.fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
				carousel.fadeAnimator.setInterpolator(null);
				carousel.fadeAnimator.setDuration(250L);
				carousel.fadeAnimator.addListener(new TabCarouselAnimationListener(carousel));
				carousel.fadeAnimator.start();
				carousel.invalidate();
				carousel.listener.onTabSelected(carousel.getTabAt(0));
			} else if (id == R.id.tab_menu_reopen_closed) {
				// Pops the most recent closed entry and loads its URL in a background tab placed
				// using the current card's tabId.
				hideActionBar();
				RecentlyClosedTabs.init(getContext());
				RecentlyClosedTabs recentlyClosed = RecentlyClosedTabs.instance;
				RecentTabEntry lastClosed = !recentlyClosed.items.isEmpty() ? (RecentTabEntry) recentlyClosed.items.pop() : null;
				NavigationParamsBuilder builder = NavigationParams.forUrl(lastClosed.url);
				builder.source = TabOpenSource.Link;
				NavigationParamsBuilder params = builder.openInNewTab();
				params.foreground = false;
				params.position = carousel.getCurrentTab().tabId;
				params.load();
			} else if (id == R.id.tab_action_container) {
				toggleActionBar();
			}
		}
	}

	/**
	 * Back is consumed only while the action bar is shown, so otherwise it reaches the parent;
	 * Menu always toggles the bar.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK && isActionBarShown()) {
			hideActionBar();
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleActionBar();
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	/**
	 * Moves the reopen item and its divider to the end of the container when the bar is at the top
	 * (index -1), or to the front when it is at the bottom. Inserting the divider at 0 and then
	 * the item at 0 gives the order reopen, divider, and then the rest.
	 */
	private void reorderButtons() {
		ViewGroup container = (ViewGroup) findViewById(R.id.tab_menu_container);
		if (container != null) {
			View recentlyClosed = container.findViewById(R.id.tab_menu_reopen_closed);
			View recentlyClosedDivider = container.findViewById(R.id.tab_menu_reopen_closed_divider);
			container.removeView(recentlyClosed);
			container.removeView(recentlyClosedDivider);
			int index = atTop ? -1 : 0;
			container.addView(recentlyClosedDivider, index);
			container.addView(recentlyClosed, index);
		}
	}

	/**
	 * The container's enabled flag doubles as its shown state; hideActionBar clears it before the
	 * hide animation runs.
	 */
	private boolean isActionBarShown() {
		View container = findViewById(R.id.tab_action_container);
		return container != null && container.isEnabled();
	}

	private void toggleActionBar() {
		if (isActionBarShown()) {
			hideActionBar();
		} else {
			showActionBar();
		}
	}

	/**
	 * The container is inflated on first use and starts disabled, so the shown check below goes on
	 * to show it. Only the bottom side needs reordering after inflation.
	 */
	private void showActionBar() {
		View container = findViewById(R.id.tab_action_container);
		if (container == null) {
			ViewStub actionStub = (ViewStub) findViewById(R.id.tab_action_container_stub);
			container = actionStub.inflate();
			container.setEnabled(false);
			findViewById(R.id.tab_action_container).setOnClickListener(this);
			findViewById(R.id.tab_menu_add_tab).setOnClickListener(this);
			findViewById(R.id.tab_menu_select_first).setOnClickListener(this);
			findViewById(R.id.tab_menu_reopen_closed).setOnClickListener(this);
			if (!atTop) {
				reorderButtons();
			}
		}
		if (!isActionBarShown()) {
			updateContainerLayout();
			applyCountStyle(Collections.unmodifiableList(tabManager.tabs).size());
			container.setEnabled(true);
			// The reopen item and its divider appear only when there is a recently closed tab.
			boolean recentlyClosedHidden = RecentlyClosedTabs.isEmpty(getContext());
			container.findViewById(R.id.tab_menu_reopen_closed).setVisibility(recentlyClosedHidden ? View.GONE : View.VISIBLE);
			container.findViewById(R.id.tab_menu_reopen_closed_divider).setVisibility(recentlyClosedHidden ? View.GONE : View.VISIBLE);
			MenuAnimator.createShowAnimator(container, getAnimationStyle()).start();
			container.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Picks one of four animation styles from the layout direction and the bar side.
	 */
	private int getAnimationStyle() {
		final View actionContainer = findViewById(R.id.tab_action_container);
		final boolean rtl = AndroidUtils.isLayoutRtl(actionContainer);
		final int topStyle = rtl ? AnimationStyles.TOP_RTL : AnimationStyles.TOP_LTR;
		final int bottomStyle = rtl ? AnimationStyles.BOTTOM_RTL : AnimationStyles.BOTTOM_LTR;
		return atTop ? topStyle : bottomStyle;
	}

	/**
	 * Disables the container before animating, so repeated hides and clicks on its items stop at
	 * once.
	 */
	private void hideActionBar() {
		final View actionContainer = findViewById(R.id.tab_action_container);
		if (isActionBarShown() && actionContainer != null && actionContainer.getVisibility() != View.GONE) {
			actionContainer.setEnabled(false);
			MenuAnimator.createHideAnimator(actionContainer, getAnimationStyle()).start();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	/**
	 * On a close animation (opened false), focus returns to the previous view as the animation
	 * starts, and that view is then forgotten.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if (previousFocus != null && !opened) {
			previousFocus.requestFocus();
			previousFocus = null;
		}
	}

	/**
	 * Closing finishes here: the switch state and snapshot are dropped and the view becomes
	 * invisible. If nothing in the window has focus, the current tab's view takes it.
	 * setAnimating(opened) re-enables input only after an opening.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (!opened) {
			resetSwitchState();
			setSnapshot(null);
			setVisibility(View.INVISIBLE);
			if (!AppServices.hasFocusedView(((Activity) getContext()).getWindow())) {
				tabManager.currentTab.getBackend().getTabContainer().view.requestFocus();
			}
			EventBus.post(new MenuHideEvent());
		}
		setAnimating(opened);
		if (onHiddenCallback != null) {
			onHiddenCallback.run();
			onHiddenCallback = null;
		}
	}

	/**
	 * Marks the menu opened and disables input until onAnimationEnd; the opened event is posted
	 * only when the current tab has a web view.
	 */
	@SuppressLint("ResourceType")
	private void animateOpen() {
		setAnimating(false);
		opened = true;
		setBillboardHighlighted(true);
		if (tabManager.currentTab.webView != null) {
			postOpenedEvent();
		}
		setOverlayHidden(false);
		requestFocus();
		Animation cardsIn = AnimationUtils.loadAnimation(getContext(), R.anim.tab_menu_open);
		// Listeners of earlier animations are cancelled before the new animation is started on the
		// active bar.
		release();
		cardsIn.setAnimationListener(barListener);
		activeBar.startAnimation(cardsIn);
	}

	/**
	 * Clears the carousel's pending selection, scroll and touch state so no input lands during the
	 * exit. With startOverlayFade the whole view animates through menuListener; otherwise only the
	 * bar animates, because the transition panel handles the page.
	 */
	@SuppressLint("ResourceType")
	private void animateClose(boolean startOverlayFade) {
		setAnimating(false);
		opened = false;
		carousel.pendingSelect = -1;
		carousel.pendingScroll = null;
		carousel.highlighter.selected = false;
		carousel.dirty = false;
		carousel.resetTouchState();
		carousel.tabAnimator = null;
		Animation cardsOut = AnimationUtils.loadAnimation(getContext(), R.anim.tab_menu_close);
		release();
		if (startOverlayFade) {
			cardsOut.setAnimationListener(menuListener);
		} else {
			cardsOut.setAnimationListener(barListener);
		}
		(startOverlayFade ? this : activeBar).startAnimation(cardsOut);
	}

	/**
	 * Sets the left margin in RTL layouts and the right margin otherwise.
	 */
	private void setStartMargin(View view, int offset) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (AndroidUtils.isLayoutRtl(this)) {
			params.leftMargin = offset;
		} else {
			params.rightMargin = offset;
		}
		view.setLayoutParams(params);
	}

	/**
	 * Gives the offset after slotIndex + 1 buttons and slotIndex gaps: slot 1 with 100 px buttons
	 * and 8 px spacing gives 100*2 + 8*1 = 208.
	 */
	private static int computeSlotOffset(int slotIndex, float buttonWidth, float spacing) {
		return (int) (buttonWidth * (slotIndex + 1) + spacing * slotIndex);
	}

	/**
	 * Places the bottom bar's buttons before measuring. Compact, 1080 px wide with 10 px spacing:
	 * buttonWidth = (1080 - 5*10) / 4 = 257.5, the remove-empty margin = 257.5*2 + 10 = 525, and
	 * the tabs button uses slot 0, giving 257.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int buttonsPerRow = compact ? 5 : 6;
		int maxWidth = (int) (MeasureSpec.getSize(widthMeasureSpec));
		Resources res = getResources();
		float elementSpacing = res.getDimension(R.dimen.tab_action_bar_button_extra_spacing);
		float gapsCount = (buttonsPerRow - 1);
		float buttonWidth = (maxWidth - (buttonsPerRow * elementSpacing)) / gapsCount;
		View removeEmptyButton = bottomBar.findViewById(R.id.tab_action_remove_empty);
		if (removeEmptyButton != null) {
			int startMargin = computeSlotOffset(1, buttonWidth, elementSpacing);
			setStartMargin(removeEmptyButton, startMargin);
			setStartMargin(bottomBar.findViewById(R.id.tab_action_add), (int) buttonWidth);
		}
		View tabsButton = bottomBar.findViewById(R.id.tab_action_tabs);
		int startMargin = computeSlotOffset(buttonsPerRow - 5, buttonWidth, elementSpacing);
		setStartMargin(tabsButton, startMargin);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Only a real size change while the menu is open requests a new page snapshot.
	 */
	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		if (newWidth != oldWidth || newHeight != oldHeight) {
			refreshSnapshot();
		}
	}

	private void setTitle(String title) {
		titleView.setText(title);
		updateContentDescription();
	}

	/**
	 * Both bars get the count, so the hidden one is current after a side switch.
	 */
	private void updateCount(int count) {
		final TabCountButton topTab = (TabCountButton) topBar.findViewById(R.id.tab_action_tabs);
		topTab.setCount(count);
		final TabCountButton bottomTab = (TabCountButton) bottomBar.findViewById(R.id.tab_action_tabs);
		bottomTab.setCount(count);
		updateContentDescription();
	}

	/**
	 * Only while the menu is open does the displayed tab reopen asynchronously to produce a fresh
	 * snapshot.
	 */
	private void refreshSnapshot() {
		if (opened) {
			displayedTab.openAsync(null, ThreadConfig.DEFAULT);
		}
	}

	/**
	 * Releases the old bitmap and acquires the new one; passing the bitmap already held changes
	 * nothing.
	 */
	private void setSnapshot(PooledBitmap2 snapshot) {
		if (snapshot != this.snapshot) {
			if (this.snapshot != null) {
				this.snapshot.release();
			}
			this.snapshot = snapshot;
			if (snapshot != null) {
				snapshot.acquire();
			}
		}
	}

	private void updateBackground() {
		BillboardContainer billboard = activeBillboard;
		final Drawable background;
		// The snapshot is used only when its width equals the billboard's. It is inset by the
		// billboard padding and anchored away from the bar (bottom when the bar is at the top);
		// any other case gets plain white.
		if (snapshot != null && billboard.getWidth() == snapshot.bitmap.getWidth()) {
			BitmapDrawable drawable = new BitmapDrawable(getResources(), snapshot.bitmap);
			background = new InsetDrawable(drawable, billboard.getPaddingLeft(), billboard.getPaddingTop(), billboard.getPaddingRight(), billboard.getPaddingBottom());
			drawable.setGravity(atTop ? Gravity.BOTTOM : Gravity.TOP);
		} else {
			background = new ColorDrawable(Color.WHITE);
		}
		setBillboardBackground(background);
		if (getVisibility() == View.VISIBLE) {
			postOpenedEvent();
		}
	}

	/**
	 * Ends a switch: the flag clears, event 0 is posted and the billboard loses its background.
	 */
	private void resetSwitchState() {
		switching = false;
		EventBus.post(new IntHolder(0));
		setBillboardBackground(null);
	}

	private static void postOpenedEvent() {
		EventBus.post(new IntHolder(4));
	}

	/**
	 * Makes the panel white. It reuses the tab's overlay, acquiring it, or takes a pooled bitmap
	 * of the card size; either way the caller owns one reference and must release it.
	 */
	private PooledBitmap2 createSnapshot(TabController2 tab) {
		binder.panel.setBackgroundColor(Color.WHITE);
		PooledBitmap2 bitmap = tab.overlay;
		if (bitmap == null) {
			Rect bounds = carousel.getTabBounds(null);
			bitmap = BitmapPools.obtain(bounds.width(), bounds.height());
		} else {
			bitmap.acquire();
		}
		return bitmap;
	}

	private void resetIcons() {
		ImageView topButton = (ImageView) topBar.findViewById(R.id.tab_action_remove_empty);
		if (topButton != null) {
			AndroidUtils.setLevelForTheme(topButton, false);
		}
		ImageView bottomButton = (ImageView) bottomBar.findViewById(R.id.tab_action_remove_empty);
		if (bottomButton != null) {
			AndroidUtils.setLevelForTheme(bottomButton, false);
		}
	}

	/**
	 * Animates the transition panel between the full page and the tab's card: in (cardsIn) on
	 * show, out onto the selected tab on selection. The input is disabled and any running
	 * transition is cancelled first.
	 */
	private void animateCardTransition(TabController2 tab, final boolean cardsIn) {
		setAnimating(false);
		cancelTransitions();
		// The panel covers the right_menu area minus one card height; its top margin is
		// right_menu's offset below this view in window coordinates.
		final View root = getRootView().findViewById(R.id.right_menu);
		final int width = root.getWidth();
		final int height = root.getHeight() - carousel.cardHeight;
		final int[] location = new int[2];
		root.getLocationInWindow(location);
		final int top = location[1];
		getLocationInWindow(location);
		final int paddingTop = top - location[1];
		final TabMenuBinder transition = this.binder;
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) transition.panel.getLayoutParams();
		params.width = width;
		params.height = height;
		params.topMargin = paddingTop;
		transition.panel.setLayoutParams(params);
		// Overlay mode applies only to an animated switch out onto a tab with no web view.
		final boolean overlay = !cardsIn && animateSwitch && tab.webView == null;
		transition.overlayMode = overlay;
		final Rect bounds = carousel.getTabBounds(cardsIn ? null : tab);

		final int bottomMargin = carousel.cardHeight;
		// Converts the card bounds from carousel coordinates to this view's coordinates by adding
		// each ancestor's offset; the carousel must be a descendant of this view.
		View current = carousel;
		do {
			bounds.offset(current.getLeft(), current.getTop());
			current = (View) current.getParent();
		} while (current != this);

		final int cardWidth = bounds.width();
		final int cardHeight = bounds.height();

		float fromXScale;
		float toXScale;
		float fromYScale;
		float toYScale;
		int fromXTranslate;
		int fromYTranslate;
		int toYTranslate;
		// Scaling pivots on the panel's horizontal centre and top. For a 1080x1600 panel and a
		// 360x533 card, cards-in scales to 0.333 in each axis while moving from the card-height
		// offset to the card's top.
		if (cardsIn) {
			fromXScale = 1f;
			toXScale = (float) cardWidth / width;
			fromYScale = 1f;
			toYScale = (float) cardHeight / height;
			fromXTranslate = 0;
			fromYTranslate = bottomMargin;
			toYTranslate = bounds.top - paddingTop;
		} else {
			fromXScale = (float) cardWidth / width;
			toXScale = 1f;
			fromYScale = (float) cardHeight / height;
			toYScale = 1f;
			// A card's centre offset sets the x slide: a card at left 0 and 360 wide gives 180 -
			// 540 = -360, while a centred card gives 0 and no x animation.
			fromXTranslate = (bounds.left + cardWidth / 2) - (width / 2);
			fromYTranslate = bounds.top - paddingTop;
			toYTranslate = bottomMargin;
		}
		final LinearInterpolator interpolator = new LinearInterpolator();

		final AnimationSet animation = new AnimationSet(false);
		animation.setFillAfter(true);

		final ScaleAnimation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		scaleAnim.initialize(width, height, width, height);
		scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		animation.addAnimation(scaleAnim);

		if (fromXTranslate != 0) {
			final TranslateAnimation xTranslateAnim = new TranslateAnimation(fromXTranslate, 0, 0, 0);
			xTranslateAnim.setInterpolator(new DecelerateCubicInterpolator());
			xTranslateAnim.setFillAfter(true);
			animation.addAnimation(xTranslateAnim);
		}
		final TranslateAnimation yTranslateAnim = new TranslateAnimation(0, 0, fromYTranslate, toYTranslate);
		yTranslateAnim.setInterpolator(interpolator);
		yTranslateAnim.setFillAfter(true);
		animation.addAnimation(yTranslateAnim);

		animation.setDuration(getResources().getInteger(R.integer.tab_menu_animation_time));

		PooledBitmap2 snapshot = null;
		boolean useCrossfade = false;

		// Only the cards-out direction looks for a cached page image, so cards-in always takes the
		// deferred path below.
		if (!cardsIn) {
			final NavigationResult cached = carousel.bitmapCache.get(tab);
			if (cached != null) {
				// A same-size cache entry supplies its snapshot, or a made snapshot with a
				// crossfade when it has none.
				if (cached.getWidth() == width && cached.getHeight() == height) {
					snapshot = cached.getSnapshot();
					if (snapshot != null) {
						snapshot.acquire();
					} else {
						snapshot = createSnapshot(tab);
						useCrossfade = true;
					}
				} else {
					// Scale the cached image down to the panel's aspect ratio
					int scaledWidth = Math.min(width, cached.getWidth());
					// Keeps the panel's aspect ratio at no more than the cached width: a 720 px
					// cache for a 1080x1600 panel gives 720x1066.
					int scaledHeight = (scaledWidth * height) / width;
					NativeBitmap nativeBitmap = cached.getNativeBitmap();
					if (nativeBitmap != null) {
						snapshot = PooledBitmap2.obtain(scaledWidth, scaledHeight, cached.getConfig());
						if (snapshot != null) {
							boolean decodeSuccess = nativeBitmap.drawInto(snapshot.bitmap);
							if (!decodeSuccess) {
								snapshot.release();
								snapshot = null;
							}
						}
					}
				}
				// The cache entry's reference is released whichever branch used it.
				cached.release();
			}
		}

		// Starts at once when a snapshot or crossfade is ready, then drops the local reference.
		// Otherwise an OpenTransitionTask is queued on the session, and startPendingTransition
		// resumes it once a snapshot is available.
		if (snapshot != null || useCrossfade) {
			startTransition(tab, animation, snapshot, cardsIn, useCrossfade);
			if (snapshot != null) {
				snapshot.release();
			}
		} else {
			transition.openTask = new OpenTransitionTask(transition.menu, tab, cardsIn, animation);
			transition.pendingTask = transition.openTask;
			updateSession(transition.menu, transition.pendingTask, false);
		}
	}

	/**
	 * The crossfade runs on the shadow view with the cards animation's duration, from 0 to 1 when
	 * opening and 1 to 0 when closing. Clearing openTask makes a late startPendingTransition for
	 * it return.
	 */
	private void startTransition(TabController2 tab, Animation cardsAnim, PooledBitmap2 snapshot, boolean cardsIn, boolean fade) {
		binder.setSnapshot(snapshot);
		Animation backgroundAnim = null;
		if (fade) {
			float fromAlpha = cardsIn ? 0f : 1f;
			float toAlpha = 1f - fromAlpha;
			backgroundAnim = new AlphaAnimation(fromAlpha, toAlpha);
			backgroundAnim.setDuration(cardsAnim.getDuration());
		}
		if (cardsIn) {
			animateOpen();
		} else {
			// Passing false closes only the bar, leaving the page to the animating panel.
			animateClose(false);
		}
		binder.targetTab = tab;
		binder.animationTask = new TabAnimationTask(binder.menu, tab, cardsAnim, binder.overlayMode, cardsIn);
		binder.openTask = null;
		binder.panel.setVisibility(View.VISIBLE);
		binder.panel.startAnimation(cardsAnim);
		if (backgroundAnim != null) {
			binder.shadow.startAnimation(backgroundAnim);
		}
	}

	/**
	 * Each part is checked before use, so this can run with no transition active. The session is
	 * cancelled only if its callback is the pending task, and the posted tasks are unposted and
	 * flagged cancelled. The panel ends hidden and transparent with no snapshot.
	 */
	private void cancelTransitions() {
		TabMenuBinder transition = this.binder;
		if (transition.pendingTask != null) {
			if (transition.menu.session != null && transition.menu.session.callback == transition.pendingTask) {
				transition.menu.session.cancel();
			}
			transition.pendingTask = null;
		}
		if (transition.targetTab != null) {
			transition.targetTab = null;
		}
		if (transition.animationTask != null) {
			TabAnimationTask animationTask = transition.animationTask;
			Animation panelAnimation = transition.panel.getAnimation();
			if (panelAnimation != null) {
				panelAnimation.setAnimationListener(null);
			}
			animationTask.view.removeCallbacks(animationTask);
			animationTask.cancelled = true;
			transition.animationTask = null;
		}
		transition.panel.clearAnimation();
		transition.shadow.clearAnimation();
		transition.panel.setBackgroundColor(Color.TRANSPARENT);
		transition.panel.setVisibility(View.INVISIBLE);
		if (transition.openTask != null) {
			OpenTransitionTask openTask = transition.openTask;
			openTask.view.removeCallbacks(openTask.runnable);
			openTask.cancelled = true;
			transition.openTask = null;
		}
		transition.setSnapshot(null);
	}

	public static void scheduleUpdate(TabMenu self, ResultCallback3 callback, long delayMillis) {
		self.postDelayed(new TabMenuPostRunnable(self, callback), delayMillis);
	}

	/**
	 * This marks the tab dirty and schedules one save 10 seconds later. A non-null
	 * deferredRunnable stops repeated calls from stacking posts. Nothing is scheduled while active
	 * is false.
	 */
	public static void deferTabBitmap(TabMenu self, TabController2 tab) {
		self.dirtyTabs.add(tab);
		if (self.active && self.deferredRunnable == null) {
			self.deferredRunnable = new TabMenuDeferredRunnable(self);
			// postDelayed returns false when the message cannot be queued; the field is then
			// cleared so a later call can try again.
			if (!self.handler.postDelayed(self.deferredRunnable, 10000L)) {
				self.deferredRunnable = null;
			}
		}
	}

	/**
	 * With deferSave, the save runs on the thread pool and is skipped when not active. Without it,
	 * save and cleanup run synchronously whatever active is. A non-null loadTask makes the call
	 * do nothing.
	 */
	public final void updateTabBitmaps(boolean deferSave) {
		if (!deferSave || active) {
			if (loadTask == null) {
				final List entries = new ArrayList(tabManager.getTabCount());
				for (final Object item : Collections.unmodifiableList(tabManager.tabs)) {
					final TabController2 tab = (TabController2) item;
					TabBitmapEntry entry = new TabBitmapEntry();
					entry.tab = tab;
					entry.url = tab.url;
					// Tabs with an empty URL and private tabs are left out, so cleanup also treats
					// any files of theirs as stale.
					if (!TextUtils.isEmpty(entry.url)) {
						if (!tab.privateMode) {
							entry.key = tabManager.hashUrl(entry.url);
							// Clean tabs are listed too, without hasBitmap, so their existing
							// files survive cleanup while only dirty ones are rewritten.
							entry.hasBitmap = dirtyTabs.contains(tab);
							entries.add(entry);
						}
					}
				}
				TabBitmapEntry[] entryArray = (TabBitmapEntry[]) entries.toArray(new TabBitmapEntry[entries.size()]);
				if (deferSave) {
					loadTask = new TabBitmapSaveTask(this, carousel.bitmapCache);
					try {
						loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryArray);
					} catch (RejectedExecutionException e) {
						loadTask = null;
					}
				} else {
					// The synchronous path saves, deletes stale files, and then clears the dirty
					// mark only for the tabs actually written.
					List savedTabs = saveTabBitmaps(entryArray, carousel.bitmapCache, null, getContext());
					cleanupTabBitmaps(entryArray, null, getContext());
					clearDirty(savedTabs);
				}
			}
		}
	}

	/**
	 * Writes each dirty entry as a 4-byte big-endian length followed by the image bytes (1000
	 * bytes gives the prefix 00 00 03 E8). Cancellation is checked between entries, and only
	 * entries written without an exception are returned.
	 */
	public static List saveTabBitmaps(TabBitmapEntry[] entries, ResourceCache2 cache, AsyncTask task, Context context) {
		final List saved = new LinkedList();
		for (TabBitmapEntry entry : entries) {
			if (task != null && task.isCancelled()) {
				break;
			}
			if (!TextUtils.isEmpty(entry.url) && entry.key != null && entry.hasBitmap) {
				OutputStream os = null;
				String fileName = "tabbitmap_" + entry.key;
				try {
					os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
					final byte[] bytes = cache.toBytes(entry.tab);
					// Length-prefixed image data
					os.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
					os.write(bytes);
					saved.add(entry);
				} catch (ClosedByInterruptException e) {
					// An interrupted write deletes its partial file; other IO errors just leave
					// the entry out of the result.
					context.deleteFile(fileName);
				} catch (IOException e) {} finally {
					if (os != null) {
						try {
							os.flush();
							os.close();
						} catch (IOException e) {}
					}
				}
			}
		}
		return saved;
	}

	/**
	 * Deletes every "tabbitmap_" file whose key is not among the entries. A file named just
	 * "tabbitmap_" fails the length > 10 test and is kept.
	 */
	public static void cleanupTabBitmaps(TabBitmapEntry[] entries, AsyncTask task, Context context) {
		Set keys = new HashSet();
		for (TabBitmapEntry info : entries) {
			if (!TextUtils.isEmpty(info.key)) {
				keys.add(info.key);
			}
		}
		String[] fileList = context.fileList();
		for (String fileName : fileList) {
			if (task != null && task.isCancelled()) {
				break;
			}
			if (fileName.length() > 10 && fileName.substring(0, 10).equals("tabbitmap_")) {
				String keyStr = fileName.substring(10);
				if (!keys.contains(keyStr)) {
					context.deleteFile("tabbitmap_" + keyStr);
				}
			}
		}
	}

	/**
	 * Only the tabs in the given entries lose their dirty mark, so tabs marked dirty during a save
	 * stay pending.
	 */
	public final void clearDirty(List entries) {
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			dirtyTabs.remove(((TabBitmapEntry)iter.next()).tab);
		}
	}

	/**
	 * Acts only on forced changes while the menu is hidden and a session exists; priority
	 * IMPORTANT or higher cancels that session.
	 */
	@Override
	public final void onPriorityChanged(UpdatePriority priority, boolean force, boolean byUser) {
		if (!force) {
			return;
		}
		if (isMenuVisible() || session == null) {
			return;
		}
		if (priority.isAtLeast(UpdatePriority.IMPORTANT)) {
			session.cancel();
		}
	}

	public final void release() {
		barListener.cancel();
		menuListener.cancel();
	}

	private void updateContentDescription() {
		// The shown position is 1-based: the third of five cards passes 3 and 5 to the description
		// string.
		final int currentIndex = carousel.getCurrentIndex() + 1;
		final int tabCount = tabManager.getTabCount();
		carousel.setContentDescription(getResources().getString(R.string.tab_carousel_content_description, new Object[] {currentIndex, tabCount}));
	}

	@Override
	public final void onHeightChanged(int cardHeight) {
		carousel.cardHeight = cardHeight;
	}

	/**
	 * A positive state change while the menu is visible closes it, and onCheckedChanged does the
	 * same when checked.
	 */
	@Override
	public final void onStateChanged(boolean positive, boolean isFullScreen) {
		if (positive && isMenuVisible()) {
			dismiss();
		}
	}

	@Override
	public final void onCheckedChanged(boolean isChecked) {
		if (isChecked && isMenuVisible()) {
			dismiss();
		}
	}

	/**
	 * Tells the listener first, then stops any transition; the listener must be set here.
	 */
	private void dismiss() {
		listener.onTabMenuClosed(this);
		cancelTransitions();
	}

	public static TabManager getListener(TabMenu self) {
		return self.listener;
	}

	/** True while the snapshot refresh started by scheduleRefresh is to go on. */
	public static boolean isActive(TabMenu self) {
		return self.refreshScheduled;
	}

	/** True while a tab that the menu opens (its add actions) is to be switched to. */
	public static boolean isSwitching(TabMenu self) {
		return self.switching;
	}

	/** The tab whose page the billboard shows. */
	public static TabController2 getTabController(TabMenu self) {
		return self.displayedTab;
	}

	/** After a selection, the cards animate out onto the selected tab and the menu closes. */
	public static void updateTab(TabMenu self, TabController2 tab) {
		self.animateCardTransition(tab, false);
	}

	/**
	 * The snapshot an OpenTransitionTask waited for has come: its transition starts. Without a
	 * snapshot the panel shows a made one and fades. A task no longer pending is ignored.
	 */
	public static void startPendingTransition(TabMenu self, OpenTransitionTask task, PooledBitmap2 snapshot) {
		if (self.binder.openTask != task) {
			return;
		}
		self.binder.pendingTask = null;
		boolean fade = snapshot == null;
		if (fade) {
			snapshot = self.createSnapshot(task.tab);
		} else {
			snapshot.acquire();
		}
		self.startTransition(task.tab, task.animation, snapshot, task.cardsIn, fade);
		if (snapshot != null) {
			snapshot.release();
		}
	}

	/** The panel animation of the running transition ended: the panel is put away. */
	public static void finishTransition(TabMenu self, TabAnimationTask task) {
		if (self.binder.animationTask == task) {
			self.cancelTransitions();
		}
	}

	public static void refreshBackdrop(TabMenu self) {
		if (self.displayedTab.webView != null || self.switching) {
			self.updateBackground();
		} else {
			self.resetSwitchState();
		}
	}

	public static void scheduleRefresh(TabMenu self) {
		// The flag is set before the zero-delay post, and hide() clears it so the posted refresh
		// can stop.
		self.refreshScheduled = false;
		TabMenuUpdateListener callback = new TabMenuUpdateListener(self);
		self.refreshScheduled = true;
		scheduleUpdate(self, callback, 0L);
	}

	/**
	 * The session is reused only when it belongs to the current tab, cancelPending is false and
	 * its result has not been handed on yet. Otherwise the old one is cancelled and replaced. It is started once, on its first new
	 * callback.
	 */
	public static void updateSession(TabMenu menu, CancelableTask task, boolean cancelPending) {
		TabController2 currentTab = menu.tabManager.currentTab;
		if (cancelPending || menu.session == null || menu.session.tab != currentTab
				|| menu.session.delivered) {
			if (menu.session != null) {
				menu.session.cancel();
			}
			menu.session = new TabMenuSession(menu, currentTab);
		}
		TabMenuSession session = menu.session;
		// Setting the task already held does nothing; a new callback starts the session only if it
		// has not started yet.
		if (task != session.callback) {
			session.callback = task;
			if (!session.started) {
				session.start();
			}
		}
	}

	/**
	 * Reads the format saveTabBitmaps writes: a 4-byte length, then the image bytes. A
	 * non-positive length skips the file, decoded data is cached under key.hashCode() only when it
	 * parses as a navigation result, and any exception skips just that file.
	 */
	public static void restoreCachedBitmaps(Context context, ResourceCache2 cache, TabBitmapRequest[] tabInfos) {
		for (TabBitmapRequest info : tabInfos) {
			final Object key = info.key;
			final String fileName = info.fileName;
			InputStream is = null;
			try {
				is = context.openFileInput(fileName);
				final byte[] sizeBytes = new byte[4];
				is.read(sizeBytes);
				final int size = ByteBuffer.wrap(sizeBytes).asIntBuffer().get();
				if (size > 0) {
					final byte[] bytes = new byte[size];
					is.read(bytes);
					final NativeData data = NativeImageFactory.instance.decode(bytes);
					final NavigationResult nav = NavigationResult.decode(data);
					if (nav != null) {
						cache.diskCache.put(key.hashCode(), data);
					}
				}
			} catch (Exception e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {}
				}
			}
		}
	}
}
