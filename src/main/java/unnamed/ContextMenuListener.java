/*
 * Callbacks that decide whether a context menu is shown, fill its items and handle the selected
 * item.
 */
package unnamed;

import android.content.Context;
import android.view.ContextMenu;

public interface ContextMenuListener {
   void onContextMenuCreated(ContextMenu menu, Context context, ContextMenuParams params);

   boolean shouldShowMenu(ContextMenuParams params);

   boolean onMenuItemSelected(ContextMenuParams params, int itemId);
}
