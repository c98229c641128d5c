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
    public void aTileDroppedOnTheTrashCanIsDeleted() {
        OperaMainActivity activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        store.addPageWithTitle("Alpha", "http://alpha.example/", null);
        AppStart.idle();
        root = activity.getWindow().getDecorView();
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        View alpha = SpeedDialOpenTest.tile(grid, "Alpha");
        int before = store.getRootFolder().getItemCount();

        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, alpha);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drop buttons are laid out once the drag shows them.
        View trash = activity.findViewById(2131624297);
        touch(MotionEvent.ACTION_MOVE, trash);
        AppStart.idle();
        touch(MotionEvent.ACTION_MOVE, trash);
        touch(MotionEvent.ACTION_UP, trash);
        AppStart.idle();

        assertEquals(before - 1, store.getRootFolder().getItemCount());
        assertNull(store.findItemByUrl("http://alpha.example/"));
    }
}
