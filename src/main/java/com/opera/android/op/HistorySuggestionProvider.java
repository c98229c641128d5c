/*
 * Wraps a native object of a subtype of SuggestionProvider. It keeps its own address, while the
 * superclass holds the upcast one.
 */
package com.opera.android.op;

public class HistorySuggestionProvider extends SuggestionProvider {
  private long swigCPtr;

  public HistorySuggestionProvider(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast address, and this class keeps the original cPtr for its
    // own calls.
    super(OpJNI.HistorySuggestionProvider_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HistorySuggestionProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_HistorySuggestionProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs after the inherited swigCMemOwn has been cleared above, so the superclass sees the
    // flag as false.
    super.delete();
  }

  public boolean equals(Object obj) {
    // Only this subclass's own address is compared, not the upcast one held by the superclass.
    return obj instanceof HistorySuggestionProvider && ((HistorySuggestionProvider) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }


  public HistorySuggestionProvider() {
    this(OpJNI.new_HistorySuggestionProvider(), true);
  }

}
