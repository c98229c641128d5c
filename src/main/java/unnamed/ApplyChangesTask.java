/*
 * Runnable that hands a recorded ListChange back to the adapter's apply; UndoCallback runs it
 * through runSilently when undoing.
 */
package unnamed;

final class ApplyChangesTask implements Runnable {
   final UndoCallback owner;
   final ListChange changes;

   ApplyChangesTask(UndoCallback owner, ListChange changes) {
      this.owner = owner;
      this.changes = changes;
   }

   public final void run() {
      this.owner.controller.adapter.apply(this.changes);
   }
}
