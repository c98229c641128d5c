/*
 * Supplies the items for a context; ItemListRenderer treats each element as a ToolbarItem.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ItemProvider {
	List getItems(Context context);
}
