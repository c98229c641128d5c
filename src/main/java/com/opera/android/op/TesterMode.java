/*
 * Exposes a native on/off setting through the static Enabled and SetEnabled calls, which need no
 * instance. The instance members only manage a native pointer handed in from elsewhere.
 */
package com.opera.android.op;

public class TesterMode {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public TesterMode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TesterMode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_TesterMode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof TesterMode && ((TesterMode)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  /**
   * Reads the current value from native code on every call; nothing is cached here.
   */
  public static boolean Enabled() {
    return OpJNI.TesterMode_Enabled();
  }

  public static void SetEnabled(boolean value) {
    OpJNI.TesterMode_SetEnabled(value);
  }

}
