/*
 * An item paired with the list position it was removed from; index stays mutable for
 * ListChange.shiftIndices.
 */
package unnamed;

public final class IndexedItem {
   public final Object item;
   public int index;

   IndexedItem(Object item, int index) {
      this.item = item;
      this.index = index;
   }
}
