/*
 * Wraps a native password form field by field: each setter and getter reads or writes one native
 * field through OpJNI, so a change shows through every wrapper of the same pointer. Origin and
 * action have getters only and come back as non-owning GURL wrappers, or null for a 0 pointer.
 * delete or finalization frees the record only when this wrapper owns it.
 */
package com.opera.android.op;

/**
 * A login form of a page, as the password manager sees it.
 */
public class PasswordForm {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PasswordForm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PasswordForm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_PasswordForm(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof PasswordForm && ((PasswordForm) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    // Takes the low 32 bits of the pointer, which matches equals, since equals compares pointers.
    return (int) swigCPtr;
  }

  public void setSignon_realm(String value) {
    OpJNI.PasswordForm_signon_realm_set(swigCPtr, this, value);
  }

  public String getSignon_realm() {
    return OpJNI.PasswordForm_signon_realm_get(swigCPtr, this);
  }

  public GURL getOrigin() {
    long cPtr = OpJNI.PasswordForm_origin_get(swigCPtr, this);
    // Null only when the native side returns a 0 pointer; the wrapper does not own the URL, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  public GURL getAction() {
    long cPtr = OpJNI.PasswordForm_action_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  public void setSubmit_element(String value) {
    OpJNI.PasswordForm_submit_element_set(swigCPtr, this, value);
  }

  public String getSubmit_element() {
    return OpJNI.PasswordForm_submit_element_get(swigCPtr, this);
  }

  public void setUsername_element(String value) {
    OpJNI.PasswordForm_username_element_set(swigCPtr, this, value);
  }

  public String getUsername_element() {
    return OpJNI.PasswordForm_username_element_get(swigCPtr, this);
  }

  public void setPassword_element(String value) {
    OpJNI.PasswordForm_password_element_set(swigCPtr, this, value);
  }

  public String getPassword_element() {
    return OpJNI.PasswordForm_password_element_get(swigCPtr, this);
  }

  public void setSsl_valid(boolean value) {
    OpJNI.PasswordForm_ssl_valid_set(swigCPtr, this, value);
  }

  public boolean getSsl_valid() {
    return OpJNI.PasswordForm_ssl_valid_get(swigCPtr, this);
  }

  public void setUsername_value(String value) {
    OpJNI.PasswordForm_username_value_set(swigCPtr, this, value);
  }

  public String getUsername_value() {
    return OpJNI.PasswordForm_username_value_get(swigCPtr, this);
  }

  public void setPassword_value(String value) {
    OpJNI.PasswordForm_password_value_set(swigCPtr, this, value);
  }

  public String getPassword_value() {
    return OpJNI.PasswordForm_password_value_get(swigCPtr, this);
  }
}
