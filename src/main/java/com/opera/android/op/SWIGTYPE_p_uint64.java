/*
 * Typed holder for the native address of an unsigned 64-bit value; it never frees it, and getCPtr
 * turns null into 0.
 */
package com.opera.android.op;

/**
 * Opaque native unsigned 64-bit value.
 */
public class SWIGTYPE_p_uint64 {
  private transient long swigCPtr;

  protected SWIGTYPE_p_uint64(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_uint64() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_uint64 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
