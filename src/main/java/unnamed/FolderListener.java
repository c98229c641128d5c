/*
 * Callbacks a FolderItem sends to its listeners after adding, removing or moving a child.
 */
package unnamed;

public interface FolderListener {
   void onItemAdded(ListItem item);

   void onItemRemoved(ListItem item);

   void onFolderChanged();
}
