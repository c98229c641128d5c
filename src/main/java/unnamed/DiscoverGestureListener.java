/*
 * Turns GestureDetector callbacks into scrolling, tap selection and flings for a DiscoverPanel. A
 * down event records whether a fling was still running and stops it, so a tap that only halts a
 * fling never selects anything. Scroll deltas set the panel's touchFlags (1 for horizontal, 2 for
 * vertical movement), which DiscoverContainer uses to decide on interception, and scroll the host
 * vertically. Taps work in two steps: the first hit-tests the SDK and stores the target as
 * tappedItem, and a confirmed tap, or a tap-up while a selection exists, opens it. Flings drive
 * the panel's ScrollHelper and pass the predicted end position to the panel.
 */
package unnamed;

import android.view.MotionEvent;

final class DiscoverGestureListener extends GestureListenerBase {
  final DiscoverPanel owner;
  /**
   * True when the current gesture began by stopping a running fling; the tap callbacks then do
   * nothing.
   */
  boolean wasFlinging;

  private DiscoverGestureListener(DiscoverPanel owner) {
    super();
    this.owner = owner;
  }

  DiscoverGestureListener(DiscoverPanel owner, byte marker) {
    this(owner);
  }

  @Override
  public final boolean shouldHandleDown() {
    boolean isFling = !this.owner.scroller.scroller.isFinished();
    this.wasFlinging = isFling;
    this.owner.scroller.abortScroll();
    this.owner.scrollHost.resetTouchState();
    return true;
  }

  @Override
  public final boolean onScrollDelta(float dx, float dy) {
    if(dx != 0.0f) {
      this.owner.touchFlags |= 1;
    }

    if(dy != 0.0f) {
      this.owner.touchFlags |= 2;
    }

    this.owner.clearTappedItem();
    // Only the vertical delta scrolls; dx only marks horizontal movement. Rounding means a delta
    // under half a pixel scrolls nothing.
    int scrollY = Math.round(dy);
    this.owner.scrollHost.scrollBy(0, scrollY);
    return true;
  }

  @Override
  public final void onShowPress(MotionEvent e) {
    if(this.owner.touchActive || this.wasFlinging) return;

    if(this.owner.tappedItem != null) return;
    int x = Math.round(e.getX());
    int y = Math.round(e.getY());
    // The touch y is shifted by the host's top padding before the SDK hit-test.
    int hitY = this.owner.scrollHost.getTopPadding() + y;
    NativeStringRef target = DiscoverSdk.findTapTargetAt(x, hitY);

    // The old target is released before the new one is stored, so the panel holds at most one
    // NativeStringRef.
    this.owner.clearTappedItem();
    this.owner.clearPendingCategory();
    if(target != null) {
      this.owner.tappedItem = target;
      this.owner.scrollHost.requestRelayout();
    }

  }

  /**
   * Takes one of two paths, chosen by DiscoverSdk.b(). One resolves the tapped handle to a channel
   * url and loads it with source News. The other looks the handle up by index, posts an
   * OpenCategoryEvent and marks the tap consumed. Either way the selection is released at the end.
   */
  private void openSelectedItem() {
    if(DiscoverSdk.b()) {
      this.owner.tappedItem.setValue(DiscoverSdk.getSelectedCategoryId());
      String url = DiscoverSdk.getChannelUrl(this.owner.tappedItem.handle);
      if(url != null) {
        NavigationParamsBuilder request = NavigationParams.forUrl(url);
        request.source = TabOpenSource.News;
        request.load();
      }

    } else {
      int index = DiscoverSdk.getIndexOfHandle(this.owner.tappedItem.handle);
      if(index >= 0) {
        String categoryId = DiscoverSdk.getSelectedCategoryId();
        OpenCategoryEvent event = new OpenCategoryEvent(index, categoryId);
        EventBus.post(event);
        DiscoverSdk.markTapConsumed(this.owner.tappedItem.handle);
      }
    }

    this.owner.clearTappedItem();
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e) {
    if(!this.owner.touchActive && !this.wasFlinging && this.owner.tappedItem != null) {
      this.openSelectedItem();
    }
    return true;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent e) {
    this.owner.clearTappedItem();
    return true;
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    boolean handled = false;
    if(this.owner.touchActive || this.wasFlinging) return handled;

    if(this.owner.tappedItem == null) {
      int x = Math.round(e.getX());
      int y = Math.round(e.getY());
      int hitY = this.owner.scrollHost.getTopPadding() + y;
      NativeStringRef target = DiscoverSdk.findTapTargetAt(x, hitY);
      this.owner.clearTappedItem();
      this.owner.clearPendingCategory();
      if(target != null) {
        this.owner.tappedItem = target;
        this.owner.scrollHost.requestRelayout();
      }
    } else {
      this.openSelectedItem();
    }

    handled = true;

    return handled;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    this.owner.clearTappedItem();
    ScrollHelper scroller = this.owner.scroller;
    int scrollY = this.owner.scrollHost.getScrollY();
    // The sign is flipped because GestureDetector reports finger velocity, while scrollY must move
    // the other way: an upward fling (negative velocityY) has to raise scrollY.
    int velocity = -(int) velocityY;
    int maxScroll = this.owner.scrollHost.getMaxScroll();
    scroller.abortScroll();
    int scaledVelocityX = 0 / scroller.dpi;
    // Velocity is divided by the scroller's dpi, and overshoot grows with the result. For example,
    // velocity 4800 at dpi 480 gives 10, and with maxScroll 900 the Y overshoot is 10 * 900 / 9 =
    // 1000. The X terms are 0 because the horizontal velocity used is 0.
    int scaledVelocityY = velocity / scroller.dpi;
    int overshootX = Math.abs(scaledVelocityX) * 0 / 9;
    int overshootY = Math.abs(scaledVelocityY) * maxScroll / 9;
    int[] boundsX = {0, 0};
    int[] boundsY = {0, maxScroll};
    scroller.forward[0] = ScrollHelper.accumulate(scaledVelocityX, boundsX, overshootX);
    scroller.forward[1] = ScrollHelper.accumulate(scaledVelocityY, boundsY, overshootY);
    // The fling is bounded to [0, maxScroll] vertically and held at 0 horizontally; its final
    // positions, clamped, become maxPos.
    scroller.scroller.fling(0, scrollY, 0, velocity, boundsX[0], boundsX[1], boundsY[0], boundsY[1]);
    scroller.maxPos[0] = ScrollHelper.clamp(scroller.scroller.getFinalX(), 0);
    scroller.maxPos[1] = ScrollHelper.clamp(scroller.scroller.getFinalY(), maxScroll);

    float norm;
    if(velocityY >= 0.0f) {
      norm = velocityY;
    } else {
      norm = -1.0f;
    }
    int hostHeight = this.owner.scrollHost.getHeight();
    this.owner.scrollButton.updateScrollState(norm, this.owner.scrollHost.getScrollY(), this.owner.scrollHost.getMaxScroll(), hostHeight);
    // The clamped end position is handed to setScrollOffset, which stores it less the header
    // height and relayouts, before the scroll animation is ended.
    int targetY = this.owner.scroller.maxPos[1];
    this.owner.setScrollOffset(targetY);
    this.owner.scrollHost.endScrollAnimation();
    return true;
  }
}
