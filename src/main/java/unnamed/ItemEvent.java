/*
 * Event posted on the event bus by ListItem.postChange, carrying the changed item.
 */
package unnamed;

public class ItemEvent {
    public final ListItem item;

    public ItemEvent(ListItem item) {
        this.item = item;
    }
}
