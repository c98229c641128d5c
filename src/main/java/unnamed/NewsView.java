/*
 * Custom-drawn scrolling view for the news content. DiscoverSdk supplies the item count, content
 * height and each cell's bitmap and geometry; this view paints the cells and reports its visible
 * window back. Scrolling combines a fling driven by the presenter's ScrollHelper, stepped in
 * computeScroll, with ValueAnimators for the panel states. drawItems runs either as the real draw
 * pass or, with a null canvas, as a measuring pass. That pass detects when opaque cells reach the
 * visible bottom and then fires the presenter's one-shot selectionListener. State is shared with
 * DiscoverPanel through its fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;

final class NewsView extends View implements ScrollHost {
	/**
	 * One instance is reused for every cell; DiscoverSdk.fillCell overwrites it, so its values
	 * hold only until the next fillCell call.
	 */
	private final ImageParams cell;
	private final Paint fillPaint;
	private final Paint bitmapPaint;
	/**
	 * Reused output of fadeAnimation.getTransformation, so no object is allocated per frame.
	 */
	private final Transformation transformation;
	/**
	 * Uptime of the last delayed invalidate posted for the highlight fade; it limits such posts to
	 * one every 10 ms.
	 */
	private long lastInvalidateTime;
	private final Rect srcRect;
	private final Rect dstRect;
	final DiscoverPanel presenter;
	NewsFadeAnimation fadeAnimation;
	/**
	 * Offset collected by smoothScrollTo while a fling runs. It is added to the fling's y and
	 * reset to 0 once no fling is running.
	 */
	private int pendingScrollDelta;
	/**
	 * Header height set by setContentHeight; it shifts cell drawing down and enlarges the scroll
	 * range.
	 */
	private int topInset;
	/**
	 * True after a drawItems pass found the smallest opaque cell bottom at or past the visible
	 * bottom; only its transitions trigger work.
	 */
	private boolean atBottom;
	private FpsCounter debug;

	NewsView(DiscoverPanel presenter, Context context) {
		super(context);
		this.cell = new ImageParams();
		this.bitmapPaint = new Paint();
		this.transformation = new Transformation();
		this.lastInvalidateTime = 0L;
		this.srcRect = new Rect();
		this.dstRect = new Rect();
		this.presenter = presenter;
		ViewUtils.initScrollbars(this);
		this.setVerticalScrollBarEnabled(true);
		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(context.getResources().getColor(2131427346));
	}

	@Override
	public View getContentView() {
		return this;
	}

	@Override
	public void requestRelayout() {
		// A measuring pass runs only when a selectionListener is waiting, the view is not shown
		// and atBottom is still false; a redraw is requested in every case.
		if(presenter.selectionListener != null && !isShown() && !atBottom) {
			updateLayout();
		}

		this.invalidate();
	}

	@Override
	public void updateMetrics() {
		// top is the visible top in content space, clamped at 0. Example: scrollY 50, topInset 80
		// and height 600 give getTopPadding -30, so top is 0, bottom is 570 and the height
		// reported is 570.
		int top = Math.max(this.getTopPadding(), 0);
		int bottom = Math.max(this.getTopPadding() + this.getHeight(), 0);
		DiscoverSdk.dispatchMetrics(top, this.getWidth(), bottom - top, !AppSettings.isCompact(), 
				presenter.bubbleRadius, presenter.bubbleSize, AppSettings.isNightMode() ? 1 : 0, 
				!presenter.scroller.scroller.isFinished(), presenter.touchFlags != 0, presenter.scrollOffset);
	}

	@Override
	public void beginScrollAnimation() {
		this.updateLayout();
	}

	@Override
	public void endScrollAnimation() {
		this.invalidate();
	}

	@Override
	public void onScrollTick() {
		this.requestRelayout();
	}

	@Override
	public int getMaxScroll() {
		return this.computeVerticalScrollRange();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reaching this fallback clear touchActive and are always consumed.
		presenter.touchActive = false;
		return true;
	}

	@Override
	public boolean dispatchTouch(MotionEvent event) {
		// The gesture detector sees every event first, and its result alone decides the return
		// value at the end, whatever the panel handling in between does.
		boolean handled = presenter.gestureDetector.onTouchEvent(event);
		if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			presenter.categoryBar.setTracking(true);
		} else if(event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// When bit value 2 is set in touchFlags, the release is counted as a DISCOVER_SWIPE
			// event.
			if((presenter.touchFlags & 2) != 0) {
				StatsTracker.getInstance().increment(StatEvent.DISCOVER_SWIPE);
			}

			// After the drag ends, there are three outcomes: open the panel if the bar asks for
			// it, run a refresh if one was requested, or animate back to RESET if the bar was
			// pulled but not far enough to open.
			presenter.endDrag();
			if(presenter.categoryBar.shouldOpen()) {
				this.setScrollState(PanelState.OPEN);
			} else if(presenter.categoryBar.refreshRequested) {
				presenter.resetContent();
				DiscoverSdk.refresh();
				presenter.topView.setVisibility(View.GONE);
				presenter.bottomView.setVisibility(View.GONE);
				presenter.showLoading();
				CategoryBar bar = presenter.categoryBar;
				bar.refreshCount++;
				// only the first refresh request holds the bar and starts refreshing
				if(bar.refreshCount == 1) {
					bar.holdAt(bar.pullDistance);
					bar.panel.setRefreshing(true);
				}
			} else {
				CategoryBar bar = presenter.categoryBar;
				if(!bar.shouldOpen() && bar.pullDistance > 0) {
					this.setScrollState(PanelState.RESET);
				}
			}

			presenter.categoryBar.setTracking(false);
		}

		if(!handled) {
			if(event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				// Only when the detector did not handle the release: a view scrolled past its
				// maximum jumps straight back to it, without animation.
				if(this.getScrollY() > this.computeVerticalScrollRange()) {
					this.scrollTo(0, this.computeVerticalScrollRange());
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public void resetTouchState() {
		// Cancelling a started animator also fires NewsViewAnimatorListener, whose end callback
		// sets panelState to CLOSED. The reference is dropped so a new animator can be created.
		if(presenter.animator != null) {
			presenter.animator.cancel();
			presenter.animator = null;
		}
	}

	@Override
	public void setScrollState(int newState) {
		// This runs first so that the CLOSED state left by the cancelled animator is overwritten
		// by newState further down.
		this.resetTouchState();
		// During a fling whose target y in maxPos is above zero, the request is dropped and the
		// state becomes CLOSED; any other fling is aborted before the animation starts.
		if(!presenter.scroller.scroller.isFinished()) {
			if(presenter.scroller.maxPos[1] > 0) {
				presenter.panelState = PanelState.CLOSED;
				return;
			}

			presenter.scroller.abortScroll();
		}

		presenter.panelState = newState;
		// OPEN animates scrollY to minus the category bar height, and every other state animates
		// to 0. Example: a bar 120 high, starting from scrollY 300, animates 300 to -120.
		int scroll = presenter.panelState == PanelState.OPEN ? -presenter.categoryBar.getHeight() : 0;
		presenter.animator = ValueAnimator.ofInt(this.getScrollY(), scroll);
		presenter.animator.addUpdateListener(new NewsScrollUpdater(this));
		// When the animation finishes, this listener sets panelState to CLOSED, whatever state was
		// requested.
		presenter.animator.addListener(new NewsViewAnimatorListener(this));
		presenter.animator.setTarget(this);
		presenter.animator.start();
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		DiscoverPanel.onContentResized(presenter, width, height, oldHeight);
	}

	@Override
	public boolean isSaveEnabled() {
		return true;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The presenter wraps the superclass state here, and restore unwraps it in reverse before
		// handing the rest to super.
		return DiscoverPanel.saveInstanceState(presenter, super.onSaveInstanceState());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(DiscoverPanel.restoreInstanceState(presenter, state));
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		// A zero width or height means the view is not laid out yet, so scroll changes are ignored
		// until then.
		if(this.getWidth() != 0 && this.getHeight() != 0) {
			DiscoverPanel.layoutViews(presenter);
			this.updateMetrics();
			if(presenter.pageSource != null) {
				presenter.pageSource.onScroll(top, this.getHeight(), DiscoverSdk.getZoomLevel());
			}

		}
	}

	@Override
	public void smoothScrollTo(int delta) {
		// Deltas accumulate. With no fling running, the view scrolls by the whole sum at once and
		// the sum resets. During a fling the view is placed at the fling's current y plus the sum,
		// and computeScroll keeps applying it. Example: deltas 20 and 30 during a fling at y 400
		// give scrollY 450.
		pendingScrollDelta += delta;
		if(presenter.scroller.scroller.isFinished()) {
			this.scrollBy(0, pendingScrollDelta);
			pendingScrollDelta = 0;
		} else {
			this.scrollTo(0, presenter.scroller.minPos[1] + pendingScrollDelta);
		}

	}

	@Override
	public void computeScroll() {
		// Each frame of a fling advances the scroller, copies the current x and y into minPos, and
		// aborts once both equal the targets in maxPos. The view is then placed at that y plus
		// pendingScrollDelta.
		if(!presenter.scroller.scroller.isFinished()) {
			ScrollHelper helper = presenter.scroller;
			if(!helper.scroller.isFinished()) {
				helper.scroller.computeScrollOffset();
				helper.minPos[0] = helper.currentPosition(true);
				helper.minPos[1] = helper.currentPosition(false);
				if(helper.minPos[0] == helper.maxPos[0] && helper.minPos[1] == helper.maxPos[1]) {
					helper.abortScroll();
				}
			}

			this.scrollTo(0, presenter.scroller.minPos[1] + pendingScrollDelta);
		} else {
			// With no fling running, any collected smoothScrollTo offset is discarded.
			pendingScrollDelta = 0;
		}

	}

	@Override
	protected int computeVerticalScrollExtent() {
		return this.getHeight();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return this.getScrollY();
	}

	@Override
	protected int computeVerticalScrollRange() {
		// Content height minus view height plus topInset, never negative. Example: content 2000,
		// height 800 and inset 100 give 1300, while content 500 gives 0.
		return Math.max(0, DiscoverSdk.getZoomLevel() - this.getHeight() + topInset);
	}

	@Override
	public int getTopPadding() {
		// Content-space top of the visible area; it is negative while scrollY is less than
		// topInset.
		return this.getScrollY() - topInset;
	}

	private void drawItems(Canvas canvas) {
		// A scrollRange of 0 skips both drawing and measuring, and resets atBottom so that a later
		// pass can report the bottom again.
		if(presenter.scrollRange == 0) {
			this.atBottom = false;
		} else {
			int top = Math.max(this.getTopPadding(), 0);
			int bottom = Math.max(this.getTopPadding() + this.getHeight(), 0);
			DiscoverSdk.beginDraw(top, bottom - top, presenter.tappedItem != null?presenter.tappedItem.name:null, presenter.pendingCategory);
			// lastBottom starts at top and takes the first opaque cell's bottom, then any smaller
			// one. Example: top 100, bottom 900 and opaque bottoms 950 and 920 give 920, which is
			// at least 900, so atBottom turns true.
			int lastBottom = top;

			for(int i = 0; i < DiscoverSdk.getItemCount(); ++i) {
				if(canvas != null) {
					DiscoverSdk.fillCell(i, this.cell, true);
					// Cell coordinates are relative to the visible top, so drawing adds topInset
					// and top. Example: top 300, inset 100 and cell.y 40 draw at y 440.
					int y = topInset + top;
					int x = this.cell.x + 0;
					y += this.cell.y;
					if(this.cell.bitmap != null) {
						Paint paint = null;
						// A partly transparent cell draws through bitmapPaint at its alpha, and
						// the cross-fade alpha is scaled by it so both layers fade together.
						// Example: alpha 0.5 and fadeAlpha 0.6 draw the new bitmap at 0.3.
						if(this.cell.alpha < 1.0) {
							this.bitmapPaint.setAlpha(AndroidUtils.toAlpha255(this.cell.alpha));
							paint = this.bitmapPaint;
							this.cell.fadeAlpha *= this.cell.alpha;
						}

						if(this.cell.oldBitmap != null) {
							// cross-fade from the previous bitmap to the current one
							this.drawCellBitmap(canvas, this.cell.oldBitmap, x, y, paint);
							// The old bitmap has to be drawn first, because bitmapPaint's alpha is
							// overwritten here with fadeAlpha for the new bitmap.
							this.bitmapPaint.setAlpha(AndroidUtils.toAlpha255(this.cell.fadeAlpha));
							this.drawCellBitmap(canvas, this.cell.bitmap, x, y, this.bitmapPaint);
						} else {
							this.drawCellBitmap(canvas, this.cell.bitmap, x, y, paint);
						}
					}

					if(this.cell.pressed) {
						this.drawSelection(canvas, x, y, DiscoverPanel.shadowPaint, false);
					}

					if(this.cell.highlighted) {
						// One fade is shared by all highlighted cells. It is recreated only when
						// the pending category or timestamp no longer matches. The stale fade
						// loses its listener before cancel, so its end callback cannot null the
						// new fade or clear the category it is for.
						if(this.fadeAnimation == null) {
							this.fadeAnimation = new NewsFadeAnimation(this, presenter.pendingCategory, presenter.lastTimestamp);
						} else if(!TextUtils.equals(this.fadeAnimation.articleId, presenter.pendingCategory) || this.fadeAnimation.loadTime != presenter.lastTimestamp) {
							this.fadeAnimation.setAnimationListener(null);
							this.fadeAnimation.cancel();
							this.fadeAnimation = new NewsFadeAnimation(this, presenter.pendingCategory, presenter.lastTimestamp);
						}

						long drawTime = this.getDrawingTime();
						// While the fade runs, the fill is drawn at the animated alpha and a new
						// frame is posted at most every 10 ms. Once getTransformation returns
						// false, a redraw is still posted after at least 10 ms.
						if(this.fadeAnimation.getTransformation(drawTime, this.transformation)) {
							this.fillPaint.setAlpha(AndroidUtils.toAlpha255(this.transformation.getAlpha()));
							this.drawSelection(canvas, x, y, this.fillPaint, true);
							if(SystemClock.uptimeMillis() - this.lastInvalidateTime >= 10L) {
								this.lastInvalidateTime = SystemClock.uptimeMillis();
								this.postInvalidateDelayed(10L);
							}
						} else {
							this.postInvalidateDelayed(Math.max(drawTime - this.fadeAnimation.getStartTime(), 10L));
						}
					}
				} else {
					// With a null canvas the cell is filled with false, and its data only feeds
					// the bottom check below.
					DiscoverSdk.fillCell(i, this.cell, false);
				}

				if(this.cell.alpha >= 1.0) {
					int cellBottom = this.cell.y + this.cell.height;
					if(lastBottom == top || cellBottom < lastBottom) {
						lastBottom = cellBottom;
					}
				}
			}

			DiscoverSdk.endDraw();
			// Only transitions matter: turning true notifies and drops the selectionListener, and
			// turning false just clears the flag.
			if(!this.atBottom && lastBottom >= bottom) {
				this.atBottom = true;
				if(presenter.selectionListener != null) {
					presenter.selectionListener.onBottomReached();
					// A load waiting for the view completes once, then its listener is dropped.
					presenter.selectionListener = null;
				}
			} else if(this.atBottom && lastBottom < bottom) {
				this.atBottom = false;
			}

		}
	}

	private void updateLayout() {
		if(!this.isShown()) {
			DiscoverSdk.invalidateCache();
		}

		// A null canvas makes drawItems only fill cell data and update atBottom, drawing nothing.
		this.drawItems((Canvas)null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.drawItems(canvas);
		if(FpsCounter.enabled) {
			if(this.debug == null) {
				this.debug = new FpsCounter("NewsView", this);
			}

			this.debug.tick();
		}

	}

	private void drawCellBitmap(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
		// The source is clipped to the smaller of the cell and bitmap sizes and drawn 1:1 without
		// scaling. Example: a 300x200 bitmap in a 280x220 cell draws its top-left 280x200.
		int width = Math.min(this.cell.width, bitmap.getWidth());
		int height = Math.min(this.cell.height, bitmap.getHeight());
		this.srcRect.set(0, 0, width, height);
		this.dstRect.set(x, y, width + x, height + y);
		canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, paint);
	}

	private void drawSelection(Canvas canvas, int x, int y, Paint paint, boolean mask) {
		int width = this.cell.width;
		int height = this.cell.height;
		if(this.cell.bitmap != null) {
			width = Math.min(width, this.cell.bitmap.getWidth());
			height = Math.min(height, this.cell.bitmap.getHeight());
		}

		int left;
		int top;
		// With mask false, each side moves in by bubbleRadius horizontally and bubbleSize
		// vertically. Example: x 10, y 20, width 300, height 200, radius 8 and size 12 give the
		// rect 18,32 to 302,208. With mask true the whole clipped cell is filled.
		if(!mask) {
			// inset the rectangle on all sides
			left = x + presenter.bubbleRadius;
			top = presenter.bubbleSize + y;
			width -= presenter.bubbleRadius;
			height -= presenter.bubbleSize;
		} else {
			top = y;
			left = x;
		}

		Rect rect = new Rect(left, top, width + x, height + y);
		canvas.drawRect(rect, paint);
	}

	@Override
	public int getHeaderHeight() {
		return topInset;
	}

	@Override
	public void setContentHeight(int height) {
		// Only an actual change of height triggers a redraw.
		if(topInset != height) {
			topInset = height;
			this.invalidate();
		}
	}
}
