/*
 * Bus subscriber owned by the fragment: one event refreshes the region and banner display, one
 * redraws the grid, and one rebuilds the category list. The fragment registers it in onCreateView
 * and unregisters it in onDestroy.
 */
package unnamed;

final class DiscoverEventHandler {

    final DiscoverFragment fragment;

    private DiscoverEventHandler(DiscoverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    DiscoverEventHandler(DiscoverFragment fragment, byte b) {
        this(fragment);
    }

    @Subscribe
    public final void onRefreshRequest(LabelHolder labelHolder) {
        fragment.refreshBannerState();
    }

    @Subscribe
    public final void onCategoryUpdate(NamedOption option) {
        if (option.visible) {
            fragment.categoryAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public final void onCategoriesCleared(Holder holder) {
        CategoryAdapter adapter = fragment.categoryAdapter;
        // Clearing first keeps loadCategories from appending duplicates.
        adapter.categories.clear();
        adapter.loadCategories();
        adapter.notifyDataSetChanged();
    }
}
