/*
 * Wraps a native delegate for a multiple-choice dialog. The Java side reads the offered values()
 * and reports the outcome with Selected() or Cancel(), each naming the NativeChromiumTab that sent
 * it.
 */
package com.opera.android.op;

public class MultipleChoiceDialogDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public MultipleChoiceDialogDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MultipleChoiceDialogDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_MultipleChoiceDialogDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof MultipleChoiceDialogDelegate && ((MultipleChoiceDialogDelegate) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public void Selected(NativeChromiumTab sender_tab, String value) {
    // The tab goes across as both an address and an object, and the chosen value is passed as a
    // Java String.
    OpJNI.MultipleChoiceDialogDelegate_Selected(swigCPtr, this, NativeChromiumTab.getCPtr(sender_tab), sender_tab, value);
  }

  public void Cancel(NativeChromiumTab sender_tab) {
    OpJNI.MultipleChoiceDialogDelegate_Cancel(swigCPtr, this, NativeChromiumTab.getCPtr(sender_tab), sender_tab);
  }

  public OpMultipleChoiceVector values() {
    // Each call builds a new OpMultipleChoiceVector marked as owning the native result, so callers
    // get a separate wrapper every time.
    return new OpMultipleChoiceVector(OpJNI.MultipleChoiceDialogDelegate_values(swigCPtr, this), true);
  }

}
