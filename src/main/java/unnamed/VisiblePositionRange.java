/*
 * Describes the list edge that scrolling moves toward. first is the visible edge position and last
 * is the neighbouring position beyond it, clamped to the list. matches tells whether the list
 * still shows the same edge in a direction, and isAtEdge whether anything lies past that edge.
 * ofNone gives an empty range with both values -1.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

public final class VisiblePositionRange {

    public final boolean fromTop;
    public final int first, last;
    public final ListView listView;

    public static VisiblePositionRange ofNone(ListView listView) {
        return new VisiblePositionRange(false, -1, -1, listView);
    }

    public static VisiblePositionRange of(boolean fromTop, ListView listView) {
        int[] range = computeRange(fromTop, listView);
        return new VisiblePositionRange(
                fromTop,
                range[0],
                range[1],
                listView);
    }

    /**
     * Shared buffer reused by every computeRange call. Callers copy its values into fields
     * immediately, before another call can overwrite them.
     */
    private static final int[] scratch = new int[2];

    private VisiblePositionRange(boolean fromTop, int first, int last, ListView listView) {
        this.fromTop = fromTop;
        this.first = first;
        this.last = last;
        this.listView = listView;
    }

    private static int[] computeRange(boolean fromTop, ListView listView) {
        int[] range = scratch;
        if (fromTop) {
            range[0] = listView.getFirstVisiblePosition();
            // Example: first visible position 4 gives 4 and 3, and position 0 gives 0 and 0.
            range[1] = Math.max(0, range[0] - 1);
        } else {
            range[0] = listView.getLastVisiblePosition();
            // Example: last visible position 9 in a 10-item list gives 9 and 9, since 10 would be
            // past the end.
            range[1] = Math.min(listView.getCount() - 1, range[0] + 1);
        }
        return range;
    }

    public final boolean matches(boolean fromTop) {
        if (fromTop != this.fromTop) {
            return false;
        }
        int[] range = computeRange(fromTop, listView);
        return !(range[0] != first || range[1] != last);
    }

    public final boolean isAtEdge() {
        boolean selected;

        // Different values mean a further row exists beyond the edge. Equal values mean the list
        // end, where only a partly hidden edge row still counts.
        if (first != last) {
            selected = true;
        } else if (fromTop) {
            View itemView = listView.getChildAt(0);

            // A first child whose top is above the list top still needs scrolling.
            selected = itemView != null && itemView.getTop() < 0;
        } else {
            int index = listView.getChildCount() - 1;
            // An empty list has no children and never reports room to scroll.
            if (index < 0) {
                selected = false;
            } else {
                View itemView = listView.getChildAt(index);

                selected = itemView != null && itemView.getBottom() > listView.getHeight();
            }
        }
        return selected;
    }
}
