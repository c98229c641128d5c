/*
 * Declares a handler for one drag event relative to a view.
 */
package unnamed;

import android.view.View;

public interface DragEventHandler {
    void handle(View relative, DragEvent ev);
}
