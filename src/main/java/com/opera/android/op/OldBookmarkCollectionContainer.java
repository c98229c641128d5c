/*
 * Holds a native container and hands out the bookmark collection it returns. The container is
 * freed on delete or finalize only if this wrapper owns it.
 */
package com.opera.android.op;

public class OldBookmarkCollectionContainer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OldBookmarkCollectionContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmarkCollectionContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OldBookmarkCollectionContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    return((other instanceof OldBookmarkCollectionContainer) && ((OldBookmarkCollectionContainer)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public OldBookmarkCollection GetCollection() {
    // Each call builds a fresh non-owning wrapper, so releasing it never frees the collection.
    // Pointer 0 yields null.
    long cPtr = OpJNI.OldBookmarkCollectionContainer_GetCollection(swigCPtr, this);
    return (cPtr == 0) ? null : new OldBookmarkCollection(cPtr, false);
  }

}
