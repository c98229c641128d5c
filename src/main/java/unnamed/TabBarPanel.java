package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The panel of the action bar's tab bar, bound to the view inflated from the bar's stub. Its
 * children are the entries; the one at the selected value shows as selected.
 */
public final class TabBarPanel implements View.OnClickListener {
    /** Set when the panel sits inside the action bar. */
    public boolean embedded;
    private final TabBarSupport support;
    private final boolean clickable;
    private int selected;
    private ViewGroup container;

    private TabBarPanel(int selected, TabBarSupport support, boolean clickable) {
        this.selected = selected;
        this.support = support;
        this.clickable = clickable;
    }

    public static TabBarPanel create(int selected, TabBarSupport support, boolean clickable) {
        return new TabBarPanel(selected, support, clickable);
    }

    public final void bind(View view, LayoutInflater inflater) {
        container = view instanceof ViewGroup ? (ViewGroup) view : null;
        applySelection();
    }

    public final void select(int value) {
        selected = value;
        applySelection();
    }

    private void applySelection() {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == selected);
            child.setOnClickListener(clickable ? this : null);
        }
    }

    /**
     * A tap on an entry selects it and records it as the selected one.
     */
    @Override
    public final void onClick(View view) {
        int value = container.indexOfChild(view);
        select(value);
        BarItemRegistry.select(value);
        support.update();
    }
}
