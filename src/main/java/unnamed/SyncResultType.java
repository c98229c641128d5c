package unnamed;

/**
 * The request kind in IntPair.first of a sign-in result.
 */
final class SyncResultType {
    static final int LOGIN = 1;
    static final int REGISTER = 2;
    static final int USERNAME_CHECK = 3;

    private SyncResultType() {
    }
}
