/*
 * Abstract base for a resource dispatcher delegate written in Java. The native side asks it to
 * create authentication dialogs for a host, realm and request, and to decide whether to handle an
 * external protocol URL. Unlike the other delegates here, the no-argument constructor starts with
 * ownership true, passes that flag to the director connect call, and makes no separate init call.
 */
package com.opera.android.op;

public abstract class OperaResourceDispatcherHostDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OperaResourceDispatcherHostDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperaResourceDispatcherHostDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OperaResourceDispatcherHostDelegate(swigCPtr);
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
    OpJNI.OperaResourceDispatcherHostDelegate_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.OperaResourceDispatcherHostDelegate_change_ownership(this, swigCPtr, true);
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OperaResourceDispatcherHostDelegate) {
      return ((OperaResourceDispatcherHostDelegate) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public OperaResourceDispatcherHostDelegate() {
    this(OpJNI.new_OperaResourceDispatcherHostDelegate(), true);
    // Because ownership starts true, finalization frees the native object unless
    // swigReleaseOwnership has been called.
    OpJNI.OperaResourceDispatcherHostDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public abstract AuthenticationDialogDelegate CreateAuthenticationDialog(String host, String realm, URLRequest request);
  public abstract boolean HandleExternalProtocol(String url);
}
