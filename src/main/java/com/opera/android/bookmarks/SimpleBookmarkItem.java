/*
 * A single bookmark snapshot that adds a Suggestion-wrapped URL to the base id and title. It can
 * be built from raw strings, from an existing entry, or from a Parcel.
 */
package com.opera.android.bookmarks;

import android.os.Parcel;

import unnamed.BookmarkEntry;
import unnamed.Suggestion;

public final class SimpleBookmarkItem extends SimpleBookmark implements BookmarkEntry {
   private final Suggestion url;

   private SimpleBookmarkItem(long id, String title, Suggestion url) {
      super(id, title, false);
      this.url = url;
   }

   public static SimpleBookmarkItem createItem(long id, String title, String url) {
      return new SimpleBookmarkItem(id, title, new Suggestion(url));
   }

   public static SimpleBookmarkItem createItemWithoutId(String title, String url) {
      // Uses id -1 in place of a real id.
      return createItem(-1L, title, url);
   }

   static SimpleBookmarkItem fromItem(BookmarkEntry entry) {
      // Passes on the entry's own Suggestion instance rather than building a new one.
      return new SimpleBookmarkItem(entry.getId(), entry.getTitle(), entry.getBookmark());
   }

   public static SimpleBookmarkItem copyItemWith(BookmarkEntry entry, String title, String url) {
      return createItem(entry.getId(), title, url);
   }

   static SimpleBookmarkItem copyItem(BookmarkEntry entry) {
      return fromItem(entry);
   }

   static SimpleBookmark readItemFromParcel(Parcel parcel, long id, String title) {
      String url = parcel.readString();
      return new SimpleBookmarkItem(id, title, new Suggestion(url));
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // Only displayText is written, so reading back rebuilds a fresh Suggestion from that string
      // alone.
      parcel.writeString(this.url.displayText);
   }

   @Override
   public final Suggestion getBookmark() {
      return this.url;
   }
}
