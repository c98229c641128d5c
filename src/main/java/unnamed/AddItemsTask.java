/*
 * Runs inside UndoController.runSilently, so any adapter change made during the diff is not
 * treated by ChangeObserver as an outside edit. It diffs the given items against the adapter and
 * records a non-empty result as one new step on the undo stack. It then refreshes the count
 * message and either opens the undo bar or, when an undo is already pending, only restarts the
 * bar's hide timer. An empty diff leaves the stack, the count and the bar untouched.
 */
package unnamed;

import android.view.View;

import java.util.List;

final class AddItemsTask implements Runnable {
   final UndoController controller;
   final List items;

   AddItemsTask(UndoController controller, List items) {
      this.controller = controller;
      this.items = items;
   }

   public final void run() {
      ListChange changes = this.controller.adapter.diff(this.items);
      UndoController undo;
      if(!changes.isEmpty()) {
         undo = this.controller;
         UndoStack stack = undo.history.stack;
         UndoStep step = new UndoStep(changes);
         stack.count += step.changes.size();
         stack.entries.add(step);
         undo.showUndoBar();
         if(!undo.pending) {
            undo.pending = true;
            UndoBarController bar = undo.undoBar;
            bar.undoBarView.setMessage(bar.message);
            bar.undoBarView.setActionText(bar.defaultMessage);
            bar.undoBarView.setActionIconVisible(true);
            bar.undoBarView.setHelpText(bar.helpText);
            bar.scheduleHide();
            bar.undoBarView.setVisibility(View.VISIBLE);
            bar.animator.cancel();
            bar.animator.alpha(1.0F).setDuration((long) bar.animDuration).setListener(null);
         } else {
            undo.undoBar.scheduleHide();
         }
      }

   }
}
