/*
 * Coordinates the discover feed screen. It owns the DiscoverContainer, the scroll host (a
 * NewsView), the inflated header panel with its category spinner and reload button, the top and
 * bottom views and a fast-scroll button, and it reacts through its listener callbacks. Every
 * category selection, whether it comes from the spinner or from saved settings in onStart, goes
 * through selectCategory, which tells the SDK, syncs the spinner and persists the choice. Touch
 * state (tappedItem, touchFlags, touchActive) is shared with DiscoverGestureListener and
 * DiscoverContainer, and layoutViews positions the panel, category bar and the two views on every
 * container layout. Scroll position is kept across saved state by the two static instance-state
 * helpers, and across orientation changes by savedScroll.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.opera.android.browser.FastScrollButton;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class DiscoverPanel
  implements MediaControlListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
  /**
   * Static, so one paint is configured once, in the static block below, for all panels.
   */
  static final Paint shadowPaint = new Paint();

  private final Runnable showButtonRunnable;
  ValueAnimator animator;
  /**
   * Guards hidePanel: the category bar's lockCount is decremented only while this is true, so
   * repeated hidePanel calls release the hold once.
   */
  boolean pickerOpen;
  int panelState;
  final ScrollHelper scroller;
  final GestureDetector gestureDetector;
  final View topView;
  final View bottomView;
  final FastScrollButton scrollButton;
  CategoryBar categoryBar;
  public final LinearLayout panel;
  public final DiscoverContainer container;
  public ScrollListener2 pageSource;
  public final ScrollHost scrollHost;
  public BottomReachedListener selectionListener;
  public int topOffset;
  NativeStringRef tappedItem;
  /**
   * -1 until the first size is known, then orientationOf's result: 1 when wider than tall,
   * otherwise 0.
   */
  int layoutMode;
  int bubbleSize;
  int bubbleRadius;
  String pendingCategory;
  long lastTimestamp;
  boolean autoScroll;
  /**
   * Value 1 marks horizontal and 2 vertical movement in the current gesture; any nonzero value
   * lets DiscoverContainer intercept. endDrag resets it to 0.
   */
  int touchFlags;
  /**
   * Set on ACTION_DOWN by DiscoverContainer. While it is true the tap callbacks do nothing, and
   * interception requires it.
   */
  boolean touchActive;
  /**
   * Non-null while the 10 ms tick loop should run; ScrollTickRunnable reposts itself only while
   * this is set.
   */
  Runnable scrollTicker;
  int scrollOffset;
  /**
   * Scroll amount layoutViews takes from the category bar; DiscoverContainer.onLayout applies it
   * and sets it back to zero.
   */
  int pendingScroll;
  /**
   * Scroll position remembered across an orientation change. It stays nonzero until onScroll
   * reports a range that reaches it.
   */
  int savedScroll;
  /**
   * Last range passed to onScroll. Zero means no content, which changes where layoutViews places
   * bottomView and how onSize reacts.
   */
  int scrollRange;

  public static LinearLayout getPanel(DiscoverPanel target) {
    return target.panel;
  }

  static {
    DiscoverPanel.shadowPaint.setStyle(Paint.Style.FILL);
    DiscoverPanel.shadowPaint.setColor(-7829368);
    DiscoverPanel.shadowPaint.setAlpha(60);
  }

  // Wraps the view state together with the current scroll position.
  static Parcelable saveInstanceState(DiscoverPanel panel, Parcelable superState) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("instanceState", superState);
    bundle.putInt("position", panel.scrollHost.getScrollY());
    return bundle;
  }

  /**
   * A savedScroll is recorded only on a change of orientation, only when a previous mode exists
   * (not -1) and only when no restore is already pending. The current scroll is saved plus
   * extraOffset, so scrollY 1200 with extraOffset 40 saves 1240. Any orientation change also turns
   * autoScroll off.
   */
  static void onContentResized(DiscoverPanel panel, int width, int height, int extraOffset) {
    int mode = orientationOf(width, height);
    if(mode != panel.layoutMode) {
      panel.autoScroll = false;
      if(panel.layoutMode != -1 && panel.savedScroll == 0) {
        panel.savedScroll = panel.scrollHost.getScrollY() + extraOffset;
      }
      panel.layoutMode = mode;
    }
    panel.scrollHost.updateMetrics();
  }

  // Restores the scroll position and returns the wrapped view state.
  static Parcelable restoreInstanceState(DiscoverPanel panel, Parcelable state) {
    // A non-Bundle state passes through unchanged; a Bundle has its saved position applied and its
    // wrapped state unwrapped.
    if(state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      int position = bundle.getInt("position", 0);
      if(position != panel.scrollHost.getScrollY()) {
        panel.scrollHost.scrollTo(0, position);
      }
      state = bundle.getParcelable("instanceState");
    }
    return state;
  }

  /**
   * Content stacks from topOffset: the panel first, then the category bar content if it is shown,
   * giving viewH. The top view goes at viewH or lower, centred in the host when there is room.
   * Each offset is a delta from the view's current top and subtracts scrollY, so children move
   * with the scroll. For example, topOffset 0, panel 200, bar hidden, host 1000 and topView 300
   * give a centred top of 350, which beats 200, so the view lands at 350 - scrollY.
   */
  public static void layoutViews(DiscoverPanel p) {
    int top = p.topOffset;
    int contentBottom = top + p.panel.getMeasuredHeight();
    CategoryBar cb = p.categoryBar;
    int catH = cb.shown ? cb.content.getMeasuredHeight() : 0;
    int viewH = contentBottom + catH;
    int sy = p.scrollHost.getScrollY();
    int topViewH = 0;
    if(p.topView.getVisibility() == 0) {
      topViewH = p.topView.getMeasuredHeight();
      int minTop = viewH;
      int centeredTop = (p.scrollHost.getHeight() - topViewH) / 2;
      int topViewTop = minTop > centeredTop ? minTop : centeredTop;
      int delta = topViewTop - sy - p.topView.getTop();
      p.topView.offsetTopAndBottom(delta);
    }
    int bottomViewH = 0;
    if(p.bottomView.getVisibility() == 0) {
      // With content (scrollRange nonzero) the bottom view sits right below viewH. With none it is
      // centred like the top view, but never above viewH.
      int bottomDelta = (p.scrollRange != 0 ? viewH - sy : Math.max((p.scrollHost.getHeight() - p.bottomView.getMeasuredHeight()) / 2, viewH) - sy) - p.bottomView.getTop();
      bottomViewH = p.bottomView.getMeasuredHeight();
      p.bottomView.offsetTopAndBottom(bottomDelta);
    }
    // Hidden top or bottom views add nothing, because their heights stay 0.
    int contentHeight = (viewH + topViewH + bottomViewH);
    p.scrollHost.setContentHeight(contentHeight);
    CategoryBar cbar = p.categoryBar;
    int barTop = viewH - p.categoryBar.getHeight();
    int barCurrentTop = cbar.getTop();
    // While the bar is visible, the scroll used to place it is floored at minus its handle height,
    // so scrolling above the top moves the bar down by at most the handle height.
    int minScroll = cbar.getVisibility() == 0 ? -cbar.handle.getHeight() : 0;
    int clampedScroll = Math.max(minScroll, sy);
    int barOffset = barTop - clampedScroll;
    int barDelta = barOffset - barCurrentTop;
    cbar.offsetTopAndBottom(barDelta);
    // applyScroll gets the negated scroll; a nonzero return is kept as pendingScroll for
    // DiscoverContainer to apply after layout.
    int consumed = cbar.applyScroll(-sy);
    if(consumed != 0) {
      p.pendingScroll = consumed;
      return;
    }
    return;
  }
  public DiscoverPanel(Context context, View topView, View bottomView, FastScrollButton scrollButton) {
    this.showButtonRunnable = new ShowButtonRunnable(this);
    this.layoutMode = -1;
    this.panelState = PanelState.IDLE;
    this.scroller = new ScrollHelper(context);
    this.scrollHost = new NewsView(this, context);
    this.panel = ((LinearLayout)LayoutInflater.from(context).inflate(0x7F030079, null, false));
    this.topView = topView;
    topView.setVisibility(View.VISIBLE);
    this.bottomView = bottomView;
    this.container = new DiscoverContainer(this, context);
    this.gestureDetector = new GestureDetector(context, new DiscoverGestureListener(this, (byte)0));
    // With long-press off, a held finger produces only show-press and tap callbacks.
    this.gestureDetector.setIsLongpressEnabled(false);
    this.scrollButton = scrollButton;
    this.scrollButton.setOnClickListener(new ScrollBackClickListener(this));
    this.scrollButton.setButtonEnabled(true);
    View reloadButton = this.panel.findViewById(0x7F0E017E);
    reloadButton.setOnClickListener(this);
    Category[] categories = DiscoverSdk.getCategories();
    // Disabled while the SDK has no categories; onStop enables it.
    if(categories.length == 0) {
      reloadButton.setEnabled(false);
    }
    Spinner spinner = (Spinner) panel.findViewById(0x7F0E017D);
    CategoryAdapter2 adapter = new CategoryAdapter2(LayoutInflater.from(context));
    adapter.reloadItems(context);
    spinner.setAdapter(adapter);
    spinner.setOnItemSelectedListener(this);
    Paint textPaint = new Paint();
    textPaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    // The bubble radius is half the serif font's line height. For example, ascent -28 and descent
    // 7 give ceil(35) / 2 = 17, and bubbleSize starts at the same value.
    float baseline = Math.abs(metrics.ascent);
    float descent = Math.abs(metrics.descent);
    bubbleRadius = ((int)Math.ceil(baseline + descent)) / 2;
    this.bubbleSize = this.bubbleRadius;
    }

  /**
   * Stores the position relative to the content below the header, floored at 0: with a 200 px
   * header, scrollY 150 gives 0 and scrollY 500 gives 300.
   */
  void setScrollOffset(int scrollY) {
    this.scrollOffset = Math.max(0, scrollY - this.scrollHost.getHeaderHeight());
    this.refreshState();
  }

  /**
   * Fills in layoutMode from the host size if no resize has set it yet, then pushes metrics and
   * requests a relayout.
   */
  private void refreshState() {
    if(this.layoutMode == -1) {
      int mode = this.orientationOf(this.scrollHost.getWidth(), this.scrollHost.getHeight());
      this.layoutMode = mode;
    }

    this.scrollHost.updateMetrics();
    this.scrollHost.requestRelayout();
  }

  static int orientationOf(int width, int height) {
    int orientation = width > height ? 1 : 0;
    return orientation;
  }

  private void selectCategory(Category category) {
    // A null category selects the "top" id.
    String categoryId = category == null ? "top" : category.name;
    Spinner spinner = (Spinner) this.panel.findViewById(0x7F0E017D);
    DiscoverSdk.setSelectedCategory(categoryId);
    this.categoryBar.updateTitle();

    // Linear search for the spinner position of categoryId. When no item matches, the position
    // falls back to 0, the first item; items [top, sports] with id "sports" give 1.
    Iterator iterator = ((CategoryAdapter2)spinner.getAdapter()).items.iterator();
    int position = 0;
    while(true) {
      if(!iterator.hasNext()) {
        position = 0;
        break;
      }
      Category item = (Category) iterator.next();
      if(categoryId.equals(item.name)) break;
      ++position;
    }
    // setSelection makes onItemSelected call back into this method. On that second pass the
    // positions match, so the repeat stops here.
    if(spinner.getSelectedItemPosition() != position) {
      spinner.setSelection(position);
    }

    // Read back by onStart.
    AppServices.getSettings().putString("discover_selected_category", categoryId);
    return;
  }
  @Override
  public final void onStart() {
    // SDK state is restored from settings before the adapter reloads, so getCategories runs after
    // the selected and removed categories are applied.
    String selectedCategory = AppServices.getSettings().getString("discover_selected_category");
    DiscoverSdk.setSelectedCategory(selectedCategory);
    Set removedSet = AppServices.getSettings().getSet("discover_removed_category_list");
    String[] removed = (String[]) removedSet.toArray(new String[removedSet.size()]);
    DiscoverSdk.setRemovedCategories(removed);
    Spinner spinner = (Spinner) this.panel.findViewById(0x7F0E017D);
    CategoryAdapter2 spinnerAdapter = (CategoryAdapter2)spinner.getAdapter();
    spinnerAdapter.reloadItems(this.panel.getContext());

    EventBus.post(new RefreshCategoriesEvent());
    Category category = DiscoverSdk.getCategoryById(DiscoverSdk.getSelectedCategoryId());
    this.selectCategory(category);
    return;
  }

  @Override
  public final void onNavigate(String url, boolean fromBack, boolean replace) {
    EventBus.post(new CategorySelectedEvent(url, fromBack, replace));
  }

  @Override
  public final void onStop() {
    String country = AppServices.getSettings().getString("discover_selected_country");
    String language = AppServices.getSettings().getString("discover_selected_language");
    Locale locale = Locale.getDefault();
    Context context = this.panel.getContext();

    int carrierMcc;
    try {
      TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      int simState = telephony.getSimState();
      // The MCC is the first three digits of the SIM operator code, read only when getSimState
      // returns 5 (SIM_STATE_READY). Any exception, such as a missing service or a short operator
      // string, gives 0.
      carrierMcc = simState != 5 ? 0 : Integer.parseInt(telephony.getSimOperator().substring(0, 3));
    } catch (Throwable ignored) {
      carrierMcc = 0;
    }

    String osLanguage = context.getResources().getString(0x7F0A00B4);

    // Empty saved country or language strings are passed as null.
    LanguageInfo region = DiscoverSdk.resolveRegion(country.length() > 0 ? country : null,
            language.length() > 0 ? language : null, osLanguage,
            locale.getCountry(), locale.getLanguage(), carrierMcc);

    if(region != null) {
      DiscoverSdk.selectRegion(region.countryCode, region.languageCode);
    }
    View reloadButton = this.panel.findViewById(0x7F0E017E);
    reloadButton.setEnabled(true);
    return;
  }

  @Override
  public final void onSize(int start, int end) {
    // Ignored while there is no content or a fling is still running. A range overlapping the
    // visible window [topPadding, topPadding + height] only relayouts; otherwise the scroll
    // animation starts, but only when selectionListener is set. With padding 0 and height 800,
    // start 500 and end 900 overlap, while start 900 does not.
    if(this.scrollRange <= 0 || !this.scroller.scroller.isFinished())  {
      return;
    }

    if(start <= this.scrollHost.getTopPadding() + this.scrollHost.getHeight() && end > this.scrollHost.getTopPadding()) {
      this.scrollHost.requestRelayout();
      return;
    }

    if(this.selectionListener == null) {
      return;
    }

    this.scrollHost.beginScrollAnimation();
  }

  @Override
  public final void onTitle(String title) {
    AppServices.getSessionState().onTitleChanged(title);
  }

  public static void setUsageFlag(boolean enabled) {
    AppServices.getSessionState().setItemState(2, enabled);
  }
  @Override
  public final void onPause() {
    this.hidePanel(false);
    this.bottomView.setVisibility(View.GONE);
    this.topView.setVisibility(View.GONE);
  }

  @Override
  public final void onScroll(int position, int scrollRange) {
    this.scrollRange = scrollRange;
    this.bottomView.setVisibility(View.GONE);

    // With no content and no pending restore, the top view is shown instead.
    if(scrollRange == 0 && this.savedScroll == 0) {
      this.hidePanel(false);
      this.topView.setVisibility(View.VISIBLE);
    } else {
      this.topView.setVisibility(View.GONE);
    }

    int maxOffset = Math.max(0, scrollRange - this.scrollHost.getHeight());
    // The saved position is dropped once the content is tall enough to reach it.
    if(this.savedScroll > 0 && scrollRange >= this.savedScroll) {
      this.savedScroll = 0;
    }

    // Without a pending restore, a scroll past the new end is pulled back: range 2000 with host
    // height 800 gives maxOffset 1200. Smooth auto-scrolling to position happens only when no
    // pull-back is needed.
    if(this.savedScroll == 0 && this.scrollHost.getScrollY() > maxOffset) {
      this.scrollHost.scrollTo(0, maxOffset);
    } else if(position > 0 && this.autoScroll) {
      this.scrollHost.smoothScrollTo(position);
    }

    this.scrollHost.requestRelayout();
  }

  @Override
  public final void onDrag(int oldPosition, int currentPosition) {
    this.onSize(oldPosition, oldPosition+currentPosition);
  }

  @Override
  public final void onReady() {
    // Starts a 10 ms tick loop on the content view. onResume stops it by removing the callback and
    // nulling scrollTicker, which also stops the runnable from reposting.
    this.scrollTicker = new ScrollTickRunnable(this);
    View content = this.scrollHost.getContentView();
    content.postDelayed(this.scrollTicker, 10);
  }

  @Override
  public final void onResume() {
    if(this.scrollTicker == null) {
      return;
    }

    View content = this.scrollHost.getContentView();
    content.removeCallbacks(this.scrollTicker);
    this.scrollTicker = null;
  }

  @Override
  public final void onComplete() {
    // Skipped until the host has a width, since refreshState derives orientation from its size.
    if(this.scrollHost.getWidth() > 0)
      this.refreshState();
  }

  @Override
  public final void onClick(View view) {
    if(view.getId() != 0x7F0E017E) return;

    DiscoverFragment request = new DiscoverFragment();
    FragmentTransition evt = new FragmentTransition(request);
    EventBus.post(evt);
  }
  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    Adapter adapter = parent.getAdapter();
    Category category = (Category)((CategoryAdapter2)adapter).getItem(position);
    this.selectCategory(category);
  }

  @Override
  public final void onNothingSelected(AdapterView adapterView) {
  }

  final void scheduleShowButton() {
    // Cancelling first keeps at most one pending runnable; the SDK delay is in seconds and is
    // converted to milliseconds.
    this.cancelShowButton();
    long delayMs = ((long)DiscoverSdk.getAutoHideDelay()) * 1000;
    this.container.postDelayed(this.showButtonRunnable, delayMs);
  }
  final void cancelShowButton() {
    this.container.removeCallbacks(this.showButtonRunnable);
  }

  private void hidePanel(boolean animate) {
    // Returns at once unless showLoading marked the picker open, so the bar's lock is released
    // once per showLoading.
    if(!this.pickerOpen) return;

    CategoryBar cbar = this.categoryBar;
    --cbar.lockCount;
    // When the last hold is released, the bar returns to its remembered offset and its owner is
    // told the panel closed.
    if(cbar.lockCount == 0) {
      cbar.applyScroll(cbar.restoreOffset);
      cbar.owner.onPanelToggle(false);
    }

    this.pickerOpen = false;
    // RESET is set only when the bar is collapsed, no fling is running and the call is not
    // animated.
    if(!this.categoryBar.isExpanded() && this.scroller.scroller.isFinished() && !animate) {
      this.scrollHost.setScrollState(PanelState.RESET);
    }

    this.scrollHost.requestRelayout();
  }
  /**
   * The twin of NewsPagerAdapter.showLoading for this host, which has no loading view of its own:
   * the category bar's refresh panel spins instead (NewsView starts it and holds the bar). Marking
   * the picker open lets the next hidePanel, run when the SDK reports the reloaded feed, release
   * that hold.
   */
  final void showLoading() {
    this.pickerOpen = true;
  }

  public final void onPanelToggle(boolean open) {
    if(open) {
      this.scrollHost.setScrollState(PanelState.OPEN);
    } else if(!this.pickerOpen && this.scroller.scroller.isFinished()) {
      this.scrollHost.setScrollState(PanelState.RESET);
    }
  }

  @Override
  public final void onMuteChanged(boolean muted) {
    this.scheduleShowButton();
    this.bottomView.setVisibility(View.GONE);
    // muted is passed as the animate flag, so a mute never resets the scroll state here.
    this.hidePanel(muted);
  }

  @Override
  public final void onEnd() {
    this.hidePanel(false);
    this.bottomView.setVisibility(View.VISIBLE);
    this.topView.setVisibility(View.GONE);
  }

  @Override
  public final void onBuffering() {
    this.bottomView.setVisibility(View.GONE);
  }

  public final boolean scrollToAnchor(String anchor) {
    Rect rect = DiscoverSdk.getAnchorRect(anchor);
    if(rect == null) {
      return false;
    }

    View content = this.scrollHost.getContentView();
    int visibleHeight = content.getHeight() - this.panel.getHeight();
    // Places the anchor a tenth of the visible height below the top. For example, content 1000,
    // panel 200, rect.top 500 and header 100 give 500 - 80 + 100 = 520.
    int target = rect.top - ((int)(visibleHeight * 0.1f));

    int offset = this.scrollHost.getHeaderHeight();
    int scrollTo = Math.max(0,target+offset);
    this.scrollHost.scrollTo(0, scrollTo);
    return true;

  }

  public final void clearPendingCategory() {
    // The timestamp is reset even when nothing is pending; a relayout happens only when a category
    // was actually cleared.
    this.lastTimestamp = 0;
    if(this.pendingCategory != null) {
      this.pendingCategory = null;
      this.scrollHost.requestRelayout();
    }
  }
  final void clearTappedItem() {
    NativeStringRef tap = this.tappedItem;
    if(tap != null) {
      // The native reference is released before it is dropped. Both places that store a new
      // tappedItem call this first.
      tap.release();
      this.tappedItem = null;
      this.scrollHost.requestRelayout();
    }
  }

  /**
   * Ends a touch gesture: the movement bits DiscoverGestureListener set are cleared, so the next
   * touch is not intercepted at once, and the SDK is told that dragging stopped.
   */
  final void endDrag() {
    this.touchFlags = 0;
    this.scrollHost.updateMetrics();
  }

  // Drops the tap and the highlight that point into the content about to be replaced.
  final void resetContent() {
    this.clearTappedItem();
    this.clearPendingCategory();
  }
}
