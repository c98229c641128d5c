/*
 * Wraps a native thread-info block by its pointer; swigCMemOwn decides whether releasing the
 * wrapper hands that pointer to ACHJNI.delete_AndroidJavaThreadInfo. The text is read and written
 * through ACHJNI on each call.
 */
package com.opera.android.crashhandler;

/**
 * One text block of a thread's Java state in a crash record; blocks form a list through next.
 */
public class AndroidJavaThreadInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AndroidJavaThreadInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AndroidJavaThreadInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Acts once per pointer: the pointer is zeroed afterwards, so finalize after an explicit delete
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ACHJNI.delete_AndroidJavaThreadInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof AndroidJavaThreadInfo && ((AndroidJavaThreadInfo) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public AndroidJavaThreadInfo() {
    this(ACHJNI.new_AndroidJavaThreadInfo(), true);
  }

  public void setInfo(String value) {
    ACHJNI.AndroidJavaThreadInfo_info_set(swigCPtr, this, value);
  }

  public String getInfo() {
    return ACHJNI.AndroidJavaThreadInfo_info_get(swigCPtr, this);
  }

  public AndroidJavaThreadInfo getNext() {
    long cPtr = ACHJNI.AndroidJavaThreadInfo_next_get(swigCPtr, this);
    // Each call makes a new non-owning wrapper, so releasing it never deletes the block, and
    // equals matches two wrappers of the same block.
    return (cPtr == 0) ? null : new AndroidJavaThreadInfo(cPtr, false);
  }
}
