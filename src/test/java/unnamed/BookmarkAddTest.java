/*
 * Opens a local page titled "Recipes" through a VIEW intent and creates a "Work" folder. It opens
 * the Add-to dialog from the omnibar icon and renames the bookmark. It also checks the dialog's
 * background and width, then picks the folder. Finally it checks that the folder holds one entry
 * with the new title and the page's URL. The page helper writes the page, and addToDialog finds
 * the dialog among the activity's fragments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.AddToFragment;
import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Add a bookmark of the current page through the Add-to dialog. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkAddTest {
    /**
     * Each call overwrites the same page.html in the app's files directory, so only the last title
     * remains. The title is put into the HTML unescaped. The returned file URI string is what the
     * test later compares with the bookmark's stored query.
     */
    static String page(String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<html><head><title>" + title + "</title></head></html>").getBytes("UTF-8"));
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Returns the first Add-to fragment that the support fragment manager holds. When none has
     * been added, the test fails with an AssertionError instead of getting null.
     */
    static AddToFragment addToDialog(OperaMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddToFragment) {
                return (AddToFragment) f;
            }
        }
        throw new AssertionError("no Add-to dialog");
    }

    @Test
    public void addToDialogBookmarksTheCurrentPageInThePickedFolder() throws Exception {
        String url = page("Recipes");
        OperaMainActivity activity = AppStart.mainActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))).get();
        // The folder is made before the dialog opens, so it can appear among the destinations.
        BookmarkFolder work = BookmarkScreens.addFolder("Work");

        // The omnibar's icon, tapped on the page.
        activity.findViewById(R.id.omnibar_icon).performClick();
        // Idling lets the dialog fragment be added before it is looked up.
        AppStart.idle();
        View dialog = addToDialog(activity).getView();
        assertEquals("Recipes", ((TextView) dialog.findViewById(R.id.add_to_name_field)).getText().toString());
        ((TextView) dialog.findViewById(R.id.add_to_name_field)).setText("Soup");
        ViewGroup folders = (ViewGroup) dialog.findViewById(R.id.add_to_folder_list);
        // The dialog is opaque over the page, and every destination lies within the screen's width.
        assertNotNull(dialog.getBackground());
        // Only the last destination is measured. Its window x plus its width must not exceed the
        // root view's width: x 900 with width 200 fails against a 1080 px root.
        View last = folders.getChildAt(folders.getChildCount() - 1);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue(at[0] + last.getWidth() <= dialog.getRootView().getWidth());
        for (int i = 0; i < folders.getChildCount(); i++) {
            // Every child whose text is "Work" is clicked. Each child is cast to TextView, so a
            // child of any other type makes the cast throw.
            if ("Work".equals(((TextView) folders.getChildAt(i)).getText().toString())) {
                folders.getChildAt(i).performClick();
            }
        }
        AppStart.idle();

        // The new entry must be the folder's only child.
        List children = work.getChildren();
        assertEquals(1, children.size());
        BookmarkEntry added = (BookmarkEntry) children.get(0);
        assertEquals("Soup", added.getTitle());
        assertEquals(url, added.getBookmark().query);
    }
}
