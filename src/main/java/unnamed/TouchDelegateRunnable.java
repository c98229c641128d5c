/*
 * Runnable that builds a TouchDelegate for the target view, with bounds of the target's size
 * placed at the negated position of the anchor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.opera.android.bar.tablet.TabletTabBar;

public final class TouchDelegateRunnable implements Runnable {
    final TabletTabBar bar;
    final View anchor;
    final View target;

    public TouchDelegateRunnable(TabletTabBar bar, View anchor, View target) {
        this.bar = bar;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public final void run() {
        // Example: an anchor at left 10, top 4 and a 40 by 30 target give the rect (-10, -4, 30,
        // 26).
        int left = -this.anchor.getLeft();
        int top = -this.anchor.getTop();
        new TouchDelegate(new Rect(left, top, left + this.target.getWidth(), top + this.target.getHeight()), this.target);
    }
}
