/*
 * Only holds a native pointer, readable in the package or subclasses through getCPtr, which
 * returns 0 for null.
 */
package com.opera.android.crashhandler;

/**
 * Opaque native signal information (siginfo_t).
 */
public class SWIGTYPE_p_siginfo_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_siginfo_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_siginfo_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_siginfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
