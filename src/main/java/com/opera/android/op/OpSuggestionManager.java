/*
 * Wraps a native suggestion manager that Java code cannot destroy: delete on an owning wrapper
 * throws, while on a non-owning one it only clears the pointer. Providers are registered by name,
 * and Query and Cancel are forwarded through OpJNI, with results reported to an OpCallback.
 */
package com.opera.android.op;

public class OpSuggestionManager {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OpSuggestionManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OpSuggestionManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OpSuggestionManager) {
      return ((OpSuggestionManager) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public void AddProvider(SuggestionProvider provider, String name) {
    // Unlike other pointer arguments here, the provider pointer comes from
    // getCPtrAndReleaseOwnership rather than getCPtr.
    OpJNI.OpSuggestionManager_AddProvider(swigCPtr, this, provider.getCPtrAndReleaseOwnership(), provider, name);
  }
  
  public void Query(String text, boolean field, OpCallback callback) {
    OpJNI.OpSuggestionManager_Query(swigCPtr, this, text, field, callback);
  }
  
  public void Cancel() {
    OpJNI.OpSuggestionManager_Cancel(swigCPtr, this);
  }
}
