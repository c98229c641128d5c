package unnamed;

import android.os.Parcelable;

/** Current navigation state in a bookmark folder */
public final class FolderState {

    /** Folder currently navigated */
    public final BookmarkFolder folder;

    /** Scroll state of the list view */
    public Parcelable scrollState;

    /**
     * folder must be non-null, because equals and hashCode call it directly.
     */
    FolderState(BookmarkFolder folder) {
        this.folder = folder;
    }

    /**
     * Equality uses only folder; scrollState is ignored.
     */
    @Override
    public final boolean equals(Object o) {
        return this == o ? true : (o instanceof FolderState
                ? folder.equals(((FolderState)o).folder) : false);
    }

    @Override
    public final int hashCode() {
        return folder.hashCode();
    }
}
