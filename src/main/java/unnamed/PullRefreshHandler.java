/*
 * Drives a swipe-to-refresh indicator from overscroll callbacks on a content view. The constructor
 * builds and styles the indicator and registers this handler with the content view. start attaches
 * the indicator to a container taken from the content view when it has no parent, placed below the
 * top controls, and reset detaches it again; pull and release pass the gesture straight to the
 * indicator. One lazily created StopRefreshRunnable is shared with RefreshListener and
 * finishRefreshDelayed, and cancelPendingHide removes it before each repost, so only one hide is
 * pending at a time.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.chromium.content.browser.ContentViewCore;

public final class PullRefreshHandler
implements OverscrollRefreshCallback
{
    /**
     * Package-private because RefreshListener posts the hide runnable on this view.
     */
    final SwipeRefreshView refreshView;
    private final ContentViewCore contentView;
    /**
     * Created once and reused, so that removeCallbacks in cancelPendingHide matches the instance
     * that was posted.
     */
    private Runnable hideRunnable;

    public PullRefreshHandler(ContentViewCore contentView, Context context) {
        this.refreshView = new SwipeRefreshView(context);
        // -1 for both sizes is MATCH_PARENT, so the indicator fills the container it is added to.
        this.refreshView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.refreshView.initialize();
        this.refreshView.setIndicatorColors(new int[]{ 2131427417 });
        this.refreshView.applyStyle();
        this.refreshView.applyDefaults();
        this.refreshView.setEnabled(true);
        this.refreshView.setRefreshListener(new RefreshListener(this, contentView));
        contentView.a(this);
        this.contentView = contentView;
    }

    /**
     * Replaces any pending hide, such as the 7.5-second one from RefreshListener, with one 500 ms
     * from now; does nothing when no refresh is running.
     */
    public void finishRefreshDelayed() {
        if (this.refreshView.isRefreshing()) {
            cancelPendingHide();
            this.refreshView.postDelayed(getHideRunnable(), 500);
        }
    }

    @Override
    public boolean start() {
        // The parent check keeps repeated start calls from adding the same view twice.
        if ((this.contentView != null) && (this.refreshView.getParent() == null)) {
            this.contentView.a().addView(this.refreshView);
            ((FrameLayout.LayoutParams)this.refreshView.getLayoutParams()).topMargin = this.contentView.getTopControlsHeightPix();
            // Needed so the new top margin takes effect.
            this.refreshView.requestLayout();
        }
        return this.refreshView.start();
    }

    @Override
    public void pull(float pull) {
        this.refreshView.pull(pull);
    }

    @Override
    public void release(boolean overscrolled) {
        this.refreshView.release(overscrolled);
    }

    @Override
    public void reset() {
        // Cancelling first keeps a queued hide from running on the indicator after it is reset and
        // detached.
        cancelPendingHide();
        this.refreshView.reset();
        if ((this.contentView != null) && (this.refreshView.getParent() != null))
            this.contentView.a().removeView(this.refreshView);
    }

    void cancelPendingHide()
    {
        if (this.hideRunnable != null)
            this.refreshView.removeCallbacks(this.hideRunnable);
    }

    Runnable getHideRunnable()
    {
        if (this.hideRunnable == null) {
            this.hideRunnable = new StopRefreshRunnable(this);
        }
        return this.hideRunnable;
    }
}
