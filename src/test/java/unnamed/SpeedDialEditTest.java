package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A speed-dial tile dropped on the pen opens the edit dialog, which saves a new title and URL. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialEditTest {
    @Test
    public void aTileDroppedOnThePenIsEdited() {
        OperaMainActivity activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        store.addPageWithTitle("Alpha", "http://alpha.example/", null);
        AppStart.idle();
        SpeedDialDeleteTest.dropAlphaOn(activity, 2131624299);

        ((EditText) activity.findViewById(R.id.favorite_edit_title)).setText("Beta");
        ((EditText) activity.findViewById(R.id.favorite_edit_url)).setText("beta.example/news");
        activity.findViewById(R.id.favorite_edit_save).performClick();
        AppStart.idle();

        ListItem edited = store.getRootFolder().getItemAt(2);
        assertEquals("Beta", edited.getTitle());
        assertEquals("http://beta.example/news", edited.getDescription());
        // The tile shows its new name.
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        assertEquals("Beta", ((TextView) SpeedDialOpenTest.tile(grid, "Beta").findViewById(R.id.item_title)).getText().toString());
    }
}
