package unnamed;

import com.opera.android.bookmarks.SimpleBookmarkItem;

final class BookmarkRowAdapter extends ExpandableRowAdapter {

    final BookmarkBaseFragment fragment;

    public BookmarkRowAdapter(BookmarkBaseFragment fragment,
            BookmarkFolderRow parent) {
        super(fragment, parent, null);
        this.fragment = fragment;
    }

    @Override
    protected final BookmarkRowBase createRow(ExpandableRow parent) {
        // Runs from the base constructor, before fragment is set, so it reads owner. The extra row
        // wraps a new item with no id, titled with the select-folder string and an
        // empty second value.
        return AbstractBookmarkRow.createEntry(SimpleBookmarkItem.createItemWithoutId(
                owner.getResources().getString(R.string.bookmarks_select_folder), ""),
                ((BookmarkBaseFragment) owner).bookmarks);
    }

    @Override
    protected final int getRowTitleRes(BookmarkRowBase row) {
        AbstractBookmarkRow entry = (AbstractBookmarkRow) row;
        // Root and folder rows get title resources, and open folders get their own label. Other
        // row types return 0.
        switch (entry.getViewType()) {
            case RowTypes.ROOT:
                return R.string.bookmarks_toplevel_label;
            case RowTypes.FOLDER:
                return AndroidUtils.isFolderOpen(((BookmarkFolder) ((
                        BookmarkFolderRow) entry).item)) ? R.string.open_folder_label
                        : R.string.folder_label;
            default:
                return 0;
        }
    }
}
