package unnamed;

import android.app.Activity;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * Holds the activity whose window carries the drag area, and finds the row of drop buttons shown
 * while something is dragged.
 */
public final class DragAreaController {
    public final Activity host;

    public DragAreaController(Activity host) {
        this.host = host;
    }

    public final DragAreaDropButtons getDropButtons() {
        return (DragAreaDropButtons) host.findViewById(R.id.drop_buttons);
    }
}
