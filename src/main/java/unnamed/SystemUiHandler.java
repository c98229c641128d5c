/*
 * Runs SystemUiVisibilityController's requests on the handler's thread, chosen by message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SystemUiHandler extends Handler {
    final SystemUiVisibilityController controller;

    SystemUiHandler(SystemUiVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        // Read once before the switch; messages 3 and 4 compare against it so that unchanged flags
        // are not set again.
        int currentVisibility = controller.view.getSystemUiVisibility();
        switch (message.what) {
            case 1: {
                // Message 1 enters immersive mode and then starts listening for system changes;
                // message 2 stops listening before leaving, so leaving does not queue a restore.
                controller.strategy.enterImmersive();
                controller.view.setOnSystemUiVisibilityChangeListener(controller.listener);
                break;
            }
            case 2: {
                controller.view.setOnSystemUiVisibilityChangeListener(null);
                controller.strategy.exitImmersive();
                break;
            }
            case 3: {
                if (currentVisibility != message.arg1) {
                    controller.visibility = message.arg1;
                    controller.view.setSystemUiVisibility(message.arg1);
                }

                return;
            }
            case 4: {
                // Message 4 re-applies the last requested flags when the view's flags differ from
                // them.
                if (currentVisibility != controller.visibility) {
                    controller.view.setSystemUiVisibility(controller.visibility);
                }
            }
        }
    }
}
