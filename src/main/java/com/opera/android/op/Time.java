/*
 * Wraps a native time value that can be converted to and from a Java long. FromJavaTime builds a
 * new native value and returns a wrapper that owns it, so delete or finalize frees it; ToJavaTime
 * asks native code to convert back.
 */
package com.opera.android.op;

public class Time {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public Time(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Time obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_Time(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof Time && ((Time)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  public Time() {
    this(OpJNI.new_Time(), true);
  }

  public long ToJavaTime() {
    return OpJNI.Time_ToJavaTime(swigCPtr, this);
  }

  /**
   * The returned wrapper is the only owner of the new native object.
   */
  public static Time FromJavaTime(long ms) {
    return new Time(OpJNI.Time_FromJavaTime(ms), true);
  }

}
