/*
 * Wraps a native synced-tab record through OpJNI: a title string and three GURL fields, each read
 * and written by native calls on the object at swigCPtr. The public no-argument constructor
 * creates and owns a fresh native record, and delete frees it once.
 */
package com.opera.android.op;

public class SyncedTabData {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SyncedTabData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SyncedTabData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SyncedTabData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Equal only when both wrappers hold the same native address, unlike Equals, which compares
   * contents in native code.
   */
  public boolean equals(Object obj) {
    return obj instanceof SyncedTabData && ((SyncedTabData)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  public void setTitle(String value) {
    OpJNI.SyncedTabData_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return OpJNI.SyncedTabData_title_get(swigCPtr, this);
  }

  public void setVisible_url(GURL value) {
    OpJNI.SyncedTabData_visible_url_set(swigCPtr, this, GURL.getCPtr(value), value);
  }

  /**
   * The GURL is built with ownership false, so deleting or collecting it never frees the native
   * URL; a zero pointer yields null. The other GURL getters follow the same rule.
   */
  public GURL getVisible_url() {
    long cPtr = OpJNI.SyncedTabData_visible_url_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  public void setUrl(GURL value) {
    OpJNI.SyncedTabData_url_set(swigCPtr, this, GURL.getCPtr(value), value);
  }

  public GURL getUrl() {
    long cPtr = OpJNI.SyncedTabData_url_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  public void setOriginal_request_url(GURL value) {
    OpJNI.SyncedTabData_original_request_url_set(swigCPtr, this, GURL.getCPtr(value), value);
  }

  public GURL getOriginal_request_url() {
    long cPtr = OpJNI.SyncedTabData_original_request_url_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  /**
   * A null argument is passed on as a zero pointer.
   */
  public boolean Equals(SyncedTabData o) {
    return OpJNI.SyncedTabData_Equals(swigCPtr, this, SyncedTabData.getCPtr(o), o);
  }

  public SyncedTabData() {
    this(OpJNI.new_SyncedTabData(), true);
  }

}
