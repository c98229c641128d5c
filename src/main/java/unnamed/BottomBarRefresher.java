/*
 * Runnable that, when run, calls BottomNavigationBar.refreshVisibility on the bar it was built
 * with.
 */
package unnamed;

import com.opera.android.bar.BottomNavigationBar;

public final class BottomBarRefresher implements Runnable {
    final BottomNavigationBar bar;

    public BottomBarRefresher(BottomNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        BottomNavigationBar.refreshVisibility(bar);
    }
}
