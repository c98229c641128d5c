/*
 * Argument object carrying a list of history entries, set and read through OpJNI. Like the other
 * OpArguments subtypes, it keeps its derived pointer and gives the upcast one to the base.
 */
package com.opera.android.op;

public class OpHistoryArguments extends OpArguments {
  private long swigCPtr;

  public OpHistoryArguments(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OpHistoryArguments_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpHistoryArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpHistoryArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof OpHistoryArguments) && ((OpHistoryArguments)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public void setEntries(HistoryEntryList value) {
    // A null value is sent as pointer 0, with the Java object passed alongside.
    OpJNI.OpHistoryArguments_entries_set(swigCPtr, this, HistoryEntryList.getCPtr(value), value);
  }

  public HistoryEntryList getEntries() {
    long cPtr = OpJNI.OpHistoryArguments_entries_get(swigCPtr, this);
    // Pointer 0 yields null. The returned list wrapper does not own the list, so releasing it
    // leaves the entries with this object.
    return (cPtr == 0) ? null : new HistoryEntryList(cPtr, false);
  }

  public OpHistoryArguments() {
    this(OpJNI.new_OpHistoryArguments(), true);
  }

}
