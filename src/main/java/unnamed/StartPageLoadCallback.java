/*
 * Deferred page load: when the news panel reports reaching the bottom, the pending load completes,
 * but only while the tab is visible and still has a news panel.
 */
package unnamed;

final class StartPageLoadCallback implements BottomReachedListener {
    
    final StartPageTab owner;
    final ResultCallback3 callback;

    StartPageLoadCallback(StartPageTab owner, ResultCallback3 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onBottomReached() {
        if (owner.visible && owner.findNewsPanel() != null) {
            owner.completePageLoad(callback);
        }
    }
}
