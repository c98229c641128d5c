/*
 * A folder snapshot holding an id, a title, an open state and a list of child snapshots.
 * fromFolderWithTitle fills the children recursively. copyFolder and the Parcel reader leave the
 * list empty, because writeToParcel stores only the open flag and not the children.
 */
package com.opera.android.bookmarks;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BookmarkFolder;
import unnamed.BookmarkItem;

public final class SimpleBookmarkFolder extends SimpleBookmark implements BookmarkFolder {
   /**
    * Filled only inside this package; callers elsewhere see it through the read-only view returned
    * by getChildren.
    */
   final List children = new ArrayList();
   private final boolean expanded;

   private SimpleBookmarkFolder(long id, String title, boolean expanded) {
      super(id, title, true);
      this.expanded = expanded;
   }

   public static SimpleBookmarkFolder createFolder(long id, String title, boolean expanded) {
      return new SimpleBookmarkFolder(id, title, expanded);
   }

   public static SimpleBookmarkFolder createRootFolder(String title) {
      // The root uses id -1 and is created closed.
      return new SimpleBookmarkFolder(-1L, title, false);
   }

   static SimpleBookmarkFolder fromFolder(BookmarkFolder folder) {
      return fromFolderWithTitle(folder, folder.getTitle());
   }

   public static SimpleBookmarkFolder fromFolderWithTitle(BookmarkFolder folder, String title) {
      // The copy takes the given title instead of the folder's own, but its children keep their
      // own titles.
      SimpleBookmarkFolder copy = createFolder(folder.getId(), title, folder.isOpen());
      Iterator iterator = folder.getChildren().iterator();

      while(iterator.hasNext()) {
         BookmarkItem child = (BookmarkItem)iterator.next();
         copy.children.add(SimpleBookmark.fromBookmarkTree(child));
      }

      return copy;
   }

   static SimpleBookmark readFolderFromParcel(Parcel parcel, long id, String title) {
      boolean expanded = SimpleBookmark.readBoolean(parcel);
      return new SimpleBookmarkFolder(id, title, expanded);
   }

   public static SimpleBookmarkFolder copyFolder(BookmarkFolder folder) {
      return createFolder(folder.getId(), folder.getTitle(), folder.isOpen());
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // Written after the base header so that readFolderFromParcel finds it right after the title.
      SimpleBookmark.writeBoolean(parcel, this.expanded);
   }

   @Override
   public final List getChildren() {
      return Collections.unmodifiableList(this.children);
   }

   @Override
   public final boolean isOpen() {
      return this.expanded;
   }

   @Override
   public final long getSortKey() {
      // Every folder snapshot reports sort key 0.
      return 0L;
   }
}
