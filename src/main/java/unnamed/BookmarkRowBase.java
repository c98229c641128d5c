package unnamed;

import android.content.res.Resources;

/**
 * One row of a folder picker list: a bookmark or a file. getId gives the text from which the
 * fragment can rebuild the row (createRowForId); isSelectable tells whether what it stands for
 * is still there.
 */
public interface BookmarkRowBase {
    int getViewType();

    String getTitle(Resources res);

    boolean isSelectable();

    String getId();
}
