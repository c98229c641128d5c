/*
 * Typed holder for the native address of a time span; it owns nothing and never frees it, and
 * getCPtr turns null into address 0.
 */
package com.opera.android.op;

/**
 * Opaque native time span (base::TimeDelta).
 */
public class SWIGTYPE_p_base__TimeDelta {
  private transient long swigCPtr;

  protected SWIGTYPE_p_base__TimeDelta(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_base__TimeDelta() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_base__TimeDelta obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
