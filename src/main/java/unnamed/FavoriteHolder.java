/*
 * Pager page for one favorites folder that points the page's scroll view at the given listener
 * when built and clears that listener on recycle.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.opera.android.custom_views.ObservableScrollView;

final class FavoriteHolder extends PagerPageHolder {
    final SyncedFavoritesFragment fragment;
    private final ScrollOffsetListener scrollListener;

    private FavoriteHolder(SyncedFavoritesFragment fragment, ViewGroup container, AdapterView adapterView, ScrollOffsetListener scrollListener, FolderItem folder) {
        super(fragment, container, adapterView, folder);
        this.fragment = fragment;
        this.scrollListener = scrollListener;
        scrollView().scrollListener = this.scrollListener;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    FavoriteHolder(SyncedFavoritesFragment fragment, ViewGroup container, AdapterView content, ScrollOffsetListener scrollListener, FolderItem folder, byte b) {
        this(fragment, container, content, scrollListener, folder);
    }

    @Override
    public final void recycle() {
        scrollView().scrollListener = null;
    }

    /**
     * Looks the scroll view up by id on each call instead of caching it.
     */
    private ObservableScrollView scrollView() {
        return (ObservableScrollView) this.container.findViewById(R.id.scroll_view);
    }
}
