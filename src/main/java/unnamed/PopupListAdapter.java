/*
 * Change source for the blocked-popup sheet: applying a change opens each chosen URL as a tab from
 * the anchor view's context.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collection;

final class PopupListAdapter implements ChangeSource {
	final BlockedPopupHelper popup;

	PopupListAdapter(BlockedPopupHelper popup) {
		this.popup = popup;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
	}

	@Override
	public final void apply(ListChange listChange) {
		if(!listChange.isEmpty()) {
			for(Object item : (Iterable) listChange) {
				IndexedItem ind = (IndexedItem) item;
				// A lone URL gets the first flag set; among several, only the item at index 0 gets
				// the second flag.
				AndroidUtils.openTab(popup.directToParent.getContext(), (String) ind.item, listChange.size() == 1, listChange.size() > 1 && ind.index == 0, TabOpenSource.JavaScript, TabOpenMode.SAME_AS_LAST_ACTIVE);
			}
		}

	}

	@Override
	public final ListChange diff(Collection collection) {
		return ListChange.diff(collection, new ArrayList(collection));
	}
}
