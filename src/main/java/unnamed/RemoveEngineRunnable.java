/*
 * Deferred task that asks the session to remove one engine. The engine list itself changes only
 * when the loader receives onEngineRemoved.
 */
package unnamed;

final class RemoveEngineRunnable implements Runnable {
    final SuggestionPanel panel;
    final SearchEngine2 engine;

    RemoveEngineRunnable(SuggestionPanel panel, SearchEngine2 engine) {
        this.panel = panel;
        this.engine = engine;
    }

    @Override
    public final void run() {
        SearchEngineManager manager = panel.engineManager;
        SearchEngineManager.removeEngine(engine);
    }
}
