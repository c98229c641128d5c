/*
 * A pager page that builds a DiscoverPanel controller from its top panel, tab strip and
 * fast-scroll button after inflation and routes PagerItem calls to it. setPosition moves the panel
 * vertically and relays out the container's owner, getPosition returns the panel height, and
 * setVisibleIndex stores a top offset and requests a layout. Activation is counted in statistics.
 */
package com.opera.android.news;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.browser.FastScrollButton;

import unnamed.DiscoverContainer;
import unnamed.DiscoverPanel;
import unnamed.PagerAwareFrameLayout;
import unnamed.PagerItem;
import unnamed.ScrollListener2;
import unnamed.StatEvent;
import unnamed.StatsTracker;

public class NewsViewLayout extends PagerAwareFrameLayout implements PagerItem {

  @Override
  public void onFinishInflate() {
    // The controller is created before super.onFinishInflate, and every other method dereferences
    // it, so they may run only after inflation.
    controller = new DiscoverPanel(getContext(), findViewById(R.id.news_top_panel),
        findViewById(R.id.news_tab_strip), (FastScrollButton)findViewById(R.id.news_fast_scroll_button));
    super.onFinishInflate();
  }

  @Override
  public final void setPosition(int value) {
    DiscoverContainer container = controller.container;
    DiscoverPanel.getPanel(container.owner).setTranslationY(value);
    DiscoverPanel.layoutViews(container.owner);
  }

  @Override
  public final void setScrollListener(ScrollListener2 listener) {
    controller.pageSource = listener;
  }

  @Override
  public final int getPosition() {
    return controller.panel.getHeight();
  }

  @Override
  public final void setActive(boolean active) {
    if (active) {
      // Only activation is counted; deactivation records nothing.
      StatsTracker.getInstance().increment(StatEvent.DISCOVER_VIEW);
    }
  }

  @Override
  public final void setVisibleIndex(int i) {
    DiscoverPanel panel = controller;
    panel.topOffset = i;
    // The new topOffset takes effect only on the next layout pass, hence the request.
    panel.container.requestLayout();
  }

  @Override
  public final PagerAwareFrameLayout getView() {
    return this;
  }

  public NewsViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  public DiscoverPanel controller;
}
