/*
 * Wraps a native vector of multiple-choice entries: size and get go through OpJNI. The iterator
 * walks indices from 0 while next < size() and wraps each element without ownership. delete or
 * finalization frees the vector only when this wrapper owns it.
 */
package com.opera.android.op;

/**
 * The choices of a multiple-choice dialog.
 */
public class OpMultipleChoiceVector implements Iterable<OpMultipleChoiceEntry> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OpMultipleChoiceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpMultipleChoiceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpMultipleChoiceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof OpMultipleChoiceVector && ((OpMultipleChoiceVector) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public long size() {
    return OpJNI.OpMultipleChoiceVector_size(swigCPtr, this);
  }

  public OpMultipleChoiceEntry get(int i) {
    return new OpMultipleChoiceEntry(OpJNI.OpMultipleChoiceVector_get(swigCPtr, this, i), false);
  }

  public java.util.Iterator<OpMultipleChoiceEntry> iterator() {
    return new java.util.Iterator<OpMultipleChoiceEntry>() {
      private int next;

      public boolean hasNext() {
        return next < size();
      }

      public OpMultipleChoiceEntry next() {
        // Checking hasNext makes a call past the end throw NoSuchElementException, as Iterator
        // requires, instead of asking native code for an index out of range.
        if (!hasNext()) {
          throw new java.util.NoSuchElementException();
        }
        return get(next++);
      }
    };
  }
}
