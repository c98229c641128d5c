/*
 * Java base for learning when the native download manager creates a download item. Subclasses
 * implement OnDownloadCreated, which receives the item, its URL, MIME type and state, a private
 * flag and an association id. The no-arg constructor makes a native counterpart owned by this
 * object and connects it, so native calls reach the override.
 */
package com.opera.android.op;

public abstract class DownloadManagerObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadManagerObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadManagerObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_DownloadManagerObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so the native object is left in place and only this
   * wrapper's pointer is zeroed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.DownloadManagerObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.DownloadManagerObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof DownloadManagerObserver)
      equal = ((DownloadManagerObserver)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public abstract void OnDownloadCreated(DownloadItem item, String url, String mime_type, DownloadItem.DownloadState state, boolean is_private, int association_id);

  public DownloadManagerObserver() {
    this(OpJNI.new_DownloadManagerObserver(), true);
    OpJNI.DownloadManagerObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
