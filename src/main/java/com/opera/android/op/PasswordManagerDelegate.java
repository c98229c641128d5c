package com.opera.android.op;

/**
 * Password forms of a tab: the native core asks for stored credentials to fill a form, and
 * reports a successful login with a form.
 */
public abstract class PasswordManagerDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public PasswordManagerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PasswordManagerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_PasswordManagerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof PasswordManagerDelegate && ((PasswordManagerDelegate) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public PasswordManagerDelegate() {
    this(OpJNI.new_PasswordManagerDelegate(), true);
    OpJNI.PasswordManagerDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Native code calls these through the director link.
   */
  /** Fills form from stored credentials; true when it was filled. */
  public abstract boolean FillPasswordForm(PasswordForm form);
  public abstract void PasswordFormLoginSucceeded(PasswordForm form);
}
