/*
 * Event posted on the EventBus that carries the mode of a clicked sync link.
 */
package unnamed;

public class SyncLinkEvent {
    public final int mode;

    public SyncLinkEvent(int mode) {
        this.mode = mode;
    }
}
