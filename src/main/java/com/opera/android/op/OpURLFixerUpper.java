/*
 * Exposes a static URL fix-up call that passes the typed text and a desired top-level domain to
 * the native side and returns the resulting string. FixupURL needs no instance. Instances only
 * wrap a native object, which delete and the finalizer free when the wrapper owns it.
 */
package com.opera.android.op;

public class OpURLFixerUpper {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OpURLFixerUpper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OpURLFixerUpper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpURLFixerUpper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OpURLFixerUpper) {
      return ((OpURLFixerUpper) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public static String FixupURL(String text, String desired_tld) {
    return OpJNI.OpURLFixerUpper_FixupURL(text, desired_tld);
  }
  
  public OpURLFixerUpper() {
    this(OpJNI.new_OpURLFixerUpper(), true);
  }
}
