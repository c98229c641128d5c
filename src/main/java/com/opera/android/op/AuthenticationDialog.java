/*
 * Holds a native dialog handle and forwards Accept, Cancel and SetDelegate to OpJNI together with
 * that handle. The no-argument constructor creates the native object and owns it, so delete or
 * finalize frees it through OpJNI once.
 */
package com.opera.android.op;

public class AuthenticationDialog {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public AuthenticationDialog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AuthenticationDialog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and zeroing swigCPtr, so repeated calls free the native object at most once,
   * including the finalizer running after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_AuthenticationDialog(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    if (obj instanceof AuthenticationDialog) {
      AuthenticationDialog other_obj = (AuthenticationDialog) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public void Accept(String name, String secret) {
    OpJNI.AuthenticationDialog_Accept(swigCPtr, this, name, secret);
  }
  
  public void Cancel() {
    OpJNI.AuthenticationDialog_Cancel(swigCPtr, this);
  }

  /**
   * A null delegate is passed as handle 0.
   */
  public void SetDelegate(AuthenticationDialogDelegate delegate) {
    OpJNI.AuthenticationDialog_SetDelegate(swigCPtr, this, 
    		AuthenticationDialogDelegate.getCPtr(delegate), delegate);
  }

  public AuthenticationDialog() {
    this(OpJNI.new_AuthenticationDialog(), true);
  }

}
