/*
 * Wraps the native sync service by address without owning it: GetInstance returns a non-owning
 * wrapper, delete then only zeroes the address, and there is no finalize. Callers can check
 * IsReady, add or remove SyncObserver instances, and obtain the bookmark model, which stays owned
 * by the service, and a bookmark suggestion provider, which the returned wrapper owns until
 * getCPtrAndReleaseOwnership hands it over.
 */
package com.opera.android.op;

/**
 * Access point to the native sync service, which owns the bookmark model.
 */
public class Sync {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Sync(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sync obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the wrapper owns the object, this throws because the destructor cannot be called; the
   * flag is already cleared then, so a second delete only zeroes the address.
   */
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
    return obj instanceof Sync && ((Sync) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * The one sync service; each call builds a new wrapper over the same address.
   */
  public static Sync GetInstance() {
    long cPtr = OpJNI.Sync_GetInstance();
    return (cPtr == 0) ? null : new Sync(cPtr, false);
  }

  public boolean IsReady() {
    return OpJNI.Sync_IsReady(swigCPtr, this);
  }

  /**
   * Only the observer's native address is passed, so RemoveObserver must get a wrapper of the same
   * observer.
   */
  public void AddObserver(SyncObserver observer) {
    OpJNI.Sync_AddObserver(swigCPtr, this, SyncObserver.getCPtr(observer), observer);
  }

  public void RemoveObserver(SyncObserver observer) {
    OpJNI.Sync_RemoveObserver(swigCPtr, this, SyncObserver.getCPtr(observer), observer);
  }

  public BookmarkModel GetBookmarkModel() {
    long cPtr = OpJNI.Sync_GetBookmarkModel(swigCPtr, this);
    // Borrowed wrapper: deleting it never frees the model.
    return (cPtr == 0) ? null : new BookmarkModel(cPtr, false);
  }

  public SuggestionProvider GetBookmarkSuggestionProvider() {
    long cPtr = OpJNI.Sync_GetBookmarkSuggestionProvider(swigCPtr, this);
    // Owned wrapper: finalize or delete frees the provider unless its ownership is released first.
    return (cPtr == 0) ? null : new SuggestionProvider(cPtr, true);
  }
}
