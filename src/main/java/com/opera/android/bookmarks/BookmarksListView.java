/*
 * A bookmark list view that answers edge-scroll queries through VisiblePositionRange objects,
 * releases adapter items after every layout pass, and finds the child row that shows a given
 * bookmark by reading each child's tag item. selectionController starts as a range of none and is
 * checked before any fresh range is built.
 */
package com.opera.android.bookmarks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.custom_views.FadingListView;

import unnamed.AndroidUtils;
import unnamed.BookmarkItemWrapper;
import unnamed.BookmarkListAdapter;
import unnamed.ListHelperCallback;
import unnamed.ScrollStateProvider;
import unnamed.VisiblePositionRange;

public class BookmarksListView extends FadingListView implements ScrollStateProvider {
   public ListHelperCallback selectionHelper;
   public VisiblePositionRange selectionController = VisiblePositionRange.ofNone(this);

   public BookmarksListView(Context context) {
      super(context);
   }

   public BookmarksListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public BookmarksListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public final boolean canScrollUp() {
      return this.checkActionMode(true);
   }

   @Override
   public final boolean canScrollDown() {
      return this.checkActionMode(false);
   }

   /**
    * Reuses selectionController when it matches the requested edge (top is true for canScrollUp
    * and false for canScrollDown). Otherwise it builds a new range for that edge, and the answer
    * is that range's isAtEdge.
    */
   private boolean checkActionMode(boolean top) {
      return (this.selectionController.matches(top)? this.selectionController : VisiblePositionRange.of(top, this)).isAtEdge();
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // The adapter must be a BookmarkListAdapter, and its items are released only after the
      // superclass has positioned the children.
      super.onLayout(changed, left, top, right, bottom);
      ((BookmarkListAdapter)this.getAdapter()).releaseItems();
   }

   /**
    * Called to find a view representation of a given bookmark item.
    * A null item matches the first child that shows any item.
    * @param item an item
    */
   public final FrameLayout findChildViewFor(BookmarkItemWrapper item) {
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         BookmarkItemWrapper childItem = AndroidUtils.getTagItem(child);
         // Children whose tag carries no item are skipped. Any child that matches is cast to
         // FrameLayout, so item rows must be FrameLayouts.
         if(null != childItem) {
          if(null == item) {
             return (FrameLayout)child;
          }

          if (item.equals(childItem)) {
               return (FrameLayout)child;
            }
         }
      }

      return null;
   }
}
