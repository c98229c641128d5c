package unnamed;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The header bar of a fragment page: a title that takes the tap (back), one action item (a button
 * with its expanded container, which the toolbar items fill) and a visibility mode. Further bars
 * hang off next: an alternate bar that takes this one's place in another mode, or an extra row of
 * items. ItemBuilder2 binds the whole chain to the inflated layout; the first bar uses the layout's
 * R.id.action_bar_area, and each further bar is inflated right after it and starts hidden.
 */
public final class FragmentController {
    /** Where this bar is bound: the whole layout for the first bar, the bar itself after it. */
    public View view;
    public ActionBarItem item;
    public FragmentController next;
    /** Set while next is shown in this bar's place (see switchViews). */
    public boolean swapped;
    /** Visibility of the bar: View.VISIBLE (0) or View.GONE. */
    public int mode;
    /** Whether the bar's controls take clicks. */
    public boolean enabled = true;
    private View bar;
    private TextView titleView;
    private final View.OnClickListener tap;
    private final boolean clickable;
    private int titleRes;
    private CharSequence title;
    private ContainerBinder toolbarItems;

    private FragmentController(int titleRes, View.OnClickListener tap, boolean clickable, int mode) {
        this.titleRes = titleRes;
        this.tap = tap;
        this.clickable = clickable;
        this.mode = mode;
        this.item = ActionBarItem.of(0, null);
    }

    /**
     * A page header with the title resource; tap gets the clicks on the slider above the page,
     * and on the title only when clickable.
     */
    public static FragmentController create(int titleRes, View.OnClickListener tap, boolean clickable) {
        return new FragmentController(titleRes, tap, clickable, View.VISIBLE);
    }

    /**
     * A bar to hang off another one as its next: hidden until switched in, with back as the title
     * tap.
     */
    public static FragmentController create(View.OnClickListener back) {
        return new FragmentController(0, back, true, View.GONE);
    }

    /**
     * Appends a row showing the items at the end of the chain and returns it. It starts hidden
     * (mode GONE) and takes clicks, like every further bar.
     */
    public final FragmentController create(ContainerBinder items) {
        FragmentController row = new FragmentController(0, null, false, View.GONE);
        row.setToolbarItems(items);
        FragmentController last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = row;
        return row;
    }

    /**
     * Binds the chain: this bar to the layout's action bar area and the slider, and every bar of
     * next to a bar inflated after it.
     */
    final void bind(View root, LayoutInflater inflater) {
        view = root;
        View slider = root.findViewById(R.id.slider);
        if (slider != null) {
            slider.setOnClickListener(tap);
        }
        View area = root.findViewById(R.id.action_bar_area);
        if (area == null) {
            return;
        }
        bindBar(area, inflater);
        ViewGroup parent = (ViewGroup) area.getParent();
        int index = parent.indexOfChild(area);
        for (FragmentController c = next; c != null; c = c.next) {
            View extra = inflater.inflate(R.layout.fragment_header_bar, parent, false);
            parent.addView(extra, ++index);
            c.view = extra;
            c.bindBar(extra, inflater);
        }
    }

    private void bindBar(View barView, LayoutInflater inflater) {
        bar = barView;
        titleView = (TextView) barView.findViewById(R.id.title);
        Paint.FontMetrics metrics = null;
        if (titleView != null) {
            applyTitle();
            if (clickable && tap != null) {
                titleView.setOnClickListener(tap);
            }
            metrics = titleView.getPaint().getFontMetrics();
        }
        View back = barView.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(tap);
        }
        item.listener = toolbarItems;
        item.bindView(barView, inflater, metrics);
        applyMode();
    }

    public final void setTitle(int resId) {
        titleRes = resId;
        title = null;
        applyTitle();
    }

    public final void setTitle(CharSequence text) {
        title = text;
        applyTitle();
    }

    private void applyTitle() {
        if (titleView != null) {
            if (title != null) {
                titleView.setText(title);
            } else if (titleRes != 0) {
                titleView.setText(titleRes);
            } else {
                titleView.setText(null);
            }
        }
    }

    /**
     * The items fill the action item's container when the bar is next bound.
     */
    public final void setToolbarItems(ContainerBinder items) {
        toolbarItems = items;
        item.listener = items;
    }

    /**
     * Makes the action item an expandable menu: its button opens the content, and the predicate
     * tells which ids close it with the animation.
     */
    public final void setCallbacks(ExpandableContent content, IdPredicate shouldClose) {
        item = ActionBarItem.expandable(content, shouldClose);
        item.listener = toolbarItems;
    }

    public final void setMode(int newMode) {
        mode = newMode;
        applyMode();
    }

    private void applyMode() {
        if (bar != null) {
            bar.setVisibility(mode);
            item.applyState(enabled && mode == View.VISIBLE);
        }
    }

    /**
     * Shows one bar and hides the other, in that order.
     */
    public final void switchViews(FragmentController show, FragmentController hide) {
        show.setMode(View.VISIBLE);
        hide.setMode(View.GONE);
    }

    /**
     * Null before the bar is bound or when the id is not in its layout.
     */
    public final View findView(int id) {
        return view == null ? null : view.findViewById(id);
    }
}
