/*
 * Base type for the argument objects handed to OpCallback.Run. Subclasses such as
 * OpHistoryArguments add fields. The no-arg constructor allocates an owned native object, which
 * delete or finalize frees once.
 */
package com.opera.android.op;

public class OpArguments {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OpArguments(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    return((other instanceof OpArguments) && ((OpArguments)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public OpArguments() {
    this(OpJNI.new_OpArguments(), true);
  }

}
