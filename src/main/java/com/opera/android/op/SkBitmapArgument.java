package com.opera.android.op;

/**
 * Callback argument carrying a bitmap, as given to the callback of NativeChromiumTab.requestBitmap.
 */
public class SkBitmapArgument extends OpArguments {
  private long swigCPtr;

  public SkBitmapArgument(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.SkBitmapArgument_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SkBitmapArgument obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before super.delete(), so the native object is freed once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SkBitmapArgument(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof SkBitmapArgument) && ((SkBitmapArgument)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public SkBitmap getBitmap() {
    // Returns null on zero. The bitmap is not owned, so deleting this wrapper leaves it intact.
    long cPtr = OpJNI.SkBitmapArgument_bitmap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SkBitmap(cPtr, false);
  }
}
