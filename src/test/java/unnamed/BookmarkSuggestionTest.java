/*
 * Starts the browser and adds a link titled "Soup recipes". Clicks the speed dial's plus tile to
 * open search, types "soup", and checks that the suggestion list contains the link's URL. Each
 * step is followed by an idle so the views it depends on exist.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.favorites.FavoriteGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speed dial's "+" tile opens a search that suggests the user's bookmarks as they type. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSuggestionTest {
    @Test
    public void typedTextSuggestsMatchingBookmarks() {
        OperaMainActivity activity = AppStart.browser();
        BookmarkScreens.addLink("Soup recipes", "http://127.0.0.1/soup", AppServices.getBookmarkManager().getRootFolder());
        // The cast fails unless the view with this literal id is a FavoriteGridView.
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every grid child whose item is a PlusButtonItem is clicked.
            if (ItemViewAdapter.getItem(grid.getChildAt(i)) instanceof PlusButtonItem) {
                grid.getChildAt(i).performClick();
            }
        }
        AppStart.idle();

        ((EditText) activity.findViewById(R.id.search_input_field)).setText("soup");
        // Idling lets the suggestions for the typed text fill the list before its adapter is read.
        AppStart.idle();
        ListAdapter suggestions = ((ListView) activity.findViewById(R.id.search_suggestion_list)).getAdapter();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            urls.add(((Suggestion2) suggestions.getItem(i)).getUrl());
        }
        // The check uses contains rather than equality, so other suggestions in the list do not
        // fail the test.
        assertTrue(urls.toString(), urls.contains("http://127.0.0.1/soup"));
    }
}
