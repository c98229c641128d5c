/*
 * Event object that FolderItem.postChange posts on the EventBus, carrying the changed folder.
 */
package unnamed;

public class FolderWrapper {
   public final FolderItem folder;

   public FolderWrapper(FolderItem folder) {
      this.folder = folder;
   }
}
