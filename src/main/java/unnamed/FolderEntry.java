/*
 * Row adapter for one directory in the folder browser, sorting rows with the item comparator.
 */
package unnamed;

import java.io.File;

final class FolderEntry extends ExpandableRowAdapter {
    public FolderEntry(FolderBrowser browser, DirectoryFile root) {
        super(browser, root, ItemComparator.create(browser.getResources()));
    }

    @Override
    protected BookmarkRowBase createRow(ExpandableRow root) {
        DirectoryFile rootDir = (DirectoryFile) root;
        String currentString = owner.getResources().getString(R.string.folderbrowser_current);
        File file = new File(rootDir.file, currentString);
        return FileItem.wrap(file);
    }

    @Override
    protected int getRowTitleRes(BookmarkRowBase entry) {
        boolean isFolder = ((FileItem) entry).getViewType() == RowTypes.FOLDER;
        // Folder rows get the browse tooltip; other rows get 0.
        return isFolder ? R.string.folder_browse_tooltip : 0;
    }
}
