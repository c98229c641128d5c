/*
 * Immutable bookmark snapshots, either a folder or a single entry, that can be written to and
 * rebuilt from a Parcel. The base class writes a header of folder flag, id and title, and each
 * subclass appends its own fields. fromParcel reads the header to choose which subclass reader
 * consumes the rest. Identity rests on the numeric id alone.
 */
package com.opera.android.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.BookmarkEntry;
import unnamed.BookmarkFolder;
import unnamed.BookmarkItem;
import unnamed.SimpleBookmarkCreator;

public abstract class SimpleBookmark implements BookmarkItem, Parcelable {
   public static final Creator CREATOR = new SimpleBookmarkCreator();
   private final long id;
   private final String title;
   private final boolean folder;

   /**
    * Reads in writeToParcel's order: the flag as an int, then the long id, then the title string,
    * then the subclass tail.
    */
   public static SimpleBookmark fromParcel(Parcel parcel) {
      boolean isFolder = readBoolean(parcel);
      long id = parcel.readLong();
      String title = parcel.readString();
      return isFolder?SimpleBookmarkFolder.readFolderFromParcel(parcel, id, title):SimpleBookmarkItem.readItemFromParcel(parcel, id, title);
   }

   SimpleBookmark(long id, String title, boolean folder) {
      this.id = id;
      this.title = title;
      this.folder = folder;
   }

   /**
    * Deep copy: a folder recursively copies every child through fromFolderWithTitle.
    */
   public static SimpleBookmark fromBookmarkTree(BookmarkItem item) {
      return item.isFolder()?SimpleBookmarkFolder.fromFolder((BookmarkFolder)item):SimpleBookmarkItem.fromItem((BookmarkEntry)item);
   }

   /**
    * Shallow copy: a folder comes back with its id, title and open state but no children.
    */
   public static SimpleBookmark fromBookmarkCopy(BookmarkItem item) {
      return item.isFolder()?SimpleBookmarkFolder.copyFolder((BookmarkFolder)item):SimpleBookmarkItem.copyItem((BookmarkEntry)item);
   }

   protected static void writeBoolean(Parcel parcel, boolean value) {
      parcel.writeInt(Integer.valueOf(value?1:0).intValue());
   }

   protected static boolean readBoolean(Parcel parcel) {
      // Only 1 reads as true; any other int, such as 0 or 2, reads as false.
      return 1 == parcel.readInt();
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BookmarkItem)) {
         return false;
      } else {
         BookmarkItem item = (BookmarkItem)other;
         // Any BookmarkItem with the same id is equal, whatever its title, type or class.
         return this.id == item.getId();
      }
   }

   @Override
   public int hashCode() {
      // Truncates the long id to its low 32 bits; equal ids still give equal hashes, as equals
      // requires.
      return (int)this.id;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public final boolean isFolder() {
      return this.folder;
   }

   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public BookmarkFolder getParentFolder() {
      BookmarkFolder root = AppServices.getBookmarkManager().getRootFolder();
      // The root has no parent; any other node is searched for starting from the bookmark
      // manager's root.
      return this.equals(root)?null:AndroidUtils.findParentFolder(this, root);
   }

   @Override
   public boolean isChildOf(BookmarkFolder folder) {
      return AndroidUtils.isInFolder(folder, this);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      writeBoolean(parcel, this.folder);
      parcel.writeLong(this.id);
      parcel.writeString(this.title);
   }
}
