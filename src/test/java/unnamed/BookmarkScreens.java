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

    static BookmarkFolder addFolder(String title) {
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        return (BookmarkFolder) bookmarks.findItemIn(SimpleBookmarkFolder.createRootFolder(title), bookmarks.getRootFolder());
    }

    static BookmarkItem addLink(String title, String url, BookmarkFolder folder) {
        return AppServices.getBookmarkManager().findItemIn(SimpleBookmarkItem.createItemWithoutId(title, url), folder);
    }

    /** The bookmarks screen, opened by the destination intent that the launcher shortcut sends. */
    static BookmarksFragment open(ActivityController<OperaMainActivity> main) {
        Intent intent = new Intent();
        new DestinationViewIntentSetter(DestinationView.BOOKMARKS).decorate(intent);
        main.newIntent(intent);
        AppStart.idle();
        return shown(main.get());
    }

    static BookmarksFragment shown(OperaMainActivity activity) {
        return (BookmarksFragment) activity.getSupportFragmentManager().findFragmentById(com.opera.android.R.id.menu_frag_container);
    }

    /** The row whose title is the given text. */
    static int position(BookmarksFragment fragment, String title) {
        ListAdapter adapter = fragment.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BookmarkItemWrapper && title.equals(((BookmarkItemWrapper) item).item.getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static View row(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        return list.getAdapter().getView(i, null, list);
    }

    static void tap(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        list.performItemClick(row(fragment, title), i, list.getAdapter().getItemId(i));
        AppStart.idle();
    }

    static void longPress(BookmarksFragment fragment, String title) {
        ListView list = fragment.getListView();
        int i = position(fragment, title);
        fragment.onItemLongClick(list, row(fragment, title), i, list.getAdapter().getItemId(i));
        AppStart.idle();
    }
}
