/*
 * One undo step: the ListChange recorded by a single AddItemsTask.
 */
package unnamed;

public final class UndoStep {
   public final ListChange changes;

   UndoStep(ListChange changes) {
      this.changes = changes;
   }
}
