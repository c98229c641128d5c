/*
 * Exposes a native GPU data service reached through GetInstance(), which returns a borrowing
 * wrapper. Callers register GpuDataManagerObserver objects, ask for full GPU details with
 * RequestCompleteGpuInfoIfNeeded(), and read a GPUInfo snapshot with GetGPUInfo().
 */
package com.opera.android.op;

public class GpuDataManager {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public GpuDataManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GpuDataManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * There is no finalize here. For a borrowed wrapper this only zeroes swigCPtr. An owning one
   * throws UnsupportedOperationException after clearing the flag, leaving swigCPtr set.
   */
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
    return obj instanceof GpuDataManager && ((GpuDataManager) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public static GpuDataManager GetInstance() {
    long cPtr = OpJNI.GpuDataManager_GetInstance();
    // A 0 address maps to null; otherwise the wrapper is non-owning, so delete() on it never
    // throws.
    return (cPtr == 0) ? null : new GpuDataManager(cPtr, false);
  }

  public void AddObserver(GpuDataManagerObserver observer) {
    OpJNI.GpuDataManager_AddObserver(swigCPtr, this, GpuDataManagerObserver.getCPtr(observer), observer);
  }

  public void RemoveObserver(GpuDataManagerObserver observer) {
    OpJNI.GpuDataManager_RemoveObserver(swigCPtr, this, GpuDataManagerObserver.getCPtr(observer), observer);
  }

  public void RequestCompleteGpuInfoIfNeeded() {
    OpJNI.GpuDataManager_RequestCompleteGpuInfoIfNeeded(swigCPtr, this);
  }

  public GPUInfo GetGPUInfo() {
    // The returned GPUInfo is marked as owning the native result, so each call yields a separate
    // wrapper that frees its record on delete() or finalization.
    return new GPUInfo(OpJNI.GpuDataManager_GetGPUInfo(swigCPtr, this), true);
  }

}
