/*
 * Drag listener for the favorites page grid. It passes each drag phase to a FavoriteGridController
 * that it owns. It also posts an ItemConfig at the start and an empty one at the end, and turns
 * folder previews on only while a drag runs.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;
import com.opera.android.favorites.FolderPreviewLayout;

final class FavoriteDragListener implements DragEventListener {

    private final FavoriteGridController controller;
    private boolean dragged;

    public FavoriteDragListener(FavoriteGridView gridView, ObservableScrollView scrollView) {
        controller = new FavoriteGridController(gridView, scrollView);
    }

    @Override
    public final void onStartAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        ListItem listItem = (ListItem) item;
        controller.onItemDragStart(item);
        boolean isNotDraggable;
        if (!listItem.canDrag()) {
            isNotDraggable = true;
        } else {
            isNotDraggable = false;
        }
        // A drag counts when the item is visible or cannot be dragged; only such drags post
        // ItemConfig, and onEnd uses the same flag to post the matching empty config.
        dragged = listItem.isVisible() || isNotDraggable;
        if (dragged) {
            EventBus.post(ItemConfig.ofFavorite(isNotDraggable));
        }
        // While previews are on, FolderPreviewRefresher skips layout passes on item changes.
        FolderPreviewLayout.setPreviewEnabled(true);
    }

    @Override
    public final void onStart(DragHandler handler, Object item, View view) {
        FavoriteGridController gridController = controller;
    }

    @Override
    public final void onMove(DragHandler handler, Object item, View view) {
        // A move event cancels any pending rest gesture.
        controller.autoScroller.cancel();
    }

    @Override
    public final void onMoveAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        controller.onDragPosition(offsetX, offsetY);
    }

    @Override
    public final void onEndAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
        controller.onItemDragged(item, offsetX, offsetY);
    }

    @Override
    public final void onEnd(DragHandler handler, Object item, View view) {
        if (dragged) {
            EventBus.post(ItemConfig.empty());
        }
        controller.onItemDragEnd(item);
        FolderPreviewLayout.setPreviewEnabled(false);
    }
}
