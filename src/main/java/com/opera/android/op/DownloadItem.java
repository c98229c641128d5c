/*
 * Wraps a native download by its pointer. Each getter and action (Pause, Resume, Remove) forwards
 * the pointer to OpJNI, so values are read fresh on every call. Releasing the wrapper, by delete
 * or finalize, passes the pointer to OpJNI.delete_DownloadItem only while swigCMemOwn is set;
 * afterwards the pointer is 0, and later calls pass 0.
 */
package com.opera.android.op;

/**
 * One download of the native download manager.
 */
public class DownloadItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_DownloadItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof DownloadItem && ((DownloadItem) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public int GetId() {
    return OpJNI.DownloadItem_GetId(swigCPtr, this);
  }

  public String GetMimeType() {
    return OpJNI.DownloadItem_GetMimeType(swigCPtr, this);
  }

  public long GetSize() {
    return OpJNI.DownloadItem_GetSize(swigCPtr, this);
  }

  public long GetReceivedBytes() {
    return OpJNI.DownloadItem_GetReceivedBytes(swigCPtr, this);
  }

  public void AddObserver(DownloadItemObserver observer) {
    // Passes both the observer's pointer and the Java object; a null observer gives pointer 0.
    OpJNI.DownloadItem_AddObserver(swigCPtr, this, DownloadItemObserver.getCPtr(observer), observer);
  }

  /**
   * The web contents of the tab the download started in, or null.
   */
  public Object GetJavaWebContents() {
    return OpJNI.DownloadItem_GetJavaWebContents(swigCPtr, this);
  }

  public void Pause() {
    OpJNI.DownloadItem_Pause(swigCPtr, this);
  }

  public void Resume() {
    OpJNI.DownloadItem_Resume(swigCPtr, this);
  }

  public void Remove() {
    OpJNI.DownloadItem_Remove(swigCPtr, this);
  }

  /**
   * State of a download.
   */
  public static enum DownloadState {
    IN_PROGRESS(0),
    COMPLETE,
    CANCELLED,
    INTERRUPTED;

    private final int swigValue;

    DownloadState() {
      // Constants without an explicit value continue from the previous one: IN_PROGRESS(0) sets
      // next to 1, so COMPLETE is 1, CANCELLED 2 and INTERRUPTED 3.
      this.swigValue = SwigNext.next++;
    }

    DownloadState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }

    public final int swigValue() {
      return swigValue;
    }

    /**
     * swigToEnum(2) gives CANCELLED; codes above 3 throw.
     */
    public static DownloadState swigToEnum(int swigValue) {
      for (DownloadState e : values()) {
        if (e.swigValue == swigValue) {
          return e;
        }
      }
      throw new IllegalArgumentException("No enum " + DownloadState.class + " with value " + swigValue);
    }

    /**
     * Holds the counter outside the enum because an enum constructor may not touch the enum's own
     * static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
}
