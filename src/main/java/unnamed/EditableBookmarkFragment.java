/*
 * Editable folder picker using the add-bookmark layout; each override casts the row to
 * BookmarkFolderRow and forwards to the base class helper of the same role.
 */
package unnamed;

public final class EditableBookmarkFragment extends BookmarkBaseFragment {
    public EditableBookmarkFragment() {
        super(R.layout.add_bookmark_layout);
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
