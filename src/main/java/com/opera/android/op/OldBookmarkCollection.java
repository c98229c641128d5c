/*
 * Gives access to the native old bookmark collection: it reports IsLoaded, registers and removes
 * OldBookmarkCollectionObserver objects, hands out the tree through GetRootFolder, and removes
 * bookmarks with a ChangeReason whose swigValue goes to native code. Observer and bookmark
 * arguments travel as their native pointers, with null becoming 0. There is no finalizer, and
 * delete throws rather than free an owned collection.
 */
package com.opera.android.op;

/**
 * The bookmark collection of the old (pre-Chromium) browser, kept for migration.
 */
public class OldBookmarkCollection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OldBookmarkCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmarkCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof OldBookmarkCollection && ((OldBookmarkCollection) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public boolean IsLoaded() {
    return OpJNI.OldBookmarkCollection_IsLoaded(swigCPtr, this);
  }

  public void AddObserver(OldBookmarkCollectionObserver observer) {
    OpJNI.OldBookmarkCollection_AddObserver(swigCPtr, this, OldBookmarkCollectionObserver.getCPtr(observer), observer);
  }

  public void RemoveObserver(OldBookmarkCollectionObserver observer) {
    OpJNI.OldBookmarkCollection_RemoveObserver(swigCPtr, this, OldBookmarkCollectionObserver.getCPtr(observer), observer);
  }

  public OldBookmarkFolder GetRootFolder() {
    long cPtr = OpJNI.OldBookmarkCollection_GetRootFolder(swigCPtr, this);
    // A 0 pointer means there is no root folder and yields null; otherwise the folder is wrapped
    // without ownership.
    return (cPtr == 0) ? null : new OldBookmarkFolder(cPtr, false);
  }

  public void RemoveBookmark(OldBookmark bookmark, ChangeReason reason) {
    OpJNI.OldBookmarkCollection_RemoveBookmark(swigCPtr, this, OldBookmark.getCPtr(bookmark), bookmark, reason.swigValue());
  }

  /**
   * Why the collection changed.
   */
  public static enum ChangeReason {
    CHANGE_REASON_OTHER;

    private final int swigValue;

    ChangeReason() {
      // Without an explicit value, each constant takes the running counter, so CHANGE_REASON_OTHER
      // gets 0; the explicit-value constructor sets the counter to value + 1 for the constants
      // that follow.
      this.swigValue = SwigNext.next++;
    }

    ChangeReason(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Searches values() linearly by the stored value, because values need not match ordinals; an
     * unknown value throws IllegalArgumentException.
     */
    public static ChangeReason swigToEnum(int swigValue) {
      for (ChangeReason e : values()) {
        if (e.swigValue == swigValue) {
          return e;
        }
      }
      throw new IllegalArgumentException("No enum " + ChangeReason.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int next = 0;
    }
  }
}
