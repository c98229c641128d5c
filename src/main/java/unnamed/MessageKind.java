package unnamed;

/**
 * What a sign-in link leads to (SyncLinkEvent.mode): nothing, login, register, or the sync help.
 */
final class MessageKind {
    static final int NONE = 0;
    static final int LOGIN = 1;
    static final int REGISTER = 2;
    static final int HELP = 3;

    private MessageKind() {
    }
}
