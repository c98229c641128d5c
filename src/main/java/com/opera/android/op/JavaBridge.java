/*
 * Installs or removes a native interface object through two static calls, so no JavaBridge
 * instance or ownership handling is needed for either. SetNativeInterface() passes the
 * NativeInterfaceBase both as an address and as an object, while RemoveNativeInterface() takes no
 * arguments.
 */
package com.opera.android.op;

public class JavaBridge {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public JavaBridge(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(JavaBridge obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_JavaBridge(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof JavaBridge && ((JavaBridge) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public static void SetNativeInterface(NativeInterfaceBase interface_base) {
    // A null interface_base reaches the native side as address 0.
    OpJNI.JavaBridge_SetNativeInterface(NativeInterfaceBase.getCPtr(interface_base), interface_base);
  }

  public static void RemoveNativeInterface() {
    OpJNI.JavaBridge_RemoveNativeInterface();
  }

}
