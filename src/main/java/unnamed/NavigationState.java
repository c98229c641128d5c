package unnamed;

import android.view.View;

/**
 * A page of the browser's own UI (operaui: URLs) shown in a tab in place of web content. A
 * ProtocolHandler makes one per history entry; the tab attaches, shows, hides and finally
 * destroys it.
 */
public interface NavigationState {
    View getView();

    /** The URL of the page as it is now (it may encode the page's inner position). */
    String getUrl();

    /** The page's title. */
    String getTitle();

    /** The title shown for the tab while the page is current. */
    String getDisplayTitle();

    /** Whether the page is a valid, safe entry of the tab's history. */
    boolean isSecure();

    /** The tab that shows the page; null when it is detached. */
    void setOwner(ViewOwner owner);

    void onAttach();

    void onDetach();

    void onShow();

    void onHide();

    void onHostPause();

    void onHostResume();

    /** Renders the page into a result for callback. */
    void requestResult(ResultCallback3 callback);

    /** Renders the page's alternate (zoomed-out) result for callback. */
    void requestAlternateResult(ResultCallback3 callback);

    void destroy();
}
