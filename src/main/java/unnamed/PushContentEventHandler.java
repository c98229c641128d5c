/*
 * Tab callback that, when a tab is activated or navigated and has no webView, passes a null
 * listener to PushContentManager.registerListener, detaching push-content results from the
 * session.
 */
package unnamed;

public final class PushContentEventHandler extends TabEventCallback {
    final PushContentManager manager;

    private PushContentEventHandler(PushContentManager manager) {
        this.manager = manager;
    }

    public PushContentEventHandler(PushContentManager manager, byte b) {
        this(manager);
    }

    @Override
    public final void onActivated(TabController2 tab) {
        clearListenerIfNull(tab);
    }

    @Override
    public final void onNavigated(TabController2 tab, boolean forced) {
        clearListenerIfNull(tab);
    }

    private void clearListenerIfNull(TabController2 tab) {
        if (tab.webView == null) {
            PushContentManager.registerListener(null);
        }
    }
}
