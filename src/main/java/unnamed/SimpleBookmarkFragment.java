/*
 * Read-only folder picker using the bookmark-create layout; each override casts the row to
 * BookmarkFolderRow and forwards to the base class helper of the same role.
 */
package unnamed;

public final class SimpleBookmarkFragment extends BookmarkBaseFragment {
    public SimpleBookmarkFragment() {
        super(R.layout.bookmark_create_fragment);
    }

    @Override
    protected final ExpandableRowAdapter createRowAdapter(ExpandableRow root) {
        return super.createRowAdapter((BookmarkFolderRow) root);
    }
    @Override
    protected final ExpandableRow createChildRow(String title, ExpandableRow root) {
        return super.createChildItem(title, (BookmarkFolderRow) root);
    }
    @Override
    protected final ExpandableRow createRowForId(String id) {
        return super.createItemForId(id);
    }
    @Override
    protected final ExpandableRow createRootRow() {
        return super.createRootItem();
    }
}
