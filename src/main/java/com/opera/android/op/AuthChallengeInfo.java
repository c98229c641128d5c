/*
 * Wraps a native handle, held as a long, that Java has no way to destroy, and compares and hashes
 * wrappers by that handle value.
 */
package com.opera.android.op;

public class AuthChallengeInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public AuthChallengeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AuthChallengeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears a non-owning wrapper's handle to 0. An owning wrapper instead has its flag cleared and
   * throws, which leaves swigCPtr set, so a second call then clears it.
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
    if (obj instanceof AuthChallengeInfo) {
      AuthChallengeInfo other_obj = (AuthChallengeInfo) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
}
