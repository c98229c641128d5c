/*
 * Wraps a native table that maps URLs to colour pairs, built from a byte array and an int.
 * LookupColorForUrl returns a new ColorResult that owns its native object, and its finalizer frees
 * it. An owning table cannot be destroyed from Java, because delete throws. ColorResult exposes
 * foreground and background colours as long values read and written through OpJNI.
 */
package com.opera.android.op;

public class OpURLColorTable {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  public OpURLColorTable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OpURLColorTable obj) {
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
    if (obj instanceof OpURLColorTable) {
      return ((OpURLColorTable) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public OpURLColorTable(byte[] ptr0, int value) {
    this(OpJNI.new_OpURLColorTable(ptr0, value), true);
  }
  
  public ColorResult LookupColorForUrl(GURL url) {
    // Each call wraps a fresh native result with ownership true. Two results for the same URL are
    // distinct wrappers and compare equal only if their pointers match.
    return new ColorResult(OpJNI.OpURLColorTable_LookupColorForUrl(swigCPtr, this, GURL.getCPtr(url), url), true);
  }
  
  /**
   * Holds the result of one lookup. Instances from the no-argument constructor or from a lookup
   * own their native memory and free it in delete or on finalization.
   */
  public static class ColorResult {
    protected boolean swigCMemOwn;
    private long swigCPtr;
    
    public ColorResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(ColorResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
      delete();
    }
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          OpJNI.delete_OpURLColorTable_ColorResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj instanceof ColorResult) {
        return ((ColorResult) obj).swigCPtr == swigCPtr;
      }
      return false;
    }
    
    public int hashCode() {
      // The cast keeps only the low 32 bits of the pointer, so 0x100000010 hashes to 16. Distinct
      // pointers may share a hash, but equal ones always agree.
      return (int) swigCPtr;
    }
    
    public void setForeground_color(long value) {
      OpJNI.OpURLColorTable_ColorResult_foreground_color_set(swigCPtr, this, value);
    }
    
    public long getForeground_color() {
      return OpJNI.OpURLColorTable_ColorResult_foreground_color_get(swigCPtr, this);
    }
    
    public void setBackground_color(long value) {
      OpJNI.OpURLColorTable_ColorResult_background_color_set(swigCPtr, this, value);
    }
    
    public long getBackground_color() {
      return OpJNI.OpURLColorTable_ColorResult_background_color_get(swigCPtr, this);
    }
    
    public ColorResult() {
      this(OpJNI.new_OpURLColorTable_ColorResult(), true);
    }
  }
  
}
