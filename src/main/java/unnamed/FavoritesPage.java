/*
 * Start-page item that shows the root folder's grid with a trailing add item. createView builds
 * the grid, its adapter and a drag listener filtered to ListItem, and registers a bus handler.
 * onViewAttached adds a DragHandler on the DragArea and must follow createView, since it uses
 * dragListener. onShow unregisters the handler, resets the drag and clears every reference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.doffman.dragarea.DragArea;
import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;

public final class FavoritesPage extends StartPageItem {
    FavoriteGridView gridView;
    DragHandler dragHelper;
    private ObservableScrollView scrollView;
    private DragEventListener dragListener;
    private FavoriteActionHandler eventHandler;
    private ItemListener gridListener;
    final TabManager2 host;

    public FavoritesPage(TabManager2 host) {
        this.host = host;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getResources().getString(2131361899);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater.inflate(2130903116, container, false);
        Resources resources = container.getResources();
        gridListener = new FavoriteSelectionListener(this, (byte) 0);
        gridView = (FavoriteGridView) view.findViewById(2131624217);
        gridView.itemListener = gridListener;
        gridView.setColumnWidth(SpeedDialManager.computeGridWidth(resources));
        FavoriteGridAdapter adapter = new FavoriteGridAdapter(AppServices.getStorage().getRootFolder());
        adapter.showAddItem = true;
        // showAddItem must be set first, or refreshAddItem creates no add item.
        adapter.refreshAddItem();
        gridView.setItemAdapter(adapter);
        scrollView = (ObservableScrollView) view.findViewById(2131624213);
        dragListener = FilteredDragListener.wrap(new FavoriteDragListener(gridView, scrollView), new FavoriteItemFilter(this));
        eventHandler = new FavoriteActionHandler(this, (byte) 0);
        EventBus.register(eventHandler);
        return view;
    }

    @Override
    public final void onViewAttached(View root) {
        DragArea container = (DragArea) root.getRootView().findViewById(2131623998);
        dragHelper = DragHandler.create(gridView, container);
        dragHelper.session = dragListener;
    }

    @Override
    public final void onShow() {
        EventBus.unregister(eventHandler);
        eventHandler = null;
        scrollView = null;
        dragListener = null;
        dragHelper.reset();
        dragHelper = null;
        gridView = null;
        gridListener = null;
    }

    @Override
    public final void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        // gridView is cleared in onShow, so these callbacks check it.
        if (gridView != null)
            gridView.updateDragState(selected);
    }

    @Override
    public final void onPrimaryChanged(boolean primary) {
        super.onPrimaryChanged(primary);
        if (gridView != null)
            gridView.setDragging(primary);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (gridView != null)
            gridView.clearDragState();
    }
}
