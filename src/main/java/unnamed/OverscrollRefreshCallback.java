// Stand-in for the web engine (Chromium content layer): handles a pull past the top of the page
// (pull to refresh). The content view calls start when such a pull begins, pull as it goes on,
// release when the finger lifts and reset when the pull is dropped.
package unnamed;

public interface OverscrollRefreshCallback {

    /** True takes the pull; false lets it go. */
    boolean start();

    /** The distance pulled so far, in pixels. */
    void pull(float distance);

    /** allowRefresh is false when the pull was cancelled rather than released. */
    void release(boolean allowRefresh);

    void reset();
}
