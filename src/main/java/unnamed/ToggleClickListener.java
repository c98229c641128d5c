package unnamed;

import android.view.View;

/**
 * Closes its item if it is open. isExpandable does the closing, and its result is ignored.
 */
final class ToggleClickListener implements View.OnClickListener {
    final ExpandableItem item;

    ToggleClickListener(ExpandableItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        item.isExpandable();
    }
}
