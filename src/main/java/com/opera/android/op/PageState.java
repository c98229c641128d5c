/*
 * Wraps a native page state and converts it to and from a byte array. EncodePageState serializes a
 * given state, optionally redacted for export, and PageStateFromEncodedData builds a new owning
 * wrapper from the bytes.
 */
package com.opera.android.op;

public class PageState {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public PageState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PageState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_PageState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof PageState) {
      return ((PageState) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public PageState() {
    this(OpJNI.new_PageState(), true);
  }
  
  public static byte[] EncodePageState(PageState state, boolean redact_on_export) {
    return OpJNI.PageState_EncodePageState(PageState.getCPtr(state), state, redact_on_export);
  }
  
  public static PageState PageStateFromEncodedData(byte[] encoded) {
    // The result always owns its native object. The pointer is wrapped without a zero check, so a
    // zero result gives a wrapper whose delete does nothing.
    return new PageState(OpJNI.PageState_PageStateFromEncodedData(encoded), true);
  }
  
}
