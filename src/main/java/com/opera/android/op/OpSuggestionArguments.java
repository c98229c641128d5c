/*
 * Wraps a native suggestion-arguments object as a subclass of OpArguments and exposes one field,
 * an items list, which is read and written through OpJNI. The constructor passes an upcast pointer
 * to the base class and keeps its own pointer here, so delete clears this layer first and then
 * calls the base delete.
 */
package com.opera.android.op;

public class OpSuggestionArguments extends OpArguments {
  private long swigCPtr;
  
  public OpSuggestionArguments(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OpSuggestionArguments_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OpSuggestionArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpSuggestionArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OpSuggestionArguments) {
      return ((OpSuggestionArguments) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public void setItems(SuggestionItemList value) {
    OpJNI.OpSuggestionArguments_items_set(swigCPtr, this, SuggestionItemList.getCPtr(value), value);
  }
  
  public SuggestionItemList getItems() {
    long cPtr = OpJNI.OpSuggestionArguments_items_get(swigCPtr, this);
    // Returns a non-owning wrapper, so deleting it never frees the list. A zero pointer yields
    // null.
    return (cPtr == 0) ? null : new SuggestionItemList(cPtr, false);
  }
  
  public OpSuggestionArguments() {
    this(OpJNI.new_OpSuggestionArguments(), true);
  }
}
