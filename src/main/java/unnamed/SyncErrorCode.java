package unnamed;

/**
 * The outcome in IntPair.second of a sign-in result, for the session's codes 0 to 6. 0 stands for
 * a code the app does not know.
 */
final class SyncErrorCode {
    static final int NONE = 1;
    static final int INVALID_INPUT = 2;
    static final int INVALID_USERNAME = 3;
    static final int USERNAME_TAKEN = 4;
    static final int WRONG_CREDENTIALS = 5;
    static final int SERVER_ERROR = 6;
    static final int NETWORK_ERROR = 7;

    private SyncErrorCode() {
    }
}
