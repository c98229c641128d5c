/*
 * Holds a native context pointer and has no accessors. Without a finalize, the pointer is kept
 * until delete runs.
 */
package com.opera.android.crashhandler;

/**
 * The machine context (registers) of a crashed thread.
 */
public class AndroidUserContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AndroidUserContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AndroidUserContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The ownership flag is cleared before the throw, so a second delete call only zeroes the
        // pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof AndroidUserContext && ((AndroidUserContext) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

}
