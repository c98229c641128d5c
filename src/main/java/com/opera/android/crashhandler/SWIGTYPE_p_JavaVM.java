/*
 * Carries an opaque native pointer only; getCPtr maps null to 0, and the constructor ignores
 * futureUse.
 */
package com.opera.android.crashhandler;

/**
 * Opaque native handle of the Java VM.
 */
public class SWIGTYPE_p_JavaVM {
  private transient long swigCPtr;

  protected SWIGTYPE_p_JavaVM(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_JavaVM() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_JavaVM obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
