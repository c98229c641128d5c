/*
 * Shows the items of one favorites folder as a grid, found by a root folder id and a folder id
 * taken from the arguments or saved state. Tapping the background pops back one step; an item
 * click hands the item to trackEvent and empties the back stack, and a long click opens the parent
 * fragment's item menu. The grid receives item clicks only between onResume and onPause, and
 * scroll offsets from the scroll view are forwarded to it while the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;

final class FavoriteFolderFragment extends Fragment implements ScrollOffsetListener, ItemListener {
    private FolderItem favorite;
    private FavoriteGridView gridView;
    final SyncedFavoritesFragment parent;

    public FavoriteFolderFragment(SyncedFavoritesFragment parent, long rootId, long favoriteId) {
        super();
        this.parent = parent;
        Bundle args = new Bundle();
        args.putLong("root_id", rootId);
        args.putLong("favorite_id", favoriteId);
        setArguments(args);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_folder, container, false);
        rootView.setOnClickListener(new FolderBackClickListener(this));
        // Saved state takes precedence over the constructor arguments, so a restored fragment
        // reads the ids it saved.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        long rootId = savedInstanceState.getLong("root_id");
        FolderItem root = null;
        // The root is found by id among SyncedFavoritesFragment.getFolders, and the folder is then
        // looked up inside it by favorite_id.
        for (FolderItem item : SyncedFavoritesFragment.getFolders()) {
            if (item.getId() == rootId) {
                root = item;
                break;
            }
        }
        this.favorite = (FolderItem) root.findItemById(savedInstanceState.getLong("favorite_id"));
        this.gridView = (FavoriteGridView) rootView.findViewById(R.id.grid_view);
        EditFolderFragment.bindFolder(this.favorite, rootView, this.gridView, null);
        TextView empty = (TextView) rootView.findViewById(R.id.empty);
        empty.setText(R.string.no_speed_dials_in_folder_text);
        this.gridView.setEmptyView(empty);
        ((ObservableScrollView) rootView.findViewById(R.id.scroll_view)).scrollListener = this;
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The grid is fetched again from the view so its adapter is detached and the scroll
        // listener cleared as the view is torn down.
        this.gridView = (FavoriteGridView) getView().findViewById(R.id.grid_view);
        this.gridView.setItemAdapter(null);
        ((ObservableScrollView) getView().findViewById(R.id.scroll_view)).scrollListener = null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Column width comes from SpeedDialManager.computeGridWidth and is set once the activity
        // exists.
        this.gridView.setColumnWidth(SpeedDialManager.computeGridWidth(getResources()));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Item clicks reach this fragment only while it is resumed.
        this.gridView.itemListener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.gridView.itemListener = this;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("favorite_id", this.favorite.getId());
    }

    @Override
    public final void onItemClick(ListItem item) {
        TabbedPagerFragment.trackEvent(item.getDescription(), TabOpenSource.SyncedFavorite);
        // Pop every entry off the back stack
        for (FragmentManager manager = getFragmentManager(); manager.getBackStackEntryCount() > 0; manager.popBackStackImmediate()) {
        }
    }

    @Override
    public final boolean onItemLongClick(View v, ListItem item) {
        // Returning true marks the long click as consumed.
        this.parent.showItemMenu(v, item);
        return true;
    }

    @Override
    public final void onScrollOffset(int l, int t, int oldl, int oldt) {
        this.gridView.onScrollOffset(l, t, oldl, oldt);
    }
}
