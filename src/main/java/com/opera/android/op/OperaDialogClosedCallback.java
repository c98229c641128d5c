/*
 * Wraps a native callback that reports how a dialog was closed: Run forwards whether it was
 * confirmed and the prompt text. When the wrapper owns the native object, delete or finalization
 * frees it exactly once, because the flag is cleared before the native delete and the pointer is
 * zeroed after it.
 */
package com.opera.android.op;

public class OperaDialogClosedCallback {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OperaDialogClosedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperaDialogClosedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OperaDialogClosedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OperaDialogClosedCallback) {
      return ((OperaDialogClosedCallback) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public void Run(boolean confirm, String prompt) {
    OpJNI.OperaDialogClosedCallback_Run(swigCPtr, this, confirm, prompt);
  }
  
}
