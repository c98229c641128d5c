/*
 * Gives access to one native navigation entry: getters and setters go straight to the native
 * object through OpJNI. GetURL, GetVirtualURL and GetPageState return non-owning wrappers. The
 * class has no finalizer, and its delete refuses to free owned memory, so the native side decides
 * how long the entry lives.
 */
package com.opera.android.op;

/**
 * One entry of a tab's navigation history.
 */
public class NavigationEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NavigationEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NavigationEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the throw, so a second delete skips this branch and only
        // zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof NavigationEntry && ((NavigationEntry) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public int GetUniqueID() {
    return OpJNI.NavigationEntry_GetUniqueID(swigCPtr, this);
  }

  public GURL GetURL() {
    // Ownership is false, so deleting the returned wrapper frees nothing on the native side.
    return new GURL(OpJNI.NavigationEntry_GetURL(swigCPtr, this), false);
  }

  public void SetURL(GURL url) {
    OpJNI.NavigationEntry_SetURL(swigCPtr, this, GURL.getCPtr(url), url);
  }

  public GURL GetVirtualURL() {
    return new GURL(OpJNI.NavigationEntry_GetVirtualURL(swigCPtr, this), false);
  }

  public void SetVirtualURL(GURL url) {
    OpJNI.NavigationEntry_SetVirtualURL(swigCPtr, this, GURL.getCPtr(url), url);
  }

  public String GetTitle() {
    return OpJNI.NavigationEntry_GetTitle(swigCPtr, this);
  }

  public void SetTitle(String title) {
    OpJNI.NavigationEntry_SetTitle(swigCPtr, this, title);
  }

  public void SetPageID(int page_id) {
    OpJNI.NavigationEntry_SetPageID(swigCPtr, this, page_id);
  }

  public void SetIsOverridingUserAgent(boolean override) {
    OpJNI.NavigationEntry_SetIsOverridingUserAgent(swigCPtr, this, override);
  }

  public PageState GetPageState() {
    return new PageState(OpJNI.NavigationEntry_GetPageState(swigCPtr, this), false);
  }

  public void SetPageState(PageState state) {
    OpJNI.NavigationEntry_SetPageState(swigCPtr, this, PageState.getCPtr(state), state);
  }

  public boolean GetHasPostData() {
    return OpJNI.NavigationEntry_GetHasPostData(swigCPtr, this);
  }
}
