/*
 * Wraps a native growable list of password forms with size, capacity, reserve, clear and indexed
 * access. Both public constructors create an owning vector, the second one reserving an initial
 * capacity, and delete or finalization frees it.
 */
package com.opera.android.op;

public class PasswordFormVector {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public PasswordFormVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PasswordFormVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_PasswordFormVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof PasswordFormVector) {
      return ((PasswordFormVector) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public PasswordFormVector() {
    this(OpJNI.new_PasswordFormVector__SWIG_0(), true);
  }
  
  public PasswordFormVector(long initialCapacity) {
    this(OpJNI.new_PasswordFormVector__SWIG_1(initialCapacity), true);
  }
  
  public long size() {
    return OpJNI.PasswordFormVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return OpJNI.PasswordFormVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    OpJNI.PasswordFormVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return OpJNI.PasswordFormVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    OpJNI.PasswordFormVector_clear(swigCPtr, this);
  }
  
  public void add(PasswordForm x) {
    // Passes the form's pointer together with the Java object; a null form is sent as pointer 0.
    OpJNI.PasswordFormVector_add(swigCPtr, this, PasswordForm.getCPtr(x), x);
  }
  
  /**
   * Indices are int here, while size and capacity return long.
   */
  public PasswordForm get(int i) {
    // The element is wrapped with ownership false, so deleting it never frees memory. A zero
    // pointer is still wrapped rather than turned into null.
    return new PasswordForm(OpJNI.PasswordFormVector_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, PasswordForm val) {
    OpJNI.PasswordFormVector_set(swigCPtr, this, i, PasswordForm.getCPtr(val), val);
  }
  
}
