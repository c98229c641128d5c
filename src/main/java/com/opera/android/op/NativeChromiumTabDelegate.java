/*
 * Abstract bridge whose subclasses receive calls from a native tab. The no-argument constructor
 * creates a native counterpart owned by this wrapper and links it back to this Java object, and
 * native code then calls the abstract methods on it. Other code passes the handle from getCPtr to
 * native setters such as NativeChromiumTab.setDelegate. The two-argument constructor only wraps an
 * existing pointer and makes no link.
 */
package com.opera.android.op;

/**
 * The Java side of a native tab: the native core reports navigations, find results, media and
 * permission requests of the tab here.
 */
public abstract class NativeChromiumTabDelegate {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public NativeChromiumTabDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeChromiumTabDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native counterpart only if this wrapper owns it; clearing the flag first keeps the
   * finalizer from freeing it again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativeChromiumTabDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof NativeChromiumTabDelegate && ((NativeChromiumTabDelegate) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public NativeChromiumTabDelegate() {
    this(OpJNI.new_NativeChromiumTabDelegate(), true);
    // Runs after this(...) has stored the new pointer, because the link call needs swigCPtr.
    OpJNI.NativeChromiumTabDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Native code calls these through the director link.
   */
  public abstract Object GetChromiumTab();
  public abstract void UpdatePlayState(WebAudioElementPlayState play_state);
  public abstract NativeJavaScriptDialogManagerDelegate GetJavaScriptDialogManagerDelegate();
  public abstract void ActiveNavigationEntryChanged();
  /** A main-frame navigation committed: entry id, URL, shown URL, referrer, title, reload flag and page transition. */
  public abstract void Navigated(int entry_id, GURL url, GURL virtual_url, GURL referrer, String title, boolean is_reload, int transition);
  public abstract void MainFrameLoadingStateChanged(boolean is_loading);
  public abstract void OnCertificateErrorResponse(boolean is_fatal);
  public abstract void MediaStreamState(boolean capturing);
  public abstract boolean ShouldIgnoreNavigation(GURL url, GURL referrer, WebReferrerPolicy referrer_policy, boolean is_redirect, boolean is_main_frame_redirect, int initiator);
  public abstract void Focus();
  public abstract boolean IsActive();
  /**
   * Two overloads: this one identifies a request by render process id and bridge id, the same pair
   * that CancelPermissionDialog receives; the next identifies it by PermissionDialogType and
   * origin only.
   */
  public abstract void RequestPermissionDialog(PermissionType type, int render_process_id, int bridge_id, String origin, PermissionDialogDelegate delegate);
  public abstract void RequestPermissionDialog(NativeChromiumTabDelegate$PermissionDialogType type, String origin, PermissionDialogDelegate delegate);
  public abstract void RequestMultipleChoiceDialog(NativeChromiumTabDelegate$MultipleChoiceDialogType type, String origin, MultipleChoiceDialogDelegate delegate);
  public abstract void CancelPermissionDialog(int render_process_id, int bridge_id);
  public abstract void FindReply(int request_id, int number_of_matches, int active_match_ordinal);
}
