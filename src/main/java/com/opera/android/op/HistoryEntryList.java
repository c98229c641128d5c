/*
 * Wraps a native list of HistoryEntry objects through a pointer handle: size, get and add each
 * pass that handle to OpJNI. The iterator walks indices from 0 and calls get at each step. Whether
 * delete frees the native list depends on the ownership flag given at construction.
 */
package com.opera.android.op;

/**
 * List of history entries, newest first when it comes from the history manager.
 */
public class HistoryEntryList implements Iterable<HistoryEntry> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HistoryEntryList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HistoryEntryList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native list only when this wrapper owns it, clearing the flag first so the finalizer
   * or a second call cannot free it again; the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_HistoryEntryList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof HistoryEntryList && ((HistoryEntryList) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public HistoryEntryList() {
    this(OpJNI.new_HistoryEntryList(), true);
  }

  public long size() {
    return OpJNI.HistoryEntryList_size(swigCPtr, this);
  }

  public HistoryEntry get(int i) {
    return new HistoryEntry(OpJNI.HistoryEntryList_get(swigCPtr, this, i), false);
  }

  /**
   * Stores a copy of the entry.
   */
  public void add(HistoryEntry x) {
    OpJNI.HistoryEntryList_add(swigCPtr, this, HistoryEntry.getCPtr(x), x);
  }

  public java.util.Iterator<HistoryEntry> iterator() {
    return new java.util.Iterator<HistoryEntry>() {
      private int next;

      public boolean hasNext() {
        // size() is asked again on each check, so entries added during iteration extend the walk.
        return next < size();
      }

      public HistoryEntry next() {
        if (!hasNext()) {
          throw new java.util.NoSuchElementException();
        }
        return get(next++);
      }
    };
  }
}
