/*
 * Undo bar listener that owns the undo stack. onTimeout commits everything: it collects the items
 * of all steps, oldest first, clears the stack and passes them to the event listener. canHide
 * undoes the newest step, or every step merged when mergeQueued is set. It applies the change to
 * the adapter silently and reports whether the stack is now empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UndoCallback implements UndoListener {
   final UndoController controller;
   public final UndoStack stack;

   private UndoCallback(UndoController controller) {
      this.controller = controller;
      this.stack = new UndoStack();
   }

   public final void onTimeout() {
      List timedOutSteps = Collections.unmodifiableList(this.stack.entries);
      ArrayList timedOutItems = new ArrayList(timedOutSteps.size());
      Iterator stepIterator = timedOutSteps.iterator();

      while(stepIterator.hasNext()) {
         UndoStep rowsIterator = (UndoStep)stepIterator.next();
         Iterator entryIterator = Collections.unmodifiableList(rowsIterator.changes.entries).iterator();

         while(entryIterator.hasNext()) {
            IndexedItem i = (IndexedItem)entryIterator.next();
            timedOutItems.add(i.item);
         }
      }

      this.stack.clear();
      this.controller.pending = false;
      this.controller.listener.onItemsCommitted(timedOutItems);
   }

   public final boolean canHide() {
      UndoStep step = this.stack.pop();
      if(step != null) {
         ListChange changes = step.changes;

         // Each pass pops one older step and merges it onto the accumulated change. Without
         // mergeQueued, only the newest step is applied.
         for(UndoController controller = this.controller; controller.mergeQueued; changes = ListChange.merge(changes, step.changes)) {
            step = this.stack.pop();
            if(step == null) {
               break;
            }
         }

         // Silent, so that ChangeObserver does not take the restore for an outside edit and
         // commit.
         this.controller.runSilently(new ApplyChangesTask(this, changes));
         this.controller.showUndoBar();
      }

      boolean isEmpty = this.stack.isEmpty();
      if(isEmpty) {
         this.controller.pending = false;
      }

      return isEmpty;
   }

   UndoCallback(UndoController controller, byte unused) {
      this(controller);
   }
}
