/*
 * Data observer that asks the FavoriteGridView for a new layout both when the adapter data changes
 * and when it is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

import com.opera.android.favorites.FavoriteGridView;

public final class GridDataObserver extends DataSetObserver {
   final FavoriteGridView grid;

   private GridDataObserver(FavoriteGridView grid) {
      this.grid = grid;
   }

   public GridDataObserver(FavoriteGridView grid, byte unused) {
      this(grid);
   }

   @Override
   public final void onChanged() {
      this.grid.requestLayout();
   }

   @Override
   public final void onInvalidated() {
      this.grid.requestLayout();
   }
}
