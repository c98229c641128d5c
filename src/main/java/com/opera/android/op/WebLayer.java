/*
 * Holds a pointer to a native layer created elsewhere; there is no creating constructor and no
 * finalize. delete throws UnsupportedOperationException on an owning wrapper and only zeroes the
 * pointer on a non-owning one.
 */
package com.opera.android.op;

public class WebLayer {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public WebLayer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(WebLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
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
    return obj instanceof WebLayer && ((WebLayer)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
}
