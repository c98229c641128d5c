/*
 * Callback with one method, onRefresh, for refresh requests.
 */
package unnamed;

public interface OnRefreshListener {
    void onRefresh();
}
