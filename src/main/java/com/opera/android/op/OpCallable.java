/*
 * OpCallback subtype built around another callback: the constructor hands cb to native, and Run
 * forwards arguments to that native object. It goes only through the (long, boolean) base
 * constructor, so no director connection is made, and Run here is a plain native call.
 */
package com.opera.android.op;

public class OpCallable extends OpCallback {
  private long swigCPtr;

  public OpCallable(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OpCallable_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpCallable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OpCallable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof OpCallable) && ((OpCallable)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public OpCallable(OpCallback cb) {
    this(OpJNI.new_OpCallable(cb), true);
  }

  public void Run(OpArguments arguments) {
    // The arguments are passed as the Java object rather than as its raw pointer.
    OpJNI.OpCallable_Run(swigCPtr, this, arguments);
  }

}
