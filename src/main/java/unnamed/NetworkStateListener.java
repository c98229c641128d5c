// Stand-in for the web engine (Chromium network layer): told when the connection type changes.
package unnamed;

public interface NetworkStateListener {

    void onNetworkChanged();
}
