/*
 * Wraps a native URL object so Java can build one from a string and query its validity, emptiness,
 * full text and host. Each answer comes from an OpJNI call on swigCPtr.
 */
package com.opera.android.op;

public class GURL {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public GURL(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GURL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_GURL(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof GURL && ((GURL) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * Builds the native object from url_string_in and owns it, so delete() or finalization frees it.
   */
  public GURL(String url_string_in) {
    this(OpJNI.new_GURL(url_string_in), true);
  }

  public boolean is_valid() {
    return OpJNI.GURL_is_valid(swigCPtr, this);
  }

  public boolean is_empty() {
    return OpJNI.GURL_is_empty(swigCPtr, this);
  }

  public String spec() {
    return OpJNI.GURL_spec(swigCPtr, this);
  }

  public String host() {
    return OpJNI.GURL_host(swigCPtr, this);
  }

}
