/*
 * Commits pending undo steps on message 0, as queued by ChangeObserver; other codes are ignored.
 * It uses the looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class UndoHandler extends Handler {
   final UndoController controller;

   UndoHandler(UndoController controller) {
      this.controller = controller;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         this.controller.commit();
      default:
      }
   }
}
