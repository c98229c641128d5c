/*
 * Read-only wrapper of a native message: getMessage fetches the text through ACHJNI on each call.
 * delete, also run from finalize, passes the pointer to ACHJNI.delete_AndroidLogMessage only if
 * this wrapper owns it.
 */
package com.opera.android.crashhandler;

/**
 * A text message built by the crash handler (such as the register dump of a crash).
 */
public class AndroidLogMessage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AndroidLogMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AndroidLogMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ACHJNI.delete_AndroidLogMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof AndroidLogMessage && ((AndroidLogMessage) obj).swigCPtr == swigCPtr;
  }

  /**
   * Truncates the pointer to int, so equal wrappers, which share a pointer, hash alike.
   */
  public int hashCode() {
    return (int) swigCPtr;
  }

  public String getMessage() {
    return ACHJNI.AndroidLogMessage_message_get(swigCPtr, this);
  }
}
