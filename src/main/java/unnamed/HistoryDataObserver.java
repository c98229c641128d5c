/*
 * Rebuilds the history adapter view whenever its adapter reports its data changed or invalidated;
 * both events call the same refresh.
 */
package unnamed;

import android.database.DataSetObserver;

import com.opera.android.history.HistoryAdapterView;

public final class HistoryDataObserver extends DataSetObserver {
    final HistoryAdapterView view;

    private HistoryDataObserver(HistoryAdapterView view) {
        this.view = view;
    }

    public HistoryDataObserver(HistoryAdapterView view, byte unused) {
        this(view);
    }

    @Override
    public final void onChanged() {
        HistoryAdapterView.refresh(view);
    }

    @Override
    public final void onInvalidated() {
        HistoryAdapterView.refresh(view);
    }
}
