/*
 * Extends BaseItem with a package-visible ArrayList that holds its items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList extends BaseItem {

	ArrayList items = new ArrayList();
}
