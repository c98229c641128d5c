package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Speed-dial tiles dragged by a finger: the window gets the touch events, the long press starts
 * the drag in the activity's DragArea, and the drop lands in the grid's drop handler.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialDragTest {
    private OperaMainActivity activity;
    private View root;
    private long downTime;

    private FavoriteGridView startWith(String... titles) {
        activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        for (String title : titles) {
            store.addPageWithTitle(title, "http://" + title.toLowerCase() + ".example/", null);
        }
        AppStart.idle();
        root = activity.getWindow().getDecorView();
        return (FavoriteGridView) activity.findViewById(2131624217);
    }

    private static View tile(FavoriteGridView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ListItem item = ItemViewAdapter.getItem(grid.getChildAt(i));
            if (item != null && title.equals(item.getTitle())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Screen point at fractions fx, fy of the view's width and height. */
    private static float[] at(View view, float fx, float fy) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new float[] {location[0] + view.getWidth() * fx, location[1] + view.getHeight() * fy};
    }

    private void touch(int action, float[] point) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses on from, holds for a long press, moves in steps to to, rests there a moment and
     * lifts the finger.
     */
    private void drag(float[] from, float[] to) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, from);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, new float[] {from[0] + (to[0] - from[0]) * step / 4,
                    from[1] + (to[1] - from[1]) * step / 4});
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP, to);
        AppStart.idle();
    }

    @Test
    public void tilesAreRearrangedByDragAndDroppedOnEachOtherIntoAFolder() {
        FavoriteGridView grid = startWith("Alpha", "Beta", "Gamma");
        FolderItem rootFolder = AppServices.getStorage().getRootFolder();
        // Page tiles without a thumbnail are as tall as the glyph tiles, so Gamma's row starts
        // below the first row.
        assertEquals(tile(grid, "Bookmarks").getHeight(), tile(grid, "Alpha").getHeight());
        assertTrue(tile(grid, "Gamma").getTop() >= tile(grid, "Beta").getBottom());

        // Dropped on a tile's left edge, a tile moves in front of it. The store's two built-in
        // folders come first.
        drag(at(tile(grid, "Gamma"), 0.5f, 0.5f), at(tile(grid, "Alpha"), 0.1f, 0.5f));
        assertEquals(5, rootFolder.getItemCount());
        assertEquals("Gamma", rootFolder.getItemAt(2).getTitle());
        assertEquals("Alpha", rootFolder.getItemAt(3).getTitle());
        assertEquals("Beta", rootFolder.getItemAt(4).getTitle());
        // The dropped tile shows in its new place.
        assertEquals(View.VISIBLE, tile(grid, "Gamma").getVisibility());
        assertEquals(grid.getChildAt(2), tile(grid, "Gamma"));

        // Held over a tile's middle and let go, the two go into a new folder in its place; the
        // tile dropped before drags again.
        drag(at(tile(grid, "Gamma"), 0.5f, 0.5f), at(tile(grid, "Alpha"), 0.5f, 0.5f));
        assertEquals(4, rootFolder.getItemCount());
        ListItem folder = rootFolder.getItemAt(2);
        assertTrue(folder.canDrag());
        assertEquals(2, ((FolderItem) folder).getItemCount());
        assertNull(tile(grid, "Alpha"));
        assertNull(tile(grid, "Gamma"));
        assertEquals(View.VISIBLE, grid.getChildAt(2).getVisibility());
    }
}
