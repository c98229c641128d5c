/*
 * Argument object holding a single results string, written and read through OpJNI. When owned,
 * delete frees through the derived destructor and clears the inherited flag, so the base delete
 * only zeroes its pointer.
 */
package com.opera.android.op;

public class OpLogcatArguments extends OpArguments {
  private long swigCPtr;

  public OpLogcatArguments(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OpLogcatArguments_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpLogcatArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpLogcatArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof OpLogcatArguments) && ((OpLogcatArguments)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public void setResults(String value) {
    // The Java string is converted across JNI on each call, and getResults builds a new String
    // from the native value.
    OpJNI.OpLogcatArguments_results_set(swigCPtr, this, value);
  }

  public String getResults() {
    return OpJNI.OpLogcatArguments_results_get(swigCPtr, this);
  }

  public OpLogcatArguments() {
    this(OpJNI.new_OpLogcatArguments(), true);
  }

}
