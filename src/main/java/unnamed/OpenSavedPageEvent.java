/*
 * Event posted on EventBus when a saved page item is activated.
 */
package unnamed;

public class OpenSavedPageEvent {
	public final SavedPageItem item;

	public OpenSavedPageEvent(SavedPageItem item) {
		this.item = item;
	}
}
