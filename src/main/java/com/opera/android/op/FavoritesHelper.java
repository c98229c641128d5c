/*
 * Static helpers for favorites: one starts an import through native code and one creates a
 * suggestion provider. Instances only wrap a pointer and cannot free it.
 */
package com.opera.android.op;

public class FavoritesHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FavoritesHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoritesHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof FavoritesHelper)
      equal = ((FavoritesHelper)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public static void ImportFromCollection() {
    OpJNI.FavoritesHelper_ImportFromCollection();
  }

  /**
   * Unlike the other factories in this code, this wrapper is built owning its native object, so
   * the Java wrapper rather than native code is marked as owner. A zero pointer gives null.
   */
  public static SuggestionProvider CreateSuggestionProvider() {
    long cPtr = OpJNI.FavoritesHelper_CreateSuggestionProvider();
    return (cPtr == 0) ? null : new SuggestionProvider(cPtr, true);
  }

}
