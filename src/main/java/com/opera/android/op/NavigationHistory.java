/*
 * Wraps a native navigation history whose pointer every OpJNI call takes. The no-arg constructor
 * allocates a history this wrapper owns, while the other methods read or change it. AppendNewEntry
 * and entries return wrappers built as non-owning, so deleting them never frees native memory.
 */
package com.opera.android.op;

public class NavigationHistory {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NavigationHistory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NavigationHistory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The native object is freed only when this wrapper owns it. Clearing the flag and zeroing the
   * pointer make later calls do nothing, including the one from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NavigationHistory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    return((other instanceof NavigationHistory) && ((NavigationHistory)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public NavigationHistory() {
    this(OpJNI.new_NavigationHistory(), true);
  }

  public NavigationEntry AppendNewEntry() {
    long cPtr = OpJNI.NavigationHistory_AppendNewEntry(swigCPtr, this);
    // A zero pointer from native becomes null rather than a wrapper around nothing.
    return (cPtr == 0) ? null : new NavigationEntry(cPtr, false);
  }

  public int current_entry() {
    return OpJNI.NavigationHistory_current_entry(swigCPtr, this);
  }

  public void set_current_entry(int arg) {
    OpJNI.NavigationHistory_set_current_entry(swigCPtr, this, arg);
  }

  public NavigationEntryVector entries() {
    return new NavigationEntryVector(OpJNI.NavigationHistory_entries(swigCPtr, this), false);
  }

}
