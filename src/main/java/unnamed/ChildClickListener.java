/*
 * Handles clicks on the children of the expanded view: matching ids close the item with an
 * animation, and other ids hide it at once.
 */
package unnamed;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
    final ExpandableItem item;

    ChildClickListener(ExpandableItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (item.predicate.matches(view.getId())) {
            item.setOpen(false);
        } else {
            // This skips setOpen and its animation, so the view goes GONE immediately.
            item.isOpen = false;
            item.expandedView.setVisibility(8);
        }
    }
}
