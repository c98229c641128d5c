package unnamed;

import android.view.View;

/**
 * Forwards clicks to the wrapped listener only when the item is not animating, and then only if
 * the item is open or clickWhenClosed is set. item may be null at construction but must be set
 * before a click. For example, a child handler built with clickWhenClosed set to false ignores
 * clicks while the item is closed.
 */
final class GatedClickListener implements View.OnClickListener {
    ExpandableItem item;
    private final View.OnClickListener listener;
    private final boolean clickWhenClosed;

    GatedClickListener(ExpandableItem item, View.OnClickListener listener, boolean clickWhenClosed) {
        this.item = item;
        this.listener = listener;
        this.clickWhenClosed = clickWhenClosed;
    }

    @Override
    public final void onClick(View v) {
        if (!item.animating) {
            if (item.isOpen) {
                listener.onClick(v);
            } else if (clickWhenClosed) {
                listener.onClick(v);
            }
        }
    }
}
