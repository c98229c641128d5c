/*
 * Holds a name and the folder the item is to go into.
 */
package unnamed;

public class ItemRequest {
    public final String query;
    public final BookmarkFolder item;

    public ItemRequest(String query, BookmarkFolder item) {
        this.query = query;
        this.item = item;
    }
}
