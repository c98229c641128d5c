package unnamed;

/**
 * Values of SyncStateEvent.type, posted by SyncController when a request succeeds.
 */
final class SyncStateType {
    static final int REGISTERED = 1;
    static final int LOGGED_IN = 2;
    static final int USERNAME_AVAILABLE = 3;

    private SyncStateType() {
    }
}
