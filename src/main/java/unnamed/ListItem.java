/*
 * Base class for list items: subclasses supply title, address, id, label and capabilities, while
 * this class binds the icon and title into a view and reports changes. State changes go to one
 * StateListener, change events go to every registered observer, and postChange broadcasts on the
 * event bus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ListItem {
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract long getId();
    public abstract String getLabel();
    public abstract ItemViewType getKind();

    public abstract void setTitle(String title);

    public abstract boolean isMovable();
    public abstract boolean isEditable();
    public abstract boolean isRemovable();
    public boolean isVisible() {
        return true;
    }
    public boolean canDrag() {
        return false;
    }

    private final List observers = new LinkedList();
    /**
     * Drag state; changing it through setState is what notifies the listener.
     */
    public int state = DragState.IDLE;
    int index = -1;
    public StateListener listener;
    public FolderItem dropHandler;

    public final void setState(int state) {
        // Setting the current state again does nothing and notifies no one.
        if (this.state != state) {
            this.state = state;
            if (this.listener != null) {
                this.listener.onStateChanged(this, this.state);
            }
        }
    }

    public final void addObserver(ItemObserver observer) {
        this.observers.add(observer);
    }

    public final void removeObserver(ItemObserver observer) {
        this.observers.remove(observer);
    }

    public void postChange() {
        EventBus.post(new ItemEvent(this));
    }

    public void bindView(Context context, View view) {
        IconView icon = (IconView) view.findViewById(R.id.favicon);
        String label = this.getLabel();
        // A non-null label is drawn as text on the icon; otherwise the loupe drawable is shown.
        if (label != null) {
            AppServices.getStorage();
            icon.showLabel(label);
        } else {
            AppServices.getStorage();
            icon.showDrawable(R.drawable.loupe);
        }

        this.bindLabel(view);
    }

    protected final void bindLabel(View view) {
        String title = this.getTitle();
        // The content description keeps the raw title even when the visible text falls back to the
        // host.
        view.setContentDescription(title);
        TextView text = (TextView) view.findViewById(R.id.item_title);
        // Example: an empty title shows the display host of the item's address instead.
        title = TextUtils.isEmpty(title) ? UrlUtils.getDisplayHost(this.getDescription()) : title;
        text.setText(title);
    }

    public void onViewAttached(View view) {
    }

    final void notifyStarted() {
        this.dispatch(this, ChangeEvent.TITLE_CHANGED);
    }

    final void notifyStopped() {
        this.dispatch(this, ChangeEvent.URL_CHANGED);
    }

    final void notifyUpdated() {
        this.dispatch(this, ChangeEvent.UPDATED);
    }

    protected final void dispatch(ListItem item, int event) {
        // Observers are called in the order they were added; adding or removing one from inside
        // onItemChanged would break the LinkedList iteration.
        Iterator iterator = this.observers.iterator();

        while (iterator.hasNext()) {
            ItemObserver observer = (ItemObserver) iterator.next();
            observer.onItemChanged(item, event);
        }
    }
}
