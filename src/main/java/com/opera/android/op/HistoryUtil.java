/*
 * Gives Java access to a native history export step through the static ExportEntries(), which
 * needs no instance. The constructor and delete() only manage a native object that has no other
 * methods here.
 */
package com.opera.android.op;

public class HistoryUtil {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public HistoryUtil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HistoryUtil obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_HistoryUtil(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof HistoryUtil && ((HistoryUtil) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public static void ExportEntries(HistoryEntryList entries) {
    // A null list is passed as address 0 together with the null reference.
    OpJNI.HistoryUtil_ExportEntries(HistoryEntryList.getCPtr(entries), entries);
  }

  public HistoryUtil() {
    this(OpJNI.new_HistoryUtil(), true);
  }

}
