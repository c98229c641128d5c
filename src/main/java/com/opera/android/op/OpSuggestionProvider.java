/*
 * Abstract base for suggestion providers written in Java, whose Query and Cancel the native side
 * invokes once the director link is set. The public constructor creates the native object,
 * registers this instance with it, and then connects the director. The ownership methods switch
 * which side frees the native object. The pointer-taking constructor is private, so subclasses can
 * only use the no-argument one.
 */
package com.opera.android.op;

public abstract class OpSuggestionProvider extends SuggestionProvider {
  private long swigCPtr;
  
  private OpSuggestionProvider(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OpSuggestionProvider_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OpSuggestionProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpSuggestionProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.OpSuggestionProvider_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.OpSuggestionProvider_change_ownership(this, swigCPtr, true);
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OpSuggestionProvider) {
      return ((OpSuggestionProvider) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public OpSuggestionProvider() {
    // Ownership starts false, so finalize alone never deletes the native object unless
    // swigTakeOwnership is called.
    this(OpJNI.new_OpSuggestionProvider(), false);
    OpJNI.InitOpSuggestionProvider(swigCPtr, this, this);
    OpJNI.OpSuggestionProvider_director_connect(this, swigCPtr, false, true);
  }
  
  public abstract void Query(String url, boolean preview, String query, OpCallback callback);
  public abstract void Cancel();
}
