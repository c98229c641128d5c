/*
 * Forwards list item clicks to the owner's onListItemClick. The parent is cast to ListView, so the
 * listener must only be attached to a ListView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final as owner;

    ListItemClickListener(as owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.widget.AdapterView$OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.owner.onListItemClick(((ListView) parent), view, position, id);
    }
}
