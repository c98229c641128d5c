/*
 * Default end action of the animation controller: it tells the view's section adapter that its
 * data changed, so the adapter's observers are notified.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;

final class NotifyDataSetChangedTask implements Runnable {
    final HistoryAnimationController owner;

    NotifyDataSetChangedTask(HistoryAnimationController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HistoryAdapterView.getSectionAdapter(owner.view).notifyDataSetChanged();
    }
}
