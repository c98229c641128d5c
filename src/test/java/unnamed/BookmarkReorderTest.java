package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reorder by dragging: the long press starts the drag in the screen's DragArea; held over the gap
 * above a row the dragged row moves there, let go over a folder row it goes into the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkReorderTest {
    private View root;

    private void touch(long downTime, int action, float[] point) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Screen point in the middle of the row's width, at fraction fy of its height. */
    private static float[] at(View row, float fy) {
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        return new float[] {location[0] + row.getWidth() / 2f, location[1] + row.getHeight() * fy};
    }

    /** Presses on from, holds for a long press, moves to to, rests there and lifts the finger. */
    private void drag(float[] from, float[] to) {
        long downTime = SystemClock.uptimeMillis();
        touch(downTime, MotionEvent.ACTION_DOWN, from);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(downTime, MotionEvent.ACTION_MOVE, to);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(downTime, MotionEvent.ACTION_UP, to);
        AppStart.idle();
    }

    @Test
    public void draggedRowsMoveToTheGapOrIntoTheFolder() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        root = main.get().getWindow().getDecorView();
        BookmarkFolder folder = AppServices.getBookmarkManager().getRootFolder();
        for (String title : new String[] {"A", "B", "C"}) {
            BookmarkScreens.addLink(title, "http://127.0.0.1/" + title, folder);
        }
        BookmarkFolder f = BookmarkScreens.addFolder("F");
        BookmarksFragment list = BookmarkScreens.open(main);
        assertEquals(Arrays.asList("F", "C", "B", "A"), BookmarkImportTest.titles(folder));

        drag(at(BookmarkScreens.row(list, "A"), 0.5f), at(BookmarkScreens.row(list, "C"), 0f));
        assertEquals(Arrays.asList("F", "A", "C", "B"), BookmarkImportTest.titles(folder));
        // B's row is the view that A's was before the move: it shows again and takes the touch.

        drag(at(BookmarkScreens.row(list, "B"), 0.5f), at(BookmarkScreens.row(list, "F"), 0.5f));
        assertEquals(Arrays.asList("F", "A", "C"), BookmarkImportTest.titles(folder));
        assertEquals(Arrays.asList("B"), BookmarkImportTest.titles(f));
    }
}
