/*
 * Click handler that asks before clearing history, by posting a ShowDialogEvent that carries a
 * confirmation dialog bound to the panel.
 */
package unnamed;

import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
    final HistoryPanel panel;

    ClearHistoryClickListener(HistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        HistoryPanel panel = this.panel;
        EventBus.post(new ShowDialogEvent(new ClearHistoryDialogFragment(panel)));
    }
}
