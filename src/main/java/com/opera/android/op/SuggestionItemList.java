/*
 * Wraps a native list of suggestion items: size and get read it through OpJNI on each call, add
 * stores a copy of an item, and the iterator walks indices 0 up to size(). Elements come back as
 * borrowed wrappers that do not free anything on delete; the list wrapper frees the native list
 * only when it owns it, as one made by the no-argument constructor does.
 */
package com.opera.android.op;

/**
 * Suggestions of one query, most relevant first.
 */
public class SuggestionItemList implements Iterable<SuggestionItem> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SuggestionItemList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SuggestionItemList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SuggestionItemList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof SuggestionItemList && ((SuggestionItemList) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public SuggestionItemList() {
    this(OpJNI.new_SuggestionItemList(), true);
  }

  public long size() {
    return OpJNI.SuggestionItemList_size(swigCPtr, this);
  }

  /**
   * The index is not checked on the Java side, and it is an int while size() returns a long.
   */
  public SuggestionItem get(int i) {
    return new SuggestionItem(OpJNI.SuggestionItemList_get(swigCPtr, this, i), false);
  }

  /**
   * Stores a copy of the item.
   */
  public void add(SuggestionItem x) {
    OpJNI.SuggestionItemList_add(swigCPtr, this, SuggestionItem.getCPtr(x), x);
  }

  /**
   * hasNext re-reads size() on each call, so items added during iteration are also visited; remove
   * is not overridden and falls to Iterator's default, which throws UnsupportedOperationException.
   */
  public java.util.Iterator<SuggestionItem> iterator() {
    return new java.util.Iterator<SuggestionItem>() {
      private int next;

      public boolean hasNext() {
        return next < size();
      }

      public SuggestionItem next() {
        if (!hasNext()) {
          throw new java.util.NoSuchElementException();
        }
        // With size() 2, next returns items 0 and 1; after that hasNext is false and a third call
        // throws NoSuchElementException.
        return get(next++);
      }
    };
  }
}
