/*
 * A FrameLayout that draws its own vertical scrollbar from the metrics of its first child, a
 * HistoryAdapterView. After inflation it gives that child a ScrollbarFrameFlasher as its scroll
 * listener. The scrollbar range is the child's height, the offset is its scrollY, and the extent
 * is its viewportHeight. While scrollbarsSuppressed is true, every awakenScrollBars overload
 * returns false and shows nothing.
 */
package com.opera.android.history;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ScrollCallback;
import unnamed.ScrollbarFrameFlasher;

/**
 * FrameLayout intended as the parent of a HistoryAdapterView; its vertical scrollbar reflects
 * the scroll state of that child.
 */
public class ScrollbarFrameLayout extends FrameLayout {

  private HistoryAdapterView listView;
  public boolean scrollbarsSuppressed;
  private final ScrollCallback scrollListener = new ScrollbarFrameFlasher(this);

  public ScrollbarFrameLayout(Context context) {
    super(context);
    // FrameLayout sets willNotDraw by default, which lets the framework skip this view's own
    // drawing, including its scrollbars, so each constructor clears it.
    setWillNotDraw(false);
  }

  public ScrollbarFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  public ScrollbarFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }

  @TargetApi(value = 21)
  public ScrollbarFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setWillNotDraw(false);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The first child must be a HistoryAdapterView, or the cast throws; with no children,
    // getChildAt returns null and the next line throws.
    listView = (HistoryAdapterView)getChildAt(0);
    listView.scrollListener = scrollListener;
  }

  @Override
  protected int computeVerticalScrollRange() {
    // Example: a child 2000 px tall with a viewportHeight of 800 gives a thumb 40% of the track's
    // length, and a scrollY of 600 places it at the bottom, since 600 = 2000 - 800.
    return listView.getHeight();
  }

  @Override
  protected int computeVerticalScrollOffset() {
    return listView.getScrollY();
  }

  @Override
  protected int computeVerticalScrollExtent() {
    return listView.viewportHeight;
  }

  /**
   * All three overloads check the flag, because the framework and callers may wake the scrollbars
   * through any of them.
   */
  @Override
  public boolean awakenScrollBars() {
    return scrollbarsSuppressed ? false : super.awakenScrollBars();
  }

  @Override
  protected boolean awakenScrollBars(int startDelay) {
    return scrollbarsSuppressed ? false : super.awakenScrollBars(startDelay);
  }

  @Override
  protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
    return scrollbarsSuppressed ? false : super.awakenScrollBars(startDelay, invalidate);
  }
}
