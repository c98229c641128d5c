/*
 * Callbacks for attach and detach, and for renderers being added, updated or removed.
 */
package unnamed;

public interface NewsItemCallback {
	void onAttach();
	void onDetach();
	void onItemAdd(NewsItemRenderer item);
	void onItemUpdate(NewsItemRenderer item);
	void onItemRemove(NewsItemRenderer item);
}
