/*
 * Carries one final int type, read by EventBus subscribers such as SyncEventListener2.
 */
package unnamed;

public class SyncStateEvent
{
    public final int type;

    public SyncStateEvent(int type)
    {
        this.type = type;
    }
}
