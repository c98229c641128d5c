/*
 * Site bookmark that adds only a url getter to OldBookmark, keeping its own native pointer beside
 * the upcast base pointer.
 */
package com.opera.android.op;

public class OldBookmarkSite extends OldBookmark {
  private long swigCPtr;

  public OldBookmarkSite(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OldBookmarkSite_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmarkSite obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Same pattern as the folder: an owning wrapper throws, and otherwise both levels' pointers are
   * zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object other) {
    return((other instanceof OldBookmarkSite) && ((OldBookmarkSite)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public String url() {
    return OpJNI.OldBookmarkSite_url(swigCPtr, this);
  }

}
