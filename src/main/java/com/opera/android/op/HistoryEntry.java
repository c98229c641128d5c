/*
 * Holds one browsing-history record in native memory (id, URL, title and visit time), read and
 * written field by field through OpJNI. URL and time come back as borrowing wrappers, while the
 * no-argument constructor creates and owns a fresh record.
 */
package com.opera.android.op;

public class HistoryEntry {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public HistoryEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HistoryEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_HistoryEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof HistoryEntry && ((HistoryEntry) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public void setId(long value) {
    OpJNI.HistoryEntry_id_set(swigCPtr, this, value);
  }

  public long getId() {
    return OpJNI.HistoryEntry_id_get(swigCPtr, this);
  }

  public void setUrl(GURL value) {
    // The GURL is passed both as an address and as an object, so it stays referenced for the whole
    // native call; null becomes address 0.
    OpJNI.HistoryEntry_url_set(swigCPtr, this, GURL.getCPtr(value), value);
  }

  public GURL getUrl() {
    long cPtr = OpJNI.HistoryEntry_url_get(swigCPtr, this);
    // Returns null when the native side gives 0. Otherwise the GURL is built with ownership false,
    // so deleting or collecting it frees nothing native.
    return (cPtr == 0) ? null : new GURL(cPtr, false);
  }

  public void setTitle(String value) {
    OpJNI.HistoryEntry_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return OpJNI.HistoryEntry_title_get(swigCPtr, this);
  }

  public void setVisitTime(Time value) {
    OpJNI.HistoryEntry_visitTime_set(swigCPtr, this, Time.getCPtr(value), value);
  }

  public Time getVisitTime() {
    long cPtr = OpJNI.HistoryEntry_visitTime_get(swigCPtr, this);
    // Same rule as getUrl: null for 0, otherwise a non-owning Time.
    return (cPtr == 0) ? null : new Time(cPtr, false);
  }

  public HistoryEntry() {
    this(OpJNI.new_HistoryEntry(), true);
  }

}
