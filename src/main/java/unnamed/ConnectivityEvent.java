package unnamed;

/**
 * Network state: connected, and whether the connection is mobile.
 */
public final class ConnectivityEvent {

    public final boolean connected;
    public final boolean mobile;

    public ConnectivityEvent(boolean connected, boolean mobile) {
        this.connected = connected;
        this.mobile = mobile;
    }
}
