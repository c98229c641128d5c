/*
 * A ViewGroup that hosts the DiscoverPanel's views and hands all sizing, placement and touch
 * handling to its owner. Attaching to a window schedules the owner's show-button runnable, and
 * detaching cancels it. Measuring sizes the scroll content to exactly this view, and the panel and
 * category bar to full width with at most this height. Layout then places them, asks
 * DiscoverPanel.layoutViews to position the scrolled views, and applies any scroll the category
 * bar left pending. Both touch methods forward every event to the scroll host, and once a gesture
 * has moved, interception takes the rest of it.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class DiscoverContainer extends ViewGroup {
  public final DiscoverPanel owner;

  public DiscoverContainer(DiscoverPanel owner, Context context) {
    super(context);
    this.owner = owner;
    this.setMotionEventSplittingEnabled(false);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.owner.scheduleShowButton();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.owner.cancelShowButton();
  }

  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int panelTop = this.owner.topOffset;
    View panel = this.owner.getPanel(this.owner);
    panel.layout(0, panelTop, right - left, panelTop + panel.getMeasuredHeight());

    View content = this.owner.scrollHost.getContentView();
    content.layout(0, 0, right - left, bottom - top);
    CategoryBar categoryBar = this.owner.categoryBar;
    categoryBar.layout(0, 0, right - left, categoryBar.getMeasuredHeight());
    // layoutViews may store a pending scroll taken from the category bar. It is applied here,
    // after all children are placed, and reset to zero so it runs only once.
    DiscoverPanel.layoutViews(this.owner);
    int pendingScroll = this.owner.pendingScroll;
    if(pendingScroll != 0) {
      this.owner.scrollHost.scrollBy(0, pendingScroll);
      this.owner.pendingScroll = 0;
    }
    return;
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int newWidthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
    int newHeightSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY);
    this.owner.scrollHost.getContentView().measure(newWidthSpec, newHeightSpec);

    int panelWidthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
    int panelHeightSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.AT_MOST);
    this.owner.getPanel(this.owner).measure(panelWidthSpec, panelHeightSpec);
    this.owner.categoryBar.measure(panelWidthSpec, panelHeightSpec);
    return;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    if(ev.getActionMasked() == MotionEvent.ACTION_DOWN) this.owner.touchActive = true;
    ScrollHost host = this.owner.scrollHost;
    host.dispatchTouch(ev);
    // Intercepts only after DiscoverGestureListener has flagged movement in this gesture; before
    // that, children still receive the events.
    boolean intercept = this.owner.touchFlags != 0 && this.owner.touchActive ? true : false;
    return intercept;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    ScrollHost host = this.owner.scrollHost;
    boolean handled = host.dispatchTouch(event);
    return handled;
  }
}
