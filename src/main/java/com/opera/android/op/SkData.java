package com.opera.android.op;

/**
 * Encoded image bytes held by the native core.
 */
public class SkData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SkData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SkData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SkData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof SkData && ((SkData) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public long size() {
    return OpJNI.SkData_size(swigCPtr, this);
  }

  /**
   * Copies the bytes into buffer, which should hold size() bytes.
   */
  public void getBytes(byte[] buffer) {
    OpJNI.SkData_getBytes(swigCPtr, this, buffer);
  }

  /**
   * Copies the bytes into new native data; null when there is nothing to copy.
   */
  public static SkData makeNew(byte[] data) {
    long cPtr = OpJNI.SkData_makeNew(data);
    return (cPtr == 0) ? null : new SkData(cPtr, true);
  }
}
