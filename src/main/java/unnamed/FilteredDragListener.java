/*
 * Wraps a DragEventListener so that it sees only drags whose data passes a DragFilter. Every
 * callback asks the filter about its data argument and, on acceptance, forwards the call with all
 * arguments unchanged. The check runs on each call, so each event is judged on its own.
 */
package unnamed;

import android.view.View;

public final class FilteredDragListener implements DragEventListener {
    public final DragEventListener delegate;
    private final DragFilter filter;

    private FilteredDragListener(DragEventListener delegate, DragFilter filter) {
        this.filter = filter;
        this.delegate = delegate;
    }

    /**
     * The constructor is private, so this factory is the only way to build a wrapper. A null
     * filter would fail with a NullPointerException on the first event.
     */
    public static FilteredDragListener wrap(DragEventListener delegate, DragFilter filter)
    {
        FilteredDragListener listener = new FilteredDragListener(delegate, filter);
        return listener;
    }

    private boolean accepts(Object data)
    {
        // This is the single gate used by all six callbacks. A false result drops the call without
        // any other effect.
        return this.filter.accepts(data);
    }

    @Override
    public final void onStartAt(DragHandler sender, Object data, View view, float x, float y)
    {
        if(this.accepts(data)) {
            this.delegate.onStartAt(sender, data, view, x, y);
        }

    }

    @Override
    public final void onStart(DragHandler sender, Object data, View view)
    {
        if(this.accepts(data)) {
            this.delegate.onStart(sender, data, view);
        }

    }

    @Override
    public final void onMove(DragHandler sender, Object data, View view)
    {
        if(this.accepts(data)) {
            this.delegate.onMove(sender, data, view);
        }

    }

    @Override
    public final void onMoveAt(DragHandler sender, Object data, View view, float x, float y)
    {
        if(this.accepts(data)) {
            this.delegate.onMoveAt(sender, data, view, x, y);
        }

    }

    @Override
    public final void onEndAt(DragHandler sender, Object data, View view, float x, float y)
    {
        if(this.accepts(data)) {
            this.delegate.onEndAt(sender, data, view, x, y);
        }

    }

    @Override
    public final void onEnd(DragHandler sender, Object data, View view)
    {
        if(this.accepts(data)) {
            this.delegate.onEnd(sender, data, view);
        }

    }
}
