/*
 * An abstract Java-side observer bound to a native observer object, so native code can call
 * OnGpuInfoUpdate() on a Java subclass. Construction creates and connects the native object.
 * Ownership can then be handed back and forth with swigReleaseOwnership() and swigTakeOwnership(),
 * which keep the Java flag and the native side in step.
 */
package com.opera.android.op;

public abstract class GpuDataManagerObserver {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public GpuDataManagerObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GpuDataManagerObserver obj) {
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

  /**
   * Clears ownership before delete(), so detaching only zeroes swigCPtr instead of throwing.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.GpuDataManagerObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.GpuDataManagerObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    return obj instanceof GpuDataManagerObserver && ((GpuDataManagerObserver) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public void OnGpuInfoUpdate() {
    // An instance of exactly this base class uses the plain native call; any subclass goes through
    // the SwigExplicit entry point.
    if (getClass() == GpuDataManagerObserver.class) OpJNI.GpuDataManagerObserver_OnGpuInfoUpdate(swigCPtr, this); else OpJNI.GpuDataManagerObserver_OnGpuInfoUpdateSwigExplicitGpuDataManagerObserver(swigCPtr, this);
  }

  public GpuDataManagerObserver() {
    this(OpJNI.new_GpuDataManagerObserver(), true);
    // Runs after this() has set swigCPtr, connecting the new native object back to this Java
    // instance.
    OpJNI.GpuDataManagerObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
