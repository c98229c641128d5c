/*
 * Gives read-only access to a native vector of navigation entries: size and get query it through
 * OpJNI, and each get wraps element i without taking ownership. There is no finalizer, and delete
 * throws rather than free an owned vector.
 */
package com.opera.android.op;

/**
 * The entries of a navigation history, oldest first.
 */
public class NavigationEntryVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NavigationEntryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NavigationEntryVector obj) {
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
    return obj instanceof NavigationEntryVector && ((NavigationEntryVector) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public long size() {
    return OpJNI.NavigationEntryVector_size(swigCPtr, this);
  }

  public NavigationEntry get(int i) {
    // Each call makes a new wrapper, so compare entries with equals, which checks the pointer, not
    // with ==.
    return new NavigationEntry(OpJNI.NavigationEntryVector_get(swigCPtr, this, i), false);
  }
}
