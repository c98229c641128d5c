/*
 * Drag listener for the edit popup's grid. It passes each drag phase to the fragment's
 * scrollController. Unlike FavoriteDragListener it posts no ItemConfig and leaves folder previews
 * untouched.
 */
package unnamed;

import android.view.View;

final class GridDragListener implements DragEventListener {

    final EditFolderFragment fragment;

    GridDragListener(EditFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        fragment.scrollController.onItemDragStart(item);
    }

    @Override
    public final void onStart(DragHandler handler, Object item, View view) {
        FavoriteGridController gridController = fragment.scrollController;
    }

    @Override
    public final void onMove(DragHandler handler, Object item, View view) {
        // A move event cancels any pending rest gesture.
        fragment.scrollController.autoScroller.cancel();
    }

    @Override
    public final void onMoveAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        fragment.scrollController.onDragPosition(offsetX, offsetY);
    }

    @Override
    public final void onEndAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        fragment.scrollController.onItemDragged(item, offsetX, offsetY);
    }

    @Override
    public final void onEnd(DragHandler handler, Object item, View view) {
        fragment.scrollController.onItemDragEnd(item);
    }
}
