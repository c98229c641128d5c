/*
 * Holds one swiped row's view, adapter position and adapter item; only the item and position are
 * public.
 */
package unnamed;

import android.view.View;

public final class DismissedItem {
    public final Object item;
    public final int position;
    final View view;

    DismissedItem(View view, int position, Object item) {
        this.view = view;
        this.position = position;
        this.item = item;
    }
}
