package unnamed;

/**
 * Passes the folder browser's pick on to the fragment.
 */
final class FileSelectCallback implements ItemCallback {
    final FolderClickListener parent;

    FileSelectCallback(FolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean matches(Object item) {
        FileEntry entry = (FileEntry)item;
        return entry.file.canRead();
    }

    @Override
    public final void onItem(Object item) {
        FileEntry entry = (FileEntry)item;
        parent.fragment.setFolder(entry.file);
    }
}
