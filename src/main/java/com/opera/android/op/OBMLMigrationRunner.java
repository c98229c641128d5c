/*
 * Offers one static entry point that starts a native migration with a font vector and an
 * OpCallback. Instances only wrap a pointer and free it only when they own it.
 */
package com.opera.android.op;

public class OBMLMigrationRunner {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OBMLMigrationRunner(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OBMLMigrationRunner obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OBMLMigrationRunner(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    return((other instanceof OBMLMigrationRunner) && ((OBMLMigrationRunner)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public static void StartMigration(OBMLFontInfoVector loaded_fonts, OpCallback onCompletion) {
    // loaded_fonts crosses as its pointer (0 when null) plus the Java object, while onCompletion
    // is passed as the Java object alone.
    OpJNI.OBMLMigrationRunner_StartMigration(OBMLFontInfoVector.getCPtr(loaded_fonts), loaded_fonts, onCompletion);
  }

}
