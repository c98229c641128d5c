/*
 * Immutable holder for a single list item.
 */
package unnamed;

public class ItemWrapper {
   public final ListItem item;

   public ItemWrapper(ListItem item) {
      this.item = item;
   }
}
