/*
 * Edge-scroll touch handler for a favorites grid inside an ObservableScrollView. Edge scrolling
 * runs through an AutoScrollAnimator that moves the scroll view. A TouchGestureTracker fires
 * onGesture when the dragged point comes to rest. The controller listens to the scroll view's
 * offsets until reset removes it.
 */
package unnamed;

import com.doffman.dragarea.DragArea;
import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;

public final class FavoriteGridController extends EdgeScrollTouchHandler implements GestureListener, ScrollOffsetListener {

    private final FavoriteGridView gridView;
    final TouchGestureTracker autoScroller;

    public FavoriteGridController(FavoriteGridView gridView, ObservableScrollView scrollView) {
        super(scrollView, createScroller(scrollView));
        this.gridView = gridView;
        autoScroller = TouchGestureTracker.create(this, gridView);
        ((ObservableScrollView) view).scrollListener = this;
    }

    private static AutoScrollAnimator createScroller(ObservableScrollView scrollView) {
        return new AutoScrollAnimator(new ScrollViewScroller(scrollView));
    }

    @Override
    public final void onGesture(int x, int y) {
        // A drag that rests on one spot drops its item there. The drag area is looked up on every
        // call; without one, or without a drag under way, nothing is forwarded.
        DragArea dragArea = (DragArea) gridView.getRootView().findViewById(2131623998);
        if (dragArea != null && dragArea.e != null) {
            gridView.onDragDrop(x, y, dragArea.e.data);
        }
    }

    /**
     * Hides the add item, marks the item as dragged and records its grid position. With ids 7, 9,
     * 4, dragging 9 gives 1; an id not found runs the loop to the count and gives -1.
     */
    public final void onItemDragStart(Object item) {
        FavoriteGridView grid = gridView;
        FavoriteGridAdapter adapter = grid.itemAdapter;
        if (adapter.showAddItem) {
            ListItem addItem = adapter.addItem;
            addItem.setState(DragState.HIDDEN);
        }
        ListItem dragItem = (ListItem) item;
        dragItem.setState(DragState.DRAGGED);
        int position = 0;
        long target = dragItem.getId();
        while (grid.getItemCount() > position) {
            if (target == grid.itemAdapter.getItemId(position)) {
                break;
            }
            position++;
        }
        grid.pendingPosition = position >= grid.getItemCount() ? -1 : position;
    }

    public final void onDragPosition(float x, float y) {
        gridView.updateDropTarget(x, y);
        // When the inherited onTouchMove returns true, the rest tracker is cancelled; otherwise it
        // gets the point.
        if (onTouchMove(x, y)) {
            autoScroller.cancel();
        } else {
            autoScroller.onTouchMove(x, y);
        }
    }

    public final void onItemDragged(Object item, float offsetX, float offsetY) {
        FavoriteGridView gridView1 = gridView;
        gridView1.onDragMove(item, offsetX, offsetY);
    }

    public final void onItemDragEnd(Object item) {
        // Ends edge scrolling and the rest tracker before the grid clears its drag state.
        finish();
        autoScroller.cancel();
        gridView.resetDrag(item);
    }

    @Override
    public final void reset() {
        autoScroller.cancel();
        ((ObservableScrollView) view).scrollListener = null;
        super.reset();
    }

    @Override
    public final void onScrollOffset(int left, int top, int right, int bottom) {
        gridView.onScrollOffset(left, top, right, bottom);
    }
}
