/*
 * Wraps a native permission request so Java can answer it by address: each of Allow, Disallow and
 * Cancel passes this wrapper's native address and the asking tab's address to OpJNI. delete frees
 * the native request only when this wrapper owns it, and finalize calls delete.
 */
package com.opera.android.op;

/**
 * A pending permission request of a page; the answer is given once, for the tab that asked.
 */
public class PermissionDialogDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PermissionDialogDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PermissionDialogDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_PermissionDialogDelegate(swigCPtr);
      }
      // Zeroing the address makes a later delete, including the one from finalize, do nothing, so
      // an owned request is freed at most once.
      swigCPtr = 0;
    }
  }

  public void Allow(NativeChromiumTab sender_tab) {
    // NativeChromiumTab.getCPtr yields 0 for a null tab, so native code receives a null tab
    // address.
    OpJNI.PermissionDialogDelegate_Allow(swigCPtr, this, NativeChromiumTab.getCPtr(sender_tab), sender_tab);
  }

  public void Disallow(NativeChromiumTab sender_tab) {
    OpJNI.PermissionDialogDelegate_Disallow(swigCPtr, this, NativeChromiumTab.getCPtr(sender_tab), sender_tab);
  }

  public void Cancel(NativeChromiumTab sender_tab) {
    OpJNI.PermissionDialogDelegate_Cancel(swigCPtr, this, NativeChromiumTab.getCPtr(sender_tab), sender_tab);
  }
}
