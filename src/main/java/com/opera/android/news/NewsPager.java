/*
 * A PagerView whose adapter, cast to NewsPagerAdapter, receives the pager's size and orientation
 * on every layout pass. Once both dimensions are non-zero, it pushes the sizes to page tabs and
 * card loaders, or loads previews, between controller.onAttach and onDetach, then flushes pending
 * changes. Position conversion and the search query go to the adapter and fall back to identity or
 * no-op without one. setActive binds the current page's data or hides loading.
 */
package com.opera.android.news;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.NewsCardLoader;
import unnamed.NewsPageData;
import unnamed.NewsPageHolder;
import unnamed.NewsPageTab;
import unnamed.NewsPagerAdapter;
import unnamed.NewsPagerAdapter2;
import unnamed.NewsPagerListener;
import unnamed.NewsViewPager;
import unnamed.PagerView;
import unnamed.PagerViewAdapter;

public class NewsPager extends PagerView {

  /**
   * The page index is converted through adapter.toItemIndex and the pager jumps there without
   * animation.
   */
  public final void setPage(int i) {
    setCurrentItem(toAdapterPosition(i), false);
  }

  public NewsPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Keeps one page on each side of the current page alive.
    setOffscreenPageLimit(1);
  }

  @Override
  protected final PagerViewAdapter createAdapter() {
    return new NewsPagerListener(this, (byte) 0);
  }

  @Override
  protected void onLayout(boolean added, int left, int top, int right, int bottom) {
    super.onLayout(added, left, top, right, bottom);
    NewsPagerAdapter adapter = (NewsPagerAdapter)getAdapter();
    if (adapter != null) {
      int width = right - left;
      int height = bottom - top;
      // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT.
      boolean ready = getResources().getConfiguration().orientation == 1;
      // The old size is saved before it is overwritten, so a zero old size (first sizing) can be
      // told apart from a real resize.
      int oldWidth = adapter.width;
      int oldHeight = adapter.height;
      adapter.width = width;
      adapter.height = height;
      adapter.ready = ready;
      // Nothing runs while either dimension is zero, and every update is bracketed by onAttach and
      // onDetach.
      if (adapter.width != 0 && adapter.height != 0) {
        adapter.controller.onAttach();
        // Example: going from 1080x1920 to 1920x1080 takes the resize path; going from 0x0 to
        // 1080x1920 takes the else path; an unchanged 1080x1920 does nothing between attach and
        // detach.
        if (oldWidth != 0 && oldHeight != 0) {
          if (adapter.width != oldWidth || adapter.height != oldHeight) {
            for (NewsPageData data : (List<NewsPageData>)adapter.items) {
              if (NewsPagerAdapter.hasView(data)) {
                // For a page with a pending reset, each card loader gets the owner's dimensions
                // through startIndex and endIndex and is reported to the controller, and each card
                // view is unbound.
                if (data.pager.pendingReset) {
                  NewsViewPager pager = data.pager;
                  if (pager.adapter != null) {
                    NewsPagerAdapter2 adapter2 = pager.adapter;
                    for (NewsPageHolder holder : (List<NewsPageHolder>)adapter2.items) {
                      if (holder != null) {
                        if (holder.loader != null) {
                          NewsCardLoader loader = holder.loader;
                          int loaderWidth = NewsPagerAdapter.getWidth(adapter2.owner);
                          int loaderHeight = NewsPagerAdapter.getHeight2(adapter2.owner);
                          loader.startIndex = loaderWidth;
                          loader.endIndex = loaderHeight;
                          NewsPagerAdapter.getController(loader.owner).onItemUpdate(loader);
                        }

                        if (holder.view != null) {
                          holder.view.bind(null, null, null);
                        }
                      }
                    }
                  }
                }

                if (data.tab != null) {
                  NewsPageTab tab = data.tab;
                  int tabWidth = adapter.width;
                  int tabHeight = adapter.height;
                  tab.startIndex = tabWidth;
                  tab.endIndex = tabHeight;
                  NewsPagerAdapter.getController(tab.owner).onItemUpdate(tab);
                }
                else {
                  // A page without a tab has its preview reloaded at the new size.
                  adapter.loadPreview(data);
                }
              }
            }

            // Changes are flushed once, after every page has been handled.
            adapter.notifyPendingChanges();
          }
        }
        else {
          for (NewsPageData data2 : (List<NewsPageData>)adapter.items) {
            // On first sizing, only pages that have a view, no tab and no pending reset get a
            // preview.
            if (NewsPagerAdapter.hasView(data2) && data2.tab == null && !data2.pager.pendingReset) {
              adapter.loadPreview(data2);
            }
          }
          adapter.notifyPendingChanges();
        }
        adapter.controller.onDetach();
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Passing 0,0 as the old size makes the superclass treat every change as growth from an empty
    // size.
    super.onSizeChanged(w, h, 0, 0);
  }

  /**
   * Both conversions delegate to the adapter and return the input unchanged when no adapter is
   * set.
   */
  public final int toPagerPosition(int i) {
    NewsPagerAdapter adapter = (NewsPagerAdapter)getAdapter();
    return adapter != null ? adapter.toAdapterPosition(i) : i;
  }

  public final int toAdapterPosition(int i) {
    NewsPagerAdapter adapter = (NewsPagerAdapter)getAdapter();
    return adapter != null ? adapter.toItemIndex(i) : i;
  }

  public final void setSearchQuery(String query) {
    NewsPagerAdapter adapter = (NewsPagerAdapter)getAdapter();
    if (adapter != null) {
      // Without an adapter, the query is dropped.
      adapter.query = query;
    }
  }

  /**
   * Does nothing when the flag is unchanged. Activating binds the current item, or null when the
   * index is outside the items range; a negative index or deactivation hides loading.
   */
  public static void setActive(NewsPager pager, boolean active) {
    if (pager.active != active) {
      pager.active = active;
      NewsPagerAdapter adapter = (NewsPagerAdapter)pager.getAdapter();
      if (adapter != null) {
        int current = pager.getCurrentItem();
        if (active) {
          int index = adapter.toAdapterPosition(current);
          if (index >= 0) {
            // items holds the entries from leadingCount onward. For example, with leadingCount 2 and 5
            // items, index 4 selects items.get(2), and index 7 selects null.
            if (index >= adapter.leadingCount && index < adapter.leadingCount + adapter.items.size()) {
              adapter.bindItem((NewsPageData)adapter.items.get(index - adapter.leadingCount));
            } else {
              adapter.bindItem((NewsPageData)null);
            }
          } else {
            adapter.hideLoading();
          }
        } else {
          adapter.hideLoading();
        }
      }
    }
  }

  /**
   * Because this starts true, the first setActive(pager, true) is a no-op.
   */
  private boolean active = true;
}
