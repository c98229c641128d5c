/*
 * Folder picker built on the expandable list. Rows are directories starting from the filesystem
 * root, and ids are absolute paths that createRowForId turns back into rows. New folders are made
 * as direct children of the current one.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

public final class FolderBrowser extends ExpandableListFragment {
    public static FolderBrowser newInstance(String startDirectory) {
        FolderBrowser instance = new FolderBrowser();
        return (FolderBrowser) newFragment(instance, startDirectory, 2131362148, true);
    }

    @Override
    protected ExpandableRow createChildRow(String name, ExpandableRow parent) {
        return makeFolder(name, (DirectoryFile) parent);
    }

    @Override
    protected ExpandableRowAdapter createRowAdapter(ExpandableRow folder) {
        return new FolderEntry(this, (DirectoryFile) folder);
    }

    private static DirectoryFile makeFolder(String name, DirectoryFile parent) {
        try {
            File file = new File(parent.file, name);
            // mkdir fails when the name exists or the parent can't be written; that case and any
            // exception return null.
            if (file.mkdir()) {
                return FileItem.wrapDirectory(file);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.install_download_location);
    }

    @Override
    protected ExpandableRow createRowForId(String path) {
        return FileItem.wrapDirectory(new File(path));
    }

    @Override
    protected ExpandableRow createRootRow() {
        return FileItem.wrapDirectory(new File("/"));
    }

    @Override
    protected boolean isValidId(String name) {
        // Rejects empty names and names containing the path separator, so a new folder is always
        // one level down.
        return !TextUtils.isEmpty(name) && (name.indexOf(File.separatorChar) < 0);
    }
}
