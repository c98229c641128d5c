/*
 * Adapter whose rows are single icon views showing an item's label or, when it has none, the loupe
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TextRowAdapter extends ItemViewAdapter {
    @Override
    public int getViewTypeCount() {
        // All items share one view type, whatever their kind.
        return 1;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, ItemViewType viewType) {
        return new IconView(context);
    }

    @Override
    protected void bindItemView(Context context, View view, ListItem item) {
        IconView icon = (IconView) view;
        String label = item.getLabel();
        AppServices.getStorage();
        if (label != null) {
            icon.showLabel(label);
        } else {
            icon.showDrawable(R.drawable.loupe);
        }

    }

    @Override
    protected final boolean shouldAttachListeners() {
        // Declared final, so subclasses can't change this answer.
        return false;
    }
}
