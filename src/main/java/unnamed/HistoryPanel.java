/*
 * Holds the history panel's view, adapter and manager, and keeps the scroll container's visibility
 * and the manager's observing state in step with two flags. The container is hidden only when
 * observing and refreshing are both false. refreshing starts true; ResetFlagTask clears it and
 * then calls refresh.
 */
package unnamed;

import android.view.View;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;
import com.opera.android.history.HistoryView;
import com.opera.android.history.ScrollbarFrameLayout;
import com.opera.android.op.HistoryManager;

import java.util.Iterator;
import java.util.List;

public final class HistoryPanel {
    ItemCountListener countListener;
    HistoryAdapter adapter;
    /**
     * Static, so setHistoryActive can reach the list view without a panel instance.
     */
    static HistoryAdapterView activeView;
    HistoryManager manager;
    HistoryView historyView;
    HistoryLayoutListener layoutListener;
    boolean pendingRefresh;
    /**
     * Keeps the container visible until ResetFlagTask clears this flag.
     */
    boolean refreshing = true;
    boolean observing = true;

    HistoryPanel() {
    }

    private void setScrollbarEnabled(boolean visible) {
        View view = historyView.findViewById(R.id.history_scroll_container);
        if (view != null) {
            ((ScrollbarFrameLayout) view).scrollbarsSuppressed = visible;
        }
    }

    final void refresh() {
        int visibility = View.VISIBLE;
        if (historyView != null) {
            // The container stays visible while either flag is true.
            if (!observing && !refreshing) {
                visibility = View.GONE;
            }
            View view = historyView.findViewById(R.id.history_scroll_container);
            // Scrollbar suppression changes only when visibility changes: it is set to whether the
            // container is being shown, then cleared after the switch.
            if (visibility != view.getVisibility()) {
                setScrollbarEnabled(visibility == View.VISIBLE);
                view.setVisibility(visibility);
                setScrollbarEnabled(false);
            }
        }
        if (manager != null) {
            // The manager observes only while observing is true, regardless of refreshing.
            manager.Observe(observing);
        }
    }

    /**
     * Stores the active state in session item slot 0; on activation, it releases every child view
     * of every section in the active list.
     */
    static void setHistoryActive(boolean visible) {
        AppServices.getSessionState().setItemState(0, visible);
        if (visible && activeView != null) {
            Iterator iterator = activeView.sections.iterator();
            while (iterator.hasNext()) {
                for (View view : (List<View>) HistoryAdapterView$HistorySection.getChildViews((HistoryAdapterView$HistorySection) iterator.next())) {
                    HistoryAdapterView.releaseView(view);
                }
            }
        }
    }
}
