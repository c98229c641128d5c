/*
 * Holds a native argument object whose target path is read and written through getTargetPath and
 * setTargetPath. The no-arg constructor creates one owned by this wrapper.
 */
package com.opera.android.op;

public class DownloadTargetArguments extends OpArguments {
  private transient long swigCPtr;

  public DownloadTargetArguments(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to its own type while this class keeps the
    // original, since in C++ the two addresses can differ.
    super(OpJNI.DownloadTargetArguments_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadTargetArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * If owned, the native object is freed once and the inherited flag is cleared first. The base
   * class then runs its own delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_DownloadTargetArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof DownloadTargetArguments)
      equal = ((DownloadTargetArguments)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public void setTargetPath(String value) {
    OpJNI.DownloadTargetArguments_targetPath_set(swigCPtr, this, value);
  }

  public String getTargetPath() {
    return OpJNI.DownloadTargetArguments_targetPath_get(swigCPtr, this);
  }

  public DownloadTargetArguments() {
    this(OpJNI.new_DownloadTargetArguments(), true);
  }

}
