/*
 * Toggles its ExpandableItem on click, so item must be assigned before the first click.
 */
package unnamed;

import android.view.View;

final class DefaultClickListener implements View.OnClickListener {
    public ExpandableItem item;

    DefaultClickListener() {
    }

    @Override
    public final void onClick(View v) {
        item.toggle();
    }
}
