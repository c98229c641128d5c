/*
 * Ordered container of list items that keeps three records of its children in step: the items
 * Vector, an IdIndex by id, and each child's own index and dropHandler fields. Adding, removing
 * and moving go through placeItem and detachItem, then notify the FolderListeners and, when this
 * folder has a dropHandler, dispatch a ChangeEvent to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opera.android.favorites.FolderPreviewLayout;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public abstract class FolderItem extends ListItem implements Iterable {
   /**
    * Each child's index field must equal its position here; reindexFrom restores that after every
    * change.
    */
   private final List items = new Vector();
   private final List folderListeners = new LinkedList();
   /**
    * Indexes direct children only; items inside nested folders are not found here.
    */
   private final IdIndex itemIndex = new IdIndex();

   @Override
   public ItemViewType getKind() {
      return ItemViewType.FOLDER_VIEW_TYPE;
   }

   @Override
   public void bindView(Context context, View view) {
      FolderPreviewLayout preview = (FolderPreviewLayout)view.findViewById(2131624214);
      FavoriteGridAdapter adapter = new FavoriteGridAdapter(this);
      adapter.viewAdapter = this.createViewHolder();
      preview.setItemAdapter(adapter);
      view.setContentDescription(this.getTitle());
      ((TextView)view.findViewById(2131624084)).setText(this.getTitle());
   }

   @Override
   public void onViewAttached(View view) {
      ((FolderPreviewLayout)view.findViewById(2131624214)).setItemAdapter(null);
   }

   @Override
   public void postChange() {
      EventBus.post(new FolderWrapper(this));
   }

   @Override
   public final boolean canDrag() {
      return true;
   }

   public boolean isOpen() {
      return false;
   }

   public final void addFolderListener(FolderListener listener) {
      this.folderListeners.add(listener);
   }

   public final void removeFolderListener(FolderListener listener) {
      this.folderListeners.remove(listener);
   }

   public final void addItem(ListItem item) {
      // A position of -1 makes placeItem append.
      this.insertItem(-1, item);
   }

   public final void insertItem(int position, ListItem item) {
      this.placeItem(position, item);
      Iterator iterator = this.folderListeners.iterator();

      while(iterator.hasNext()) {
         FolderListener listener = (FolderListener)iterator.next();
         listener.onItemAdded(item);
      }

      if (this.dropHandler != null) {
         this.dropHandler.dispatch(this, ChangeEvent.ADDED);
      }

   }

   private void placeItem(int position, ListItem item) {
      // For [A,B,C], inserting X at 1 gives [A,X,B,C], and reindexing from 1 sets X=1, B=2, C=3.
      if (position >= 0) {
         this.items.add(position, item);
         this.reindexFrom(position);
      } else {
         this.items.add(item);
         this.reindexFrom(this.items.size() - 1);
      }

      this.itemIndex.put(item.getId(), item);
      item.dropHandler = this;
   }

   public final void removeItem(ListItem item) {
      this.indexOf(item);
      this.detachItem(item);
      Iterator iterator = this.folderListeners.iterator();

      while(iterator.hasNext()) {
         FolderListener listener = (FolderListener)iterator.next();
         listener.onItemRemoved(item);
      }

      if (this.dropHandler != null) {
         this.dropHandler.dispatch(this, ChangeEvent.REMOVED);
      }

   }

   private void detachItem(ListItem item) {
      // Ownership is cleared first so indexOf already reports -1; reindexFrom reads the old index
      // before it is reset, so removing X from [A,X,B,C] renumbers B=1, C=2.
      item.dropHandler = null;
      this.items.remove(item);
      this.itemIndex.remove(item.getId());
      this.reindexFrom(item.index);
      item.index = -1;
   }

   public final void moveItem(ListItem item, int position) {
      // Position counts in the list after removal: moving A in [A,B,C] to 2 gives [B,C,A].
      // Listeners get onFolderChanged, not remove and add calls.
      if (this.indexOf(item) != position) {
         this.detachItem(item);
         this.placeItem(position, item);
         Iterator iterator = this.folderListeners.iterator();

         while(iterator.hasNext()) {
            FolderListener listener = (FolderListener)iterator.next();
            listener.onFolderChanged();
         }

         if (this.dropHandler != null) {
            this.dropHandler.dispatch(this, ChangeEvent.MOVED);
         }

      }
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final ListItem getItemAt(int position) {
      return (ListItem)this.items.get(position);
   }

   private void reindexFrom(int start) {
      while(true) {
         if (start < this.items.size()) {
            ((ListItem)this.items.get(start)).index = start;
            ++start;
            continue;
         }

         return;
      }
   }

   public final int indexOf(ListItem item) {
      int result;
      // Uses the cached index instead of scanning, trusting it only when this folder owns the
      // item.
      if (item.dropHandler != this) {
         result = -1;
      } else {
         result = item.index;
      }

      return result;
   }

   public final ListItem findItemById(long id) {
      return (ListItem)this.itemIndex.get(id);
   }

   public abstract boolean isEmpty();

   protected abstract ItemViewAdapter createViewHolder();

   /**
    * Hands out the Vector's own iterator, so changing the folder mid-iteration makes it throw
    * ConcurrentModificationException.
    */
   @Override
   public Iterator iterator() {
      return this.items.iterator();
   }

   public abstract Date getDate();
}
