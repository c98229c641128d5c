package unnamed;

import android.view.ViewStub;

/**
 * A panel of the action bar that is inflated from its stub the first time it is shown; the show
 * and hide handlers carry out its showing and hiding. Its controller is the action bar's tab bar
 * support (ActionBar.tabBarSupport).
 */
public final class InflatingPanel {
    private final ViewStub stub;
    private final PanelShowHandler showHandler;
    private final PanelHideHandler hideHandler;
    private TabBarSupport controller;

    public InflatingPanel(ViewStub stub, PanelShowHandler showHandler, PanelHideHandler hideHandler) {
        this.stub = stub;
        this.showHandler = showHandler;
        this.hideHandler = hideHandler;
    }

    public final void setController(TabBarSupport controller) {
        this.controller = controller;
    }
}
