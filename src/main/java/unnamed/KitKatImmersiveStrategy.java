/*
 * Enters immersive mode in two steps on API 19 and later, and clears all flags to leave it.
 */
package unnamed;

import android.os.Message;

final class KitKatImmersiveStrategy implements ImmersiveStrategy {
    final SystemUiVisibilityController controller;

    KitKatImmersiveStrategy(SystemUiVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void enterImmersive() {
        // Hide navigation first, then switch to sticky immersive mode shortly after
        this.controller.visibility = 1026;
        // The requested value is stored before the view changes, so the visibility listener sees a
        // match and does not queue a restore for this change.
        this.controller.view.setSystemUiVisibility(1026);
        SystemUiVisibilityController controller = this.controller;
        // Message 3 applies arg1 after 50 ms if the view's flags differ, and also records arg1 as
        // the requested flags.
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = 5126;
        controller.handler.sendMessageDelayed(message, 50L);
    }

    @Override
    public final void exitImmersive() {
        this.controller.visibility = 0;
        this.controller.view.setSystemUiVisibility(0);
    }
}
