/*
 * An action bar entry that wires a button and an optional container onto an item view. The factory
 * methods build plain items or ExpandableItem instances. bindView attaches the view, and after
 * that getButton, setExpanded and applyState work on the cached button and container. reset drops
 * those caches so the next bindView looks them up again. The expanded flag lives on the item
 * itself, so it survives rebinding and is pushed onto each new button.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.PrivateStateButton;

public class ActionBarItem {
    /**
     * These are shared visitors: applyState passes one of them to make every view in a subtree
     * clickable or not clickable.
     */
    private static final ClickableSetter SHOWN_STATE = new ClickableSetter(true);
    private static final ClickableSetter HIDDEN_STATE = new ClickableSetter(false);
    /**
     * This binder fills the container the first time the container is found after a reset, and it
     * may be null.
     */
    ContainerBinder listener;
    public ViewGroup container;
    private PrivateStateButton button;
    private View itemView;
    private boolean expanded;
    protected final View.OnClickListener clickListener;
    private final int buttonIconRes;

    ActionBarItem(int buttonIconRes, View.OnClickListener listener) {
        this.buttonIconRes = buttonIconRes;
        clickListener = listener;
    }

    static ActionBarItem of(int buttonIconRes, View.OnClickListener listener) {
        return new ActionBarItem(buttonIconRes, listener);
    }
    /**
     * Here the button toggles the item. The DefaultClickListener gets its item only after create
     * returns, so a click before that would find a null item.
     */
    static ExpandableItem expandable(ExpandableContent content, IdPredicate shouldClose) {
        DefaultClickListener listener = new DefaultClickListener();
        listener.item = ExpandableItem.create(content, shouldClose, listener);
        return listener.item;
    }
    static ExpandableItem expandable(ExpandableContent content, IdPredicate shouldClose, View.OnClickListener listener) {
        return ExpandableItem.create(content, shouldClose, listener);
    }

    void bindView(View itemView, LayoutInflater inflater, Paint.FontMetrics messageMetrics) {
        this.itemView = itemView;

        ImageView button = getButton();
        // Without a click listener the button is hidden and no icon is loaded.
        if (clickListener != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(clickListener);
            // A value of zero or less keeps the icon from the layout; ExpandableItem passes 0.
            if (buttonIconRes > 0) {
                Drawable icon = GlyphDrawables.loadDrawable(this.itemView.getContext(), buttonIconRes);
                button.setImageDrawable(icon);
            }
        } else {
            button.setVisibility(View.GONE);
        }
        // The container is looked up and bound only once per bind cycle. reset clears it so that a
        // new view gets bound.
        if (container == null) {
            container = (ViewGroup) this.itemView.findViewById(R.id.action_bar_item_expanded_view);
            if (listener != null) {
                listener.bind(container, inflater);
            }
            if (messageMetrics != null) {
                // Ascent is negative, so this is the text height above the baseline minus the part
                // below it: ascent -20 and descent 5 give 15.
                int baseTopPadding = (int) (-messageMetrics.ascent - messageMetrics.descent);
                ViewUtils.forEachView(container, TextView.class, new FontPaddingAdjuster(this, baseTopPadding));
            }
        }
        // This pushes the stored state onto the button that getButton just cached.
        setExpanded(expanded);
    }

    public void reset() {
        itemView = null;
        container = null;
        button = null;
    }

    /**
     * Needs itemView on the first call. reset also clears the cached button.
     */
    public final ImageView getButton() {
        if (button == null) {
            button = (PrivateStateButton) this.itemView.findViewById(R.id.action_bar_button);
        }
        return button;
    }

    final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Before the first bindView, or after reset, there is no cached button, so only the flag
        // is stored.
        PrivateStateButton button = this.button;
        if (button != null) {
            button.setActive(expanded);
        }
    }

    /**
     * The base item has nothing to close, so it reports false.
     */
    public boolean isExpandable() {
        return false;
    }

    /**
     * This visits the whole container and the button, and skips either one that is not bound.
     */
    void applyState(boolean shown) {
        ClickableSetter state = stateFor(shown);
        if (container != null) {
            ViewUtils.forEachView(container, state);
        }
        if (button != null) {
            ViewUtils.forEachView(button, state);
        }
    }

    static ClickableSetter stateFor(boolean shown) {
        return shown ? SHOWN_STATE : HIDDEN_STATE;
    }
}
