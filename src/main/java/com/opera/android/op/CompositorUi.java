/*
 * Owns a native compositor UI object created by the no-argument constructor, and forwards bitmap,
 * layer and offset settings to it. finalize calls delete, which frees the native object once and
 * zeroes the handle.
 */
package com.opera.android.op;

public class CompositorUi {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public CompositorUi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CompositorUi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_CompositorUi(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    if (obj instanceof CompositorUi) {
      CompositorUi other_obj = (CompositorUi) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }

  public CompositorUi() {
    this(OpJNI.new_CompositorUi(), true);
  }

  /**
   * bitmap is passed as a plain Object with no type check here.
   */
  public void SetTopControlsLayerBitmap(Object bitmap) {
    OpJNI.CompositorUi_SetTopControlsLayerBitmap(swigCPtr, this, bitmap);
  }
  
  /**
   * layer is a raw native handle passed as a long, not a wrapper object.
   */
  public void SetContentLayer(long layer) {
    OpJNI.CompositorUi_SetContentLayer(swigCPtr, this, layer);
  }
  
  public void OffsetTopControls(float offset) {
    OpJNI.CompositorUi_OffsetTopControls(swigCPtr, this, offset);
  }
  
  public void OffsetContent(float offset) {
    OpJNI.CompositorUi_OffsetContent(swigCPtr, this, offset);
  }

}
