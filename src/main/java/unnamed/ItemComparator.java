/*
 * Orders bookmark rows with folders before all other rows, then by title using String.compareTo,
 * which is case-sensitive and compares UTF-16 code units. Example: a folder titled "b" comes
 * before a non-folder "a", and "B" sorts before "a". Arguments must be BookmarkRowBase, or the
 * casts throw ClassCastException.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
   private final Resources resources;

   public final int compare(Object lhs, Object rhs) {
      BookmarkRowBase lhsItem = (BookmarkRowBase)lhs;
      BookmarkRowBase rhsItem = (BookmarkRowBase)rhs;
      String lhsTitle = lhsItem.getTitle(this.resources);
      String rhsTitle = rhsItem.getTitle(this.resources);
      boolean lhsIsFolder = lhsItem.getViewType() == RowTypes.FOLDER;
      boolean rhsIsFolder = rhsItem.getViewType() == RowTypes.FOLDER;
      if(lhsIsFolder != rhsIsFolder) {
         return lhsIsFolder?-1:1;
      } else {
         return lhsTitle.compareTo(rhsTitle);
      }
   }

   private ItemComparator(Resources resources) {
      this.resources = resources;
   }

   public static ItemComparator create(Resources resources) {
      return new ItemComparator(resources);
   }
}
