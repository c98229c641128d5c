/*
 * Java base for the Ready callback, which is handed to DownloadHelper.ReadDownloadsFromDisk and
 * implemented by subclasses. The no-arg constructor makes a native counterpart owned by this
 * object and connects it, so native calls reach the override. While the wrapper owns it, delete or
 * finalize frees the native object once and then zeroes the pointer.
 */
package com.opera.android.op;

public abstract class DownloadReadFromDiskObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadReadFromDiskObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadReadFromDiskObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_DownloadReadFromDiskObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.DownloadReadFromDiskObserver_change_ownership(this, swigCPtr, false);
  }

  /**
   * The Java flag is set first and native code is told afterwards, so a later delete frees the
   * native object from this side.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.DownloadReadFromDiskObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof DownloadReadFromDiskObserver)
      equal = ((DownloadReadFromDiskObserver)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public abstract void Ready();

  public DownloadReadFromDiskObserver() {
    this(OpJNI.new_DownloadReadFromDiskObserver(), true);
    OpJNI.DownloadReadFromDiskObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
