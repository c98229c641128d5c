package com.opera.android.op;

/**
 * The native pop-up blocker of one page's WebContents: the native core reports each pop-up
 * window it blocked on that page through onPopupBlocked.
 */
public abstract class NativePopupBlockingHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NativePopupBlockingHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativePopupBlockingHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativePopupBlockingHelper(Object web_contents) {
    this(OpJNI.new_NativePopupBlockingHelper(web_contents), true);
    OpJNI.NativePopupBlockingHelper_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Native code calls this through the director link with the URL of the blocked pop-up.
   */
  public abstract void onPopupBlocked(GURL url);
}
