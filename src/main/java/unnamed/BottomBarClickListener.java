/*
 * Click handler for the bottom navigation bar whose action is fixed at construction: it calls
 * SyncedFavoritesFragment.showEmptyView, or posts LEVEL_3 on the event bus.
 */
package unnamed;

import android.view.View;

import com.opera.android.bar.BottomNavigationBar;

public final class BottomBarClickListener implements View.OnClickListener {
    final BottomNavigationBar bar;
    final boolean expanded;

    public BottomBarClickListener(BottomNavigationBar bar, boolean expanded) {
        this.bar = bar;
        this.expanded = expanded;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the flag set at construction decides.
        if(expanded) {
            SyncedFavoritesFragment.showEmptyView();
            return;
        }

        EventBus.post(Level.LEVEL_3);
    }
}
