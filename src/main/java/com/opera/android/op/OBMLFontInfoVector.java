/*
 * Java view of a native vector of OBMLFontInfo values, with each operation forwarded through OpJNI
 * using the held pointer. Both public allocating constructors create a vector owned by this
 * wrapper, and delete or finalize releases it once. Elements go in as their native pointers, and
 * get hands back non-owning element wrappers.
 */
package com.opera.android.op;

public class OBMLFontInfoVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OBMLFontInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OBMLFontInfoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_OBMLFontInfoVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other) {
    return((other instanceof OBMLFontInfoVector) && ((OBMLFontInfoVector)other).swigCPtr == swigCPtr);
  }

  /**
   * The cast keeps only the low 32 bits of the pointer, so different vectors may share a hash.
   * Equal wrappers hold the same pointer and always match.
   */
  public int hashCode() {
     return (int)swigCPtr;
  }

  public OBMLFontInfoVector() {
    this(OpJNI.new_OBMLFontInfoVector__SWIG_0(), true);
  }

  public OBMLFontInfoVector(long n) {
    this(OpJNI.new_OBMLFontInfoVector__SWIG_1(n), true);
  }

  public long size() {
    return OpJNI.OBMLFontInfoVector_size(swigCPtr, this);
  }

  public long capacity() {
    return OpJNI.OBMLFontInfoVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    OpJNI.OBMLFontInfoVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return OpJNI.OBMLFontInfoVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    OpJNI.OBMLFontInfoVector_clear(swigCPtr, this);
  }

  public void add(OBMLFontInfo x) {
    // getCPtr turns a null x into pointer 0. The Java object is passed as well, so it stays
    // referenced for the length of the native call.
    OpJNI.OBMLFontInfoVector_add(swigCPtr, this, OBMLFontInfo.getCPtr(x), x);
  }

  public OBMLFontInfo get(int i) {
    // Unlike the null-checked getters elsewhere, this always builds a wrapper. The wrapper does
    // not own the element.
    return new OBMLFontInfo(OpJNI.OBMLFontInfoVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, OBMLFontInfo val) {
    OpJNI.OBMLFontInfoVector_set(swigCPtr, this, i, OBMLFontInfo.getCPtr(val), val);
  }

}
