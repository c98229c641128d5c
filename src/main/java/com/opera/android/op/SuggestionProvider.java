package com.opera.android.op;

/**
 * A source of suggestions that a suggestion manager can ask.
 */
public class SuggestionProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SuggestionProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SuggestionProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SuggestionProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof SuggestionProvider && ((SuggestionProvider) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * Hands the native provider over to a new owner (the suggestion manager).
   */
  public long getCPtrAndReleaseOwnership() {
    swigCMemOwn = false;
    return swigCPtr;
  }
}
