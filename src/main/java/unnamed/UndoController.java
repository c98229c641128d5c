/*
 * Coordinates undoable removals from an adapter. addItems records a removal as an undo step and
 * shows the undo bar, and the bar's UndoCallback reverts steps or commits them on timeout. Outside
 * data changes, seen by ChangeObserver, commit everything pending. removeItem drops a single item
 * from the history while keeping the other recorded indices valid. pending marks that steps are
 * waiting, and notifying silences the observer while the controller changes the adapter itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.ListIterator;

public final class UndoController {
   public final UndoBarController undoBar;
   public final UndoCallback history;
   public boolean mergeQueued = false;
   final UndoEventListener listener;
   final ChangeSource adapter;
   final boolean immediate;
   final Handler handler;
   boolean notifying;
   boolean pending;
   private final Context context;
   private int messageResId = 2131362142;

   private UndoController(final Activity activity, UndoEventListener listener, ChangeSource adapter, boolean immediate) {
      this.handler = new UndoHandler(this);
      this.context = activity;
      this.listener = listener;
      this.adapter = adapter;
      adapter.registerDataSetObserver(new ChangeObserver(this, (byte)0));
      this.history = new UndoCallback(this, (byte)0);
      UndoBarBuilder builder = new UndoBarBuilder(activity);
      builder.listener = this.history;
      UndoBarController bar = new UndoBarController(builder.activity);
      bar.listener = builder.listener;
      bar.savedState = builder.savedState;
      bar.setMessage(builder.message);
      bar.hideDelay = builder.hideDelay;
      bar.animDuration = builder.animDuration;
      this.undoBar = bar;
      this.immediate = immediate;
   }

   public static UndoController create(Activity activity, UndoEventListener listener, ChangeSource adapter, boolean immediate) {
      return new UndoController(activity, listener, adapter, immediate);
   }

   /**
    * Every data change reported while the task runs is ignored by ChangeObserver, whichever code
    * causes it.
    */
   final void runSilently(Runnable task) {
      this.notifying = true;
      task.run();
      this.notifying = false;
   }

   /**
    * Returns whether the item was found in any step; only its first match is dropped. The entries
    * before it in the same step and all entries of older steps are rewritten with
    * ListChange.shiftIndices, so the remaining items still restore to the right places. The
    * dropped item's index is converted step by step along the way.
    */
   public final boolean removeItem(Object item) {
      UndoStack stack = this.history.stack;
      boolean changeFound = false;
      ListIterator changeIter = stack.entries.listIterator();

      while(changeIter.hasNext()) {
         UndoStep step = (UndoStep)changeIter.next();
         IndexedItem changeItem = null;
         ListIterator iter = step.changes.entries.listIterator();

         while(iter.hasNext()) {
            IndexedItem entry = (IndexedItem)iter.next();
            if(entry.item.equals(item)) {
               changeItem = entry;
               iter.remove();
               ListChange.shiftIndices(iter, entry);
               break;
            }
         }

         if(changeItem != null) {
            // Steps back over the current step, or drops it once empty, so the loop below visits
            // only older steps.
            if(step.changes.entries.isEmpty()) {
               changeIter.remove();
            } else {
               changeIter.previous();
            }

            while(changeIter.hasPrevious()) {
               UndoStep close = (UndoStep)changeIter.previous();
               ListIterator itemIter = close.changes.entries.listIterator(close.changes.entries.size());
               ListChange.shiftIndices(itemIter, changeItem);
            }

            // count is the total number of recorded items across all steps, so one dropped item
            // lowers it by one.
            --stack.count;
            changeFound = true;
            break;
         }
      }

      if(changeFound) {
         // Emptying the history commits, which also hides the bar; otherwise the count message is
         // refreshed.
         if(stack.isEmpty()) {
            this.commit();
         } else {
            this.showUndoBar();
         }

         return true;
      } else {
         return false;
      }
   }

   public final void addItems(List items) {
      if(!items.isEmpty()) {
         this.runSilently(new AddItemsTask(this, items));
      }

   }

   /**
    * The message resource is formatted with the item count, for example 3 for three removed items.
    * With zero items the previous message stays.
    */
   final void showUndoBar() {
      int count = this.history.stack.count;
      if(count > 0) {
         this.undoBar.setMessage(this.context.getString(this.messageResId, new Object[]{Integer.valueOf(count)}));
      }

   }

   public final void setMessageResId(int resId) {
      if(this.messageResId != resId) {
         this.messageResId = resId;
         this.showUndoBar();
      }

   }

   /**
    * Has no effect unless steps are pending. onTimeout hands the items to the listener before the
    * bar is hidden.
    */
   public final void commit() {
      if(this.pending) {
         this.pending = false;
         this.history.onTimeout();
         this.undoBar.hide(true);
      }

   }
}
