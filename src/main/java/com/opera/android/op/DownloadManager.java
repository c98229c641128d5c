/*
 * Wraps a native download manager by pointer so that Java observers can be added and removed, and
 * the wrapper never frees the native object itself. Equality and hash codes both follow the
 * pointer, so two wrappers of one manager compare equal.
 */
package com.opera.android.op;

public class DownloadManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadManager obj) {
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
    boolean equal = false;
    if (obj instanceof DownloadManager)
      equal = ((DownloadManager)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  /**
   * The observer's pointer and the observer object are both passed, and a null observer gives
   * pointer 0.
   */
  public void AddObserver(DownloadManagerObserver observer) {
    OpJNI.DownloadManager_AddObserver(swigCPtr, this, DownloadManagerObserver.getCPtr(observer), observer);
  }

  public void RemoveObserver(DownloadManagerObserver observer) {
    OpJNI.DownloadManager_RemoveObserver(swigCPtr, this, DownloadManagerObserver.getCPtr(observer), observer);
  }

}
