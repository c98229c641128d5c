/*
 * Owns a native helper whose one operation beyond construction and deletion is StartFetchData(),
 * which takes a size and reports through an OpCallback.
 */
package com.opera.android.op;

public class LogcatUtil {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public LogcatUtil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LogcatUtil obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_LogcatUtil(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof LogcatUtil && ((LogcatUtil) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public LogcatUtil() {
    this(OpJNI.new_LogcatUtil(), true);
  }

  public void StartFetchData(long size, OpCallback result) {
    // size is a Java long passed unchanged, and the callback object itself goes to native code
    // rather than an address.
    OpJNI.LogcatUtil_StartFetchData(swigCPtr, this, size, result);
  }

}
