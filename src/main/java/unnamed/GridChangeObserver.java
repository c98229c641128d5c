/*
 * Moves a FavoriteGridView's children into new places after folder and item changes, animating
 * them where possible, and then refreshes the grid's empty view.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.opera.android.favorites.FavoriteGridView;

public final class GridChangeObserver implements FavoriteChangeListener {
   final FavoriteGridView grid;

   private GridChangeObserver(FavoriteGridView grid) {
      this.grid = grid;
   }

   public GridChangeObserver(FavoriteGridView grid, byte unused) {
      this(grid);
   }

   @Override
   public final void onFolderChanged(FolderItem folder) {
      // Exactly one item relays out at once; any other count animates the children.
      if (folder.getItemCount() == 1) {
         this.grid.requestLayout();
      } else {
         this.animateChildren();
      }

      ViewUtils.refreshEmptyView(this.grid);
   }

   @Override
   public final void onItemChanged(ListItem item) {
      item.listener = null;
      this.animateChildren();
      FavoriteGridView.handleItemRemoved(this.grid);
      FavoriteGridAdapter.warmUpStore();
      ViewUtils.refreshEmptyView(this.grid);
   }

   @Override
   public final void onItemMoved(ListItem item, int event) {
      // Only removals of items whose canDrag is true reach the grid's removal handling.
      if (event == ChangeEvent.REMOVED && item.canDrag()) {
         FavoriteGridView.handleItemRemoved(this.grid);
         FavoriteGridAdapter.warmUpStore();
      } else {
         int moved = ChangeEvent.MOVED;
      }

   }

   @Override
   public final void forceLayoutUpTree() {
      this.animateChildren();
   }

   private void animateChildren() {
      // Only the first child that returns an animator gets the listener, so a single relayout
      // follows that animation; if no child animates, layout is requested at once, and an empty
      // grid gets neither.
      RelayoutAnimatorListener listener = null;

      for(int i = 0; i < this.grid.getChildCount(); ++i) {
         View child = this.grid.getChildAt(i);
         ViewPropertyAnimator animator = FavoriteGridView.animateView(this.grid, child);
         if (animator != null && listener == null) {
            listener = new RelayoutAnimatorListener(this);
            animator.setListener(listener);
         }
      }

      if (listener == null && this.grid.getChildCount() > 0) {
         this.grid.requestLayout();
      }

   }
}
