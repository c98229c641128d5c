/*
 * Owns a native history manager that reports through an OpCallback set with SetCallback().
 * Observe() turns observation on or off, and ForceUpdate(), Clear() and Remove() forward to the
 * matching native operations. Each one is a single OpJNI call on swigCPtr, with no Java-side state
 * beyond the pointer and the ownership flag.
 */
package com.opera.android.op;

public class HistoryManager {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public HistoryManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HistoryManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_HistoryManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof HistoryManager && ((HistoryManager) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }


  public HistoryManager() {
    this(OpJNI.new_HistoryManager(), true);
  }

  public void SetCallback(OpCallback callback) {
    // The callback object itself is handed to native code, not an address from getCPtr.
    OpJNI.HistoryManager_SetCallback(swigCPtr, this, callback);
  }

  public void Observe(boolean observe) {
    OpJNI.HistoryManager_Observe(swigCPtr, this, observe);
  }

  public void ForceUpdate() {
    OpJNI.HistoryManager_ForceUpdate(swigCPtr, this);
  }

  public void Clear() {
    OpJNI.HistoryManager_Clear(swigCPtr, this);
  }

  public void Remove(GURL url) {
    // A null url is sent as address 0 along with the null reference.
    OpJNI.HistoryManager_Remove(swigCPtr, this, GURL.getCPtr(url), url);
  }

}
