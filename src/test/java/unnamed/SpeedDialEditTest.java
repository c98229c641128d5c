package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A speed-dial tile dropped on the pen opens the edit dialog, which saves a new title and URL. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialEditTest {
    private View root;
    private long downTime;

    private void touch(int action, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTileDroppedOnThePenIsEdited() {
        OperaMainActivity activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        store.addPageWithTitle("Alpha", "http://alpha.example/", null);
        AppStart.idle();
        root = activity.getWindow().getDecorView();
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        View alpha = SpeedDialOpenTest.tile(grid, "Alpha");

        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, alpha);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pen = activity.findViewById(2131624299);
        touch(MotionEvent.ACTION_MOVE, pen);
        AppStart.idle();
        touch(MotionEvent.ACTION_MOVE, pen);
        touch(MotionEvent.ACTION_UP, pen);
        AppStart.idle();

        ((EditText) activity.findViewById(R.id.favorite_edit_title)).setText("Beta");
        ((EditText) activity.findViewById(R.id.favorite_edit_url)).setText("beta.example/news");
        activity.findViewById(R.id.favorite_edit_save).performClick();
        AppStart.idle();

        ListItem edited = store.getRootFolder().getItemAt(2);
        assertEquals("Beta", edited.getTitle());
        assertEquals("http://beta.example/news", edited.getDescription());
    }
}
