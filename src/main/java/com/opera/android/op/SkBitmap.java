/*
 * Wraps a native bitmap by address; width and height are read from native on each call. delete
 * frees the bitmap only when this wrapper owns it, then zeroes the address so later calls do
 * nothing.
 */
package com.opera.android.op;

/**
 * A native bitmap.
 */
public class SkBitmap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SkBitmap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SkBitmap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SkBitmap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Equality follows the native address alone, so an owning and a borrowing wrapper of one bitmap
   * are equal.
   */
  public boolean equals(Object obj) {
    return obj instanceof SkBitmap && ((SkBitmap) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public int width() {
    return OpJNI.SkBitmap_width(swigCPtr, this);
  }

  public int height() {
    return OpJNI.SkBitmap_height(swigCPtr, this);
  }
}
