/*
 * Base wrapper for native bookmarks whose Java subtype is chosen from the pointer: CreateFromCPtr
 * asks CPtrIsFolder and builds a folder or a site wrapper. It has no finalize, and delete never
 * frees native memory.
 */
package com.opera.android.op;

public class OldBookmark {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public OldBookmark(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OldBookmark obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When owning, this clears the flag and throws. The pointer stays set, so a second call just
   * zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  static OldBookmark CreateFromCPtr(long cPtr, boolean cMemoryOwn) {
    // Pointer 0 gives null. A nonzero pointer for which CPtrIsFolder is true becomes an
    // OldBookmarkFolder, and any other becomes an OldBookmarkSite.
    return (cPtr == 0) ? null :
			(OldBookmark.CPtrIsFolder(cPtr) ?
				new OldBookmarkFolder(cPtr, cMemoryOwn) :
    		new OldBookmarkSite(cPtr, cMemoryOwn));
	}

  public String title() {
    return OpJNI.OldBookmark_title(swigCPtr, this);
  }

  public String guid() {
    return OpJNI.OldBookmark_guid(swigCPtr, this);
  }

  public OldBookmarkFolder parent() {
    long cPtr = OpJNI.OldBookmark_parent(swigCPtr, this);
    // The parent wrapper is non-owning, and it is null when native returns 0.
    return (cPtr == 0) ? null : new OldBookmarkFolder(cPtr, false);
  }

  public static boolean CPtrIsFolder(long ptr) {
    return OpJNI.OldBookmark_CPtrIsFolder(ptr);
  }

}
