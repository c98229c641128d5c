/*
 * Listens on the EventBus for deleted drag items. When the item is a search engine, it clears the
 * panel's long-pressed row and posts the engine's removal to the panel view's message queue.
 */
package unnamed;

final class PanelEventHandler {
    final SuggestionPanel panel;

    private PanelEventHandler(SuggestionPanel panel) {
        this.panel = panel;
    }

    PanelEventHandler(SuggestionPanel panel, byte flag) {
        this(panel);
    }

    @Subscribe
    public final void onItemDeleted(DragPayload payload) {
        if (payload.data instanceof SearchEngine2) {
            panel.longPressedView = null;
            panel.panel.post(new RemoveEngineRunnable(panel, (SearchEngine2) payload.data));
        }
    }
}
