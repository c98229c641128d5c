/*
 * Event carrying a sync state type code; SyncedTabList acts only on type 1.
 */
package unnamed;

public class SyncStateEvent2 {
    public final int type;

    public SyncStateEvent2(int type) {
        this.type = type;
    }
}
