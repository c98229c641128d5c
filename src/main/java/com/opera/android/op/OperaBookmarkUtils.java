/*
 * Static helpers that look up three special folders of a native bookmark model: unsorted, user
 * root and shared. Each takes the model's pointer and returns a non-owning BookmarkNode, or null
 * when the native lookup yields zero, so callers never free these nodes through delete. The class
 * itself cannot be destroyed from Java, since delete on an owning instance throws.
 */
package com.opera.android.op;

public class OperaBookmarkUtils {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OperaBookmarkUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperaBookmarkUtils obj) {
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
    if (this == obj) {
      return true;
    }
    if (obj instanceof OperaBookmarkUtils) {
      return ((OperaBookmarkUtils) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public static BookmarkNode GetUnsortedNode(BookmarkModel model) {
    // A null model is sent as pointer 0, because getCPtr maps null to zero.
    long cPtr = OpJNI.OperaBookmarkUtils_GetUnsortedNode(BookmarkModel.getCPtr(model), model);
    return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
  }
  
  public static BookmarkNode GetUserRootNode(BookmarkModel model) {
    long cPtr = OpJNI.OperaBookmarkUtils_GetUserRootNode(BookmarkModel.getCPtr(model), model);
    return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
  }
  
  public static BookmarkNode GetSharedNode(BookmarkModel model) {
    long cPtr = OpJNI.OperaBookmarkUtils_GetSharedNode(BookmarkModel.getCPtr(model), model);
    return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
  }
  
}
