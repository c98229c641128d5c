/*
 * Watches system UI visibility changes for one SystemUiVisibilityController.
 */
package unnamed;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final SystemUiVisibilityController controller;

    SystemUiVisibilityListener(SystemUiVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply the requested flags if the system changed them
        if(visibility != this.controller.visibility) {
            // Removing before sending keeps at most one restore message queued, however many
            // changes arrive.
            controller.handler.removeMessages(4);
            controller.handler.sendEmptyMessage(4);
        }
    }
}
