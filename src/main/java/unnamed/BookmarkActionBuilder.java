package unnamed;

public final class BookmarkActionBuilder {
    BookmarkFolder folder;
    private final BookmarkItem item;
    private boolean useFolderView;

    BookmarkActionBuilder(BookmarkItem item, boolean useFolderView) {
        this.item = item;
        this.useFolderView = useFolderView;
    }

    public final BookmarkEditorFragment build() {
        // A set flag selects the folder editor, a cleared one the item editor. folder stays null unless it is
        // assigned before build().
        BookmarkEditorFragment basePlan = useFolderView ? new NewFolderFragment() : new BookmarkItemEditorFragment();
        return BookmarkEditorFragment.withArguments(item, folder, basePlan);
    }
}
