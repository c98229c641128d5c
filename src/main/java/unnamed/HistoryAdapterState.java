/*
 * Pairs an adapter with an empty SparseArray named visits; the byte constructor just forwards to
 * the private one.
 */
package unnamed;

import android.util.SparseArray;

final class HistoryAdapterState {
    final HistoryAdapter adapter;
    final SparseArray visits;

    private HistoryAdapterState(HistoryAdapter adapter) {
        this.adapter = adapter;
        visits = new SparseArray();
    }

    HistoryAdapterState(HistoryAdapter adapter, byte unused) {
        this(adapter);
    }
}
