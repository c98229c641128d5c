/*
 * Shared steps for the bookmark tests: create bookmarks through the bookmark manager, open the
 * bookmarks screen with a destination intent, and drive its rows and buttons. Rows are found by
 * title in the list's adapter, and tap and longPress pass the matching position and view to the
 * list's own handlers. Each action ends with AppStart.idle, so its effects are visible to the
 * asserts that follow. Any lookup that finds nothing throws an AssertionError instead of returning
 * null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.bookmarks.SimpleBookmarkFolder;
import com.opera.android.bookmarks.SimpleBookmarkItem;

import org.robolectric.android.controller.ActivityController;

/** Shared steps of the bookmark tests: open the bookmark list and work its rows as a user does. */
final class BookmarkScreens {
    private BookmarkScreens() {
    }

    /**
     * The new folder object is handed to findItemIn together with the root folder. The value
     * returned is the result of that call, not the object created here, and tests compare it with
     * getParentFolder and getCurrentFolder.
     */
    static BookmarkFolder addFolder(String title) {
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        return (BookmarkFolder) bookmarks.findItemIn(SimpleBookmarkFolder.createRootFolder(title), bookmarks.getRootFolder());
    }

    static BookmarkItem addLink(String title, String url, BookmarkFolder folder) {
        // The link is created without an id. Tests call getId on the item returned here.
        return AppServices.getBookmarkManager().findItemIn(SimpleBookmarkItem.createItemWithoutId(title, url), folder);
    }

    /** The bookmarks screen, opened by the destination intent that the launcher shortcut sends. */
    static BookmarksFragment open(ActivityController<OperaMainActivity> main) {
        Intent intent = new Intent();
        new DestinationViewIntentSetter(DestinationView.BOOKMARKS).decorate(intent);
        // The intent goes to the running activity as a new intent, so the bookmarks screen opens
        // in the existing activity.
        main.newIntent(intent);
        AppStart.idle();
        return shown(main.get());
    }

    static BookmarksFragment shown(OperaMainActivity activity) {
        // The cast fails if a fragment other than the bookmark list occupies menu_frag_container.
        return (BookmarksFragment) activity.getSupportFragmentManager().findFragmentById(com.opera.android.R.id.menu_frag_container);
    }

    /** The row whose title is the given text. */
    static int position(BookmarksFragment fragment, String title) {
        // Returns an adapter position, which counts non-bookmark rows too. Only
        // BookmarkItemWrapper rows can match, and with duplicate titles the earliest row wins.
        ListAdapter adapter = fragment.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BookmarkItemWrapper && title.equals(((BookmarkItemWrapper) item).item.getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The row on screen, scrolled to when it is below the fold. */
    static View row(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        // setSelection scrolls a row into view that lies outside the visible range, and idling
        // lets the list lay it out.
        if (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) {
            list.setSelection(i);
            AppStart.idle();
        }
        // Child views index only the visible rows. For example, adapter position 12 with first
        // visible position 10 is child 2.
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + title + " not on screen");
        }
        return row;
    }

    static void tap(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        // The click carries the row's view, position and adapter id, the same arguments a real
        // click on the row passes.
        list.performItemClick(row(fragment, title), i, list.getAdapter().getItemId(i));
        AppStart.idle();
    }

    static void longPress(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        // The fragment's long-click handler is called directly with the row's view, position and
        // id, without synthesising any touch events.
        fragment.onItemLongClick(list, row(fragment, title), i, list.getAdapter().getItemId(i));
        AppStart.idle();
    }

    static <T> T fragment(OperaMainActivity activity, Class<T> type) {
        // Returns the first fragment of the requested type, in the order the support fragment
        // manager lists them.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The edit-mode toolbar button with the given id. */
    static void clickButton(OperaMainActivity activity, int id) {
        View button = activity.findViewById(id);
        if (button == null) {
            throw new AssertionError("no button " + Integer.toHexString(id));
        }
        button.performClick();
        AppStart.idle();
    }

    /** In the shown folder picker: opens the folder row with the title, then picks it. */
    static void pickFolder(OperaMainActivity activity, String title) {
        BookmarkBaseFragment picker = fragment(activity, BookmarkBaseFragment.class);
        ListView list = findList(picker.getView());
        // The list has header views, so its adapter is a HeaderViewListAdapter, and the row
        // adapter is taken from inside it.
        ExpandableRowAdapter rows = (ExpandableRowAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        int header = list.getHeaderViewsCount();
        // Row 0 is never searched. After a folder opens, row 0 of the refreshed adapter is the row
        // clicked to pick it.
        for (int i = 1; i < rows.getCount(); i++) {
            if (title.equals(rows.getItem(i).getTitle(activity.getResources()))) {
                // List positions include the headers. With one header, row 3 of the row adapter is
                // list position 4.
                list.performItemClick(rows.getView(i, null, list), i + header, i);
                // The wrapped adapter is read again after opening the folder, so the second click
                // uses the rows the list now shows.
                rows = (ExpandableRowAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
                list.performItemClick(rows.getView(0, null, list), header, 0);
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no folder row " + title);
    }

    /**
     * Depth-first search that returns the first ListView, or null if the view holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
