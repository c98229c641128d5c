/*
 * Holds a native pointer and an ownership flag, and delete or finalization frees the native object
 * only when owned. Equality and hashing follow the pointer alone, so two wrappers of one native
 * object are equal.
 */
package com.opera.android.op;

/**
 * Base of the Java object that native asks for the app's delegates.
 */
public class NativeInterfaceBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NativeInterfaceBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeInterfaceBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativeInterfaceBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof NativeInterfaceBase && ((NativeInterfaceBase) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

}
