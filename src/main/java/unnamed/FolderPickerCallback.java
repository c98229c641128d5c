/*
 * Takes the folder chosen in the picker and makes it the editor's parent, which also refreshes the
 * label and the saved path.
 */
package unnamed;

final class FolderPickerCallback extends BookmarkPredicate {

    final FolderPickerClickListener parentListener;

    FolderPickerCallback(FolderPickerClickListener parentListener, BookmarkItem item) {
        super(item);
        this.parentListener = parentListener;
    }

    @Override
    public final void onResult(Object result) {
        BookmarkFolderRow row = (BookmarkFolderRow) result;
        parentListener.fragment.setParent((BookmarkFolder) row.item);
    }
}
