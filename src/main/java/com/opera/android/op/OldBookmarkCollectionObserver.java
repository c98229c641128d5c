/*
 * Abstract observer that native code calls into. An instance made with the no-arg constructor is
 * connected to its native peer, so native events reach the six abstract methods.
 * swigReleaseOwnership and swigTakeOwnership move the duty of freeing that peer, and swigCMemOwn
 * records whether Java currently holds it.
 */
package com.opera.android.op;

public abstract class OldBookmarkCollectionObserver {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OldBookmarkCollectionObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmarkCollectionObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OldBookmarkCollectionObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first so that delete only zeroes the pointer and leaves the native peer
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // From here on, a Java delete only forgets the pointer, and native is told through
    // change_ownership with false.
    OpJNI.OldBookmarkCollectionObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // Java becomes responsible again, so a later delete or finalize frees the peer.
    OpJNI.OldBookmarkCollectionObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object other) {
    return((other instanceof OldBookmarkCollectionObserver) && ((OldBookmarkCollectionObserver)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public OldBookmarkCollectionObserver() {
    // Allocation must come first so swigCPtr is set before director_connect links this object to
    // it. The (long, boolean) constructor alone never connects.
    this(OpJNI.new_OldBookmarkCollectionObserver(), true);
    OpJNI.OldBookmarkCollectionObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void BookmarkCollectionLoaded();

  public abstract void BookmarkCollectionDeleted();

  public abstract void BookmarkAdded(OldBookmark bookmark, int index, OldBookmarkCollection.ChangeReason reason);

  public abstract void BookmarkRemoved(OldBookmark bookmark, OldBookmarkFolder parent, int index, OldBookmarkCollection.ChangeReason reason);

  public abstract void BookmarkMoved(OldBookmark bookmark, OldBookmarkFolder old_parent, int old_index, OldBookmarkFolder new_parent, int new_index, OldBookmarkCollection.ChangeReason reason);

  public abstract void BookmarkChanged(OldBookmark bookmark, OldBookmarkCollection.ChangeReason reason);

}
