/*
 * Java base for hearing about progress, file, state and display-name changes of a native download
 * item, and subclasses implement the four abstract callbacks. The no-arg constructor creates a
 * native counterpart owned by this object and connects it, so native events reach the overrides.
 * delete, called directly or from finalize, frees the native object only while this wrapper owns
 * it.
 */
package com.opera.android.op;

public abstract class DownloadItemObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadItemObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadItemObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_DownloadItemObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Ownership passes to the native side. Because the flag is cleared, a later delete or finalize
   * only zeroes the pointer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.DownloadItemObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.DownloadItemObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof DownloadItemObserver)
      equal = ((DownloadItemObserver)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public abstract void OnUpdated(long amount_done, long max);

  public abstract void OnFileChanged(String pathname);

  public abstract void OnStateChanged(DownloadItem.DownloadState state, boolean isDone);

  public abstract void OnDisplayNameChanged(String newName);

  public DownloadItemObserver() {
    this(OpJNI.new_DownloadItemObserver(), true);
    OpJNI.DownloadItemObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
