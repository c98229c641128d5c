/*
 * Folder bookmark that lists its children by index, turning each into a folder or site wrapper
 * through OldBookmark.CreateFromCPtr. As with its base, delete throws instead of freeing when the
 * wrapper owns the object.
 */
package com.opera.android.op;

public class OldBookmarkFolder extends OldBookmark {
  private long swigCPtr;

  public OldBookmarkFolder(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.OldBookmarkFolder_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmarkFolder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper throws before reaching super.delete, leaving both pointers set. With
   * ownership already cleared, a later call zeroes this pointer and then the base one.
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
    return((other instanceof OldBookmarkFolder) && ((OldBookmarkFolder)other).swigCPtr == swigCPtr);
  }

  public int hashCode() {
     return (int)swigCPtr;
  }

  public int GetChildCount() {
    return OpJNI.OldBookmarkFolder_GetChildCount(swigCPtr, this);
  }

  public OldBookmark GetChildByIndex(int index) {
    // Child wrappers are non-owning, and a zero pointer from native gives null.
    return OldBookmark.CreateFromCPtr(OpJNI.OldBookmarkFolder_GetChildByIndex(swigCPtr, this, index), false);
  }

  public int GetIndexOf(OldBookmark bookmark) {
    // A null bookmark is sent as pointer 0, and native's index result is returned unchanged.
    return OpJNI.OldBookmarkFolder_GetIndexOf(swigCPtr, this, OldBookmark.getCPtr(bookmark), bookmark);
  }

}
