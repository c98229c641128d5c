/*
 * Wraps a native built-in suggestion provider as a SuggestionProvider, keeping its own handle
 * alongside the upcast handle the superclass receives.
 */
package com.opera.android.op;

public class BuiltinSuggestionProvider extends SuggestionProvider {
  private long swigCPtr;
  
  public BuiltinSuggestionProvider(long cPtr, boolean cMemoryOwn) {
    // The superclass stores the handle converted by BuiltinSuggestionProvider_SWIGUpcast, while
    // this class keeps the raw cPtr for its own calls.
    super(OpJNI.BuiltinSuggestionProvider_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BuiltinSuggestionProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }
  
  /**
   * Frees through this class's handle first and clears the inherited swigCMemOwn, so
   * super.delete() runs with ownership already false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_BuiltinSuggestionProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public boolean equals(Object obj) {
    if (obj instanceof BuiltinSuggestionProvider) {
      BuiltinSuggestionProvider other_obj = (BuiltinSuggestionProvider) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public BuiltinSuggestionProvider() {
    this(OpJNI.new_BuiltinSuggestionProvider(), true);
  }

}
