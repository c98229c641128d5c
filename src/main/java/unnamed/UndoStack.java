/*
 * Undo steps with the newest at the end. count holds the sum of their entry counts: pop and clear
 * keep it in step, while AddItemsTask and UndoController.removeItem adjust it directly. pop
 * returns null when empty.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class UndoStack {
   public final List entries = new LinkedList();
   int count = 0;

   UndoStack() {}

   final UndoStep pop() {
      UndoStep step = null;
      if(this.entries.size() > 0) {
         step = (UndoStep)this.entries.remove(this.entries.size() - 1);
         this.count -= step.changes.size();
      }

      return step;
   }

   public final void clear() {
      this.count = 0;
      this.entries.clear();
   }

   public final boolean isEmpty() {
      return this.entries.isEmpty();
   }
}
