/*
 * Lays out adapter items as a grid of fixed-width cells and keeps attached only the rows around
 * the visible part of the view, and it reorders items in response to drag gestures. onMeasure
 * derives the column count, centring padding and a row height taken from measuring item 0.
 * onLayout and onScrollOffset then add and remove whole rows through addViews and
 * removeChildRange, parking removed views in viewRecycler so that obtainView can reuse them per
 * item kind. Drag callbacks turn a pointer position into a GridPosition with getDropTarget, then
 * swap, reorder or move items into and out of folders through the adapter, recording the moved
 * slot in pendingPosition. State changes reach views through applyItemState and the overlay
 * animator kept in each view's tag.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.Collection;
import java.util.LinkedList;

import unnamed.AppServices;
import unnamed.ScrollOffsetListener;
import unnamed.DragState;
import unnamed.FadeOverlayAnimator;
import unnamed.FavoriteGridAdapter;
import unnamed.FolderItem;
import unnamed.GridAnimationListener;
import unnamed.GridChangeObserver;
import unnamed.GridDataObserver;
import unnamed.GridDropZone;
import unnamed.GridLayoutMetrics;
import unnamed.GridPosition;
import unnamed.ItemListener;
import unnamed.ItemViewAdapter;
import unnamed.ItemViewType;
import unnamed.ListItem;
import unnamed.OverlayAnimator;
import unnamed.PageStateMap;
import unnamed.ItemViewType2;
import unnamed.ResourceCache;
import unnamed.StateListener;
import unnamed.ViewCallbacks;
import unnamed.ViewRecycler;
import unnamed.ViewUtils;
import unnamed.ZoomOverlayAnimator;

public class FavoriteGridView extends AdapterView implements ScrollOffsetListener, StateListener, ItemListener {
    /**
     * Static, so every construction rereads it from resources in init and all instances share the
     * last value; animateChild uses it as the slide duration.
     */
    private static int animationDuration;
    /**
     * Set in onMeasure to how many cells of itemSize plus spacing fit across the view. It is used
     * as a divisor by the scroll, layout and drag code, so it must be positive before any of those
     * run.
     */
    private int columns;
    public FavoriteGridAdapter itemAdapter;
    /**
     * Holds the second argument of the last onScrollOffset call. getVisibleRowCount turns it into
     * a count of rows scrolled past, and the fill bounds add the visible rect's height to it.
     */
    private int viewportHeight;
    /**
     * Width left over after the whole columns, split between left and right padding so the grid is
     * centred. It is zero when the width spec is AT_MOST.
     */
    private int horizontalSpare;
    /**
     * The base padding is captured only once, because onMeasure later replaces the real padding
     * with base padding plus the centring share.
     */
    private boolean paddingInitialized;
    /**
     * Measured height of item 0, or 0 with no items. Every row is stepped by this plus
     * gridMetrics.spacing.
     */
    private int rowHeight = 0;
    private final GridLayoutMetrics gridMetrics = new GridLayoutMetrics(this);
    private final Rect visibleRect = new Rect();
    /**
     * Adapter index where onDragDrop last put the item under drag, or -1 when no move is in
     * progress.
     */
    public int pendingPosition = -1;
    private final ViewRecycler viewRecycler = new ViewRecycler();
    /**
     * Reused by getDropTarget for each child so no rectangle is allocated per pointer event.
     */
    private final RectF hitRect = new RectF();
    private int basePaddingLeft;
    private int basePaddingRight;
    protected ItemViewAdapter stateManager;
    public ItemListener itemListener;
    private GridChangeObserver adapterObserver;
    private GridDataObserver dataSetObserver;
    /**
     * While true, onLayout does nothing, so a view placed by hand during a drag is not rebuilt.
     */
    private boolean layoutSuppressed;

    /**
     * Passes force=false, so a child in PENDING_DROP state is left where it is rather than slid to
     * its slot.
     */
    public static ViewPropertyAnimator animateView(final FavoriteGridView favoriteGridView, final View view) {
        return favoriteGridView.animateChild(view, false);
    }

    public static FavoriteGridAdapter getItemAdapter(final FavoriteGridView favoriteGridView) {
        return favoriteGridView.itemAdapter;
    }

    /**
     * After an item left the folder, the slot recorded for the pending drop no longer holds it.
     */
    public static void handleItemRemoved(final FavoriteGridView favoriteGridView) {
        favoriteGridView.pendingPosition = -1;
    }

    @Override
    public Adapter getAdapter() {
        return this.itemAdapter;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // A non-FavoriteGridAdapter adapter fails with ClassCastException here.
        this.setItemAdapter((FavoriteGridAdapter) adapter);
    }

    public FavoriteGridView(final Context context) {
        super(context);
        this.init();
    }

    public FavoriteGridView(final Context context, final AttributeSet set) {
        super(context, set);
        // Attributes are loaded before init because init reads gridMetrics.dividerColor.
        this.gridMetrics.loadAttributes(context, set);
        this.init();
    }

    public FavoriteGridView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.gridMetrics.loadAttributes(context, set);
        this.init();
    }

    private void init() {
        FavoriteGridView.animationDuration = this.getResources().getInteger(2131689476);
        final int dividerColor = this.gridMetrics.dividerColor;
        // The state manager is given back this view as its item listener, so clicks and long
        // clicks reach onItemClick and onItemLongClick here.
        this.stateManager = new ItemViewAdapter(dividerColor);
        this.stateManager.itemListener = this;
    }

    @Override
    public int getPositionForView(final View view) {
        // The add item always maps to the last adapter position. Every other view maps to its
        // item's index in the adapter's folder. animateChild treats a negative result as a view
        // with no slot.
        final FavoriteGridAdapter adapter = this.itemAdapter;
        final ItemViewAdapter viewAdapter = adapter.viewAdapter;
        final ListItem item = ItemViewAdapter.getItem(view);
        int n;
        if (adapter.isAddItem(item)) {
            n = adapter.getCount() - 1;
        } else {
            n = adapter.folder.indexOf(item);
        }
        return n;
    }

    /**
     * Used as the exact child width and as the step between columns; it takes effect on the next
     * measure.
     */
    public final void setColumnWidth(final int itemSize) {
        this.gridMetrics.itemSize = itemSize;
    }

    /**
     * Scans children in order and stops at the first one that yields a target, returning null when
     * none does. GridPosition.column holds the adapter position and GridPosition.row the zone.
     * Only children whose vertical span contains y, bounds included, are tested horizontally.
     */
    private GridPosition getDropTarget(final float n, final float n2) {
        GridPosition endDropTarget = null;
        int i = 0;
        while (i < this.getChildCount()) {
            final View child = this.getChildAt(i);
            final RectF hitRect = this.hitRect;
            hitRect.set((float) child.getLeft(), (float) child.getTop(), (float) child.getRight(), (float) child.getBottom());
            boolean b;
            if (n2 >= hitRect.top && n2 <= hitRect.bottom) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                if (hitRect.contains(n, n2)) {
                    final FavoriteGridAdapter itemAdapter = this.itemAdapter;
                    final ItemViewAdapter stateManager = this.stateManager;
                    // Dropping onto the add item means appending at the end.
                    if (itemAdapter.isAddItem(ItemViewAdapter.getItem(child))) {
                        endDropTarget = this.getEndDropTarget();
                    } else {
                        // The cell width is cut into fifths: the left fifth is LEFT_EDGE, the
                        // middle three fifths CENTER and the right fifth RIGHT_EDGE. For a child
                        // with left 100 and width 200, x=130 is LEFT_EDGE, x=200 CENTER and x=280
                        // RIGHT_EDGE.
                        final float n3 = hitRect.width() / 5.0f;
                        int n4 = GridDropZone.END_OF_ROW;
                        if (n < n3 + hitRect.left) {
                            n4 = GridDropZone.LEFT_EDGE;
                        } else if (n < hitRect.right - n3) {
                            n4 = GridDropZone.CENTER;
                        } else if (n < hitRect.right) {
                            n4 = GridDropZone.RIGHT_EDGE;
                        }
                        endDropTarget = new GridPosition(this.getPositionForView(child), n4);
                    }
                } else if (n < hitRect.left) {
                    endDropTarget = new GridPosition(this.getPositionForView(child), GridDropZone.BEFORE_ITEM);
                } else if (n >= hitRect.right) {
                    if (this.isLastChild(i)) {
                        endDropTarget = this.getEndDropTarget();
                    } else if (i % this.columns == this.columns - 1) {
                        endDropTarget = new GridPosition(this.getPositionForView(child), GridDropZone.END_OF_ROW);
                    }
                }
            }
            // hitRect still holds the final child's bounds here, so a pointer below the last child
            // always targets the end.
            if (this.isLastChild(i) && n2 > hitRect.bottom) {
                endDropTarget = this.getEndDropTarget();
            }
            if (endDropTarget != null) {
                break;
            }
            ++i;
        }
        return endDropTarget;
    }

    /**
     * With an empty folder the column is -1, which onDragMove and onDragDrop handle as special
     * cases.
     */
    private GridPosition getEndDropTarget() {
        return new GridPosition(this.itemAdapter.folder.getItemCount() - 1, GridDropZone.END_OF_ROW);
    }

    private boolean isLastChild(final int n) {
        return n == this.getChildCount() - 1;
    }

    /**
     * @see ScrollOffsetListener#onScrollOffset(int, int, int, int)
     */
    @Override
    public final void onScrollOffset(final int n, final int n2, final int n3, final int n4) {
        // The visible rect is refreshed first because the lower fill bound n7 and the fill limit
        // n8 depend on its height.
        this.getLocalVisibleRect(this.visibleRect);
        this.viewportHeight = n2;
        final GridLayoutMetrics gridMetrics = this.gridMetrics;
        final int n5 = this.rowHeight + gridMetrics.spacing;
        // n6 is the top of the first row to keep. With paddingTop 10, row stride 120 and
        // viewportHeight 500, getVisibleRowCount is 3, so n6 is 370.
        final int n6 = this.getPaddingTop() + this.getVisibleRowCount() * n5;
        final int paddingTop = this.getPaddingTop();
        final GridLayoutMetrics gridMetrics2 = this.gridMetrics;
        final int rowStride = this.rowHeight + gridMetrics2.spacing;
        // n7 is the lower keep bound: the number of strides covering the offset plus visible
        // height, capped at itemCount / columns rows. With a visible height of 800 in the example
        // above, (500 - 10 + 800 + 120) / 120 = 11, so n7 is 11 * 120 + 10 = 1330 unless there are
        // fewer full rows.
        final int n7 = n5 * Math.min((this.viewportHeight - this.getPaddingTop() + this.visibleRect.bottom - this.visibleRect.top + rowStride) / rowStride, this.getItemCount() / this.columns) + paddingTop;
        // drop rows scrolled out above and below the visible area
        while (this.getChildCount() > 0 && this.getChildAt(0).getTop() < n6) {
            // Removes one row at a time. The first child always starts a row, so removing columns
            // children keeps rows aligned.
            this.removeChildRange(0, Math.min(this.columns, this.getChildCount()));
        }
        while (this.getChildCount() > 0) {
            // The last row may be partial, so its start is found with getLastRowFirstChild instead
            // of counting back a full row.
            final int lastRowFirstChild = this.getLastRowFirstChild();
            if (this.getChildAt(lastRowFirstChild).getTop() <= n7) {
                break;
            }
            this.removeChildRange(lastRowFirstChild, this.getChildCount() - lastRowFirstChild);
        }
        final int paddingLeft = this.getPaddingLeft();
        // When every row was trimmed, as after a long jump, the grid is rebuilt from the first row
        // to keep.
        if (this.getChildCount() == 0) {
            this.fillBelow(paddingLeft);
            return;
        }
        boolean b = false;
        final int n8 = n2 + this.visibleRect.bottom - this.visibleRect.top;
        while (true) {
            final View child = this.getChildAt(0);
            // Rows are prepended while the first child's bottom is still at or below the offset
            // and earlier items exist. Each new row is inserted at index 0 and laid out upward,
            // with its bottom one spacing above the current first child.
            if (child.getBottom() < n2 || this.getPositionForView(child) <= 0) {
                break;
            }
            boolean b2;
            if (this.addViews(0, this.getPositionForView(child) - this.columns, child.getTop() - this.gridMetrics.spacing, paddingLeft, false) != null) {
                b2 = true;
            } else {
                b2 = false;
            }
            b |= b2;
        }
        while (true) {
            final View child2 = this.getChildAt(this.getLastRowFirstChild());
            // n9 is the first position of the row after the last one. Appending stops when the
            // last row starts below the fill limit n8 or no items remain.
            final int n9 = this.getPositionForView(child2) + this.columns;
            if (child2.getTop() > n8 || n9 >= this.getItemCount()) {
                break;
            }
            boolean b3;
            if (this.addViews(-1, n9, child2.getBottom() + this.gridMetrics.spacing, paddingLeft, true) != null) {
                b3 = true;
            } else {
                b3 = false;
            }
            b |= b3;
        }
        // The view is redrawn only if a row was actually added.
        if (b) {
            this.invalidate();
        }
    }

    /**
     * Relies on children starting on a row boundary. With 3 columns, 7 children give 6 - 6 % 3 =
     * 6, and 9 children give 8 - 8 % 3 = 6.
     */
    private int getLastRowFirstChild() {
        return this.getChildCount() - 1 - (this.getChildCount() - 1) % this.columns;
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        if (!this.paddingInitialized) {
            this.basePaddingLeft = this.getPaddingLeft();
            this.basePaddingRight = this.getPaddingRight();
            this.paddingInitialized = true;
        }
        final int mode = View.MeasureSpec.getMode(n);
        final int mode2 = View.MeasureSpec.getMode(n2);
        int size = View.MeasureSpec.getSize(n);
        int size2 = View.MeasureSpec.getSize(n2);
        // n3 is the width inside the base padding, not the centring padding that the last measure
        // added.
        final int n3 = size - this.getHorizontalPadding();
        final GridLayoutMetrics gridMetrics = this.gridMetrics;
        final int n4 = n3 + gridMetrics.paddingLeft;
        final int itemSize = gridMetrics.itemSize;
        final GridLayoutMetrics gridMetrics2 = this.gridMetrics;
        // One gap is added to the width because n columns need only n - 1 gaps. For an inner width
        // of 960, itemSize 200 and a gap of 20: (960 + 20) / 220 = 4 columns.
        this.columns = n4 / (itemSize + gridMetrics2.paddingLeft);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The width is shrunk to the content below, so
        // no spare width is centred.
        if (mode == Integer.MIN_VALUE) {
            this.horizontalSpare = 0;
        } else {
            this.horizontalSpare = n3 - this.gridMetrics.columnOffset(this.columns);
        }
        // The odd pixel goes to the right, so a spare of 15 gives 7 on the left and 8 on the
        // right.
        final int n5 = this.horizontalSpare / 2;
        final int n6 = this.horizontalSpare - n5;
        this.setPadding(this.basePaddingLeft + n5, this.getPaddingTop(), this.basePaddingRight + n6, this.getPaddingBottom());
        final int itemCount = this.getItemCount();
        this.rowHeight = 0;
        if (itemCount > 0) {
            // measure the first item to find the row height
            final View view = this.obtainView(0);
            final ListItem listItem = (ListItem) this.itemAdapter.getItem(0);
            ViewGroup.LayoutParams defaultLayoutParams;
            if ((defaultLayoutParams = view.getLayoutParams()) == null) {
                defaultLayoutParams = this.generateDefaultLayoutParams();
                view.setLayoutParams(defaultLayoutParams);
            }
            // The width is fixed at itemSize (1073741824 is MeasureSpec.EXACTLY), and the height
            // is UNSPECIFIED so the item picks its own height. The view is then parked so the
            // first obtainView can reuse it.
            view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(this.gridMetrics.itemSize, 1073741824), 0, defaultLayoutParams.width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, defaultLayoutParams.height));
            this.rowHeight = view.getMeasuredHeight();
            this.itemAdapter.recycleView(view, ItemViewType2.TYPE_SINGLE);
            this.viewRecycler.recycle(listItem.getKind(), view);
        }
        // Unless the height is EXACTLY, the rows are counted by ceiling division. 10 items in 4
        // columns give (10 - 1) / 4 + 1 = 3 rows, and with no items one row is still reserved.
        // AT_MOST then caps the result at the offered size.
        if (mode2 != 1073741824) {
            final int n8 = this.getPaddingTop() + this.getPaddingBottom();
            int n7;
            if (itemCount <= this.columns) {
                n7 = this.gridMetrics.rowEnd(1, this.rowHeight) + n8;
            } else {
                n7 = n8 + this.gridMetrics.rowEnd((itemCount - 1) / this.columns + 1, this.rowHeight);
            }
            size2 = mode2 == Integer.MIN_VALUE ? Math.min(n7, size2) : n7;
        }
        // Under AT_MOST the width shrinks to the columns actually filled. Fewer items than columns
        // narrow the view.
        if (mode == Integer.MIN_VALUE) {
            final int min = Math.min(this.getItemCount(), this.columns);
            final int n9 = this.getHorizontalPadding() + this.horizontalSpare;
            size = Math.min(size, this.gridMetrics.columnOffset(min) + n9);
        }
        this.setMeasuredDimension(size, size2);
    }

    private int getHorizontalPadding() {
        return this.basePaddingLeft + this.basePaddingRight;
    }

    /**
     * Each layout rebuilds the children completely. Every child is parked for reuse and removed,
     * and rows are refilled from the first one to keep.
     */
    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        if (!this.layoutSuppressed) {
            this.getLocalVisibleRect(this.visibleRect);
            final ResourceCache instance = ResourceCache.getInstance();
            // The ResourceCache batch depth nests. Only the call that brings it back to zero
            // flushes the store or releases the pending key, then clears pendingFlush.
            ++instance.batchDepth;
            for (int i = 0; i < this.getChildCount(); ++i) {
                final View child = this.getChildAt(i);
                final ItemViewAdapter stateManager = this.stateManager;
                final ListItem item = ItemViewAdapter.getItem(child);
                this.viewRecycler.recycle(item.getKind(), child);
                this.itemAdapter.recycleView(child, ItemViewType2.TYPE_SINGLE);
            }
            this.removeAllViewsInLayout();
            this.fillBelow(this.getPaddingLeft());
            // keep at most one spare view per kind
            for (final LinkedList list : (Collection<LinkedList>) this.viewRecycler.recycledViews.values()) {
                if (list.size() > 1) {
                    list.subList(1, list.size()).clear();
                }
            }
            final ResourceCache instance2 = ResourceCache.getInstance();
            --instance2.batchDepth;
            if (instance2.batchDepth == 0) {
                if (instance2.pendingFlush) {
                    instance2.store.flush();
                }
                else {
                    instance2.store.release(instance2.pendingKey);
                }
                instance2.pendingFlush = false;
            }
        }
    }

    /**
     * Counts rows wholly scrolled past, minus one, so one row above the partly visible row stays
     * attached. With viewportHeight 250, paddingTop 10 and stride 120, (250 - 10 - 120) / 120 = 1.
     * A zero stride, before any measure with items, returns 0 instead of dividing.
     */
    private int getVisibleRowCount() {
        final GridLayoutMetrics gridMetrics = this.gridMetrics;
        final int n = this.rowHeight + gridMetrics.spacing;
        int max;
        if (n != 0) {
            max = Math.max(0, (this.viewportHeight - this.getPaddingTop() - n) / n);
        }
        else {
            max = 0;
        }
        return max;
    }

    /**
     * Starts at the first row to keep and appends rows downward from x position n. It stops once
     * the next row top passes the viewport bottom plus a row height, or when items run out, and
     * adds nothing with no items.
     */
    private void fillBelow(final int n) {
        final GridLayoutMetrics gridMetrics = this.gridMetrics;
        final int n2 = gridMetrics.spacing + this.rowHeight;
        final int visibleRowCount = this.getVisibleRowCount();
        int i = this.columns * visibleRowCount;
        int n3 = this.getPaddingTop() + n2 * visibleRowCount;
        while (i < this.getItemCount()) {
            final View addViews = this.addViews(-1, i, n3, n, true);
            // The next top comes from the real bottom of the last added view, not from rowHeight,
            // so taller items push later rows down.
            n3 = addViews.getBottom() + this.gridMetrics.spacing;
            final int n8 = this.viewportHeight + this.visibleRect.bottom - this.visibleRect.top;
            if (n3 > addViews.getHeight() + n8) {
                break;
            }
            i += this.columns;
        }
    }

    /**
     * Each child is parked in viewRecycler and handed to the adapter as TYPE_MULTI before all n
     * are detached in one call. onLayout uses TYPE_SINGLE instead.
     */
    private void removeChildRange(final int i, final int n) {
        for (int j = i; j < i + n; ++j) {
            final View child = this.getChildAt(j);
            final ItemViewAdapter stateManager = this.stateManager;
            final ListItem item = ItemViewAdapter.getItem(child);
            this.viewRecycler.recycle(item.getKind(), child);
            this.itemAdapter.recycleView(child, ItemViewType2.TYPE_MULTI);
        }
        this.removeViewsInLayout(i, n);
    }

    /**
     * Adds one row of at most columns views starting at adapter position i, clamped to the item
     * count. n is the child insertion index (-1 appends) and n3 the left x. n2 is the row's top
     * when b is true, or its bottom when b is false. It returns the last view added, or null when
     * i is already past the end.
     */
    private View addViews(int n, int i, final int n2, int n3, final boolean b) {
        final int min = Math.min(i + this.columns, this.getItemCount());
        View view = null;
        for (; i < min; ++i) {
            view = this.obtainView(i);
            ViewGroup.LayoutParams defaultLayoutParams;
            if ((defaultLayoutParams = view.getLayoutParams()) == null) {
                defaultLayoutParams = this.generateDefaultLayoutParams();
            }
            this.addViewInLayout(view, n, defaultLayoutParams);
            view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(this.gridMetrics.itemSize, 1073741824), 0, defaultLayoutParams.width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, defaultLayoutParams.height));
            final int actualTop, actualBottom;
            if (b) {
                actualTop = n2;
                actualBottom = n2 + view.getMeasuredHeight();
            }
            else {
                // When building upward, each view is bottom-aligned to n2 using its own measured
                // height.
                actualTop = n2 - view.getMeasuredHeight();
                actualBottom = n2;
            }
            view.layout(n3, actualTop, n3 + this.gridMetrics.itemSize, actualBottom);
            final ListItem listItem = (ListItem) this.itemAdapter.getItem(i);
            // Each placed item is reported to the session state's onItemRemoved.
            AppServices.getSessionState().onItemRemoved(listItem);
            if (n >= 0) {
                // A front insertion index is advanced so the row keeps left-to-right order; -1
                // stays -1 and keeps appending.
                n = n + 1;
            }
            n3 += this.gridMetrics.itemSize + this.gridMetrics.paddingLeft;
        }
        return view;
    }

    /**
     * Is 0 when no adapter is set, so measure and layout do nothing without one.
     */
    public final int getItemCount() {
        int n;
        if (this.itemAdapter != null) {
            n = this.itemAdapter.getCount();
        }
        else {
            n = 0;
        }
        return n;
    }

    /**
     * Takes the first parked view of the item's kind as the convert view. If getView returns a
     * different view, the parked one goes back to the pool. A view gets an overlay animator only
     * once: a FadeOverlayAnimator for items that can drag, a ZoomOverlayAnimator otherwise. The
     * item's current state is applied without animation.
     */
    private View obtainView(final int n) {
        final ItemViewType itemViewType = ((ListItem) this.itemAdapter.getItem(n)).getKind();
        final LinkedList list = (LinkedList) this.viewRecycler.recycledViews.get(itemViewType);
        View view;
        if (list.isEmpty()) {
            view = null;
        }
        else {
            view = (View) list.remove(0);
        }
        final View view2 = this.itemAdapter.getView(n, view, this);
        if (view != null && view2 != view) {
            this.viewRecycler.recycle(itemViewType, view);
        }
        final ItemViewAdapter itemViewAdapter = this.stateManager;
        final ListItem item = ItemViewAdapter.getItem(view2);
        if (getViewHolder(view2) == null) {
            if (item.canDrag()) {
                view2.setTag(2131623938, new FadeOverlayAnimator(this, (byte) 0));
            }
            else {
                view2.setTag(2131623938, new ZoomOverlayAnimator(this, (byte) 0));
            }
        }
        // Makes the item report state changes to onStateChanged on this view.
        item.listener = this;
        applyItemState(item.state, view2, false);
        return view2;
    }

    /**
     * Returns null for a view that has not yet passed through obtainView.
     */
    private static OverlayAnimator getViewHolder(final View view) {
        return (OverlayAnimator) view.getTag(2131623938);
    }

    /**
     * Passes the two flags to animateOverlay in reverse order.
     */
    private static void updateViewHolder(final View view, final boolean b, final boolean b2) {
        getViewHolder(view).animateOverlay(view, b2, b);
    }

    /**
     * Clears HOVERING from the first hovering child that is not at the target position, or from
     * any hovering child when the target zone is BEFORE_ITEM. It stops after one child.
     */
    public final void updateDropTarget(final float n, final float n2) {
        final GridPosition dropTarget = this.getDropTarget(n, n2);
        if (dropTarget != null) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                final View child = this.getChildAt(i);
                final int positionForView = this.getPositionForView(child);
                final ItemViewAdapter stateManager = this.stateManager;
                if (ItemViewAdapter.getItemPosition(child) == DragState.HOVERING && (positionForView != dropTarget.column || (dropTarget.row == GridDropZone.BEFORE_ITEM || dropTarget.row == GridDropZone.BEFORE_ITEM))) {
                    final ItemViewAdapter stateManager2 = this.stateManager;
                    ItemViewAdapter.setItemPosition(child, DragState.NORMAL);
                    break;
                }
            }
        }
    }

    public final void onDragMove(final Object o, final float n, final float n2) {
        final GridPosition dropTarget = this.getDropTarget(n, n2);
        final ListItem draggedItem = (ListItem) o;
        // When the pointer is over another item, a move needs a removable target and a movable
        // dragged item. Two draggable items are swapped. A dragged item over a draggable target
        // whose overlay is visible moves into it, so draggable targets must be FolderItem
        // instances. Otherwise a visible non-draggable target is swapped, and only a draggable
        // dragged item then goes on to be placed by hand.
        if (dropTarget != null && (dropTarget.row == GridDropZone.LEFT_EDGE || dropTarget.row == GridDropZone.CENTER || dropTarget.row == GridDropZone.RIGHT_EDGE)) {
            final ListItem targetItem = (ListItem) this.itemAdapter.getItem(dropTarget.column);
            if (draggedItem != targetItem) {
                if (!targetItem.isRemovable() || !draggedItem.isMovable()) {
                    return;
                }
                if (draggedItem.canDrag() && targetItem.canDrag()) {
                    final FavoriteGridAdapter itemAdapter = this.itemAdapter;
                    FavoriteGridAdapter.swapItems(targetItem, draggedItem);
                    return;
                }
                if (targetItem.canDrag()) {
                    if (draggedItem.dropHandler == targetItem) {
                        return;
                    }
                    if (getViewHolder(this.findViewForItem(targetItem)).isVisible()) {
                        final FolderItem folderItem = (FolderItem) targetItem;
                        // A new layout is requested only when neither the item's old dropHandler
                        // nor the target folder is the adapter's own folder.
                        final boolean b = !(this.itemAdapter.isSameFolder(draggedItem.dropHandler) || this.itemAdapter.isSameFolder(folderItem));
                        this.itemAdapter.moveItemToFolder(draggedItem, folderItem);
                        if (b) {
                            this.requestLayout();
                        }
                        return;
                    }
                }
                else if (getViewHolder(this.findViewForItem(targetItem)).isVisible()) {
                    final FavoriteGridAdapter itemAdapter3 = this.itemAdapter;
                    FavoriteGridAdapter.swapItems(targetItem, draggedItem);
                    if (!draggedItem.canDrag() || targetItem.canDrag()) {
                        return;
                    }
                }
            }
        }
        else if (dropTarget != null && dropTarget.column == -1 && !this.itemAdapter.isSameFolder(draggedItem.dropHandler)) {
            if (draggedItem.isMovable()) {
                this.itemAdapter.moveItemToFolder(draggedItem, null);
            }
            return;
        }
        // animate the dragged view back to its grid slot
        final View foundItem = this.findViewForItem(draggedItem);
        if (foundItem != null) {
            // Centres the view on the pointer, raises it above its siblings, then slides it to its
            // slot with force=true.
            final int n3 = (int) n - foundItem.getWidth() / 2;
            final int n4 = (int) n2 - foundItem.getHeight() / 2;
            foundItem.layout(n3, n4, n3 + foundItem.getWidth(), n4 + foundItem.getHeight());
            ViewUtils.bringToFrontCompat(foundItem, this);
            final ViewPropertyAnimator animateChild = this.animateChild(foundItem, true);
            if (animateChild != null) {
                // Layout stays suppressed until setLayoutSuppressed(false) is called, so onLayout
                // cannot undo the hand placement.
                this.setLayoutSuppressed(true);
                animateChild.setListener(new GridAnimationListener(this));
            }
        }
    }

    /**
     * Does nothing if the value is unchanged. Turning suppression off requests the layout that was
     * skipped meanwhile.
     */
    public final void setLayoutSuppressed(final boolean b) {
        if (this.layoutSuppressed == b) {
            return;
        }
        this.layoutSuppressed = b;
        if (!b) {
            this.requestLayout();
        }
    }

    /**
     * A HIDDEN item or child (one dropped on the trash can) keeps its state; everything else,
     * the dragged item too, goes back to NORMAL and pendingPosition is cleared.
     */
    public final void resetDrag(final Object o) {
        final ListItem item = (ListItem) o;
        if (item.state != DragState.HIDDEN) {
            item.setState(DragState.NORMAL);
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            final ItemViewAdapter stateManager = this.stateManager;
            if (ItemViewAdapter.getItemPosition(child) != DragState.HIDDEN) {
                final ItemViewAdapter stateManager2 = this.stateManager;
                ItemViewAdapter.setItemPosition(child, DragState.NORMAL);
            }
        }
        this.pendingPosition = -1;
        this.itemAdapter.refreshAddItem();
    }

    public final void onDragDrop(final float n, final float n2, final Object o) {
        final ListItem dropListItem = (ListItem) o;
        // Acts only for a movable item or one whose dropHandler is this adapter's folder. A
        // negative target column means append at the item count.
        if (dropListItem.isMovable() || this.itemAdapter.isSameFolder(dropListItem.dropHandler)) {
            final GridPosition dropTarget = this.getDropTarget(n, n2);
            if (dropTarget != null) {
                int n3;
                if ((n3 = dropTarget.column) < 0) {
                    n3 = this.getItemCount();
                }
                // The CENTER zone only marks the target child HOVERING, and only if the dropped
                // item can move and the child can take it. The DRAGGED child (the dragged item's own
                // slot) is left alone.
                if (dropTarget.row == GridDropZone.CENTER) {
                    for (int i = 0; i < this.getChildCount(); ++i) {
                        final View child = this.getChildAt(i);
                        if (this.getPositionForView(child) == dropTarget.column) {
                            final ItemViewAdapter stateManager = this.stateManager;
                            if (ItemViewAdapter.getItemPosition(child) != DragState.DRAGGED) {
                                final ItemViewAdapter stateManager2 = this.stateManager;
                                final ListItem listItem = ItemViewAdapter.getItem(child);
                                if ((!listItem.isEditable() && (!listItem.canDrag() || !listItem.isRemovable())) || !dropListItem.isMovable()) {
                                    return;
                                }
                                final ItemViewAdapter stateManager3 = this.stateManager;
                                ItemViewAdapter.setItemPosition(child, DragState.HOVERING);
                                return;
                            }
                        }
                    }
                }
                else {
                    int n4;
                    // RIGHT_EDGE moves past the target when the pending item comes after it,
                    // except in the last column. With 4 columns, pending 6 and target 4, n4 is 5.
                    // LEFT_EDGE or BEFORE_ITEM with the pending item before the target moves one
                    // back, since removing it shifts later items down: pending 2 and target 5 give
                    // 4.
                    if (dropTarget.row == GridDropZone.RIGHT_EDGE && this.pendingPosition > n3 && n3 % this.columns != this.columns - 1) {
                        n4 = n3 + 1;
                    }
                    else {
                        n4 = n3;
                        if ((dropTarget.row == GridDropZone.LEFT_EDGE || dropTarget.row == GridDropZone.BEFORE_ITEM) && this.pendingPosition < n3) {
                            n4 = n3;
                            if (this.pendingPosition >= 0) {
                                n4 = n3 - 1;
                            }
                        }
                    }
                    if (this.pendingPosition >= 0) {
                        final FavoriteGridAdapter itemAdapter = this.itemAdapter;
                        final int pendingPosition2 = this.pendingPosition;
                        // The move is skipped when the item is already there, or when n4 is one
                        // past it and equals the count. With count 8, pending 7 and n4 8, the item
                        // is already last.
                        if (pendingPosition2 != n4 && (n4 - 1 != pendingPosition2 || n4 != itemAdapter.getCount())) {
                            itemAdapter.moveItemToPosition((ListItem) itemAdapter.getItem(pendingPosition2), n4);
                        }
                    }
                    else {
                        // With no move in progress, the dropped item itself is moved first.
                        this.itemAdapter.moveItemToPosition((ListItem) o, n4);
                    }
                    int pendingPosition = n4;
                    if (dropTarget.column < 0) {
                        // An end drop records the last index, not n4, which was the item count.
                        pendingPosition = this.getItemCount() - 1;
                    }
                    this.pendingPosition = pendingPosition;
                }
            }
        }
    }

    /**
     * Slides a slotted view to its cell and clears HOVERING. The row is pos / columns and the
     * column pos % columns, so position 6 in 4 columns goes to row 1, column 2. A PENDING_DROP
     * view is skipped unless b forces it, and null is returned then. A view with a negative
     * position is hidden at once (4 is INVISIBLE).
     */
    private ViewPropertyAnimator animateChild(final View view, final boolean b) {
        final int positionForView = this.getPositionForView(view);
        ViewPropertyAnimator animate = null;
        if (positionForView >= 0) {
            final ItemViewAdapter stateManager = this.stateManager;
            if (ItemViewAdapter.getItemPosition(view) != DragState.PENDING_DROP || b) {
                final int n = positionForView / this.columns;
                final int n2 = positionForView % this.columns;
                final int itemOffset = this.gridMetrics.itemOffset(n2);
                final int rowOffset = this.gridMetrics.rowOffset(n, this.rowHeight);
                final Point point = new Point(itemOffset + this.getPaddingLeft(), rowOffset + this.getPaddingTop());
                animate = view.animate().setInterpolator(new AccelerateDecelerateInterpolator()).x(point.x).y(point.y).setDuration(FavoriteGridView.animationDuration);
                final ItemViewAdapter stateManager2 = this.stateManager;
                if (ItemViewAdapter.getItemPosition(view) == DragState.HOVERING) {
                    final ItemViewAdapter stateManager3 = this.stateManager;
                    ItemViewAdapter.setItemPosition(view, DragState.NORMAL);
                }
            }
        }
        else {
            view.clearAnimation();
            view.setVisibility(4);
        }
        return animate;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Detaches both observers from the old adapter before attaching fresh ones to the new adapter,
     * and hands it this view's stateManager, which getPositionForView reads back as viewAdapter. A
     * null adapter is allowed and leaves the grid empty.
     */
    public final void setItemAdapter(final FavoriteGridAdapter itemAdapter) {
        if (this.itemAdapter != null) {
            if (this.adapterObserver != null) {
                this.itemAdapter.removeObserver(this.adapterObserver);
                this.adapterObserver = null;
            }
            if (this.dataSetObserver != null) {
                this.itemAdapter.unregisterDataSetObserver(this.dataSetObserver);
                this.dataSetObserver = null;
            }
        }
        this.itemAdapter = itemAdapter;
        if (this.itemAdapter != null) {
            this.itemAdapter.viewAdapter = this.stateManager;
            this.adapterObserver = new GridChangeObserver(this, (byte) 0);
            this.itemAdapter.addObserver(this.adapterObserver);
            this.dataSetObserver = new GridDataObserver(this, (byte) 0);
            this.itemAdapter.registerDataSetObserver(this.dataSetObserver);
        }
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Selection is not supported; getSelectedView always returns null.
     */
    @Override
    public void setSelection(final int n) {
    }

    @Override
    public final void onItemClick(final ListItem listItem) {
        if (this.itemListener != null) {
            this.itemListener.onItemClick(listItem);
        }
    }

    @Override
    public final boolean onItemLongClick(final View view, final ListItem listItem) {
        // The add item never takes a long click, and without an itemListener the result is false.
        return this.itemListener != null && !this.itemAdapter.isAddItem(listItem) && this.itemListener.onItemLongClick(view, listItem);
    }

    @Override
    public final void onStateChanged(final ListItem item, final int n) {
        // Unlike obtainView, this passes true so the overlay animates. An item with no attached
        // view is ignored.
        applyItemState(n, this.findViewForItem(item), true);
    }

    /**
     * States are 1-based indices into PageStateMap.stateOrdinals, so n must be at least 1. Case 1
     * shows the view (0 is VISIBLE) and updates the overlay. Cases 2 and 3 stop any animation and
     * hide it. Case 4 updates the overlay with both flags set.
     */
    private static void applyItemState(final int n, final View view, final boolean b) {
        if (view == null) {
            return;
        }
        switch (PageStateMap.stateOrdinals[n - 1]) {
            case 1: {
                view.setVisibility(0);
                updateViewHolder(view, b, false);
                break;
            }
            case 2:
            case 3: {
                view.clearAnimation();
                view.setVisibility(4);
                break;
            }
            case 4: {
                updateViewHolder(view, true, true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Linear identity search over attached children; it returns null for an item whose row is not
     * attached.
     */
    private View findViewForItem(final ListItem listItem) {
        View child = null;
        int i = 0;
        while (i < this.getChildCount()) {
            final View child2 = this.getChildAt(i);
            final ItemViewAdapter stateManager = this.stateManager;
            boolean b;
            if (ItemViewAdapter.getItem(child2) == listItem) {
                b = true;
            }
            else {
                b = false;
            }
            if (b) {
                child = child2;
                break;
            }
            ++i;
        }
        return child;
    }

    /**
     * gridMetrics.paddingLeft serves as the horizontal gap between cells in onMeasure and
     * addViews. It takes effect on the next measure.
     */
    public final void setColumnSpacing(final int paddingLeft) {
        this.gridMetrics.paddingLeft = paddingLeft;
    }

    /**
     * Sets session item state 1 to b. When b is true, each attached child's item is also reported
     * to onItemRemoved.
     */
    public final void updateDragState(final boolean b) {
        AppServices.getSessionState().setItemState(1, b);
        if (b) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                final ViewCallbacks callbacks = AppServices.getSessionState();
                final ItemViewAdapter stateManager = this.stateManager;
                callbacks.onItemRemoved(ItemViewAdapter.getItem(this.getChildAt(i)));
            }
        }
    }

    /**
     * Same as setDragging(false).
     */
    public final void clearDragState() {
        this.updateDragState(false);
    }

    public final void setDragging(final boolean b) {
        this.updateDragState(b);
    }
}
