/*
 * Native record with an id string and a text string, each exposed as a setter and getter pair that
 * forwards to OpJNI. The no-arg constructor makes an owned record that delete or finalize frees
 * once. The (long, boolean) constructor wraps an existing pointer and frees it only if told it
 * owns it.
 */
package com.opera.android.op;

public class OpMultipleChoiceEntry {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OpMultipleChoiceEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpMultipleChoiceEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpMultipleChoiceEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    // Equality is by pointer: two wrappers around one record are equal, but two records with the
    // same id and text are not.
    return((other instanceof OpMultipleChoiceEntry) && ((OpMultipleChoiceEntry)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public void setId(String value) {
    OpJNI.OpMultipleChoiceEntry_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return OpJNI.OpMultipleChoiceEntry_id_get(swigCPtr, this);
  }

  public void setText(String value) {
    OpJNI.OpMultipleChoiceEntry_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return OpJNI.OpMultipleChoiceEntry_text_get(swigCPtr, this);
  }

  public OpMultipleChoiceEntry() {
    this(OpJNI.new_OpMultipleChoiceEntry(), true);
  }

}
