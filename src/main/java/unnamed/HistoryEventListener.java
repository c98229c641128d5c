/*
 * On a configuration change, reloads the adapter's time formats and asks the history manager for
 * fresh entries, so the rows are rebuilt with the new formats.
 */
package unnamed;

final class HistoryEventListener {
    final HistoryAdapter adapter;

    HistoryEventListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Subscribe
    public final void onHistoryEvent(ConfigurationChangedEvent event) {
        adapter.initFormats(event.context);
        adapter.historyManager.ForceUpdate();
    }
}
