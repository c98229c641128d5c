/*
 * Opaque handle to a native font record with no accessors of its own. It carries its pointer,
 * exposed by getCPtr, into other native calls, and frees the record on delete or finalization only
 * when this wrapper owns it.
 */
package com.opera.android.op;

/**
 * A font the old (OBML) renderer had loaded; passed to the migration.
 */
public class OBMLFontInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OBMLFontInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OBMLFontInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OBMLFontInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof OBMLFontInfo && ((OBMLFontInfo) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

}
