/*
 * Holds a pointer to a native request created elsewhere; there is no creating constructor and no
 * finalize, so collection never frees it. Calling delete on an owning wrapper throws
 * UnsupportedOperationException, while a non-owning one just zeroes its pointer.
 */
package com.opera.android.op;

public class URLRequest {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public URLRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(URLRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership was already cleared above, so a second delete call skips this branch and only
        // zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof URLRequest && ((URLRequest)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
}
