/*
 * Supplies the expanded view of an item and the ids of its children that get click handlers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public interface ExpandableContent {
    int[] getIds();

    View inflate(View view, LayoutInflater layoutInflater);
}
