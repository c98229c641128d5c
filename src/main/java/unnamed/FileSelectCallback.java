/*
 * Folder browser callback. Only readable entries are accepted, and a chosen entry becomes the
 * fragment's folder, which refreshes the folder label and the OK button.
 */
package unnamed;

final class FileSelectCallback implements Predicate {
    final FolderClickListener parent;

    FileSelectCallback(FolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean matches(Object item) {
        FileItem entry = (FileItem)item;
        return entry.file.canRead();
    }

    @Override
    public final void onResult(Object item) {
        FileItem entry = (FileItem)item;
        parent.fragment.setFolder(entry.file);
    }
}
