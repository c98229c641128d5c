/*
 * Reacts to adapter data changes by committing pending undo steps, except for changes the
 * controller makes itself while notifying is set. When the controller is immediate, the commit is
 * deferred to UndoHandler through message 0, and the hasMessages check keeps at most one such
 * message queued.
 */
package unnamed;

import android.database.DataSetObserver;

final class ChangeObserver extends DataSetObserver {
   final UndoController controller;

   private ChangeObserver(UndoController controller) {
      this.controller = controller;
   }

   public final void onChanged() {
      super.onChanged();
      if(!this.controller.notifying) {
         if(this.controller.immediate) {
            if(!this.controller.handler.hasMessages(0)) {
               this.controller.handler.sendEmptyMessage(0);
            }
         } else {
            this.controller.commit();
         }
      }

   }

   ChangeObserver(UndoController controller, byte unused) {
      this(controller);
   }
}
