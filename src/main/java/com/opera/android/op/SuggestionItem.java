/*
 * Wraps a native suggestion record: each getter and setter reads or writes one native field
 * through OpJNI, so the Java object caches no values. Items made with the no-argument constructor
 * own their record; wrappers made with cMemoryOwn false, as SuggestionItemList.get makes them,
 * leave it alive on delete.
 */
package com.opera.android.op;

/**
 * One suggestion: type, title, URL and relevance.
 */
public class SuggestionItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SuggestionItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SuggestionItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SuggestionItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Equal when both wrappers point at the same native record; two records with the same fields are
   * not equal.
   */
  public boolean equals(Object obj) {
    return obj instanceof SuggestionItem && ((SuggestionItem) obj).swigCPtr == swigCPtr;
  }

  /**
   * The hash is the low 32 bits of the address, consistent with equals.
   */
  public int hashCode() {
    return (int) swigCPtr;
  }

  public SuggestionItem() {
    this(OpJNI.new_SuggestionItem(), true);
  }

  /**
   * Writes straight into the native record, so a borrowed item from a list changes that list's
   * element too.
   */
  public void setType(String value) {
    OpJNI.SuggestionItem_type_set(swigCPtr, this, value);
  }

  /**
   * The name the providing source was registered under.
   */
  public String getType() {
    return OpJNI.SuggestionItem_type_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    OpJNI.SuggestionItem_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return OpJNI.SuggestionItem_title_get(swigCPtr, this);
  }

  public void setUrl(String value) {
    OpJNI.SuggestionItem_url_set(swigCPtr, this, value);
  }

  public String getUrl() {
    return OpJNI.SuggestionItem_url_get(swigCPtr, this);
  }

  /**
   * The value is stored as given; nothing here limits its range.
   */
  public void setRelevance(int value) {
    OpJNI.SuggestionItem_relevance_set(swigCPtr, this, value);
  }

  public int getRelevance() {
    return OpJNI.SuggestionItem_relevance_get(swigCPtr, this);
  }
}
