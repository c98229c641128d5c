package unnamed;

import com.opera.android.OperaMainActivity;

/**
 * A panel of the action bar's tab bar mode that the main activity hosts; its handler is bound to
 * it with ActivityPanelHandler.bind. Its controller is the action bar's tab bar support.
 */
public final class ActivityPanel {
    private final OperaMainActivity activity;
    private final ActivityPanelHandler handler;
    private TabBarSupport controller;

    public ActivityPanel(OperaMainActivity activity, ActivityPanelHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final void setController(TabBarSupport controller) {
        this.controller = controller;
    }
}
