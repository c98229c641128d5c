/*
 * Abstract bridge for JavaScript dialogs: the no-argument constructor creates an owned native
 * counterpart and links it to this object. Native code then calls the Run methods and passes the
 * OperaDialogClosedCallback that carries each answer back. Native code obtains such an object
 * through NativeChromiumTabDelegate.GetJavaScriptDialogManagerDelegate.
 */
package com.opera.android.op;

/**
 * Shows the JavaScript dialogs (alert, confirm, prompt, before-unload) of a tab; each answer goes
 * back through its OperaDialogClosedCallback.
 */
public abstract class NativeJavaScriptDialogManagerDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public NativeJavaScriptDialogManagerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeJavaScriptDialogManagerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees its counterpart; the flag is cleared before the free so
   * finalization cannot repeat it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativeJavaScriptDialogManagerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof NativeJavaScriptDialogManagerDelegate && ((NativeJavaScriptDialogManagerDelegate) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public NativeJavaScriptDialogManagerDelegate() {
    this(OpJNI.new_NativeJavaScriptDialogManagerDelegate(), true);
    // Linked after this(...) so that swigCPtr already holds the new native pointer.
    OpJNI.NativeJavaScriptDialogManagerDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Native code calls these through the director link.
   */
  public abstract void CancelActiveAndPendingDialogs();
  public abstract void RunAlertDialog(String origin, String message, OperaDialogClosedCallback callback);
  public abstract void RunConfirmDialog(String origin, String message, OperaDialogClosedCallback callback);
  public abstract void RunBeforeUnloadDialog(String message, boolean is_reload, OperaDialogClosedCallback callback);
  public abstract void RunPromptDialog(String origin, String message, String default_prompt, OperaDialogClosedCallback callback);
  public abstract void HandleJavaScriptDialog(boolean accept, String prompt_override);
  public abstract boolean GetSuppressMessages();
}
