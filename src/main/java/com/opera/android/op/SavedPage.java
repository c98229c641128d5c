package com.opera.android.op;

/**
 * A favorite that stands for a page saved to disk.
 */
public class SavedPage extends Favorite {
  private transient long swigCPtr;

  public SavedPage(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.SavedPage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SavedPage obj) {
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
    super.delete();
  }

  public boolean equals(Object obj) {
    return obj instanceof SavedPage && ((SavedPage) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * Path of the archive file that holds the saved page.
   */
  public String file() {
    return OpJNI.SavedPage_file(swigCPtr, this);
  }
}
