/*
 * Turns grid rows and columns into pixel offsets from an item size, a horizontal step and a row
 * spacing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.opera.android.favorites.FavoriteGridView;

public final class GridLayoutMetrics {
   public int itemSize = 200;
   public int paddingLeft;
   public int spacing;
   public int dividerColor;
   private final FavoriteGridView grid;

   public GridLayoutMetrics(FavoriteGridView grid) {
      this.grid = grid;
   }

   public final void loadAttributes(Context context, AttributeSet attrs) {
      // Indices 0 to 2 of the FavoriteGridView styleable default to 0 when unset; the TypedArray
      // is recycled after reading.
      TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.FavoriteGridView);
      this.paddingLeft = array.getDimensionPixelSize(0, 0);
      this.spacing = array.getDimensionPixelSize(1, 0);
      this.dividerColor = array.getColor(2, 0);
      array.recycle();
   }

   public final int rowOffset(int row, int rowHeight) {
      // With spacing 10 and rowHeight 200, row 2 starts at 420 and rowEnd gives 410.
      return (this.spacing + rowHeight) * row;
   }

   public final int columnOffset(int column) {
      return this.itemOffset(column) - this.paddingLeft;
   }

   public final int rowEnd(int row, int rowHeight) {
      return this.rowOffset(row, rowHeight) - this.spacing;
   }

   public final int itemOffset(int column) {
      // With the default itemSize 200 and paddingLeft 16, column 3 is at 648 and columnOffset
      // gives 632.
      return (this.itemSize + this.paddingLeft) * column;
   }
}
