package com.opera.android.op;

/**
 * A browser tab of the native core; the owner of the dialogs shown for it.
 */
public class NativeChromiumTab {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NativeChromiumTab(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeChromiumTab obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativeChromiumTab(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof NativeChromiumTab && ((NativeChromiumTab) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public NativeChromiumTab(boolean is_private, boolean is_web_app) {
    this(OpJNI.new_NativeChromiumTab(is_private, is_web_app), true);
  }

  /**
   * Attaches the tab to the engine's web contents.
   */
  public void initialize(Object web_contents) {
    OpJNI.NativeChromiumTab_initialize(swigCPtr, this, web_contents);
  }

  public void destroy() {
    OpJNI.NativeChromiumTab_destroy(swigCPtr, this);
  }

  public Object getJavaWebContents() {
    return OpJNI.NativeChromiumTab_getJavaWebContents(swigCPtr, this);
  }

  public boolean isPrivateTab() {
    return OpJNI.NativeChromiumTab_isPrivateTab(swigCPtr, this);
  }

  public void requestUpdateWebkitPreferences() {
    OpJNI.NativeChromiumTab_requestUpdateWebkitPreferences(swigCPtr, this);
  }

  /**
   * Drops the pending authentication request of this tab.
   */
  public void clearAuthenticationDialogRequest() {
    OpJNI.NativeChromiumTab_clearAuthenticationDialogRequest(swigCPtr, this);
  }

  public void setNavigationHistory(NavigationHistory history) {
    OpJNI.NativeChromiumTab_setNavigationHistory(swigCPtr, this, NavigationHistory.getCPtr(history), history);
  }
  /**
   * The engine's delegate (org.chromium WebContentsDelegateAndroid) for the tab's web contents.
   */
  public void setWebContentsDelegate(Object delegate) {
    OpJNI.NativeChromiumTab_setWebContentsDelegate(swigCPtr, this, delegate);
  }

  public void setDelegate(NativeChromiumTabDelegate delegate) {
    OpJNI.NativeChromiumTab_setDelegate(swigCPtr, this, NativeChromiumTabDelegate.getCPtr(delegate), delegate);
  }

  public void setPasswordManagerDelegate(PasswordManagerDelegate delegate) {
    OpJNI.NativeChromiumTab_setPasswordManagerDelegate(swigCPtr, this, PasswordManagerDelegate.getCPtr(delegate), delegate);
  }

  public NativeChromiumTab$SecurityLevel getSecurityLevel() {
    return NativeChromiumTab$SecurityLevel.values()[OpJNI.NativeChromiumTab_getSecurityLevel(swigCPtr, this)];
  }

  /**
   * A copy of the tab's session history.
   */
  public NavigationHistory getNavigationHistory() {
    return new NavigationHistory(OpJNI.NativeChromiumTab_getNavigationHistory(swigCPtr, this), true);
  }

  /**
   * The URL first asked for by the current entry, before any redirect.
   */
  public String getOriginalRequestURL() {
    return OpJNI.NativeChromiumTab_getOriginalRequestURL(swigCPtr, this);
  }

  /**
   * Runs callback once the next frame of the tab has been drawn.
   */
  public void requestFrameCallback(OpCallback callback) {
    OpJNI.NativeChromiumTab_requestFrameCallback(swigCPtr, this, OpCallback.getCPtr(callback), callback);
  }

  /**
   * Draws the tab's page into a bitmap and gives it to callback as an SkBitmapArgument.
   */
  public void requestBitmap(OpCallback callback, boolean zoomed_out_mode) {
    OpJNI.NativeChromiumTab_requestBitmap(swigCPtr, this, OpCallback.getCPtr(callback), callback, zoomed_out_mode);
  }

  /**
   * Ends the tab's renderer, as the hang dialog's kill button asks.
   */
  public void killProcess(boolean wait) {
    OpJNI.NativeChromiumTab_killProcess(swigCPtr, this, wait);
  }

  /**
   * Gives an unresponsive renderer another hang-monitor period before it is reported again.
   */
  public void restartHangMonitorTimeout() {
    OpJNI.NativeChromiumTab_restartHangMonitorTimeout(swigCPtr, this);
  }

  /**
   * Shows the authentication dialog the tab's last request is waiting on, if any.
   */
  public void showAuthenticationDialogIfNecessary() {
    OpJNI.NativeChromiumTab_showAuthenticationDialogIfNecessary(swigCPtr, this);
  }

  /**
   * Pastes the clipboard's text into the page's focused editable field.
   */
  public void paste() {
    OpJNI.NativeChromiumTab_paste(swigCPtr, this);
  }
}
