/*
 * Argument object carrying a single success flag, read and written through OpJNI. The constructor
 * gives the OpArguments base an upcast pointer and keeps the derived one, so each level holds the
 * pointer of its own native type.
 */
package com.opera.android.op;

public class OBMLMigrationCallbackArguments extends OpArguments {
  private long swigCPtr;

  public OBMLMigrationCallbackArguments(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OBMLMigrationCallbackArguments_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OBMLMigrationCallbackArguments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // If owned, the object is freed through the derived destructor and the inherited swigCMemOwn
    // is cleared. super.delete then only zeroes the base pointer and does not free the same object
    // a second time.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OBMLMigrationCallbackArguments(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof OBMLMigrationCallbackArguments) && ((OBMLMigrationCallbackArguments)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public void setSuccess(boolean value) {
    OpJNI.OBMLMigrationCallbackArguments_success_set(swigCPtr, this, value);
  }

  public boolean getSuccess() {
    return OpJNI.OBMLMigrationCallbackArguments_success_get(swigCPtr, this);
  }

  public OBMLMigrationCallbackArguments() {
    this(OpJNI.new_OBMLMigrationCallbackArguments(), true);
  }

}
