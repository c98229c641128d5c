/*
 * Builds an item view from a layout and binds a chain of FragmentController entries to it.
 * withItem replaces the head of the chain, and inflate creates a new view and binds the chain.
 * reset walks the chain through next, dropping each cached view and resetting each item so that
 * the next inflate binds afresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ItemBuilder2 {
    public FragmentController controller;
    private final int layoutRes;
    private View view;

    private ItemBuilder2(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public static ItemBuilder2 of(int layoutRes) {
        return new ItemBuilder2(layoutRes);
    }

    public final ItemBuilder2 withItem(int resId, View.OnClickListener tap, boolean clickable) {
        controller = FragmentController.create(resId, tap, clickable);
        return this;
    }

    public final View inflate(LayoutInflater inflater, ViewGroup root) {
        // The view is inflated without attaching it to root; root only supplies layout parameters.
        view = inflater.inflate(AndroidUtils.remapDrawableId(layoutRes), root, false);
        if (controller != null) {
            controller.bind(view, inflater);
        }
        return view;
    }

    public final void reset() {
        view = null;
        if (controller != null) {
            FragmentController controller = this.controller;
            do {
                controller.view = null;
                if (controller.item != null) {
                    controller.item.reset();
                }
                controller = controller.next;
            } while (controller != null);
        }
    }
}
