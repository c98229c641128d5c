/*
 * Builds a native list of strings from Java: the no-argument constructor creates a native list
 * that this wrapper owns, add appends to it through OpJNI, and delete or finalization frees it
 * once.
 */
package com.opera.android.op;

/**
 * A list of strings handed to native.
 */
public class StringList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof StringList && ((StringList) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * The wrapper owns the new list, so finalize frees it once the wrapper is unreachable.
   */
  public StringList() {
    this(OpJNI.new_StringList(), true);
  }

  /**
   * Each call appends one string; no Java-side copy of the list is kept.
   */
  public void add(String x) {
    OpJNI.StringList_add(swigCPtr, this, x);
  }
}
