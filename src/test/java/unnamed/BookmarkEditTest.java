package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Edit a bookmark's title, URL and folder, the folder through the folder picker. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkEditTest {
    @Test
    public void editorChangesTitleUrlAndFolder() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        BookmarkFolder work = BookmarkScreens.addFolder("Work");
        BookmarkItem news = BookmarkScreens.addLink("News", "http://127.0.0.1/news", AppServices.getBookmarkManager().getRootFolder());

        BookmarksFragment list = BookmarkScreens.open(main);
        BookmarkScreens.longPress(list, "News");
        // With one item selected by the long press, clicking this button brings up the editor
        // fragment that the next line looks up.
        BookmarkScreens.clickButton(activity, R.id.bookmarks_select_all_button);
        BookmarkItemEditorFragment editor = BookmarkScreens.fragment(activity, BookmarkItemEditorFragment.class);
        ((TextView) editor.getView().findViewById(R.id.bookmark_editor_title)).setText("Local news");
        ((TextView) editor.getView().findViewById(R.id.bookmark_editor_url)).setText("http://127.0.0.1/local");
        // The parent field opens the folder picker, and pickFolder chooses "Work" in it.
        editor.getView().findViewById(R.id.bookmark_editor_parent).performClick();
        AppStart.idle();
        BookmarkScreens.pickFolder(activity, "Work");
        editor.getView().findViewById(R.id.bookmark_editor_save).performClick();
        AppStart.idle();

        // The entry is read again by id from the manager, so the assertions see what was saved
        // rather than the object held in news.
        BookmarkEntry edited = (BookmarkEntry) AppServices.getBookmarkManager().getItem(news.getId());
        assertEquals("Local news", edited.getTitle());
        assertEquals("http://127.0.0.1/local", edited.getBookmark().query);
        assertEquals(work, edited.getParentFolder());
        // Save closes the editor, back on the bookmark list; Back closes a second one the same way.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fullscreen_frag_container));
        assertSame(list, BookmarkScreens.shown(activity));
        // The same long press and button on a folder open a NewFolderFragment, as the next
        // assertion checks.
        BookmarkScreens.longPress(list, "Work");
        BookmarkScreens.clickButton(activity, R.id.bookmarks_select_all_button);
        assertNotNull(BookmarkScreens.fragment(activity, NewFolderFragment.class));
        // Back removes that fragment without saving, and the list fragment is shown again.
        activity.onBackPressed();
        AppStart.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fullscreen_frag_container));
        assertSame(list, BookmarkScreens.shown(activity));

        // A bookmark added from the list's menu with an address typed without a scheme keeps it.
        AppStart.tap(list.getView().findViewById(R.id.action_bar_button));
        AppStart.tap(activity.findViewById(R.id.bookmarks_add_button));
        editor = BookmarkScreens.fragment(activity, BookmarkItemEditorFragment.class);
        ((TextView) editor.getView().findViewById(R.id.bookmark_editor_title)).setText("Typed");
        ((TextView) editor.getView().findViewById(R.id.bookmark_editor_url)).setText("127.0.0.1/typed");
        editor.getView().findViewById(R.id.bookmark_editor_save).performClick();
        AppStart.idle();
        // The adapter holds wrappers, and the wrapper's item field is the stored bookmark entry.
        BookmarkItemWrapper typed = (BookmarkItemWrapper) list.getListView().getAdapter().getItem(BookmarkScreens.position(list, "Typed"));
        assertEquals("http://127.0.0.1/typed", ((BookmarkEntry) typed.item).getBookmark().query);
    }
}
