package unnamed;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-down bar over the news feed. It sits between the DiscoverPanel and the feed: the handle
 * on top, holding the refresh panel, and the content below it, a row with the selected category's
 * title. DiscoverPanel.layoutViews places the bar so that the handle rests hidden behind the panel
 * and comes out as the feed is pulled down; the content shows only once the bar is shown.
 *
 * While a touch is tracked the bar follows how far the feed is pulled. Released past half the handle
 * height the bar opens; pulled further down than where the touch began, and at least the full handle
 * height, a refresh is requested and the bar holds the feed under the handle while the refresh panel
 * spins, until DiscoverPanel releases its last hold.
 */
public final class CategoryBar extends LinearLayout {
  DiscoverPanel owner;
  // shown: the content row is visible (ShowButtonRunnable shows it once the SDK's delay is 0).
  boolean shown;
  // animating: the refresh panel spins from the first hold until the last one is released;
  // ShowButtonRunnable leaves the bar as it is meanwhile, since showing the content changes its height.
  boolean animating;
  final View content;
  final View handle;
  final SwipeRefreshLayout panel;
  // Holds taken by holdAt and not yet released; DiscoverPanel.hidePanel releases them.
  int lockCount;
  // The pull the feed had when the touch that started the hold went down.
  int restoreOffset;
  // Refreshes requested while the bar is held; NewsView holds the bar on the first one.
  int refreshCount;
  // Set while tracking once the feed is pulled down past the handle, further than it was at the
  // start of the touch.
  boolean refreshRequested;
  // How far the feed is pulled down below its top, never negative, as of the last applyScroll.
  int pullDistance;
  private final int handleHeight;
  private boolean tracking;
  private int startPull;
  private int holdOffset;

  public CategoryBar(Context context) {
    super(context);
    this.setOrientation(LinearLayout.VERTICAL);
    this.handleHeight = context.getResources().getDimensionPixelSize(R.dimen.category_bar_handle_height);
    // The refresh panel is the handle itself. It never takes a pull of its own (disabled), and its
    // spinner comes down to the middle of the handle.
    this.panel = new SwipeRefreshLayout(context);
    this.panel.setEnabled(false);
    this.panel.setColorSchemeResources(R.color.pull_refresh_indicator);
    int diameter = this.panel.getProgressCircleDiameter();
    this.panel.setProgressViewOffset(false, -diameter, (this.handleHeight - diameter) / 2);
    // SwipeRefreshLayout lays its spinner out only beside a child view.
    this.panel.addView(new View(context));
    this.handle = this.panel;
    this.addView(this.handle, new LinearLayout.LayoutParams(-1, this.handleHeight));
    this.content = new TextView(context);
    this.content.setVisibility(View.GONE);
    this.addView(this.content, new LinearLayout.LayoutParams(-1, -2));
  }

  @Override
  protected final void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.updateTitle();
  }

  /**
   * The content row gets the same inset as the feed's cards, which NewsView draws with the same
   * bubble size.
   */
  final void setBubbleSize(int size) {
    this.content.setPadding(size, size, size, size);
  }

  /**
   * A touch goes down (true) or ends (false). A new touch measures the pull from where the feed
   * is and clears the last refresh request; the end of a touch lets a hold put the feed back.
   */
  final void setTracking(boolean tracking) {
    this.tracking = tracking;
    if(tracking) {
      this.startPull = this.pullDistance;
      this.refreshRequested = false;
      this.updateTitle();
    } else if(this.lockCount > 0) {
      this.requestLayout();
    }
  }

  /**
   * Called by DiscoverPanel.layoutViews with the feed's pull (minus its scroll), and by hidePanel
   * with restoreOffset once the last hold is released. Returns the scroll the feed must be moved by
   * to sit where the bar wants it: while held and not touched, a feed still pulled down is brought
   * to the held distance, e.g. a pull of 300 held at 192 gives 108. Otherwise it returns 0.
   */
  final int applyScroll(int pull) {
    this.pullDistance = Math.max(0, pull);
    if(this.tracking) {
      if(this.pullDistance < this.handleHeight) {
        this.refreshRequested = false;
      } else if(this.pullDistance > this.startPull) {
        this.refreshRequested = true;
      }
      return 0;
    }
    if(this.lockCount > 0) {
      return pull > 0 ? pull - this.holdOffset : 0;
    }
    // No hold is left: a refresh that was spinning ends here.
    if(this.refreshCount > 0) {
      this.refreshCount = 0;
      this.animating = false;
      this.panel.setRefreshing(false);
    }
    return 0;
  }

  /**
   * Holds the feed pulled down by the given distance, at most the handle height, so the handle and
   * its refresh panel stay in view. The feed goes back to restoreOffset when the hold is released.
   */
  final void holdAt(int distance) {
    ++this.lockCount;
    this.holdOffset = Math.min(Math.max(0, distance), this.handleHeight);
    this.restoreOffset = this.startPull;
    this.animating = true;
    this.requestLayout();
  }

  /**
   * A release opens the bar when it was not a refresh and the feed was pulled down at least half
   * the handle height.
   */
  final boolean shouldOpen() {
    return !this.refreshRequested && this.pullDistance >= this.handleHeight / 2;
  }

  /**
   * Expanded while the feed is pulled down by the bar's whole height, as an opened bar leaves it.
   */
  final boolean isExpanded() {
    int height = this.getHeight();
    return height > 0 && this.pullDistance >= height;
  }

  // The content row names the selected category; nothing is shown while none is known.
  final void updateTitle() {
    Category category = DiscoverSdk.getCategoryById(DiscoverSdk.getSelectedCategoryId());
    ((TextView) this.content).setText(category != null ? category.url : null);
  }
}
