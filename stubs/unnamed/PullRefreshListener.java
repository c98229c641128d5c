// Stand-in for the web engine's pull-to-refresh widget (Chromium third_party swiperefresh): hears
// that a pull was released far enough to refresh.
package unnamed;

public interface PullRefreshListener {
    void onRefresh();
}
