/*
 * Abstract base for a download-manager delegate written in Java; the native side calls
 * OnShowDownloadPathDialog with a callback and a suggested filename. The boolean constructor
 * creates the native delegate, registers this instance with it, and connects the director, in that
 * order, starting with ownership false. swigReleaseOwnership and swigTakeOwnership keep the Java
 * flag and the native ownership in step.
 */
package com.opera.android.op;

public abstract class OperaDownloadManagerDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OperaDownloadManagerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperaDownloadManagerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OperaDownloadManagerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    // Clears ownership first, so the delete that follows only zeroes the pointer and never frees
    // the native object.
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.OperaDownloadManagerDelegate_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.OperaDownloadManagerDelegate_change_ownership(this, swigCPtr, true);
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OperaDownloadManagerDelegate) {
      return ((OperaDownloadManagerDelegate) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public OperaDownloadManagerDelegate(boolean no_path_dialog) {
    this(OpJNI.new_OperaDownloadManagerDelegate(no_path_dialog), false);
    OpJNI.InitOperaDownloadManagerDelegate(swigCPtr, this, this);
    OpJNI.OperaDownloadManagerDelegate_director_connect(this, swigCPtr, false, true);
  }
  
  public abstract void OnShowDownloadPathDialog(long drop, OpCallback callback, String suggested_filename);
}
