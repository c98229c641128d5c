/*
 * Wraps the tab session state that SessionManager builds when saving and restoring.
 */
package unnamed;

final class SessionState {
    public TabSessionState state;

    public SessionState() {
    }
}
