/*
 * Abstract callback that native code can invoke. The no-arg constructor allocates a native peer
 * and connects this object to it, after which native calls reach Run. The ownership methods move
 * the duty of freeing the peer, and swigCMemOwn records Java's share.
 */
package com.opera.android.op;

public abstract class OpCallback {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OpCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means delete only drops the pointer, leaving the peer for native
    // code to free.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.OpCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.OpCallback_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object other) {
    return((other instanceof OpCallback) && ((OpCallback)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public OpCallback() {
    this(OpJNI.new_OpCallback(), true);
    // The connect call needs swigCPtr, so it can run only after this() has allocated the peer.
    OpJNI.OpCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void Run(OpArguments arguments);

}
