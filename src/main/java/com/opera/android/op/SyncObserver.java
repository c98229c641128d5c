/*
 * Java peer of a native sync observer reached through OpJNI: swigCPtr holds the native address and
 * swigCMemOwn says whether this object must free it. The protected constructor creates a native
 * object and connects it as a director, so native code can call SyncIsReady on the Java subclass.
 */
package com.opera.android.op;

public abstract class SyncObserver {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SyncObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SyncObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes repeated calls no-ops, and the native object is freed only while this
   * wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SyncObserver(swigCPtr);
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
    OpJNI.SyncObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.SyncObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    return obj instanceof SyncObserver && ((SyncObserver)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  protected SyncObserver() {
   this(OpJNI.new_SyncObserver(), true);

    OpJNI.SyncObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void SyncIsReady();
}
