/*
 * Wraps a native browser context handle that Java cannot destroy, and compares and hashes wrappers
 * by that handle.
 */
package com.opera.android.op;

public class BrowserContext {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public BrowserContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BrowserContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With swigCMemOwn set this throws and leaves the handle; otherwise it sets swigCPtr to 0, after
   * which getCPtr returns 0 too.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  
  public boolean equals(Object obj) {
    if (obj instanceof BrowserContext) {
      BrowserContext other_obj = (BrowserContext) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }

}
