package unnamed;

import android.view.View;

/**
 * Click callbacks that ItemViewAdapter forwards; the long-click result goes back to the view as
 * whether the event was handled.
 */
public interface ItemListener {
   void onItemClick(ListItem item);

   boolean onItemLongClick(View view, ListItem item);
}
