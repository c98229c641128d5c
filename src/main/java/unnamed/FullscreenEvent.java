package unnamed;

/**
 * Fullscreen toggle state; state 1 means the toggle is on.
 */
public final class FullscreenEvent {

    public final int state;

    public FullscreenEvent(int state) {
        this.state = state;
    }
}
