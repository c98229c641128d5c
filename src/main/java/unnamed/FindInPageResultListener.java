/*
 * Forwards find-in-page replies for one session to the event bus as FindInPageResultEvent.
 */
package unnamed;

final class FindInPageResultListener extends TabObserver
{
    final FindInPageSession owner;

    @Override
    public final void onFindReply(final int n, final int n2, final int n3) {
        // Only replies whose first value equals the owner's hashCode are posted, so replies for
        // other sessions are dropped. FindInPageSession stores that same hashCode as its id.
        if (n == this.owner.hashCode()) {
            EventBus.post(new FindInPageResultEvent(n2, n3));
        }
    }

    private FindInPageResultListener(final FindInPageSession owner) {
        super();
        this.owner = owner;
    }

    FindInPageResultListener(final FindInPageSession findInPageSession, final byte b) {
        this(findInPageSession);
    }
}
