/*
 * Checks that dragging a speed-dial tile onto a drop button deletes its page. A page titled Alpha
 * is added to the store, its tile is long-pressed, moved onto the button and released, then the
 * store is checked. touch builds each event at a view's centre, and dropAlphaOn sends press, hold,
 * two moves and release in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A speed-dial tile dragged onto the trash can that shows up during the drag is deleted. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialDeleteTest {
    /**
     * Screen coordinates are sent to the window's root view, so the activity's own dispatch picks
     * the view that handles the touch; idling the looper after each event runs queued work before
     * the next one.
     */
    private static void touch(View root, long downTime, int action, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Holds the "Alpha" tile until it is dragged, and drops it on the drop button with the id. */
    static void dropAlphaOn(OperaMainActivity activity, int buttonId) {
        View root = activity.getWindow().getDecorView();
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        long downTime = SystemClock.uptimeMillis();
        touch(root, downTime, MotionEvent.ACTION_DOWN, SpeedDialOpenTest.tile(grid, "Alpha"));
        // Advancing the clock a second with the finger still down lets the long press fire and
        // start the drag before any move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drop buttons are laid out once the drag shows them.
        View button = activity.findViewById(buttonId);
        touch(root, downTime, MotionEvent.ACTION_MOVE, button);
        AppStart.idle();
        // A second move after the looper has run lets the drag handle the finger over the button
        // once the first move's queued work is done.
        touch(root, downTime, MotionEvent.ACTION_MOVE, button);
        touch(root, downTime, MotionEvent.ACTION_UP, button);
        AppStart.idle();
    }

    @Test
    public void aTileDroppedOnTheTrashCanIsDeleted() {
        OperaMainActivity activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        store.addPageWithTitle("Alpha", "http://alpha.example/", null);
        // Idling lets the new tile show in the grid before the drag looks it up by title.
        AppStart.idle();
        // Counted after the add, so a drop that deletes Alpha leaves one fewer item, say 5 then 4.
        int before = store.getRootFolder().getItemCount();

        dropAlphaOn(activity, 2131624297);

        assertEquals(before - 1, store.getRootFolder().getItemCount());
        assertNull(store.findItemByUrl("http://alpha.example/"));
    }
}
