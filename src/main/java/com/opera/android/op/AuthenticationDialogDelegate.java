/*
 * Java base for a callback object that native code calls back into. The URLRequest constructor
 * creates the native peer from a request and an owner, then connects that peer to this instance.
 * Subclasses implement OnCancelled, OnShow and SetOwner. Ownership can be handed to or taken back
 * from the native side, which decides whether delete frees the peer.
 */
package com.opera.android.op;

public abstract class AuthenticationDialogDelegate {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public AuthenticationDialogDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AuthenticationDialogDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_AuthenticationDialogDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so the native peer is not freed from here and only the handle
   * is cleared.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.AuthenticationDialogDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.AuthenticationDialogDelegate_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    if (obj instanceof AuthenticationDialogDelegate) {
      AuthenticationDialogDelegate other_obj = (AuthenticationDialogDelegate) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * Connecting must follow the this(...) call because it needs the handle already stored in
   * swigCPtr.
   */
  public AuthenticationDialogDelegate(URLRequest request, Object owner) {
    this(OpJNI.new_AuthenticationDialogDelegate(
    		URLRequest.getCPtr(request), request, owner), true);
    OpJNI.AuthenticationDialogDelegate_director_connect(this, swigCPtr,
    		swigCMemOwn, true);
  }

  public abstract void OnCancelled();
  
  public abstract void OnShow();
  
  public abstract void SetOwner(NativeChromiumTab owner);
  
}
